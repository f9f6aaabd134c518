/*
 * Binds the six text fields of a stock-inquiry row holder from the inflated row view, and clears
 * them on unbind. Each field comes from a required lookup by its stock_ id, which throws if the
 * view is missing or has another type. Unbind nulls the holder reference first and then every
 * field.
 */
package co.pelveno.databosapp.dataaccouterments.adpater;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.pelveno.databosapp.dataaccouterments.R;

public class StockInquiryAptater$ViewHolder_ViewBinding implements Unbinder {
  private StockInquiryAptater.ViewHolder target;

  public StockInquiryAptater$ViewHolder_ViewBinding(StockInquiryAptater.ViewHolder target,
      View source) {
    this.target = target;

    target.goodName = Utils.findRequiredViewAsType(source, R.id.stock_goodName, "field 'goodName'", TextView.class);
    target.goodCode = Utils.findRequiredViewAsType(source, R.id.stock_goodCode, "field 'goodCode'", TextView.class);
    target.storageNumber = Utils.findRequiredViewAsType(source, R.id.stock_storageNumber, "field 'storageNumber'", TextView.class);
    target.tiaoMa = Utils.findRequiredViewAsType(source, R.id.stock_tiaoMa, "field 'tiaoMa'", TextView.class);
    target.goodSpec = Utils.findRequiredViewAsType(source, R.id.stock_goodSpec, "field 'goodSpec'", TextView.class);
    target.goodUnitName = Utils.findRequiredViewAsType(source, R.id.stock_goodUnitName, "field 'goodUnitName'", TextView.class);
  }

  @Override
  public void unbind() {
    StockInquiryAptater.ViewHolder target = this.target;
    // A second unbind finds the target already null and throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodName = null;
    target.goodCode = null;
    target.storageNumber = null;
    target.tiaoMa = null;
    target.goodSpec = null;
    target.goodUnitName = null;
  }
}
