/*
 * Binds SummaryActivity's back icon and its day, month and year entries from a root view, and
 * sends clicks on all four to onClickData through debouncing listeners. Every lookup is required,
 * so a missing id or a view of the wrong type fails the constructor. unbind nulls the four fields
 * and detaches the four listeners through the kept view references. A second call fails.
 */
package co.pelveno.databosapp.dataaccouterments.molde;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.pelveno.databosapp.dataaccouterments.R;
import co.pelveno.databosapp.dataaccouterments.utils.IconFontTextView;

public class SummaryActivity_ViewBinding implements Unbinder {
  private SummaryActivity target;

  /**
   * One kept reference per clickable view, so unbind can remove each listener after the activity's
   * fields are nulled.
   */
  private View view2131231031;

  private View view2131231186;

  private View view2131231185;

  private View view2131231187;

  public SummaryActivity_ViewBinding(SummaryActivity target) {
    // With no root view given, the window's decor view is searched, which covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public SummaryActivity_ViewBinding(final SummaryActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.return_other, "field 'return_other' and method 'onClickData'");
    target.return_other = Utils.castView(view, R.id.return_other, "field 'return_other'", IconFontTextView.class);
    view2131231031 = view;
    // The debouncing listener ignores a click that follows right after one it has just handled, so
    // a double tap runs one permission check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickData(p0);
      }
    });
    // The field summary_today_titile holds the day entry, and onClickData matches it by the same
    // id.
    view = Utils.findRequiredView(source, R.id.summary_today_titile, "field 'summary_today_titile' and method 'onClickData'");
    target.summary_today_titile = Utils.castView(view, R.id.summary_today_titile, "field 'summary_today_titile'", RelativeLayout.class);
    view2131231186 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickData(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.summary_today_mouth, "field 'summary_today_mouth' and method 'onClickData'");
    target.summary_today_mouth = Utils.castView(view, R.id.summary_today_mouth, "field 'summary_today_mouth'", RelativeLayout.class);
    view2131231185 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickData(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.summary_today_year, "field 'summary_today_year' and method 'onClickData'");
    target.summary_today_year = Utils.castView(view, R.id.summary_today_year, "field 'summary_today_year'", RelativeLayout.class);
    view2131231187 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickData(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SummaryActivity target = this.target;
    // A second call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.return_other = null;
    target.summary_today_titile = null;
    target.summary_today_mouth = null;
    target.summary_today_year = null;

    // The listeners are removed through the kept references, because the activity's fields are
    // already null at this point.
    view2131231031.setOnClickListener(null);
    view2131231031 = null;
    view2131231186.setOnClickListener(null);
    view2131231186 = null;
    view2131231185.setOnClickListener(null);
    view2131231185 = null;
    view2131231187.setOnClickListener(null);
    view2131231187 = null;
  }
}
