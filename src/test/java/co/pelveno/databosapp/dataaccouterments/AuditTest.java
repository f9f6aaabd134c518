/*
 * Drives the bill-audit screens end to end: a hub with three tiles (receipts, payments, costs),
 * each opening a waiting list whose rows open a bill's details. From there an audit is asked for,
 * confirmed in a dialog and sent to the server. The first tests cover paging, searching, showing a
 * bill, auditing it and refusals for missing rights. The later ones run over all three lists at
 * once, indexing the parallel arrays TILES, LISTS, SCREENS and BILLS by the same position. They
 * reroute server endpoints to fail, then check that spinners stop, early taps do nothing and
 * failed audits can be tried again.
 */
package co.pelveno.databosapp.dataaccouterments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;

import co.pelveno.databosapp.dataaccouterments.molde.ChekAouthActivity;
import co.pelveno.databosapp.dataaccouterments.molde.CostActivity;
import co.pelveno.databosapp.dataaccouterments.molde.CostDetailsActivity;
import co.pelveno.databosapp.dataaccouterments.molde.PaymentActivity;
import co.pelveno.databosapp.dataaccouterments.molde.PaymentDetailsActivity;
import co.pelveno.databosapp.dataaccouterments.molde.ReceivablesActivity;
import co.pelveno.databosapp.dataaccouterments.molde.ReceivablesDetailsActivity;

import erpserver.AuditApi;
import erpserver.ErpServer;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Bill audit: the hub, the three waiting lists, a bill's details and its audit, against the stand-in server. */
public class AuditTest extends AppTestBase {

    /**
     * Tile 0 on the home grid opens the audit hub.
     */
    private ChekAouthActivity hub(String usrCod, String password) {
        return openTile(loginHome(usrCod, password), 0, ChekAouthActivity.class);
    }

