/*
 * Binds CashBankActivity's back icon, list and pull-to-refresh layout from a view tree and wires
 * their events, following ButterKnife's Unbinder contract. The constructor looks up each required
 * view, stores it on the activity, and attaches listeners that forward clicks to onClickData and
 * list taps to onItemClick; unbind later reverses both steps.
 */
package co.pelveno.databosapp.dataaccouterments.molde;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.pelveno.databosapp.dataaccouterments.R;
import co.pelveno.databosapp.dataaccouterments.utils.IconFontTextView;

import com.baoyz.widget.PullRefreshLayout;

public class CashBankActivity_ViewBinding implements Unbinder {
  private CashBankActivity target;

  /**
   * Keeps the return_other view so unbind can still detach its click listener after the activity's
   * field has been nulled.
   */
  private View view2131231031;

  private View view2131230809;

  public CashBankActivity_ViewBinding(CashBankActivity target) {
    // With only the activity given, the window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public CashBankActivity_ViewBinding(final CashBankActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.return_other, "field 'return_other' and method 'onClickData'");
    target.return_other = Utils.castView(view, R.id.return_other, "field 'return_other'", IconFontTextView.class);
    view2131231031 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickData(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cashbank_listview, "field 'mListView' and method 'onItemClick'");
    target.mListView = Utils.castView(view, R.id.cashbank_listview, "field 'mListView'", ListView.class);
    view2131230809 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the row position p2 is forwarded; the clicked view and the row id are dropped.
        target.onItemClick(p2);
      }
    });
    target.refresh = Utils.findRequiredViewAsType(source, R.id.pullRefreshLayout, "field 'refresh'", PullRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CashBankActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.return_other = null;
    target.mListView = null;
    target.refresh = null;

    view2131231031.setOnClickListener(null);
    view2131231031 = null;
    ((AdapterView<?>) view2131230809).setOnItemClickListener(null);
    view2131230809 = null;
  }
}
