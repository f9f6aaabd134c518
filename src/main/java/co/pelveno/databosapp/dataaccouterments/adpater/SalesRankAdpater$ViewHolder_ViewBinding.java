/*
 * Binds the six text fields of a sales-rank row holder from the inflated row view, and clears them
 * on unbind. Each view is found through ButterKnife's required lookup by its salerank_item id, so
 * a missing view or one of the wrong type throws at bind time. The holder reference is kept only
 * until unbind.
 */
package co.pelveno.databosapp.dataaccouterments.adpater;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.pelveno.databosapp.dataaccouterments.R;

public class SalesRankAdpater$ViewHolder_ViewBinding implements Unbinder {
  private SalesRankAdpater.ViewHolder target;

  public SalesRankAdpater$ViewHolder_ViewBinding(SalesRankAdpater.ViewHolder target, View source) {
    this.target = target;

    target.goodName = Utils.findRequiredViewAsType(source, R.id.salerank_item_goodName, "field 'goodName'", TextView.class);
    target.goodCode = Utils.findRequiredViewAsType(source, R.id.salerank_item_goodCode, "field 'goodCode'", TextView.class);
    target.tiaoMa = Utils.findRequiredViewAsType(source, R.id.salerank_item_tiaoMa, "field 'tiaoMa'", TextView.class);
    target.saleCount = Utils.findRequiredViewAsType(source, R.id.salerank_item_saleCount, "field 'saleCount'", TextView.class);
    target.saleAmt = Utils.findRequiredViewAsType(source, R.id.salerank_item_saleAmt, "field 'saleAmt'", TextView.class);
    // The profit id is used exactly as declared in the layout resources.
    target.profit = Utils.findRequiredViewAsType(source, R.id.salerank_item__profit, "field 'profit'", TextView.class);
  }

  @Override
  public void unbind() {
    SalesRankAdpater.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the fields are cleared, so unbind works once and a second call
    // throws.
    this.target = null;

    target.goodName = null;
    target.goodCode = null;
    target.tiaoMa = null;
    target.saleCount = null;
    target.saleAmt = null;
    target.profit = null;
  }
}
