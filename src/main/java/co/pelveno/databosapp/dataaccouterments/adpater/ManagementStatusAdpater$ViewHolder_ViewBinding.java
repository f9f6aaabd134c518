/*
 * Binds the three text fields of a management-status row holder from an inflated row view, and
 * clears them again on unbind. The constructor looks each view up by id and fails at once if one
 * is missing or has another type.
 */
package co.pelveno.databosapp.dataaccouterments.adpater;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.pelveno.databosapp.dataaccouterments.R;

public class ManagementStatusAdpater$ViewHolder_ViewBinding implements Unbinder {
  private ManagementStatusAdpater.ViewHolder target;

  public ManagementStatusAdpater$ViewHolder_ViewBinding(ManagementStatusAdpater.ViewHolder target,
      View source) {
    this.target = target;

    target.itemCode = Utils.findRequiredViewAsType(source, R.id.business_list_itemCode, "field 'itemCode'", TextView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.business_list_itemName, "field 'itemName'", TextView.class);
    target.sumMoney = Utils.findRequiredViewAsType(source, R.id.business_list_sumMoney, "field 'sumMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    ManagementStatusAdpater.ViewHolder target = this.target;
    // Unbind can run only once: the target is nulled here, so a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemCode = null;
    target.itemName = null;
    target.sumMoney = null;
  }
}