    /**
     * Builds a touch drag from the list's centre: a down, two moves reaching dy pixels (positive
     * is downward), then an up, 10 ms apart. This is the gesture of pulling the list.
     */
    private static void drag(ListView list, int dy) {
        long t = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        float y = list.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y + dy / 2f, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    private static void confirmAudit(Activity bill) {
        // Clearing the last dialog ensures the wait below sees the confirmation this click opens,
        // not one left from before.
        ShadowAlertDialog.reset();
        click(bill, R.id.check_button);
        waitFor("confirmation", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void hubOpensEachWaitingList() {
        ChekAouthActivity hub = hub("administrator", "123");
        click(hub, R.id.check_shouku);
        ReceivablesActivity receipts = waitForNext(hub, ReceivablesActivity.class);
        // The receipts list pages by 10 rows; the payment and cost lists below page by 15.
        assertEquals("单据编号:SK201712013", rowText(loaded(receipts, R.id.public_check_list, 10), 0, R.id.receivables_billNumber));
        click(hub, R.id.check_fuku);
        PaymentActivity payments = waitForNext(hub, PaymentActivity.class);
        assertEquals("单位:广州美达服饰", rowText(loaded(payments, R.id.public_check_list, 15), 0, R.id.payment_unitName));
        click(hub, R.id.check_fykz);
        CostActivity costs = waitForNext(hub, CostActivity.class);
        assertEquals("日期:2017-10-17", rowText(loaded(costs, R.id.cost_list, 15), 0, R.id.cost_billDate));
    }

    @Test
    public void listPagesToItsEndAndSearches() {
        ChekAouthActivity hub = hub("administrator", "123");
        click(hub, R.id.check_shouku);
        ReceivablesActivity receipts = waitForNext(hub, ReceivablesActivity.class);
        ListView list = loaded(receipts, R.id.public_check_list, 10);
        scrollToEnd(list, receipts);
        // The receipts list holds 11 bills, so page 2 adds one row.
        loaded(receipts, R.id.public_check_list, 11);
        assertEquals("单据编号:SK201712001", rowText(list, 10, R.id.receivables_billNumber));
        scrollToEnd(list, receipts);
        waitForToast("无更多数据");
        assertEquals(11, list.getAdapter().getCount());

        search(receipts, R.id.public_check_edit, "天虹");
        // The drag happens while the search is under way. Exactly the 3 matches appearing shows
        // the gesture neither adds rows nor keeps the old ones.
        drag(list, 300); // the user drags the list back while the search is under way
        loaded(receipts, R.id.public_check_list, 3);
        for (int i = 0; i < 3; i++) {
            assertEquals("单位:天虹商场", rowText(list, i, R.id.receivables_unitName));
        }
        // A bill number also works as a query and finds that single bill.
        search(receipts, R.id.public_check_edit, "SK201712005");
        loaded(receipts, R.id.public_check_list, 1);
        assertEquals("金额:3052.5", rowText(list, 0, R.id.receivables_sumMoney));
    }

    @Test
    public void billShowsHeaderAndLines() {
        ChekAouthActivity hub = hub("administrator", "123");
        click(hub, R.id.check_fykz);
        CostActivity costs = waitForNext(hub, CostActivity.class);
        loaded(costs, R.id.cost_list, 15);
        clickItem(costs, R.id.cost_list, 1);
        CostDetailsActivity bill = waitForNext(costs, CostDetailsActivity.class);
        // A bill's detail lines load into their own list; this cost bill has 2 lines.
        ListView lines = loaded(bill, R.id.check_skd_detail_list, 2);
        assertEquals("单据编号:FY201710016", text(bill, R.id.public_billNumber));
        assertEquals("支票号码:ZP3300116", text(bill, R.id.public_cheQueNum));
        assertEquals("结算账户:现金", text(bill, R.id.public_accountName));
        assertEquals("开支合计:696", text(bill, R.id.public_sumMoney));
        assertEquals("业务人员:销售部   李明", text(bill, R.id.public_departmentName));
        assertEquals("费用项目:运费", rowText(lines, 0, R.id.cost_detail_itemName));
        assertEquals("金额:88", rowText(lines, 1, R.id.cost_detail_money));
        assertTrue(bill.findViewById(R.id.check_button).isEnabled());

        // The detail list pages too: scrolling past its 2 lines only brings the "no more rows"
        // toast.
        scrollToEnd(lines, bill);
        waitForToast("无更多数据");
        assertEquals(2, lines.getAdapter().getCount());
    }

    @Test
    public void auditAfterConfirmLeavesTheWaitingList() {
        ChekAouthActivity hub = hub("administrator", "123");
        click(hub, R.id.check_shouku);
        ReceivablesActivity receipts = waitForNext(hub, ReceivablesActivity.class);
        loaded(receipts, R.id.public_check_list, 10);
        clickItem(receipts, R.id.public_check_list, 0);
        ReceivablesDetailsActivity bill = waitForNext(receipts, ReceivablesDetailsActivity.class);
        waitFor("header", () -> text(bill, R.id.public_billNumber).equals("单据编号:SK201712013"));
        Button button = bill.findViewById(R.id.check_button);
        click(bill, R.id.check_button);
        waitFor("confirmation", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The audit is sent only after this dialog's positive button is pressed.
        assertEquals("确认审核当前单据？", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Success turns the button off and puts the audited label on it, which is what later tests
        // wait for.
        waitFor("audited", () -> !button.isEnabled() && button.getText().toString().equals("已审核"));
        bill.finish();

        // The list is not refreshed on return: its row opens the bill again, now audited.
        ShadowToast.reset();
        clickItem(receipts, R.id.public_check_list, 0);
        ReceivablesDetailsActivity again = waitForNext(receipts, ReceivablesDetailsActivity.class);
        // Opening an audited bill tells the user so and shows the button already disabled.
        waitForToast("当前单据已审核");
        assertFalse(again.findViewById(R.id.check_button).isEnabled());
        assertEquals("已审核", text(again, R.id.check_button));
        again.finish();

        receipts.onRefresh();
        ListView list = receipts.findViewById(R.id.public_check_list);
        // After a refresh the audited bill is gone from the waiting list: the 11 become 10, and
        // the next bill is now first.
        waitFor("refreshed", () -> list.getAdapter().getCount() == 10
                && rowText(list, 0, R.id.receivables_billNumber).equals("单据编号:SK201712012"));
    }

    @Test
    public void withoutTheRightsTheScreensRefuse() {
        ChekAouthActivity hub = hub("clerk", "456");
        click(hub, R.id.check_fuku);
        // The clerk lacks the look right on payments, so that tile is refused and starts nothing.
        waitForToast("当前操作员没有「付款单」的查看权限");
        assertNull(shadowOf(hub).getNextStartedActivity());

        click(hub, R.id.check_shouku);
        ReceivablesActivity receipts = waitForNext(hub, ReceivablesActivity.class);
        loaded(receipts, R.id.public_check_list, 10);
        clickItem(receipts, R.id.public_check_list, 0);
        ReceivablesDetailsActivity bill = waitForNext(receipts, ReceivablesDetailsActivity.class);
        waitFor("header", () -> text(bill, R.id.public_billNumber).equals("单据编号:SK201712013"));
        click(bill, R.id.check_button);
        // The clerk may look at receipts but not audit them: a toast appears, no dialog opens and
        // the button stays enabled.
        waitForToast("当前操作员没有「收款单」的审核权限");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(bill.findViewById(R.id.check_button).isEnabled());
    }

    @Test
    public void aBillAuditedMeanwhileIsRefused() {
        ChekAouthActivity hub = hub("administrator", "123");
        click(hub, R.id.check_shouku);
        ReceivablesActivity receipts = waitForNext(hub, ReceivablesActivity.class);
        loaded(receipts, R.id.public_check_list, 10);
        clickItem(receipts, R.id.public_check_list, 3);
        ReceivablesDetailsActivity first = waitForNext(receipts, ReceivablesDetailsActivity.class);
        // The same row is opened twice, giving two detail screens of one bill.
        clickItem(receipts, R.id.public_check_list, 3);
        ReceivablesDetailsActivity second = waitForNext(receipts, ReceivablesDetailsActivity.class);
        for (ReceivablesDetailsActivity bill : new ReceivablesDetailsActivity[] {first, second}) {
            waitFor("header", () -> text(bill, R.id.public_billNumber).equals("单据编号:SK201712010"));
        }
        confirmAudit(first);
        waitFor("first audited", () -> !first.findViewById(R.id.check_button).isEnabled());
        confirmAudit(second);
        // The second audit reaches the server after the first has succeeded. The server refuses
        // it, and the button keeps its enabled state and label.
        waitForToast("该单据已被审核,不能重复审核");
        assertTrue(second.findViewById(R.id.check_button).isEnabled());
        assertEquals("审核", text(second, R.id.check_button));
    }

    /**
     * Server paths of the waiting lists, a bill's details and the audit request, which the failure
     * tests reroute.
     */
    private static final String LIST = "/api/check/auditItems/waitingAuditItems/main.json";
    private static final String DETAIL = "/api/check/auditItems/items/detail.json";
    private static final String CHECK = "/api/check/auditItems/items/check.json";
    /**
     * Index 0 is receipts, 1 payments and 2 costs across all four arrays. Receipts and payments
     * share a list view id; costs has its own.
     */
    private static final int[] TILES = {R.id.check_shouku, R.id.check_fuku, R.id.check_fykz};
    private static final int[] LISTS = {R.id.public_check_list, R.id.public_check_list, R.id.cost_list};
    private static final Class<?>[] SCREENS = {ReceivablesActivity.class, PaymentActivity.class, CostActivity.class};
    private static final Class<?>[] BILLS =
            {ReceivablesDetailsActivity.class, PaymentDetailsActivity.class, CostDetailsActivity.class};

    /** Opens a waiting list from the hub and the bill of its first row. */
    private static Activity firstBill(ChekAouthActivity hub, int i) {
        click(hub, TILES[i]);
        Activity list = waitForNext(hub, SCREENS[i].asSubclass(Activity.class));
        // Any row will do, since the first row is tapped as soon as one exists.
        waitFor("rows", () -> ((ListView) list.findViewById(LISTS[i])).getCount() > 0);
        clickItem(list, LISTS[i], 0);
        return waitForNext(list, BILLS[i].asSubclass(Activity.class));
    }

    /** A page asked for twice before its reply, or before a search, shows its rows once. */
    private static void pageShownOnce(ChekAouthActivity hub, int i, int editId, int pageSize, String query, int found) {
        click(hub, TILES[i]);
        Activity shown = waitForNext(hub, SCREENS[i].asSubclass(Activity.class));
        // Each waiting-list screen is also the scroll listener of its list, so scroll events can
        // be sent to it directly.
        AbsListView.OnScrollListener scrolls = (AbsListView.OnScrollListener) shown;
        ListView list = loaded(shown, LISTS[i], pageSize);
        scrollToEnd(list, scrolls); // page 2 is asked for, then a search starts before it comes
        search(shown, editId, query);
        // Waiting for at least the match count and then asserting equality catches a late page-2
        // reply that added rows on top of the search results.
        waitFor(query, () -> list.getAdapter().getCount() >= found);
        assertEquals(found, list.getAdapter().getCount());

        // An empty query restores the unfiltered first page of pageSize rows.
        search(shown, editId, "");
        loaded(shown, LISTS[i], pageSize);
        scrollToEnd(list, scrolls);
        // A second idle event at the end asks for page 2 again before the first reply. Each list
        // holds pageSize + 1 bills, so only one row may be added.
        scrolls.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE); // stops there again
        loaded(shown, LISTS[i], pageSize + 1);
        ShadowToast.reset();
        scrollToEnd(list, scrolls);
        waitForToast("无更多数据");
        assertEquals(pageSize + 1, list.getAdapter().getCount());
    }

    @Test
    public void aPageAskedTwiceOrBeforeASearchIsShownOnce() {
        ChekAouthActivity hub = hub("administrator", "123");
        // Receipts page by 10 and have 3 matches for their query; payments page by 15 with 2
        // matches. Costs use their own search box and have 8 matches.
        pageShownOnce(hub, 0, R.id.public_check_edit, 10, "天虹", 3);
        pageShownOnce(hub, 1, R.id.public_check_edit, 15, "佛山", 2);
        pageShownOnce(hub, 2, R.id.cost_edit, 15, "FY20171001", 8);
    }

    @Test
    public void aFailedListLoadStopsTheSpinner() {
        ChekAouthActivity hub = hub("administrator", "123");
        // Every list request now fails with HTTP 500, so each of the three screens gets an error
        // toast and must stop its loading indicator.
        server.route(LIST, req -> {
            throw new ErpServer.HttpError(500, "down");
        });
        for (int i = 0; i < TILES.length; i++) {
            ShadowToast.reset();
            click(hub, TILES[i]);
            Activity list = waitForNext(hub, SCREENS[i].asSubclass(Activity.class));
            waitFor("the failure", () -> ShadowToast.getTextOfLatestToast() != null);
            assertFalse(spinning(list));
        }
    }

    @Test
    public void auditTappedBeforeTheBillLoadedDoesNothing() {
        ChekAouthActivity hub = hub("administrator", "123");
        for (int i = 0; i < TILES.length; i++) {
            // The detail route is set to fail again on each pass, because registering the audit
            // API at the end of the pass restores its normal answers.
            server.route(DETAIL, req -> {
                throw new ErpServer.HttpError(500, "down");
            });
            ShadowToast.reset();
            Activity bill = firstBill(hub, i);
            waitFor("the failure", () -> ShadowToast.getTextOfLatestToast() != null);
            ShadowAlertDialog.reset();
            // Both dialog records are cleared so the count at the end includes only dialogs shown
            // during this pass.
            ShadowDialog.reset();
            click(bill, R.id.check_button); // before the bill has loaded: no confirmation
            // An idle-scroll event on the bill's detail list makes the screen ask for the bill
            // again.
            AuditApi.register(server); // the server answers again, and the bill is asked for again
            ((AbsListView.OnScrollListener) bill).onScrollStateChanged(bill.findViewById(R.id.check_skd_detail_list),
                    AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
            // The bill number field is counted as loaded once it holds more than its label prefix.
            waitFor("the bill", () -> text(bill, R.id.public_billNumber).length() > "单据编号:".length());
            click(bill, R.id.check_button);
            waitFor("confirmation", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            waitFor("audited", () -> text(bill, R.id.check_button).equals("已审核"));
            // Only the confirmation after loading was shown; the tap before loading opened no
            // dialog.
            assertEquals(1, ShadowDialog.getShownDialogs().size());
        }
    }

    @Test
    public void aFailedAuditLeavesTheButtonToTryAgain() {
        ChekAouthActivity hub = hub("administrator", "123");
        AtomicInteger audits = new AtomicInteger();
        // Every audit request is counted and then failed with HTTP 500.
        server.route(CHECK, req -> {
            audits.incrementAndGet();
            throw new ErpServer.HttpError(500, "down");
        });
        // Starts at 1, so only the payment and cost bills are audited here.
        for (int i = 1; i < TILES.length; i++) {
            Activity bill = firstBill(hub, i);
            waitFor("the bill", () -> text(bill, R.id.public_billNumber).length() > "单据编号:".length());
            // The wait below requires exactly one more audit request than before, so one
            // confirmation sends the audit once.
            int asked = audits.get() + 1;
            confirmAudit(bill);
            // After the failure the button is enabled again and keeps its audit label, so the user
            // can retry.
            waitFor("the failed audit", () -> audits.get() == asked && bill.findViewById(R.id.check_button).isEnabled());
            assertEquals("审核", text(bill, R.id.check_button));
        }
    }
}
