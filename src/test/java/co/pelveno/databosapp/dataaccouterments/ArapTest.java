/*
 * Drives the receivables/payables and cash/bank screens end to end and checks what they show
 * against the server's demo data. Most tests log in, open a home tile (2 for units, 3 for
 * accounts), wait for a list to reach a row count, then tap a row to open a unit's ledger or an
 * account's journal. Date ranges are changed through the screens' date pickers. Paging is driven
 * by scrolling to the list's end. Later tests race a range change or a search against a reply
 * still on its way, and check that only the latest request's rows are kept.
 */
package co.pelveno.databosapp.dataaccouterments;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import co.pelveno.databosapp.dataaccouterments.molde.ArapActivity;
import co.pelveno.databosapp.dataaccouterments.molde.ArapDetailsActivity;
import co.pelveno.databosapp.dataaccouterments.molde.CashBackDetailsActivity;
import co.pelveno.databosapp.dataaccouterments.molde.CashBankActivity;
import co.pelveno.databosapp.dataaccouterments.molde.HomeActivity;
import co.pelveno.databosapp.dataaccouterments.molde.IntercourseUnitActivity;
import co.pelveno.databosapp.dataaccouterments.utils.Cst;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import erpserver.ErpServer;

import java.time.LocalDate;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Receivables and payables (units, categories, a unit's ledger), cash and bank (accounts, an account's journal). */
public class ArapTest extends AppTestBase {

    /**
     * Every units test starts here: it logs in as the administrator, opens tile 2 and waits for
     * the first page of 15 units, so callers get a screen with rows to tap.
     */
    private ArapActivity arap() {
        ArapActivity arap = openTile(loginHome("administrator", "123"), 2, ArapActivity.class);
        loaded(arap, R.id.arap_data_list, 15);
        return arap;
    }

    /**
     * Gives an ISO date with zero-padded month and day, which is the form the ledger and journal
     * rows show their bill dates in.
     */
    private static String daysAgo(int days) {
        return LocalDate.now().minusDays(days).toString();
    }

    @Test
    public void unitsWithTotalsSearchAndPage() {
        ArapActivity arap = arap();
        ListView list = loaded(arap, R.id.arap_data_list, 15);
        // The header totals cover every unit, not just the 15 rows on screen.
        assertEquals("应收:15296.8元", text(arap, R.id.arap_shouldReceive));
        assertEquals("应付:8220.6元", text(arap, R.id.arap_shouldPay));
        assertEquals("单位:顺丰食品有限公司", rowText(list, 0, R.id.arap_unitName));
        assertEquals("编码:G001", rowText(list, 0, R.id.arap_unitCode));
        assertEquals("应收:0", rowText(list, 0, R.id.arap_shouldReceive));
        assertEquals("应付:3050", rowText(list, 0, R.id.arap_shouldPay));
        // The first page holds 15 units and the second adds the last 3, making 18.
        scrollToEnd(list, arap);
        loaded(arap, R.id.arap_data_list, 18);
        assertEquals("单位:城东小学食堂", rowText(list, 17, R.id.arap_unitName));
        // A search replaces the rows and the header totals together: one unit matches, so the
        // header shows that unit's receivable (5476).
        search(arap, R.id.arap_edit, "超市");
        loaded(arap, R.id.arap_data_list, 1);
        assertEquals("应收:5476", rowText(list, 0, R.id.arap_shouldReceive));
        assertEquals("应收:5476元", text(arap, R.id.arap_shouldReceive));
    }

    @Test
    public void categoryPickedInTheUnitScreenFiltersTheList() {
        ArapActivity arap = arap();
        loaded(arap, R.id.arap_data_list, 15);
        click(arap, R.id.arap_all);
        IntercourseUnitActivity sorts = waitForNext(arap, IntercourseUnitActivity.class);
        ListView sortList = loaded(sorts, R.id.intercourse_listview, 3);
        assertEquals("供应商", rowText(sortList, 2, R.id.intercourse_sortName));
        sorts.onRefresh();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // A ListView keeps its own item count and only updates it when the adapter reports a
        // change, so equal counts show the refresh emptied the rows through a notified change.
        assertEquals(sortList.getAdapter().getCount(), sortList.getCount()); // the list is told of the clear
        loaded(sorts, R.id.intercourse_listview, 3);
        // Picking row 2 returns to the units screen, which puts the category name on its button
        // and reloads only that category's units.
        pick(arap, sorts, R.id.intercourse_listview, 2);
        assertEquals("供应商", text(arap, R.id.arap_all));
        ListView list = loaded(arap, R.id.arap_data_list, 6);
        assertEquals("单位:晨光文具", rowText(list, 5, R.id.arap_unitName));
        // The totals follow the category: its 6 units owe nothing receivable and 7620.6 payable.
        assertEquals("应收:0元", text(arap, R.id.arap_shouldReceive));
        assertEquals("应付:7620.6元", text(arap, R.id.arap_shouldPay));
    }

