/*
 * Fills the five view fields of an AddItemPcAdpater.ViewHolder from a row view and clears them
 * again on unbind. ButterKnife.bind in the holder's constructor finds this class by the holder's
 * binary class name, so both names must stay in step.
 */
package co.pelveno.databosapp.dataaccouterments.adpater;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.pelveno.databosapp.dataaccouterments.R;
import co.pelveno.databosapp.dataaccouterments.utils.IconFontTextView;

public class AddItemPcAdpater$ViewHolder_ViewBinding implements Unbinder {
  private AddItemPcAdpater.ViewHolder target;

  /**
   * Each lookup fails at once if the layout lacks the id or the view has another type; the quoted
   * string names the field in that error.
   */
  public AddItemPcAdpater$ViewHolder_ViewBinding(AddItemPcAdpater.ViewHolder target, View source) {
    this.target = target;

    target.stocktaking_detail_shanchu = Utils.findRequiredViewAsType(source, R.id.stocktaking_detail_shanchu, "field 'stocktaking_detail_shanchu'", IconFontTextView.class);
    target.colorName = Utils.findRequiredViewAsType(source, R.id.pc_good_colorName, "field 'colorName'", TextView.class);
    target.goodName = Utils.findRequiredViewAsType(source, R.id.stocktaking_detail_goodName, "field 'goodName'", TextView.class);
    target.goodCode = Utils.findRequiredViewAsType(source, R.id.pc_good_code, "field 'goodCode'", TextView.class);
    target.cima_accNum_num = Utils.findRequiredViewAsType(source, R.id.cima_accNum_num, "field 'cima_accNum_num'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AddItemPcAdpater.ViewHolder target = this.target;
    // A second unbind call throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stocktaking_detail_shanchu = null;
    target.colorName = null;
    target.goodName = null;
    target.goodCode = null;
    target.cima_accNum_num = null;
  }

}
