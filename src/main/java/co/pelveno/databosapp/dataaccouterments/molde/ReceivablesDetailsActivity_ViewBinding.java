/*
 * ButterKnife binding for ReceivablesDetailsActivity. It finds each required view under a root
 * view, assigns it to the matching activity field, and wires the return icon and the audit button
 * to onClickData through debouncing click listeners. unbind clears those fields and listeners, and
 * a second call on the same binding throws.
 */
package co.pelveno.databosapp.dataaccouterments.molde;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.pelveno.databosapp.dataaccouterments.R;
import co.pelveno.databosapp.dataaccouterments.utils.IconFontTextView;

public class ReceivablesDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it is set to null by unbind, which is how a repeated unbind is detected.
   */
  private ReceivablesDetailsActivity target;

  /**
   * Return icon view, kept so that unbind can remove its click listener.
   */
  private View view2131231031;

  /**
   * Audit button view, kept for the same reason.
   */
  private View view2131230820;

  @UiThread
  public ReceivablesDetailsActivity_ViewBinding(ReceivablesDetailsActivity target) {
    // Given only the activity, the window's decor view is used as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReceivablesDetailsActivity_ViewBinding(final ReceivablesDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent or of another type; the string names the
    // field in that error.
    target.public_unitName = Utils.findRequiredViewAsType(source, R.id.public_unitName, "field 'public_unitName'", TextView.class);
    target.public_billNumber = Utils.findRequiredViewAsType(source, R.id.public_billNumber, "field 'public_billNumber'", TextView.class);
    target.public_sumMoney = Utils.findRequiredViewAsType(source, R.id.public_sumMoney, "field 'public_sumMoney'", TextView.class);
    target.public_billMaker = Utils.findRequiredViewAsType(source, R.id.public_billMaker, "field 'public_billMaker'", TextView.class);
    target.public_remark = Utils.findRequiredViewAsType(source, R.id.public_remark, "field 'public_remark'", TextView.class);
    target.public_departmentName = Utils.findRequiredViewAsType(source, R.id.public_departmentName, "field 'public_departmentName'", TextView.class);
    target.public_employeeName = Utils.findRequiredViewAsType(source, R.id.public_employeeName, "field 'public_employeeName'", TextView.class);
    // The view is looked up once, then cast for the field and reused as the click source.
    view = Utils.findRequiredView(source, R.id.return_other, "field 'return_other' and method 'onClickData'");
    target.return_other = Utils.castView(view, R.id.return_other, "field 'return_other'", IconFontTextView.class);
    view2131231031 = view;
    // DebouncingOnClickListener drops a click that comes right after another one, so a quick
    // double tap calls onClickData once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickData(v);
      }
    });
    target.check_skd_detail_list = Utils.findRequiredViewAsType(source, R.id.check_skd_detail_list, "field 'check_skd_detail_list'", ListView.class);
    view = Utils.findRequiredView(source, R.id.check_button, "field 'check_button' and method 'onClickData'");
    target.check_button = Utils.castView(view, R.id.check_button, "field 'check_button'", Button.class);
    view2131230820 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickData(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceivablesDetailsActivity target = this.target;
    // A binding may be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.public_unitName = null;
    target.public_billNumber = null;
    target.public_sumMoney = null;
    target.public_billMaker = null;
    target.public_remark = null;
    target.public_departmentName = null;
    target.public_employeeName = null;
    target.return_other = null;
    target.check_skd_detail_list = null;
    target.check_button = null;

    // The listeners are removed so that the views stop holding references back to the activity.
    view2131231031.setOnClickListener(null);
    view2131231031 = null;
    view2131230820.setOnClickListener(null);
    view2131230820 = null;
  }
}
