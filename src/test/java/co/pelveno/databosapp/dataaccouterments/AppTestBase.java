package co.pelveno.databosapp.dataaccouterments;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import co.pelveno.databosapp.dataaccouterments.entity.UserContext;
import co.pelveno.databosapp.dataaccouterments.molde.HomeActivity;
import co.pelveno.databosapp.dataaccouterments.molde.UserLoginActivity;
import co.pelveno.databosapp.dataaccouterments.utils.Cst;

import butterknife.internal.DebouncingOnClickListener;

import com.lidroid.xutils.HttpUtils;

import erpserver.ErpServer;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Starts the stand-in server on a free port for each test and drives the screens as the app joins them. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /** The demo login's first account set in the stand-in server's seed. */
    protected static final String DEMO_SET = "DEMO2017";

    protected ErpServer server;

    @Before
    public void startServer() throws Exception {
        server = ErpServer.start(0);
        Cst.SERVER_URL = "http://localhost:" + server.port();
        UserContext.getUserContext().token = null;
        // ButterKnife drops taps until a runnable posted by the last tap runs; that flag is static and
        // outlives the previous test's looper.
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.set(null, true);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper, advancing its clock, until the condition holds; fails after twenty seconds. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }

    /** Waits for the toast with this text. */
    protected static void waitForToast(String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits until the activity starts another screen and returns the intent it started. */
    protected static Intent waitForStart(Activity from) {
        Intent[] next = new Intent[1];
        waitFor("a screen started by " + from.getClass().getSimpleName(),
                () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Waits until the activity starts another screen, checks it is this one, and starts it. */
    protected static <T extends Activity> T waitForNext(Activity from, Class<T> screen) {
        Intent next = waitForStart(from);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps a view; the looper runs first, as between a user's taps (ButterKnife drops a second tap in one frame). */
    protected static void click(Activity activity, int id) {
        ShadowLooper.idleMainLooper();
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
    }

    /** Clicks a row of a list or grid. */
    protected static void clickItem(Activity activity, int listId, int position) {
        AdapterView<?> list = activity.findViewById(listId);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** Waits until the list's adapter holds this many rows. */
    protected static ListView loaded(Activity screen, int listId, int rows) {
        ListView list = screen.findViewById(listId);
        waitFor(rows + " rows", () -> list.getAdapter() != null && list.getAdapter().getCount() == rows);
        return list;
    }

    protected static String rowText(ListView list, int position, int textId) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(textId)).getText().toString();
    }

    /** The texts of the row's TextViews, depth first, joined by "|". */
    protected static String row(ListView list, int position) {
        StringBuilder out = new StringBuilder();
        texts(list.getAdapter().getView(position, null, list), out);
        return out.substring(1);
    }

    private static void texts(View view, StringBuilder out) {
        if (view instanceof TextView) {
            out.append('|').append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Scrolls the list to its last row and tells the screen that scrolling stopped there. */
    protected static void scrollToEnd(ListView list, AbsListView.OnScrollListener screen) {
        list.setSelection(list.getAdapter().getCount() - 1);
        waitFor("last row shown", () -> list.getLastVisiblePosition() == list.getAdapter().getCount() - 1);
        screen.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /** Types into a search field and presses Enter there. */
    protected static void search(Activity screen, int editId, String text) {
        type(screen, editId, text);
        screen.findViewById(editId).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    /** Taps a row of the picker that from started for a result, and hands its result back to from. */
    protected static void pick(Activity from, Activity picker, int listId, int position) {
        ShadowActivity.IntentForResult request = shadowOf(from).getNextStartedActivityForResult();
        clickItem(picker, listId, position);
        shadowOf(from).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Taps a date field, sets the day in its picker and waits for the field to show it as y-M-d. */
    protected static void pickDate(Activity screen, int id, LocalDate day) {
        click(screen, id);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        String shown = day.getYear() + "-" + day.getMonthValue() + "-" + day.getDayOfMonth();
        waitFor(shown, () -> text(screen, id).equals(shown));
    }

    /** Operator login into the demo login's first account set, through the operator login screen. */
    protected HomeActivity loginHome(String usrCod, String password) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserLoginActivity.class)
                .putExtra("dataSource", DEMO_SET);
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class, intent).setup().get();
        type(login, R.id.name, usrCod);
        type(login, R.id.user_password, password);
        click(login, R.id.login);
        return waitForNext(login, HomeActivity.class);
    }

    /** Taps a tile of the home grid and starts the screen it opens. */
    protected static <T extends Activity> T openTile(HomeActivity home, int position, Class<T> screen) {
        clickItem(home, R.id.gridView1, position);
        return waitForNext(home, screen);
    }

    /** Runs the action, which sends n requests, and waits until their replies have been handled. */
    protected static void replied(int n, Runnable action) throws Exception {
        Field executor = HttpUtils.class.getDeclaredField("EXECUTOR");
        executor.setAccessible(true);
        ThreadPoolExecutor http = (ThreadPoolExecutor) executor.get(null);
        long done = http.getCompletedTaskCount() + n;
        action.run();
        waitFor(n + " replies", () -> http.getCompletedTaskCount() >= done);
        ShadowLooper.idleMainLooper();
    }

    /** Whether the screen's pull-to-refresh spinner shows. */
    protected static boolean spinning(Activity screen) {
        ViewGroup pull = screen.findViewById(R.id.pullRefreshLayout);
        return pull.getChildAt(pull.getChildCount() - 1).getVisibility() == View.VISIBLE;
    }
}
