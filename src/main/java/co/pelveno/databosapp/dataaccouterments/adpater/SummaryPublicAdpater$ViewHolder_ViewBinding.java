/*
 * Connects a SummaryPublicAdpater.ViewHolder to one inflated row. The constructor looks up six
 * TextViews by id and stores them in the holder's fields, and unbind later sets those same fields
 * to null so the holder no longer points at the row's views. unbind can run only once per binding.
 */
package co.pelveno.databosapp.dataaccouterments.adpater;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.pelveno.databosapp.dataaccouterments.R;

public class SummaryPublicAdpater$ViewHolder_ViewBinding implements Unbinder {
  private SummaryPublicAdpater.ViewHolder target;

  public SummaryPublicAdpater$ViewHolder_ViewBinding(SummaryPublicAdpater.ViewHolder target,
      View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // absent from source or the view is not a TextView. A layout missing any of these six ids
    // therefore fails here rather than later, when the row is filled.
    target.summary_share_dianName = Utils.findRequiredViewAsType(source, R.id.summary_share_dianName, "field 'summary_share_dianName'", TextView.class);
    target.summary_share_saleCount = Utils.findRequiredViewAsType(source, R.id.summary_share_saleCount, "field 'summary_share_saleCount'", TextView.class);
    target.summary_share_saleAmt = Utils.findRequiredViewAsType(source, R.id.summary_share_saleAmt, "field 'summary_share_saleAmt'", TextView.class);
    target.summary_share_withdrawAmt = Utils.findRequiredViewAsType(source, R.id.summary_share_withdrawAmt, "field 'summary_share_withdrawAmt'", TextView.class);
    target.summary_share_withdrawCount = Utils.findRequiredViewAsType(source, R.id.summary_share_withdrawCount, "field 'summary_share_withdrawCount'", TextView.class);
    target.summary_share_moLing = Utils.findRequiredViewAsType(source, R.id.summary_share_moLing, "field 'summary_share_moLing'", TextView.class);
  }

  @Override
  public void unbind() {
    SummaryPublicAdpater.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.summary_share_dianName = null;
    target.summary_share_saleCount = null;
    target.summary_share_saleAmt = null;
    target.summary_share_withdrawAmt = null;
    target.summary_share_withdrawCount = null;
    target.summary_share_moLing = null;
  }
}
