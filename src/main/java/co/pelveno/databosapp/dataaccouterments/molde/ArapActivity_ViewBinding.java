/*
 * Connects the views of an ArapActivity layout to the activity's fields and sends their events to
 * it. The constructor finds each required view under the given root and casts it into the matching
 * field. It wires clicks on return_other and arap_all to onClickData, and taps on list items to
 * onItemClickData with the row position. unbind undoes all of this and can run only once.
 */
package co.pelveno.databosapp.dataaccouterments.molde;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.pelveno.databosapp.dataaccouterments.R;
import co.pelveno.databosapp.dataaccouterments.utils.IconFontTextView;

import com.baoyz.widget.PullRefreshLayout;

public class ArapActivity_ViewBinding implements Unbinder {
  private ArapActivity target;

  /**
   * Views that carry listeners are kept here so unbind can detach those listeners after the
   * activity's fields are cleared.
   */
  private View view7f080137;

  private View view7f080025;

  private View view7f080026;

  /**
   * Uses the window's decor view as the root, so the lookup covers the whole activity content; the
   * layout must already be set.
   */
  public ArapActivity_ViewBinding(ArapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: if an id is missing under source or the view has another type,
   * binding throws at once instead of leaving a null field.
   */
  public ArapActivity_ViewBinding(final ArapActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.return_other, "field 'return_other' and method 'onClickData'");
    target.return_other = Utils.castView(view, R.id.return_other, "field 'return_other'", IconFontTextView.class);
    view7f080137 = view;
    // The debouncing listener ignores further clicks until it re-enables itself, so a rapid double
    // tap calls onClickData once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickData(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.arap_all, "field 'arap_all' and method 'onClickData'");
    target.arap_all = Utils.castView(view, R.id.arap_all, "field 'arap_all'", Button.class);
    view7f080025 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickData(p0);
      }
    });
    target.arap_edit = Utils.findRequiredViewAsType(source, R.id.arap_edit, "field 'arap_edit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.arap_data_list, "field 'mListView' and method 'onItemClickData'");
    target.mListView = Utils.castView(view, R.id.arap_data_list, "field 'mListView'", ListView.class);
    view7f080026 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the position is passed on; the clicked view and the row id are dropped.
        target.onItemClickData(p2);
      }
    });
    target.arap_shouldReceive = Utils.findRequiredViewAsType(source, R.id.arap_shouldReceive, "field 'arap_shouldReceive'", TextView.class);
    target.arap_shouldPay = Utils.findRequiredViewAsType(source, R.id.arap_shouldPay, "field 'arap_shouldPay'", TextView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.pullRefreshLayout, "field 'refresh'", PullRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ArapActivity target = this.target;
    // A second call fails loudly instead of doing nothing, because target is nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.return_other = null;
    target.arap_all = null;
    target.arap_edit = null;
    target.mListView = null;
    target.arap_shouldReceive = null;
    target.arap_shouldPay = null;
    target.refresh = null;

    // Listeners are removed as well as fields cleared, so the views no longer reach the activity
    // through the anonymous listeners.
    view7f080137.setOnClickListener(null);
    view7f080137 = null;
    view7f080025.setOnClickListener(null);
    view7f080025 = null;
    ((AdapterView<?>) view7f080026).setOnItemClickListener(null);
    view7f080026 = null;
  }
}
