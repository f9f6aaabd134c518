/*
 * Binds the four text views of an ArapAdpater.ViewHolder from a row view and nulls them on unbind;
 * ButterKnife.bind reaches it through the holder's binary class name.
 */
package co.pelveno.databosapp.dataaccouterments.adpater;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.pelveno.databosapp.dataaccouterments.R;

public class ArapAdpater$ViewHolder_ViewBinding implements Unbinder {
  private ArapAdpater.ViewHolder target;

  /**
   * Each lookup throws if the id is missing or the view is not a TextView, naming the field in the
   * message.
   */
  public ArapAdpater$ViewHolder_ViewBinding(ArapAdpater.ViewHolder target, View source) {
    this.target = target;

    target.arap_unitName = Utils.findRequiredViewAsType(source, R.id.arap_unitName, "field 'arap_unitName'", TextView.class);
    target.arap_unitCode = Utils.findRequiredViewAsType(source, R.id.arap_unitCode, "field 'arap_unitCode'", TextView.class);
    target.arap_shouldReceive = Utils.findRequiredViewAsType(source, R.id.arap_shouldReceive, "field 'arap_shouldReceive'", TextView.class);
    target.arap_shouldPay = Utils.findRequiredViewAsType(source, R.id.arap_shouldPay, "field 'arap_shouldPay'", TextView.class);
  }

  @Override
  public void unbind() {
    ArapAdpater.ViewHolder target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.arap_unitName = null;
    target.arap_unitCode = null;
    target.arap_shouldReceive = null;
    target.arap_shouldPay = null;
  }

}
