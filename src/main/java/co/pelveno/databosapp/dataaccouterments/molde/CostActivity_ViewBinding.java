/*
 * Wires CostActivity to its layout with ButterKnife's pattern: the back icon, search field, list
 * and pull-to-refresh layout are looked up as required views and stored on the activity. Clicks on
 * return_other go to onClickData, and list taps pass only their position to onItemClick. unbind
 * clears the fields and detaches both listeners through the view fields kept here.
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

public class CostActivity_ViewBinding implements Unbinder {
  private CostActivity target;

  private View view2131231031;

  private View view2131230847;

  public CostActivity_ViewBinding(CostActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  public CostActivity_ViewBinding(final CostActivity target, View source) {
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
    // cost_edit gets no listener here; its Enter-key handling is installed by the activity's
    // search method.
    target.cost_edit = Utils.findRequiredViewAsType(source, R.id.cost_edit, "field 'cost_edit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cost_list, "field 'cost_list' and method 'onItemClick'");
    target.cost_list = Utils.castView(view, R.id.cost_list, "field 'cost_list'", ListView.class);
    // Stored so unbind can still reach the list after target.cost_list is nulled.
    view2131230847 = view;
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
    CostActivity target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.return_other = null;
    target.cost_edit = null;
    target.cost_list = null;
    target.refresh = null;

    view2131231031.setOnClickListener(null);
    view2131231031 = null;
    ((AdapterView<?>) view2131230847).setOnItemClickListener(null);
    view2131230847 = null;
  }
}
