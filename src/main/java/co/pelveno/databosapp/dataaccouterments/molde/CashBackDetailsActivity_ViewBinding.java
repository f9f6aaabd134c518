/*
 * Connects a CashBackDetailsActivity to its layout. The constructor finds the back icon, title,
 * two date fields, list and pull-refresh layout under a root view and assigns them to the
 * activity's fields. The back icon and both date fields forward clicks to onClickData, while the
 * other three views get no listener. unbind clears the fields and detaches those three listeners,
 * and it may run only once.
 */
package co.pelveno.databosapp.dataaccouterments.molde;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.pelveno.databosapp.dataaccouterments.R;
import co.pelveno.databosapp.dataaccouterments.utils.IconFontTextView;

import com.baoyz.widget.PullRefreshLayout;

public class CashBackDetailsActivity_ViewBinding implements Unbinder {
  private CashBackDetailsActivity target;

  private View view7f08017e;

  private View view7f0800dd;

  private View view7f0800dc;

  /**
   * The decor view is the lookup root, so setContentView must already have run.
   */
  public CashBackDetailsActivity_ViewBinding(CashBackDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CashBackDetailsActivity_ViewBinding(final CashBackDetailsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.return_other, "field 'return_other' and method 'onClickData'");
    target.return_other = Utils.castView(view, R.id.return_other, "field 'return_other'", IconFontTextView.class);
    view7f08017e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickData(p0);
      }
    });
    // Views without listeners are found and type-checked in one step and are not kept here, since
    // unbind has nothing to detach from them.
    target.textView_titile = Utils.findRequiredViewAsType(source, R.id.textView_titile, "field 'textView_titile'", TextView.class);
    // Clicks on the date fields open the date pickers in onClickData, which reads the clicked
    // field's text.
    view = Utils.findRequiredView(source, R.id.more_begin, "field 'more_begin' and method 'onClickData'");
    target.more_begin = Utils.castView(view, R.id.more_begin, "field 'more_begin'", EditText.class);
    view7f0800dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickData(p0);
      }
    });
    target.mListView = Utils.findRequiredViewAsType(source, R.id.cashbank_list, "field 'mListView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.more_end, "field 'more_end' and method 'onClickData'");
    target.more_end = Utils.castView(view, R.id.more_end, "field 'more_end'", EditText.class);
    view7f0800dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickData(p0);
      }
    });
    target.refresh = Utils.findRequiredViewAsType(source, R.id.pullRefreshLayout, "field 'refresh'", PullRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CashBackDetailsActivity target = this.target;
    // Throws on a repeat call, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.return_other = null;
    target.textView_titile = null;
    target.more_begin = null;
    target.mListView = null;
    target.more_end = null;
    target.refresh = null;

    view7f08017e.setOnClickListener(null);
    view7f08017e = null;
    view7f0800dd.setOnClickListener(null);
    view7f0800dd = null;
    view7f0800dc.setOnClickListener(null);
    view7f0800dc = null;
  }
}