    @Test
    public void unitLedgerForADateRange() {
        ArapActivity arap = arap();
        // Row 6 is the unit whose ledger is checked; the title shows its receivable side.
        clickItem(arap, R.id.arap_data_list, 6);
        ArapDetailsActivity ledger = waitForNext(arap, ArapDetailsActivity.class);
        assertEquals("华联超市(应收金额)", text(ledger, R.id.textView5));
        // The ledger opens on a default range whose start is the value Cst.getLastMonth gives.
        assertEquals(Cst.getLastMonth(), text(ledger, R.id.more_begin));
        ListView list = loaded(ledger, R.id.arap_detail_list, 15);
        assertEquals(daysAgo(25), rowText(list, 0, R.id.arap_detail_billDate));
        assertEquals("1200", rowText(list, 0, R.id.arap_detail_addMoney));
        assertEquals("3200", rowText(list, 0, R.id.arap_detail_retainMoney));
        LocalDate begin = LocalDate.now().minusDays(10);
        pickDate(ledger, R.id.more_begin, begin);
        // The picker writes its date unpadded (year-month-day without leading zeros), unlike the
        // ISO dates in the rows.
        assertEquals(begin.getYear() + "-" + begin.getMonthValue() + "-" + begin.getDayOfMonth(), text(ledger, R.id.more_begin));
        // Moving the start to 10 days ago leaves 6 entries. Each row carries a running balance,
        // and the last one (5476) equals the unit's receivable on the units screen.
        loaded(ledger, R.id.arap_detail_list, 6);
        assertEquals("收款单", rowText(list, 0, R.id.arap_detail_billTypeName));
        assertEquals("900", rowText(list, 0, R.id.arap_detail_decMoney));
        assertEquals("3136", rowText(list, 0, R.id.arap_detail_retainMoney));
        assertEquals("5476", rowText(list, 5, R.id.arap_detail_retainMoney));
    }

