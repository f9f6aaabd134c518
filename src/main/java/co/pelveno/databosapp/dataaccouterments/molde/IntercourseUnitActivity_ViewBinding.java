/*
 * Connects IntercourseUnitActivity's views and listeners in ButterKnife's binding form. The
 * constructor finds each required view in the source tree, casts it and stores it in the
 * activity's package-visible fields. It attaches handlers that forward to onClickDataList and
 * onItemClick. It keeps its own references to those two views so unbind can detach their
 * listeners. unbind clears the fields and listeners and may run only once.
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

public class IntercourseUnitActivity_ViewBinding implements Unbinder {
  private IntercourseUnitActivity target;

  private View returnOtherView;
  private View intercourseListView;

  public IntercourseUnitActivity_ViewBinding(IntercourseUnitActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public IntercourseUnitActivity_ViewBinding(final IntercourseUnitActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.return_other, "field 'return_other' and method 'onClickDataList'");
    target.return_other = Utils.castView(view, R.id.return_other, "field 'return_other'", IconFontTextView.class);
    returnOtherView = view;
    // ButterKnife's debouncing listener ignores a second click that arrives before the first has
    // been handled, so a double tap does not call onClickDataList twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickDataList(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.intercourse_listview, "field 'tradeunitsorts_listview' and method 'onItemClick'");
    target.tradeunitsorts_listview = Utils.castView(view, R.id.intercourse_listview, "field 'tradeunitsorts_listview'", ListView.class);
    intercourseListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.onItemClick(position);
      }
    });
    // No listener is attached to refresh here; the activity registers itself in initView.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.pullRefreshLayout, "field 'refresh'", PullRefreshLayout.class);
  }

  @Override
  public void unbind() {
    IntercourseUnitActivity target = this.target;
    // A second call finds target already null and throws, so unbind runs its cleanup once only.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.return_other = null;
    target.tradeunitsorts_listview = null;
    target.refresh = null;

    // Detaching the listeners drops the anonymous classes that still hold the activity.
    returnOtherView.setOnClickListener(null);
    returnOtherView = null;
    ((AdapterView<?>) intercourseListView).setOnItemClickListener(null);
    intercourseListView = null;
  }
}
