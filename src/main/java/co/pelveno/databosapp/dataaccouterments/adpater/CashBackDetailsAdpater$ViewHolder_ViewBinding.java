/*
 * Wires the nine text views of a CashBackDetailsAdpater.ViewHolder to a row view and releases them
 * on unbind. ButterKnife.bind in the holder finds this class from the holder's binary name, so the
 * two names must stay matched.
 */
package co.pelveno.databosapp.dataaccouterments.adpater;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.pelveno.databosapp.dataaccouterments.R;

public class CashBackDetailsAdpater$ViewHolder_ViewBinding implements Unbinder {
  private CashBackDetailsAdpater.ViewHolder target;

  /**
   * Each lookup throws at once if the layout lacks the id or the view is not a TextView, with the
   * quoted field name in the message; fields after the failing one are then left unset.
   */
  public CashBackDetailsAdpater$ViewHolder_ViewBinding(CashBackDetailsAdpater.ViewHolder target,
      View source) {
    this.target = target;

    target.cashbank_billDate = Utils.findRequiredViewAsType(source, R.id.cashbank_billDate, "field 'cashbank_billDate'", TextView.class);
    target.cashbank_addMoney = Utils.findRequiredViewAsType(source, R.id.cashbank_addMoney, "field 'cashbank_addMoney'", TextView.class);
    target.cashbank_decMoney = Utils.findRequiredViewAsType(source, R.id.cashbank_decMoney, "field 'cashbank_decMoney'", TextView.class);
    target.cashbank_retainMoney = Utils.findRequiredViewAsType(source, R.id.cashbank_retainMoney, "field 'cashbank_retainMoney'", TextView.class);
    target.cashbank_billTypeName = Utils.findRequiredViewAsType(source, R.id.cashbank_billTypeName, "field 'cashbank_billTypeName'", TextView.class);
    target.cashbank_billNumber = Utils.findRequiredViewAsType(source, R.id.cashbank_billNumber, "field 'cashbank_billNumber'", TextView.class);
    target.cashbank_itemName = Utils.findRequiredViewAsType(source, R.id.cashbank_itemName, "field 'cashbank_itemName'", TextView.class);
    target.cashbank_employeeName = Utils.findRequiredViewAsType(source, R.id.cashbank_employeeName, "field 'cashbank_employeeName'", TextView.class);
    target.cashbank_remark = Utils.findRequiredViewAsType(source, R.id.cashbank_remark, "field 'cashbank_remark'", TextView.class);
  }

  @Override
  public void unbind() {
    CashBackDetailsAdpater.ViewHolder target = this.target;
    // target marks whether the bindings are live: the first unbind clears it, a second one throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling all nine fields drops the holder's references to the row views.
    target.cashbank_billDate = null;
    target.cashbank_addMoney = null;
    target.cashbank_decMoney = null;
    target.cashbank_retainMoney = null;
    target.cashbank_billTypeName = null;
    target.cashbank_billNumber = null;
    target.cashbank_itemName = null;
    target.cashbank_employeeName = null;
    target.cashbank_remark = null;
  }

}
