/*
 * Connects AccountActivity's views and handlers. The binding finds return_other, lsZtao and
 * refresh in the given root view and stores them in the activity's fields. Clicks on return_other
 * go to onClickData, and list item clicks go to onItemClick with only the position. The
 * one-argument constructor uses the window's decor view as the root. unbind clears the fields and
 * removes both listeners, and a second call throws.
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

public class AccountActivity_ViewBinding implements Unbinder {
  private AccountActivity target;

  /**
   * These keep the views that got listeners, so unbind can remove those listeners later.
   */
  private View view2131231031;

  private View view2131230928;

  public AccountActivity_ViewBinding(AccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountActivity_ViewBinding(final AccountActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.return_other, "field 'return_other' and method 'onClickData'");
    target.return_other = Utils.castView(view, R.id.return_other, "field 'return_other'", IconFontTextView.class);
    view2131231031 = view;
    // DebouncingOnClickListener lets ButterKnife drop rapid repeated clicks before they reach
    // onClickData.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickData(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lsZtao, "field 'lv_zhangtaos' and method 'onItemClick'");
    target.lv_zhangtaos = Utils.castView(view, R.id.lsZtao, "field 'lv_zhangtaos'", ListView.class);
    view2131230928 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the position (p2) is passed on; the parent, the row view and the row id are
        // ignored.
        target.onItemClick(p2);
      }
    });
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", PullRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the other fields, so a repeated unbind fails at the check above
    // instead of clearing twice.
    this.target = null;

    target.return_other = null;
    target.lv_zhangtaos = null;
    target.refresh = null;

    view2131231031.setOnClickListener(null);
    view2131231031 = null;
    ((AdapterView<?>) view2131230928).setOnItemClickListener(null);
    view2131230928 = null;
  }
}
