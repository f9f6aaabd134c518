/*
 * Connects LoginInActivity's view fields to views in its layout. It also routes clicks on the
 * login button, the trial-login label and the agreement link to onClickButton. The constructor
 * looks up each view by id and assigns it to the activity's field, while unbind reverses every
 * assignment and listener. The three view2131… fields keep the clickable views so that unbind can
 * detach their listeners.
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

public class LoginInActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; set to null by unbind, which is how a second unbind is
     * detected.
     */
    private LoginInActivity target;

    /**
     * Each of these three fields holds one clickable view, so that unbind can remove its listener
     * even after the activity's fields are cleared.
     */
    private View view2131230923;

    private View view2131231242;

    private View view2131231235;

    public LoginInActivity_ViewBinding(LoginInActivity target) {
        // Binding against the window's decor view lets the lookups find any view in the activity's
        // content.
        this(target, target.getWindow().getDecorView());
    }

    public LoginInActivity_ViewBinding(final LoginInActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent; the description string names the field and
        // method in that error.
        view = Utils.findRequiredView(source, R.id.login, "field 'btn_Login' and method 'onClickButton'");
        target.btn_Login = Utils.castView(view, R.id.login, "field 'btn_Login'", Button.class);
        view2131230923 = view;
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a
        // double tap does not send two login requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickButton(p0);
            }
        });
        // These views are only assigned, with no listener, so unbind needs nothing beyond nulling
        // their fields.
        target.et_password = Utils.findRequiredViewAsType(source, R.id.password, "field 'et_password'", EditText.class);
        target.et_name = Utils.findRequiredViewAsType(source, R.id.name, "field 'et_name'", EditText.class);
        view = Utils.findRequiredView(source, R.id.user_login_experience, "field 'user_login_experience' and method 'onClickButton'");
        target.user_login_experience = Utils.castView(view, R.id.user_login_experience, "field 'user_login_experience'", TextView.class);
        view2131231242 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickButton(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_xieyi, "field 'tv_xieyi' and method 'onClickButton'");
        target.tv_xieyi = Utils.castView(view, R.id.tv_xieyi, "field 'tv_xieyi'", TextView.class);
        view2131231235 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickButton(p0);
            }
        });
        // Binds the agreement checkbox, which LoginInActivity.checkDataXiexi uses right after
        // bind.
        target.checkBox_xiexi = Utils.findRequiredViewAsType(source, R.id.checkBox_xiexi, "field 'checkBox_xiexi'", CheckBox.class);
    }

    @Override
    public void unbind() {
        LoginInActivity target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btn_Login = null;
        target.et_password = null;
        target.et_name = null;
        target.user_login_experience = null;
        target.tv_xieyi = null;
        target.checkBox_xiexi = null;

        // Detaches each click listener so the views stop calling onClickButton on the activity.
        view2131230923.setOnClickListener(null);
        view2131230923 = null;
        view2131231242.setOnClickListener(null);
        view2131231242 = null;
        view2131231235.setOnClickListener(null);
        view2131231235 = null;
    }
}
