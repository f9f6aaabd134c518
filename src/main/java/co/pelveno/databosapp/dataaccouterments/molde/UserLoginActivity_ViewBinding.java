/*
 * Connects UserLoginActivity to its layout. The constructor looks up each view by id, stores it in
 * the activity's fields, and routes clicks on the login, return_other and user_login_experience
 * views to onClickData, which tells them apart by view id. unbind undoes this work and can run
 * only once.
 */
package co.pelveno.databosapp.dataaccouterments.molde;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.pelveno.databosapp.dataaccouterments.R;
import co.pelveno.databosapp.dataaccouterments.utils.IconFontTextView;

public class UserLoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind call is detected.
   */
  private UserLoginActivity target;

  /**
   * Each clickable view is kept so that unbind can remove the listener from that same view later.
   */
  private View view2131230923;

  private View view2131231031;

  private View view2131231242;

  public UserLoginActivity_ViewBinding(UserLoginActivity target) {
    // Uses the window's decor view as the search root, so every view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  public UserLoginActivity_ViewBinding(final UserLoginActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field when the id is absent or the view has
    // another type. A layout change that drops one of these views therefore fails at bind time.
    target.user_password = Utils.findRequiredViewAsType(source, R.id.user_password, "field 'user_password'", EditText.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'onClickData'");
    target.login = Utils.castView(view, R.id.login, "field 'login'", Button.class);
    view2131230923 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding the view to
    // onClickData.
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
    view = Utils.findRequiredView(source, R.id.user_login_experience, "field 'user_login_experience' and method 'onClickData'");
    target.user_login_experience = Utils.castView(view, R.id.user_login_experience, "field 'user_login_experience'", TextView.class);
    view2131231242 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickData(p0);
      }
    });
    // userCode gets no listener; its checked state is only read in onClickData and set in
    // checkData.
    target.userCode = Utils.findRequiredViewAsType(source, R.id.userCode, "field 'userCode'", CheckBox.class);
  }

  @Override
  public void unbind() {
    UserLoginActivity target = this.target;
    // A second call throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.user_password = null;
    target.name = null;
    target.login = null;
    target.return_other = null;
    target.user_login_experience = null;
    target.userCode = null;

    // The listeners are detached so these views no longer refer to the activity.
    view2131230923.setOnClickListener(null);
    view2131230923 = null;
    view2131231031.setOnClickListener(null);
    view2131231031 = null;
    view2131231242.setOnClickListener(null);
    view2131231242 = null;
  }
}
