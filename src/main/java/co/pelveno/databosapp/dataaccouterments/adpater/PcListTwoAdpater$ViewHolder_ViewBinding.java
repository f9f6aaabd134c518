/*
 * Binds a colour-row holder's name text and the container that holds its per-size lines. Both are
 * required lookups that throw if the view is absent or of the wrong type. Unbind may run only once
 * and nulls both fields.
 */
package co.pelveno.databosapp.dataaccouterments.adpater;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.pelveno.databosapp.dataaccouterments.R;

public class PcListTwoAdpater$ViewHolder_ViewBinding implements Unbinder {
  private PcListTwoAdpater.ViewHolder target;

  public PcListTwoAdpater$ViewHolder_ViewBinding(PcListTwoAdpater.ViewHolder target, View source) {
    this.target = target;

    target.pc_good_colorName = Utils.findRequiredViewAsType(source, R.id.pc_good_colorName, "field 'pc_good_colorName'", TextView.class);
    target.cima_accNum_num = Utils.findRequiredViewAsType(source, R.id.cima_accNum_num, "field 'cima_accNum_num'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PcListTwoAdpater.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a second unbind throw.
    this.target = null;

    target.pc_good_colorName = null;
    target.cima_accNum_num = null;
  }
}
