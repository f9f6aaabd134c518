/*
 * Drives the stock-taking screens end to end under Robolectric against the server that AppTestBase
 * starts for each test, logging in as administrator and opening the home grid's tile 6. Some tests
 * first change the server's seed account set (cloning a bill's lines, removing a right) or swap an
 * endpoint's handler for a failing one, so that the screens meet long bills, refusals and errors.
 * Assertions read row texts, text colours, toasts, the pull-to-refresh spinner and which screen
 * was started next.
 */
package co.pelveno.databosapp.dataaccouterments;

import android.app.Activity;
import android.graphics.Color;
import android.widget.ListView;
import android.widget.TextView;

import co.pelveno.databosapp.dataaccouterments.molde.EmployActivity;
import co.pelveno.databosapp.dataaccouterments.molde.HomeActivity;
import co.pelveno.databosapp.dataaccouterments.molde.StockInquiryActivity;
import co.pelveno.databosapp.dataaccouterments.molde.StockInquiryDetailsActivity;
import co.pelveno.databosapp.dataaccouterments.molde.StockTakingActivity;
import co.pelveno.databosapp.dataaccouterments.molde.StockTakingAddDataActivity;
import co.pelveno.databosapp.dataaccouterments.molde.StockTakingDetailsActivity;
import co.pelveno.databosapp.dataaccouterments.molde.StockTakingModifyActivity;
import co.pelveno.databosapp.dataaccouterments.molde.WarehouseListActivity;
import co.pelveno.databosapp.dataaccouterments.utils.Cst;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baoyz.widget.PullRefreshLayout;

import erpserver.ErpServer;
import erpserver.Request;
import erpserver.Util;

import java.time.LocalDate;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Stock-taking bills: the list with its filters, a bill's header and lines, audit (which changes the stock), cancel and uncancel. */
public class StockTakingTest extends AppTestBase {

    /**
     * Set only by bills(), so a test can open another home tile (the stock inquiry) after working
     * on a bill.
     */
    private HomeActivity home;

    private StockTakingActivity bills() {
        home = loginHome("administrator", "123");
        return openTile(home, 6, StockTakingActivity.class);
    }

    /** Opens the bill of this list row once its header has loaded. */
    private static StockTakingDetailsActivity open(StockTakingActivity bills, int position, String billNumber) {
        // The first page holds 15 bills; clickItem builds the row from the adapter, so the click
        // waits for that page, and a test that reuses one list must leave it at 15 rows.
        loaded(bills, R.id.lv_stocktaking_list, 15);
        clickItem(bills, R.id.lv_stocktaking_list, position);
        StockTakingDetailsActivity bill = waitForNext(bills, StockTakingDetailsActivity.class);
        // The header uses an ASCII colon ("单据编号:"), unlike the list rows' full-width one, and the
        // number shows which bill the header loaded.
        waitFor(billNumber, () -> text(bill, R.id.stocktakingdetail_builNamber).equals("单据编号:" + billNumber));
        return bill;
    }

