/*
 * Drives the login chain under Robolectric: the service login with its agreement checkbox, the
 * account-set list, the operator login, the home grid and the back-key quit prompt. Each step
 * types into and clicks real views, then relies on the base class's wait helpers for toasts,
 * started screens and filled lists instead of reading results right away. Remembered values
 * (agreement tick, login name, operator code) are checked by building a second activity after the
 * action, so they must be stored outside the first instance.
 */
package co.pelveno.databosapp.dataaccouterments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import co.pelveno.databosapp.dataaccouterments.molde.AccountActivity;
import co.pelveno.databosapp.dataaccouterments.molde.ChekAouthActivity;
import co.pelveno.databosapp.dataaccouterments.molde.HomeActivity;
import co.pelveno.databosapp.dataaccouterments.molde.LoginInActivity;
import co.pelveno.databosapp.dataaccouterments.molde.StockInquiryActivity;
import co.pelveno.databosapp.dataaccouterments.molde.UserLoginActivity;
import co.pelveno.databosapp.dataaccouterments.utils.GridItem;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The login path: service login, account set, operator login, home. */
public class LoginTest extends AppTestBase {

    /**
     * Each call builds a fresh LoginInActivity; tests use a second one to see what the first one
     * left behind.
     */
    private static LoginInActivity startLogin() {
        return Robolectric.buildActivity(LoginInActivity.class).setup().get();
    }

    /** Opens the agreement from the login screen and taps one of its buttons. */
    private static String answerAgreement(LoginInActivity login, int button) {
        // The click has to come first, because the dialog is then fetched as the latest one shown;
        // the content text is read before the button can close it.
        click(login, R.id.tv_xieyi);
        Dialog dialog = ShadowDialog.getLatestDialog();
        String text = ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString();
        dialog.findViewById(button).performClick();
        return text;
    }

    private static boolean agreed(LoginInActivity login) {
        return ((CheckBox) login.findViewById(R.id.checkBox_xiexi)).isChecked();
    }

    @Test
    public void loginNeedsTheRightPasswordAndTheAgreement() {
        LoginInActivity login = startLogin();
        type(login, R.id.name, "app201703");
        type(login, R.id.password, "888888");
        // The password is right here, yet the login is refused because the agreement box is not
        // ticked yet.
        click(login, R.id.login);
        waitForToast("请同意下方的协议并勾选");

        // The agreement's confirm button ticks the box; after that only the password decides, so
        // 999999 is refused.
        answerAgreement(login, R.id.button_xiaoshi);
        type(login, R.id.password, "999999");
        click(login, R.id.login);
        waitForToast("输入的用户名和密码有误");
        // A refused login must not queue any screen to start.
        assertTrue(shadowOf(login).getNextStartedActivity() == null);

        type(login, R.id.password, "888888");
        click(login, R.id.login);
        AccountActivity accounts = waitForNext(login, AccountActivity.class);
        // On success the login screen finishes itself, so back from the account sets cannot return
        // to it.
        assertTrue(login.isFinishing());
        ListView sets = accounts.findViewById(R.id.lsZtao);
        // The demo server holds two account sets; waiting on the count covers the time before the
        // adapter exists.
        waitFor("account sets", () -> sets.getAdapter() != null && sets.getAdapter().getCount() == 2);
    }

    @Test
    public void demoLoginOpensTheAccountSets() {
        LoginInActivity login = startLogin();
        answerAgreement(login, R.id.button_xiaoshi);
        click(login, R.id.user_login_experience);
        waitForNext(login, AccountActivity.class);
    }

    @Test
    public void agreementDialogTicksUnticksAndIsRemembered() {
        LoginInActivity login = startLogin();
        assertFalse(agreed(login));
        String text = answerAgreement(login, R.id.button_xiaoshi);
        assertTrue(text, text.contains("服务协议"));
        assertTrue(agreed(login));
        // A newly built login screen is already ticked, so the answer outlives the instance; the
        // same check at the end holds for unticking.
        assertTrue(agreed(startLogin()));

        answerAgreement(login, R.id.button_quxiao);
        assertFalse(agreed(login));
        assertFalse(agreed(startLogin()));
    }

