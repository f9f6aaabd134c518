/*
 * Links SummaryTodayActivity's annotated fields to views in its layout and sends clicks on the
 * return_other view to onClickData. ButterKnife.bind(this) in the activity creates it with the
 * window's decor view as the search root. unbind clears the fields and the listener, and throws if
 * it is called a second time.
 */
package co.pelveno.databosapp.dataaccouterments.molde;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.pelveno.databosapp.dataaccouterments.R;
import co.pelveno.databosapp.dataaccouterments.utils.IconFontTextView;

import com.baoyz.widget.PullRefreshLayout;

public class SummaryTodayActivity_ViewBinding implements Unbinder {
  private SummaryTodayActivity target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was set on.
   */
  private View returnOtherView;

  @UiThread
  public SummaryTodayActivity_ViewBinding(SummaryTodayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SummaryTodayActivity_ViewBinding(final SummaryTodayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if the id is missing from the
    // layout or has another type.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.summary_taday_listview, "field 'mListView'", ListView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.pullRefreshLayout, "field 'refresh'", PullRefreshLayout.class);
    // A single lookup serves both the return_other field and its click listener.
    view = Utils.findRequiredView(source, R.id.return_other, "field 'return_other' and method 'onClickData'");
    target.return_other = Utils.castView(view, R.id.return_other, "field 'return_other'", IconFontTextView.class);
    returnOtherView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a double tap calls onClickData once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickData(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SummaryTodayActivity target = this.target;
    // target is nulled just below, so a second unbind reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.refresh = null;
    target.return_other = null;

    // Clears the listener so the view no longer refers back to the activity.
    returnOtherView.setOnClickListener(null);
    returnOtherView = null;
  }
}
