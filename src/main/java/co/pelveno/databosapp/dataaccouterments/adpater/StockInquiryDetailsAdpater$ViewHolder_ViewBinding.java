/*
 * Butter Knife binding that fills the four view fields of a StockInquiryDetailsAdpater.ViewHolder
 * from a row view and clears them again. The holder's constructor creates it through
 * ButterKnife.bind, and unbind may run only once.
 */
package co.pelveno.databosapp.dataaccouterments.adpater;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.pelveno.databosapp.dataaccouterments.R;

public class StockInquiryDetailsAdpater$ViewHolder_ViewBinding implements Unbinder {
  private StockInquiryDetailsAdpater.ViewHolder target;

  public StockInquiryDetailsAdpater$ViewHolder_ViewBinding(StockInquiryDetailsAdpater.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the ID or holds a view of another class there,
    // and the message names the field.
    target.storageNumber = Utils.findRequiredViewAsType(source, R.id.storageNumber, "field 'storageNumber'", TextView.class);
    target.colorName = Utils.findRequiredViewAsType(source, R.id.colorName, "field 'colorName'", TextView.class);
    target.cima_accNum_num = Utils.findRequiredViewAsType(source, R.id.cima_accNum_num, "field 'cima_accNum_num'", LinearLayout.class);
    target.cima_list = Utils.findRequiredViewAsType(source, R.id.cima_list, "field 'cima_list'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StockInquiryDetailsAdpater.ViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.storageNumber = null;
    target.colorName = null;
    target.cima_accNum_num = null;
    target.cima_list = null;
  }
}