    @Test
    public void payableLedgerAndAnEmptyRange() {
        ArapActivity arap = arap();
        clickItem(arap, R.id.arap_data_list, 8);
        ArapDetailsActivity ledger = waitForNext(arap, ArapDetailsActivity.class);
        assertEquals("永辉生鲜(应付金额)", text(ledger, R.id.textView5));
        ListView list = loaded(ledger, R.id.arap_detail_list, 1);
        assertEquals("JH-0301", rowText(list, 0, R.id.arap_detail_billNumber));
        assertEquals("600", rowText(list, 0, R.id.arap_detail_retainMoney));
        // An end date two months back lies before the default start, so the range holds nothing:
        // the server's "no more rows" toast appears and the old rows are cleared, not kept.
        pickDate(ledger, R.id.more_end, LocalDate.now().minusMonths(2));
        waitForToast("无更多数据");
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void accountsWithBalances() {
        // Tile 3 opens the accounts; all 4 fit on one page.
        CashBankActivity cash = openTile(loginHome("administrator", "123"), 3, CashBankActivity.class);
        ListView list = loaded(cash, R.id.cashbank_listview, 4);
        assertEquals("现金", rowText(list, 0, R.id.cashbank_accountName));
        assertEquals("余额:6685元", rowText(list, 0, R.id.cashbank_sumMoney));
        assertEquals("余额:52100元", rowText(list, 1, R.id.cashbank_sumMoney));
        assertEquals("余额:0元", rowText(list, 3, R.id.cashbank_sumMoney));
        cash.onRefresh();
        // A refresh empties the list at once, before any reply comes, and the reload then brings
        // back all 4 accounts.
        assertEquals(0, list.getCount());
        loaded(cash, R.id.cashbank_listview, 4);
    }

    @Test
    public void accountJournalForADateRange() {
        CashBankActivity cash = openTile(loginHome("administrator", "123"), 3, CashBankActivity.class);
        loaded(cash, R.id.cashbank_listview, 4);
        clickItem(cash, R.id.cashbank_listview, 0);
        CashBackDetailsActivity journal = waitForNext(cash, CashBackDetailsActivity.class);
        assertEquals("现金", text(journal, R.id.textView_titile));
        ListView list = loaded(journal, R.id.cashbank_list, 15);
        assertEquals("项目名称:房租", rowText(list, 0, R.id.cashbank_itemName));
        assertEquals("2800", rowText(list, 0, R.id.cashbank_retainMoney));
        // Narrowing the journal to the last 9 days leaves 5 entries. The last running balance,
        // 6685, equals the cash account's balance on the accounts screen.
        pickDate(journal, R.id.more_begin, LocalDate.now().minusDays(9));
        loaded(journal, R.id.cashbank_list, 5);
        assertEquals(daysAgo(9), rowText(list, 0, R.id.cashbank_billDate));
        assertEquals("3000", rowText(list, 0, R.id.cashbank_decMoney));
        assertEquals("制单人员:系统管理员", rowText(list, 0, R.id.cashbank_employeeName));
        assertEquals("6685", rowText(list, 4, R.id.cashbank_retainMoney));
    }

    @Test
    public void journalPagesToItsEnd() {
        CashBankActivity cash = openTile(loginHome("administrator", "123"), 3, CashBankActivity.class);
        loaded(cash, R.id.cashbank_listview, 4);
        clickItem(cash, R.id.cashbank_listview, 0);
        CashBackDetailsActivity journal = waitForNext(cash, CashBackDetailsActivity.class);
        ListView list = loaded(journal, R.id.cashbank_list, 15);
        // The journal holds 17 entries: 15 on the first page and 2 on the second.
        scrollToEnd(list, journal);
        loaded(journal, R.id.cashbank_list, 17);
        assertEquals("6685", rowText(list, 16, R.id.cashbank_retainMoney));
        // The reset keeps an earlier toast from meeting the wait below.
        ShadowToast.reset();
        // Scrolling past the last page adds no rows and only shows the toast, so the count stays
        // 17.
        scrollToEnd(list, journal);
        waitForToast("无更多数据");
        assertEquals(17, list.getAdapter().getCount());
    }

    @Test
    public void unitPagingEndAndSearchesThatMatchByCodeOrNothing() {
        ArapActivity arap = arap();
        ListView list = loaded(arap, R.id.arap_data_list, 15);
        scrollToEnd(list, arap);
        loaded(arap, R.id.arap_data_list, 18);
        // Page 3 is past the end: its reply shows the totals again and adds no rows.
        ((TextView) arap.findViewById(R.id.arap_shouldReceive)).setText("");
        scrollToEnd(list, arap);
        // Blanking the receivable total first makes its return to the full total a sign that the
        // page-3 reply has been handled.
        waitFor("page 3 answered", () -> text(arap, R.id.arap_shouldReceive).equals("应收:15296.8元"));
        assertEquals(18, list.getAdapter().getCount());
        // The lower-case query still finds the 6 units coded with an upper-case G, and their
        // payable total equals the supplier category's.
        search(arap, R.id.arap_edit, "g00");
        loaded(arap, R.id.arap_data_list, 6);
        assertEquals("应付:7620.6元", text(arap, R.id.arap_shouldPay));
        search(arap, R.id.arap_edit, "没有这个单位");
        // With no match the totals drop to zero rather than keeping the previous search's values.
        waitFor("totals of no unit", () -> text(arap, R.id.arap_shouldPay).equals("应付:0元"));
        assertEquals(0, list.getAdapter().getCount());
        assertEquals("应收:0元", text(arap, R.id.arap_shouldReceive));
    }

    @Test
    public void screensAndLedgerNeedTheirRights() {
        // The demo set's second operator is given only the look right on the units list. The
        // cash/bank tile and a unit's ledger are then refused.
        JSONObject clerk = server.accountSet(DEMO_SET).getJSONArray("operators").getJSONObject(1);
        clerk.getJSONObject("rights").put("ARAP_LIST", new JSONArray().fluentAdd("LOOK"));
        HomeActivity home = loginHome("clerk", "456");
        // Grid item 3 is the tile that openTile index 3 opens elsewhere; here it shows the refusal
        // toast and starts no screen.
        clickItem(home, R.id.gridView1, 3);
        waitForToast("当前操作员没有「现金银行」的查看权限");
        assertNull(shadowOf(home).getNextStartedActivity());
        ArapActivity arap = openTile(home, 2, ArapActivity.class);
        loaded(arap, R.id.arap_data_list, 15);
        // The units list opens, but tapping a unit is refused for want of the ledger right.
        clickItem(arap, R.id.arap_data_list, 6);
        waitForToast("当前操作员没有「往来明细」的查看权限");
        assertNull(shadowOf(arap).getNextStartedActivity());
    }

    /** Sets a date field through its picker without running the looper, so replies on their way land after it. */
    private static void setDateNow(Activity screen, int id, LocalDate day) {
        // Nothing here runs the main looper, so a reply already on its way is handled only after
        // the new range has been set.
        screen.findViewById(id).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog counts months from 0, hence the minus one.
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        // Pressing the positive button this way fires the picker's date-set callback at once, just
        // as a user's tap would.
        picker.onClick(picker, DialogInterface.BUTTON_POSITIVE);
    }

    /** Stops at the list's end, waits for the server's "no more rows" and checks the rows kept. */
    private static void noMoreRows(Activity screen, ListView list, int rows) {
        // Resetting first makes sure the toast waited for comes from this scroll and not from an
        // earlier one.
        ShadowToast.reset();
        scrollToEnd(list, (AbsListView.OnScrollListener) screen);
        waitForToast("无更多数据");
        assertEquals(rows, list.getAdapter().getCount());
    }

    @Test
    public void journalKeepsOnlyTheLatestRangeAndAddsARepeatedPageOnce() {
        CashBankActivity cash = openTile(loginHome("administrator", "123"), 3, CashBankActivity.class);
        loaded(cash, R.id.cashbank_listview, 4);
        clickItem(cash, R.id.cashbank_listview, 0);
        CashBackDetailsActivity journal = waitForNext(cash, CashBackDetailsActivity.class);
        ListView list = loaded(journal, R.id.cashbank_list, 15);
        scrollToEnd(list, journal); // page 2 of the last month is on its way when the range changes
        // The range changes while the page-2 request for the old range is still unanswered.
        setDateNow(journal, R.id.more_begin, LocalDate.now().minusDays(9));
        // The list is emptied the moment the range changes, with no looper run in between.
        assertEquals(0, list.getCount());
        loaded(journal, R.id.cashbank_list, 5);
        // Exactly 5 rows remain after the stale page-2 reply has landed, so the old range's reply
        // was dropped.
        noMoreRows(journal, list, 5);
        pickDate(journal, R.id.more_begin, LocalDate.now().minusMonths(1));
        loaded(journal, R.id.cashbank_list, 15);
        scrollToEnd(list, journal);
        // A second idle-scroll event at the end asks for page 2 again before the first reply.
        // Reaching 17 rows and then no more shows the page was added once.
        journal.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        loaded(journal, R.id.cashbank_list, 17);
        noMoreRows(journal, list, 17);
    }

    @Test
    public void ledgerKeepsOnlyTheLatestRangeAndAddsARepeatedPageOnce() {
        ArapActivity arap = arap();
        clickItem(arap, R.id.arap_data_list, 6);
        ArapDetailsActivity ledger = waitForNext(arap, ArapDetailsActivity.class);
        ListView list = loaded(ledger, R.id.arap_detail_list, 15);
        scrollToEnd(list, ledger);
        // The same race on a unit's ledger: page 2 is on its way when the start moves to 10 days
        // ago, and only those 6 entries remain.
        setDateNow(ledger, R.id.more_begin, LocalDate.now().minusDays(10));
        assertEquals(0, list.getCount());
        loaded(ledger, R.id.arap_detail_list, 6);
        noMoreRows(ledger, list, 6);
        pickDate(ledger, R.id.more_begin, LocalDate.now().minusMonths(1));
        loaded(ledger, R.id.arap_detail_list, 15);
        scrollToEnd(list, ledger);
        ledger.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        loaded(ledger, R.id.arap_detail_list, 17);
        noMoreRows(ledger, list, 17);
    }

    @Test
    public void aFailedLoadStopsTheSpinner() {
        // Both list requests fail with HTTP 500, one for the units screen and one for the accounts
        // screen.
        server.route("/api/AccountUser/AccountUser/all.json", req -> { throw new ErpServer.HttpError(500, "down"); });
        server.route("/api/cashbank/items/all.json", req -> { throw new ErpServer.HttpError(500, "down"); });
        HomeActivity home = loginHome("administrator", "123");
        ArapActivity arap = openTile(home, 2, ArapActivity.class);
        waitForToast("当前程序发生异常,请重新登入");
        assertFalse(spinning(arap));
        CashBankActivity cash = openTile(home, 3, CashBankActivity.class);
        // The two screens' error texts differ in their comma, so each is matched exactly as that
        // screen shows it.
        waitForToast("当前程序发生异常，请重新登入");
        assertFalse(spinning(cash));
    }

    @Test
    public void aTappedUnitOpensThoughASearchEmptiesTheListBeforeTheRightsReply() {
        ArapActivity arap = arap();
        // The tap asks for rights first. The search clears the list before that reply, yet the
        // ledger still opens for the tapped unit, so the unit is held from the moment of the tap.
        clickItem(arap, R.id.arap_data_list, 6);
        search(arap, R.id.arap_edit, "G00");
        assertEquals(0, ((ListView) arap.findViewById(R.id.arap_data_list)).getCount());
        ArapDetailsActivity ledger = waitForNext(arap, ArapDetailsActivity.class);
        assertEquals("华联超市(应收金额)", text(ledger, R.id.textView5));
    }
}
