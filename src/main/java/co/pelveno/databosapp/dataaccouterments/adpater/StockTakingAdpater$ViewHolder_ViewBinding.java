/*
 * Butter Knife binding that fills the four TextView fields of a StockTakingAdpater.ViewHolder,
 * mapping the stock_taking_* IDs to billNumber, billDate, stmName and state, and nulls them again
 * on unbind.
 */
package co.pelveno.databosapp.dataaccouterments.adpater;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.pelveno.databosapp.dataaccouterments.R;

public class StockTakingAdpater$ViewHolder_ViewBinding implements Unbinder {
  private StockTakingAdpater.ViewHolder target;

  public StockTakingAdpater$ViewHolder_ViewBinding(StockTakingAdpater.ViewHolder target,
      View source) {
    this.target = target;

    // A missing ID or a view of another class throws, with the field name in the message.
    target.billNumber = Utils.findRequiredViewAsType(source, R.id.stock_taking_name, "field 'billNumber'", TextView.class);
    target.billDate = Utils.findRequiredViewAsType(source, R.id.stock_taking_data, "field 'billDate'", TextView.class);
    target.stmName = Utils.findRequiredViewAsType(source, R.id.stock_taking_Warehouse, "field 'stmName'", TextView.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.stock_taking_state, "field 'state'", TextView.class);
  }

  @Override
  public void unbind() {
    StockTakingAdpater.ViewHolder target = this.target;
    // unbind works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.billNumber = null;
    target.billDate = null;
    target.stmName = null;
    target.state = null;
  }
}
