/*
 * Connects WarehouseListActivity to its layout. It looks up the list, the refresh layout and the
 * return button by id and stores them in the activity's fields. It forwards a row tap's position
 * to onItemClick and a button click to onClickDataList. unbind clears those fields and listeners
 * and may be called only once.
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

public class WarehouseListActivity_ViewBinding implements Unbinder {
  private WarehouseListActivity target;

  private View view2131231251;

  private View view2131231031;

  public WarehouseListActivity_ViewBinding(WarehouseListActivity target) {
    // Searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public WarehouseListActivity_ViewBinding(final WarehouseListActivity target, View source) {
    this.target = target;

    View view;
    // The item listener passes only the position (p2) to the activity; the row view and row id are
    // ignored.
    view = Utils.findRequiredView(source, R.id.wh_list, "field 'mListView' and method 'onItemClick'");
    target.mListView = Utils.castView(view, R.id.wh_list, "field 'mListView'", ListView.class);
    view2131231251 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p2);
      }
    });
    // No listener is set on the refresh layout here; the activity registers itself as the refresh
    // listener in initView.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.pullRefreshLayout, "field 'refresh'", PullRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.return_other, "field 'return_other' and method 'onClickDataList'");
    target.return_other = Utils.castView(view, R.id.return_other, "field 'return_other'", IconFontTextView.class);
    view2131231031 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDataList(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WarehouseListActivity target = this.target;
    // Throws on a second call, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.refresh = null;
    target.return_other = null;

    ((AdapterView<?>) view2131231251).setOnItemClickListener(null);
    view2131231251 = null;
    // Detaching both listeners stops these views from keeping the activity reachable.
    view2131231031.setOnClickListener(null);
    view2131231031 = null;
  }
}