    @Test
    public void rememberedLoginNameIsFilledInOnTheNextStart() {
        LoginInActivity login = startLogin();
        ((CheckBox) login.findViewById(R.id.check_mima)).setChecked(true);
        type(login, R.id.name, "shop01");
        type(login, R.id.password, "123456");
        click(login, R.id.login);
        // No agreement is ticked in this test, so the stored name is expected to come from the
        // click with the remember box on, not from a completed login.
        assertEquals("shop01", ((EditText) startLogin().findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void accountSetIsChosenRefreshedAndLeft() {
        LoginInActivity login = startLogin();
        answerAgreement(login, R.id.button_xiaoshi);
        click(login, R.id.user_login_experience);
        AccountActivity accounts = waitForNext(login, AccountActivity.class);
        ListView sets = accounts.findViewById(R.id.lsZtao);
        waitFor("account sets", () -> sets.getAdapter() != null && sets.getAdapter().getCount() == 2);

        // onRefresh is called directly rather than by a swipe gesture; the looper is then idled so
        // the reload can start.
        accounts.onRefresh();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // Cleared for the reload: the list must not keep rows that a tap or scroll would read.
        assertEquals(sets.getAdapter().getCount(), sets.getCount());
        // The reload brings back the same two sets.
        waitFor("the reloaded sets", () -> sets.getCount() == 2);

        // Row 1 is the second set; its confirm dialog is the support-library AlertDialog, hence
        // the cast, and the positive button passes that set's name on as the dataSource extra.
        clickItem(accounts, R.id.lsZtao, 1);
        android.support.v7.app.AlertDialog confirm = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent next = waitForStart(accounts);
        assertEquals(UserLoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("TEST2018", next.getStringExtra("dataSource"));

        // Built without an intent, so only the return button is exercised; it goes back to the
        // service login screen.
        AccountActivity again = Robolectric.buildActivity(AccountActivity.class).setup().get();
        click(again, R.id.return_other);
        assertEquals(LoginInActivity.class.getName(), waitForStart(again).getComponent().getClassName());
    }

    @Test
    public void operatorLoginOpensHomeAndRemembersTheCode() {
        // The same intent, carrying DEMO_SET as dataSource, is reused for the second screen, so
        // both instances work on one account set.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), UserLoginActivity.class)
                .putExtra("dataSource", DEMO_SET);
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class, intent).setup().get();
        ((CheckBox) login.findViewById(R.id.userCode)).setChecked(true);
        type(login, R.id.name, "clerk");
        type(login, R.id.user_password, "000");
        click(login, R.id.login);
        // The wrong operator password 000 is refused with a toast; 456 is the clerk's password.
        waitForToast("输入帐套名和密码有误");

        type(login, R.id.user_password, "456");
        click(login, R.id.login);
        waitForNext(login, HomeActivity.class);
        UserLoginActivity next = Robolectric.buildActivity(UserLoginActivity.class, intent).setup().get();
        // The ticked userCode box makes the second screen prefill the operator name.
        assertEquals("clerk", ((EditText) next.findViewById(R.id.name)).getText().toString());

        // The experience button opens Home without a password being typed on this screen.
        click(next, R.id.user_login_experience);
        waitForNext(next, HomeActivity.class);
    }

    @Test
    public void homeTilesOpenTheirScreensWhenTheServerAllows() {
        HomeActivity home = loginHome("clerk", "456");
        GridView grid = home.findViewById(R.id.gridView1);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            titles.append(((GridItem) grid.getAdapter().getItem(i)).getTitle()).append(' ');
        }
        // The grid holds twelve tiles; the last has a null title, and every title is followed by a
        // space, which explains the trailing "null ".
        assertEquals("审核 库存查询 应收应付 现金银行 销售排行 经营状况 库存盘点 会员管理 门店汇总 退出 设置 null ",
                titles.toString());

        // Tile 0 opens the check screen, tile 2 is refused for the clerk, and tile 1 opens stock
        // inquiry; the null check proves the refused tile queued nothing.
        clickItem(home, R.id.gridView1, 0);
        assertEquals(ChekAouthActivity.class.getName(), waitForStart(home).getComponent().getClassName());
        clickItem(home, R.id.gridView1, 2);
        waitForToast("当前操作员没有「往来对账」的查看权限");
        assertTrue(shadowOf(home).getNextStartedActivity() == null);
        clickItem(home, R.id.gridView1, 1);
        assertEquals(StockInquiryActivity.class.getName(), waitForStart(home).getComponent().getClassName());

        // Tile 9 asks whether to log in again; confirming restarts the service login with
        // CLEAR_TASK, so back cannot return to Home.
        clickItem(home, R.id.gridView1, 9);
        AlertDialog relogin = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定重新登入?", shadowOf(relogin).getMessage().toString());
        relogin.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent again = waitForStart(home);
        assertEquals(LoginInActivity.class.getName(), again.getComponent().getClassName());
        assertTrue((again.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void backKeyOnLoginAndHomeAsksWhetherToQuit() {
        LoginInActivity login = startLogin();
        // onKeyDown is called directly instead of dispatching the key through the window.
        login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("是否退出程序", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        HomeActivity home = loginHome("administrator", "123");
        // Clears the login screen's dialog, so the latest dialog afterwards can only be Home's.
        ShadowAlertDialog.reset();
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("是否退出程序", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
