/*
 * Binds StorgGoodActivity's search box, back icon, list and refresh layout from a root view.
 * Back-icon clicks go to onClickData, and taps on list rows go to onItemClick with the row
 * position. unbind clears the fields, detaches both listeners and may run only once.
 */
package co.pelveno.databosapp.dataaccouterments.molde;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.pelveno.databosapp.dataaccouterments.R;
import co.pelveno.databosapp.dataaccouterments.utils.IconFontTextView;

import com.baoyz.widget.PullRefreshLayout;

public class StorgGoodActivity_ViewBinding implements Unbinder {
  private StorgGoodActivity target;

  private View view2131231031;

  /**
   * Kept so that unbind can clear the list's item-click listener.
   */
  private View view2131230893;

  public StorgGoodActivity_ViewBinding(StorgGoodActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StorgGoodActivity_ViewBinding(final StorgGoodActivity target, View source) {
    this.target = target;

    View view;
    target.goodStore_edit = Utils.findRequiredViewAsType(source, R.id.goodStore_edit, "field 'goodStore_edit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.return_other, "field 'return_other' and method 'onClickData'");
    target.return_other = Utils.castView(view, R.id.return_other, "field 'return_other'", IconFontTextView.class);
    view2131231031 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickData(p0);
      }
    });
    // The item listener passes on only the position, p2. The row view and the row id are ignored.
    view = Utils.findRequiredView(source, R.id.goodStore_list, "field 'goodStore_listview' and method 'onItemClick'");
    target.goodStore_listview = Utils.castView(view, R.id.goodStore_list, "field 'goodStore_listview'", ListView.class);
    view2131230893 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p2);
      }
    });
    target.refresh = Utils.findRequiredViewAsType(source, R.id.pullRefreshLayout, "field 'refresh'", PullRefreshLayout.class);
  }

  @Override
  public void unbind() {
    StorgGoodActivity target = this.target;
    // Unbinding twice fails, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodStore_edit = null;
    target.return_other = null;
    target.goodStore_listview = null;
    target.refresh = null;

    view2131231031.setOnClickListener(null);
    view2131231031 = null;
    ((AdapterView<?>) view2131230893).setOnItemClickListener(null);
    view2131230893 = null;
  }
}
