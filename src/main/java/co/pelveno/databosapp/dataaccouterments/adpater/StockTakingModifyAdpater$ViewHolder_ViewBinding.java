/*
 * Butter Knife binding for StockTakingModifyAdpater.ViewHolder that finds the delete view, the
 * name, colour and code labels and the size container in an editable row, and nulls all five on
 * unbind.
 */
package co.pelveno.databosapp.dataaccouterments.adpater;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.pelveno.databosapp.dataaccouterments.R;

public class StockTakingModifyAdpater$ViewHolder_ViewBinding implements Unbinder {
  private StockTakingModifyAdpater.ViewHolder target;

  public StockTakingModifyAdpater$ViewHolder_ViewBinding(StockTakingModifyAdpater.ViewHolder target,
      View source) {
    this.target = target;

    // delete is looked up as a plain View with no class check, so any view type can carry this ID;
    // the other four must be TextView or LinearLayout or the constructor throws.
    target.delete = Utils.findRequiredView(source, R.id.stocktaking_detail_shanchu, "field 'delete'");
    target.stocktaking_detail_goodName = Utils.findRequiredViewAsType(source, R.id.stocktaking_detail_goodName, "field 'stocktaking_detail_goodName'", TextView.class);
    target.pc_good_colorName = Utils.findRequiredViewAsType(source, R.id.pc_good_colorName, "field 'pc_good_colorName'", TextView.class);
    target.pc_good_code = Utils.findRequiredViewAsType(source, R.id.pc_good_code, "field 'pc_good_code'", TextView.class);
    target.cima_accNum_num = Utils.findRequiredViewAsType(source, R.id.cima_accNum_num, "field 'cima_accNum_num'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StockTakingModifyAdpater.ViewHolder target = this.target;
    // Only one unbind is allowed; the second throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.delete = null;
    target.stocktaking_detail_goodName = null;
    target.pc_good_colorName = null;
    target.pc_good_code = null;
    target.cima_accNum_num = null;
  }
}
