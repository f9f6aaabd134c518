/*
 * Connects the views of the ArapDetailsActivity layout to its fields. Clicks on the back icon and
 * on both date fields go to onClickData, which tells them apart by view id. The list, title text
 * and pull-to-refresh layout are only looked up and assigned, and the activity sets their
 * listeners itself. unbind clears every field, detaches the three click listeners and refuses a
 * second call.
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

public class ArapDetailsActivity_ViewBinding implements Unbinder {
  private ArapDetailsActivity target;

  private View view7f080137;

  /**
   * Kept so unbind can remove the click listener from the begin-date field.
   */
  private View view7f0800f6;

  private View view7f0800f8;

  /**
   * Binds against the whole window, so setContentView must have run first, as it does in the
   * activity's onCreate.
   */
  public ArapDetailsActivity_ViewBinding(ArapDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ArapDetailsActivity_ViewBinding(final ArapDetailsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.return_other, "field 'return_other' and method 'onClickData'");
    target.return_other = Utils.castView(view, R.id.return_other, "field 'return_other'", IconFontTextView.class);
    view7f080137 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickData(p0);
      }
    });
    target.textView5 = Utils.findRequiredViewAsType(source, R.id.textView5, "field 'textView5'", TextView.class);
    view = Utils.findRequiredView(source, R.id.more_begin, "field 'more_begin' and method 'onClickData'");
    target.more_begin = Utils.castView(view, R.id.more_begin, "field 'more_begin'", EditText.class);
    view7f0800f6 = view;
    // The date fields react to clicks, so tapping one opens its picker through onClickData.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickData(p0);
      }
    });
    // The list gets no listener here; the activity attaches its scroll listener in initView.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.arap_detail_list, "field 'mListView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.more_end, "field 'more_end' and method 'onClickData'");
    target.more_end = Utils.castView(view, R.id.more_end, "field 'more_end'", EditText.class);
    view7f0800f8 = view;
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
    ArapDetailsActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of touching nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.return_other = null;
    target.textView5 = null;
    target.more_begin = null;
    target.mListView = null;
    target.more_end = null;
    target.refresh = null;

    view7f080137.setOnClickListener(null);
    view7f080137 = null;
    view7f0800f6.setOnClickListener(null);
    view7f0800f6 = null;
    view7f0800f8.setOnClickListener(null);
    view7f0800f8 = null;
  }
}
