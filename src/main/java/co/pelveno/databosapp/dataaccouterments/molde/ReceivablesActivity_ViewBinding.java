/*
 * Binds ReceivablesActivity's back button, search box, list and pull-to-refresh layout by id.
 * Clicks on the back button go to onClickDataList and taps on list rows go to onItemClick; unbind
 * clears all of this. The one-argument constructor searches the window's decor view, so it must
 * run after setContentView. Every lookup is required, so a missing id fails binding at once, and a
 * second unbind throws.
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

public class ReceivablesActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is caught.
   */
  private ReceivablesActivity target;

  private View view7f090133;

  /**
   * Kept only so that unbind can detach the row listener from the list, just as view7f090133 is
   * kept for the back button's click listener.
   */
  private View view7f09005f;

  public ReceivablesActivity_ViewBinding(ReceivablesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReceivablesActivity_ViewBinding(final ReceivablesActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.return_other, "field 'return_other' and method 'onClickDataList'");
    target.return_other = Utils.castView(view, R.id.return_other, "field 'return_other'", IconFontTextView.class);
    view7f090133 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDataList(p0);
      }
    });
    target.public_check_edit = Utils.findRequiredViewAsType(source, R.id.public_check_edit, "field 'public_check_edit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.public_check_list, "field 'public_check_list' and method 'onItemClick'");
    target.public_check_list = Utils.castView(view, R.id.public_check_list, "field 'public_check_list'", ListView.class);
    view7f09005f = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the row position reaches the activity; the clicked view and the row id are dropped.
        target.onItemClick(p2);
      }
    });
    target.refresh = Utils.findRequiredViewAsType(source, R.id.pullRefreshLayout, "field 'refresh'", PullRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ReceivablesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.return_other = null;
    target.public_check_edit = null;
    target.public_check_list = null;
    target.refresh = null;

    view7f090133.setOnClickListener(null);
    view7f090133 = null;
    ((AdapterView<?>) view7f09005f).setOnItemClickListener(null);
    view7f09005f = null;
  }
}