    /**
     * Builds a fresh row view, so the colour is the one the adapter sets for that row's status.
     */
    private static int stateColour(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.stock_taking_state)).getCurrentTextColor();
    }

    @Test
    public void listBillsWithStatusPageAndRefresh() {
        StockTakingActivity bills = bills();
        ListView list = loaded(bills, R.id.lv_stocktaking_list, 15);
        // The default range runs from one month back to today, so the check holds on whatever day
        // the test runs.
        assertEquals(Cst.getLastMonth(), text(bills, R.id.more_begin));
        assertEquals(Cst.getTuday(), text(bills, R.id.more_end));
        // row() joins the row's TextView texts depth first with "|", so field 3 is the status; row
        // 0 is bill PD-0018, dated today.
        assertEquals("单据编号：PD-0018|单据日期：" + LocalDate.now() + "|仓库名称：总仓|单据状态：未审核", row(list, 0));
        assertEquals(Color.parseColor("#2e6632"), stateColour(list, 0));
        assertEquals("单据状态：已作废", row(list, 3).split("\\|")[3]);
        assertEquals(Color.parseColor("#cab853"), stateColour(list, 3));
        assertEquals("单据状态：已审核", row(list, 6).split("\\|")[3]);
        assertEquals(Color.RED, stateColour(list, 6));
        // Reaching the end loads a second page of one bill (15 + 1 = 16); reaching it again gives
        // the no-more-data toast.
        scrollToEnd(list, bills);
        loaded(bills, R.id.lv_stocktaking_list, 16);
        assertEquals("单据编号：PD-0003", row(list, 15).split("\\|")[0]);
        scrollToEnd(list, bills);
        waitForToast("无更多数据");
        // A refresh goes back to the first page alone, so the count drops from 16 to 15.
        bills.onRefresh();
        loaded(bills, R.id.lv_stocktaking_list, 15);
    }

    @Test
    public void warehouseBillNumberAndDatesFilterTheList() {
        StockTakingActivity bills = bills();
        ListView list = loaded(bills, R.id.lv_stocktaking_list, 15);
        click(bills, R.id.stacktaking_all);
        WarehouseListActivity warehouses = waitForNext(bills, WarehouseListActivity.class);
        loaded(warehouses, R.id.wh_list, 5);
        // The warehouse picker was started for a result; choosing its row 2 both labels the button
        // and narrows the list to 2 bills.
        pick(bills, warehouses, R.id.wh_list, 2);
        assertEquals("中山路店", text(bills, R.id.stacktaking_all));
        loaded(bills, R.id.lv_stocktaking_list, 2);
        assertEquals("单据编号：PD-0017", row(list, 0).split("\\|")[0]);
        search(bills, R.id.stocktaking_edit, "0008");
        loaded(bills, R.id.lv_stocktaking_list, 1);
        assertEquals("单据编号：PD-0008", row(list, 0).split("\\|")[0]);
        // An empty search drops only the number filter: the count returns to the warehouse's 2,
        // not to 15.
        search(bills, R.id.stocktaking_edit, "");
        loaded(bills, R.id.lv_stocktaking_list, 2);
        // Both dates are relative to today, as in the seed, so the counts (2, then 3, then 1) stay
        // the same on any day.
        pickDate(bills, R.id.more_begin, LocalDate.now().minusDays(80));
        loaded(bills, R.id.lv_stocktaking_list, 3);
        pickDate(bills, R.id.more_end, LocalDate.now().minusDays(30));
        loaded(bills, R.id.lv_stocktaking_list, 1);
        assertEquals("单据编号：PD-0002", row(list, 0).split("\\|")[0]);
    }

    @Test
    public void viewBillHeaderAndLinesWithSizes() {
        StockTakingDetailsActivity bill = open(bills(), 0, "PD-0018");
        assertEquals("仓库名称:总仓", text(bill, R.id.stocktakingdetail_wareHourse));
        assertEquals("单据状态:未审核", text(bill, R.id.stocktakingdetail_statusText));
        assertEquals("创建时间:" + LocalDate.now() + " 09:30:00", text(bill, R.id.stocktakingdetail_buildDateSt));
        assertEquals("经手人员:仓储部", text(bill, R.id.stocktakingdetail_departmentName));
        assertEquals("张伟", text(bill, R.id.stocktakingdetail_opratePsnName));
        assertEquals("制单人员：系统管理员", text(bill, R.id.stocktakingdetail_billMaker));
        assertEquals("摘要：月末盘点", text(bill, R.id.stocktakingdetail_remark));
        assertEquals("作废", text(bill, R.id.stocktaking_detail_tcancellation));
        ListView lines = loaded(bill, R.id.lv_stocktaking_detail_list, 2);
        // Book stock 27 = 5 + 10 + 8 + 4 and counted stock 28 = 5 + 12 + 7 + 4 over the sizes; the
        // difference 1 times the unit price 45 gives the difference amount 45.
        assertEquals("纯棉圆领T恤|(黑色)|(A1001)|账面库存:27|实盘库存:28|盘点差数:1|单价金额:45|账面成本:1260|盘点差额:45"
                + "|S|账面库存:5|实盘库存:5|M|账面库存:10|实盘库存:12|L|账面库存:8|实盘库存:7|XL|账面库存:4|实盘库存:4", row(lines, 0));
        assertEquals("盘点差额:-130", row(lines, 1).split("\\|")[8]);
    }

    @Test
    public void viewShowsEveryLineOfALongBill() {
        // Adds 14 copies of the first line to bill stc18 (2 + 14 = 16 lines) before the bill is
        // fetched, to check that the detail list shows every line rather than one page.
        JSONArray subs = Util.byId(server.accountSet(DEMO_SET).getJSONArray("stockTakingBills"), "stc18").getJSONArray("subs");
        for (int i = 0; i < 14; i++) {
            subs.add(subs.getJSONObject(0).clone());
        }
        loaded(open(bills(), 0, "PD-0018"), R.id.lv_stocktaking_detail_list, 16);
    }

    @Test
    public void auditMarksTheBillAndChangesTheStockInquiry() {
        StockTakingDetailsActivity bill = open(bills(), 0, "PD-0018");
        click(bill, R.id.stocktaking_detail_examine);
        waitFor("audited", () -> text(bill, R.id.stocktakingdetail_statusText).equals("单据状态:已审核"));
        // Red is the same colour the list gives an audited bill.
        assertEquals(Color.RED, ((TextView) bill.findViewById(R.id.stocktakingdetail_statusText)).getCurrentTextColor());

        // After the audit the stock follows the counted quantities: black in the main warehouse is
        // 5 + 12 + 7 + 4 = 28, and the warehouse total is 28 + 12 + 3 = 43.
        StockInquiryActivity stock = openTile(home, 1, StockInquiryActivity.class);
        ListView list = loaded(stock, R.id.lv_stock_list, 15);
        assertEquals("商品库存：55", row(list, 0).split("\\|")[5]);
        assertEquals("商品名称：轻便跑步鞋|商品库存：19", row(list, 11).split("\\|")[0] + "|" + row(list, 11).split("\\|")[5]);
        clickItem(stock, R.id.lv_stock_list, 0);
        StockInquiryDetailsActivity detail = waitForNext(stock, StockInquiryDetailsActivity.class);
        ListView blocks = loaded(detail, R.id.lv_stock_detaile_list, 4);
        assertEquals("总仓|(合计:43)|黑色|(合计:28)|S|5|M|12|L|7|XL|4|白色|(合计:12)|M|6|L|6|灰色|(合计:3)|L|3", row(blocks, 0));
    }

    @Test
    public void auditRefusesCancelledAuditedBillsAndNeedsTheAuditRight() {
        StockTakingActivity bills = bills();
        // Row 3 is cancelled and row 6 audited; open() is reused on the same list, which still
        // holds its 15 rows.
        click(open(bills, 3, "PD-0015"), R.id.stocktaking_detail_examine);
        waitForToast("当前单据已作废,不能审核");
        click(open(bills, 6, "PD-0012"), R.id.stocktaking_detail_examine);
        waitForToast("当前单据已审核,不能重复审核");

        JSONObject admin = server.accountSet(DEMO_SET).getJSONArray("operators").getJSONObject(0);
        // The right is removed after login, yet the audit is refused; the test takes operator 0 to
        // be the one logged in.
        admin.getJSONObject("rights").getJSONArray("STOCK_TAKING").remove("AUDIT");
        click(open(bills, 0, "PD-0018"), R.id.stocktaking_detail_examine);
        waitForToast("当前操作员没有「库存盘点」的审核权限");
    }

    @Test
    public void cancelAndUncancelFollowTheButtonAndAuditedBillRefuses() {
        StockTakingActivity bills = bills();
        StockTakingDetailsActivity bill = open(bills, 1, "PD-0017");
        click(bill, R.id.stocktaking_detail_tcancellation);
        // The same button cancels and uncancels, and its label shows which one the next tap does.
        waitFor("cancelled", () -> text(bill, R.id.stocktaking_detail_tcancellation).equals("反作废"));
        assertEquals("单据状态:已作废", text(bill, R.id.stocktakingdetail_statusText));
        click(bill, R.id.stocktaking_detail_tcancellation);
        waitFor("uncancelled", () -> text(bill, R.id.stocktaking_detail_tcancellation).equals("作废"));
        assertEquals("单据状态:未审核", text(bill, R.id.stocktakingdetail_statusText));

        click(open(bills, 6, "PD-0012"), R.id.stocktaking_detail_tcancellation);
        waitForToast("当前单据已审核,不能作废");
    }

    /**
     * Fits the server's route handler shape and always fails with HTTP 500.
     */
    private static JSONObject down(Request req) {
        throw new ErpServer.HttpError(500, "down");
    }

    @Test
    public void failedLoadsStopTheSpinnerAndTheBillButtonsWaitForTheBill() {
        StockTakingActivity bills = bills();
        StockTakingDetailsActivity bill = open(bills, 0, "PD-0018");
        // Rerouted only after the header has loaded, so only the edit screen's load of the lines
        // fails.
        server.route("/api/stocktaking/item/detail.json", StockTakingTest::down);
        click(bill, R.id.stocktaking_detail_edit);
        StockTakingModifyActivity modify = waitForNext(bill, StockTakingModifyActivity.class);
        waitForToast("程序发生异常，请重新登入");
        assertFalse(spinning(modify));
        // With no bill data, neither the update button nor the add-goods button may start a
        // screen.
        click(modify, R.id.ste_update);
        click(modify, R.id.public_Item_good);
        assertNull(shadowOf(modify).getNextStartedActivity());

        // The detail endpoint is still down, so this bill's header fails; the cancel tap
        // afterwards only has to not throw.
        clickItem(bills, R.id.lv_stocktaking_list, 1);
        StockTakingDetailsActivity failed = waitForNext(bills, StockTakingDetailsActivity.class);
        waitForToast("失败");
        assertFalse(spinning(failed));
        click(failed, R.id.stocktaking_detail_tcancellation);

        server.route("/api/stocktaking/items.json", StockTakingTest::down);
        ((PullRefreshLayout) bills.findViewById(R.id.pullRefreshLayout)).setRefreshing(true);
        bills.onRefresh();
        waitForToast("当前程序发生异常，请重新登入");
        assertFalse(spinning(bills));
    }

    @Test
    public void cancelRefusedWithoutAResultShowsTheMessage() {
        StockTakingDetailsActivity bill = open(bills(), 1, "PD-0017");
        // The server refuses with a code and a message but no result, and the toast shows that
        // message.
        server.route("/api/stocktaking/item/cancel.json", req -> ErpServer.fail("STATE", "单据已被他人修改"));
        click(bill, R.id.stocktaking_detail_tcancellation);
        waitForToast("单据已被他人修改");
    }

    @Test
    public void reachingTheEndTwiceBeforeTheReplyLoadsTheNextPageOnce() throws Exception {
        // 10 copies make 12 lines, so the edit list's first page of 10 leaves 2 for a second page.
        JSONArray subs = Util.byId(server.accountSet(DEMO_SET).getJSONArray("stockTakingBills"), "stc18").getJSONArray("subs");
        for (int i = 0; i < 10; i++) {
            subs.add(subs.getJSONObject(0).clone());
        }
        StockTakingActivity bills = bills();
        StockTakingDetailsActivity bill = open(bills, 0, "PD-0018");
        click(bill, R.id.stocktaking_detail_edit);
        StockTakingModifyActivity modify = waitForNext(bill, StockTakingModifyActivity.class);
        ListView lines = loaded(modify, R.id.lv_stocktaking_detail_edit_list, 10);
        // Waiting for two finished HTTP tasks lets any reply to the second scroll be handled
        // before counting; 12 = 10 + 2, where a page added twice would give 14.
        replied(2, () -> { scrollToEnd(lines, modify); scrollToEnd(lines, modify); });
        assertEquals(12, lines.getAdapter().getCount());

        ListView list = loaded(bills, R.id.lv_stocktaking_list, 15);
        // The bill list is still alive behind the detail and edit screens; 16 = 15 + 1 shows its
        // second page was added once.
        replied(2, () -> { scrollToEnd(list, bills); scrollToEnd(list, bills); });
        assertEquals(16, list.getAdapter().getCount());
    }

    @Test
    public void saveWaitsForTheBillNumber() throws Exception {
        // Set before the add screen opens, so the new bill never gets a number.
        server.route("/api/stocktaking/maxStoCheckBillNumber.json", StockTakingTest::down);
        StockTakingActivity bills = bills();
        click(bills, R.id.stocktaking_add);
        StockTakingAddDataActivity add = waitForNext(bills, StockTakingAddDataActivity.class);
        waitForToast("当前程序发生异常，请重新登入");
        click(add, R.id.stocking_Add_Item_house_data);
        WarehouseListActivity warehouses = waitForNext(add, WarehouseListActivity.class);
        loaded(warehouses, R.id.wh_list, 5);
        // A warehouse and an employee are filled in so that only the missing number can hold the
        // bill back.
        pick(add, warehouses, R.id.wh_list, 1);
        click(add, R.id.stocking_Add_Item_personnel);
        EmployActivity staff = waitForNext(add, EmployActivity.class);
        loaded(staff, R.id.employee_listview, 3);
        pick(add, staff, R.id.employee_listview, 0);
        click(add, R.id.stocking_Add_Item__examine);
        // The last tap sends one request, whose reply is handled first; the screen must still be
        // open afterwards because no bill number was obtained.
        replied(1, () -> click(add, R.id.stocking_Add_Item__tcancellation));
        assertFalse(add.isFinishing());
    }
}
