/*
 * Wires ChekAouthActivity to its layout with ButterKnife's pattern. Four required views are looked
 * up, cast and stored on the activity, and each gets a debouncing click listener that passes the
 * clicked view to onClickData, which tells them apart by id. unbind clears the four activity
 * fields and then removes each listener through the view fields kept here, which keep the views
 * reachable once the activity fields are nulled.
 */
package co.pelveno.databosapp.dataaccouterments.molde;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.pelveno.databosapp.dataaccouterments.R;
import co.pelveno.databosapp.dataaccouterments.utils.IconFontTextView;

public class ChekAouthActivity_ViewBinding implements Unbinder {
  private ChekAouthActivity target;

  private View view2131230826;

  private View view2131230821;

  private View view2131230823;

  private View view2131231031;

  public ChekAouthActivity_ViewBinding(ChekAouthActivity target) {
    // The decor view is the root searched for all four ids.
    this(target, target.getWindow().getDecorView());
  }

  public ChekAouthActivity_ViewBinding(final ChekAouthActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and castView throws if the view is not a
    // RelativeLayout, so a layout change that breaks a binding shows up here when binding.
    view = Utils.findRequiredView(source, R.id.check_shouku, "field 'check_shouku' and method 'onClickData'");
    target.check_shouku = Utils.castView(view, R.id.check_shouku, "field 'check_shouku'", RelativeLayout.class);
    view2131230826 = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable message runs on the
    // main thread, so a fast double tap does not call onClickData twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickData(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_fuku, "field 'check_fuku' and method 'onClickData'");
    target.check_fuku = Utils.castView(view, R.id.check_fuku, "field 'check_fuku'", RelativeLayout.class);
    view2131230821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickData(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_fykz, "field 'check_fykz' and method 'onClickData'");
    target.check_fykz = Utils.castView(view, R.id.check_fykz, "field 'check_fykz'", RelativeLayout.class);
    view2131230823 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickData(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.return_other, "field 'return_other' and method 'onClickData'");
    target.return_other = Utils.castView(view, R.id.return_other, "field 'return_other'", IconFontTextView.class);
    view2131231031 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickData(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChekAouthActivity target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.check_shouku = null;
    target.check_fuku = null;
    target.check_fykz = null;
    target.return_other = null;

    // The listeners are removed after the activity fields are cleared, which works because the
    // views are still held in these fields.
    view2131230826.setOnClickListener(null);
    view2131230826 = null;
    view2131230821.setOnClickListener(null);
    view2131230821 = null;
    view2131230823.setOnClickListener(null);
    view2131230823 = null;
    view2131231031.setOnClickListener(null);
    view2131231031 = null;
  }
}
