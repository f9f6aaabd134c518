/*
 * Wires the seven text views of an ArapDetailsAdpater.ViewHolder to a row view and releases them
 * on unbind. ButterKnife.bind in the holder finds this class from the holder's binary name, so
 * renaming either breaks the binding.
 */
package co.pelveno.databosapp.dataaccouterments.adpater;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.pelveno.databosapp.dataaccouterments.R;

public class ArapDetailsAdpater$ViewHolder_ViewBinding implements Unbinder {
  private ArapDetailsAdpater.ViewHolder target;

  /**
   * Every lookup fails at once if the layout lacks the id or the view is not a TextView; the
   * quoted field name goes into that error.
   */
  public ArapDetailsAdpater$ViewHolder_ViewBinding(ArapDetailsAdpater.ViewHolder target,
      View source) {
    this.target = target;

    target.arap_detail_billDate = Utils.findRequiredViewAsType(source, R.id.arap_detail_billDate, "field 'arap_detail_billDate'", TextView.class);
    target.arap_detail_addMoney = Utils.findRequiredViewAsType(source, R.id.arap_detail_addMoney, "field 'arap_detail_addMoney'", TextView.class);
    target.arap_detail_decMoney = Utils.findRequiredViewAsType(source, R.id.arap_detail_decMoney, "field 'arap_detail_decMoney'", TextView.class);
    target.arap_detail_retainMoney = Utils.findRequiredViewAsType(source, R.id.arap_detail_retainMoney, "field 'arap_detail_retainMoney'", TextView.class);
    target.arap_detail_billTypeName = Utils.findRequiredViewAsType(source, R.id.arap_detail_billTypeName, "field 'arap_detail_billTypeName'", TextView.class);
    target.arap_detail_billNumber = Utils.findRequiredViewAsType(source, R.id.arap_detail_billNumber, "field 'arap_detail_billNumber'", TextView.class);
    target.arap_detail_remark = Utils.findRequiredViewAsType(source, R.id.arap_detail_remark, "field 'arap_detail_remark'", TextView.class);
  }

  @Override
  public void unbind() {
    ArapDetailsAdpater.ViewHolder target = this.target;
    // target doubles as the bound flag: the first unbind clears it, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the holder's fields drops its references to the row views.
    target.arap_detail_billDate = null;
    target.arap_detail_addMoney = null;
    target.arap_detail_decMoney = null;
    target.arap_detail_retainMoney = null;
    target.arap_detail_billTypeName = null;
    target.arap_detail_billNumber = null;
    target.arap_detail_remark = null;
  }

}
