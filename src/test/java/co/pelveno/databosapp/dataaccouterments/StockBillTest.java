/*
 * Drives the stock-taking screens under Robolectric against the test ErpServer: each test logs in,
 * opens the bill list and works the add, detail and modify screens. The helpers are meant to be
 * chained in order: add() opens a new bill and waits for its number, header() and addGood() fill
 * it through picker screens and the colour dialog, and back() hands each closed picker's result to
 * the screen that started it. Assertions read list rows as pipe-joined texts and also check
 * toasts, bill numbering and stock. Tests edit the server's data, rights or routes in place to
 * force a case.
 */
package co.pelveno.databosapp.dataaccouterments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import co.pelveno.databosapp.dataaccouterments.molde.EmployActivity;
import co.pelveno.databosapp.dataaccouterments.molde.HomeActivity;
import co.pelveno.databosapp.dataaccouterments.molde.GoodsListActivity;
import co.pelveno.databosapp.dataaccouterments.molde.ScanActivity;
import co.pelveno.databosapp.dataaccouterments.molde.ScanningActivity;
import co.pelveno.databosapp.dataaccouterments.molde.StockInquiryActivity;
import co.pelveno.databosapp.dataaccouterments.molde.StockInquiryDetailsActivity;
import co.pelveno.databosapp.dataaccouterments.molde.StockTakingActivity;
import co.pelveno.databosapp.dataaccouterments.molde.StockTakingAddDataActivity;
import co.pelveno.databosapp.dataaccouterments.molde.StockTakingDetailsActivity;
import co.pelveno.databosapp.dataaccouterments.molde.StockTakingModifyActivity;
import co.pelveno.databosapp.dataaccouterments.molde.WarehouseListActivity;
import co.pelveno.databosapp.dataaccouterments.utils.Cst;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CaptureManager;

import erpserver.ErpServer;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.concurrent.atomic.AtomicReference;

import erpserver.ErpServer;
import erpserver.Util;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Stock-taking bills made and changed: goods, colour/size, employee and scan pickers, save, save and audit, update. */
public class StockBillTest extends AppTestBase {

    /**
     * Prefix of every bill number made today: "PD-", the date as yyyyMMdd from BASIC_ISO_DATE,
     * then a dash, so TODAY + "001" is the day's first number.
     */
    private static final String TODAY = "PD-" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + "-";
    /**
     * Set only by bills(); tests that open other tiles, such as stock inquiry, reuse this
     * logged-in home.
     */
    private HomeActivity home;
    private StockTakingActivity bills;

    /**
     * Puts back the camera scan mode and clears the handheld code, because some tests switch
     * Cst.isphoto off or set barcode1d.code, and a later test would otherwise open the handheld
     * scanner or read a stale code.
     */
    @After
    public void resetScanner() {
        Cst.isphoto = true;
        System.clearProperty("barcode1d.code");
    }

    /**
     * Logs in and opens the bill list only on the first call of a test; JUnit makes a new instance
     * per test, so the field starts null each time.
     */
    private StockTakingActivity bills() {
        if (bills == null) {
            home = loginHome("administrator", "123");
            bills = openTile(home, 6, StockTakingActivity.class);
        }
        // Runs on every call, so each caller gets the list back only once its first page of 15
        // bills is loaded, including after returning from a saved bill.
        loaded(bills, R.id.lv_stocktaking_list, 15);
        return bills;
    }

    private StockTakingAddDataActivity add() {
        click(bills(), R.id.stocktaking_add);
        StockTakingAddDataActivity add = waitForNext(bills, StockTakingAddDataActivity.class);
        // The number is filled in after the screen opens, so callers must wait for it before
        // reading it or saving.
        waitFor("bill number", () -> !number(add).isEmpty());
        return add;
    }

    private static String number(Activity add) {
        return text(add, R.id.stocking_Add_Item_document_number_data);
    }

    /**
     * Opens a picker screen from a button and returns it only when its list holds the given row
     * count, so the caller can click a row right away.
     */
    private static <T extends Activity> T open(Activity from, int id, Class<T> picker, int listId, int rows) {
        click(from, id);
        T screen = waitForNext(from, picker);
        loaded(screen, listId, rows);
        return screen;
    }

    /**
     * The warehouse list has 5 rows; row 0 is the all-warehouses entry, which the add screen
     * refuses, and the tests use row 1 or 2.
     */
    private static void warehouse(Activity add, int row) {
        pick(add, open(add, R.id.stocking_Add_Item_house_data, WarehouseListActivity.class, R.id.wh_list, 5), R.id.wh_list, row);
    }

    /**
     * Takes the first of the 3 employees listed.
     */
    private static void employee(Activity add) {
        pick(add, open(add, R.id.stocking_Add_Item_personnel, EmployActivity.class, R.id.employee_listview, 3), R.id.employee_listview, 0);
    }

    /**
     * Fills the two header fields a save checks after the goods list is tested, in the order the
     * first test shows: warehouse, then employee.
     */
    private static void header(Activity add) {
        warehouse(add, 1);
        employee(add);
    }

    /** The colour dialog, once it lists this many colours. */
    private static Dialog dialog(int colours) {
        // Re-reads the latest dialog on each poll, since the dialog or its adapter may only appear
        // after the goods click has been handled.
        waitFor(colours + " colours", () -> {
            AdapterView<?> lv = ShadowDialog.getLatestDialog().findViewById(R.id.pc_good_titile_lv);
            return lv != null && lv.getAdapter() != null && lv.getAdapter().getCount() == colours;
        });
        return ShadowDialog.getLatestDialog();
    }

    /** Taps colour i; waits for the selected colours' size list. */
    private static ListView colour(Dialog d, int i, int selected) {
        AdapterView<?> lv = d.findViewById(R.id.pc_good_titile_lv);
        // Clicks with a freshly bound row view; i serves as both position and id.
        lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
        ListView list = d.findViewById(R.id.pc_good_titile_list);
        // Selecting toggles: the size list holds one block per selected colour, so tapping a
        // selected colour again drops the count by one.
        waitFor(selected + " selected", () -> list.getAdapter() != null && list.getAdapter().getCount() == selected);
        return list;
    }

    /**
     * Edits a count field of a freshly bound row; the typed value reaches the data, as the totals
     * asserted later show, so a field of row/size can be set without the row being on screen.
     */
    private static void count(ListView list, int row, int size, int editId, String n) {
        ViewGroup sizes = list.getAdapter().getView(row, null, list).findViewById(R.id.cima_accNum_num);
        ((EditText) sizes.getChildAt(size).findViewById(editId)).setText(n);
    }

    private static void tap(Dialog d, int id) {
        // Runs pending main-thread work first, so the button acts on the counts and selections
        // just made.
        ShadowLooper.idleMainLooper();
        d.findViewById(id).performClick();
    }

    /** Picks the good found by text, its first colour with these counts. */
    private static void addGood(Activity from, String text, int colours, String... counts) {
        // Search needs the first page loaded; then exactly one match is expected, and its click
        // opens the colour dialog.
        GoodsListActivity goods = open(from, R.id.public_Item_good, GoodsListActivity.class, R.id.lv_goodlist, 15);
        search(goods, R.id.good_edit, text);
        loaded(goods, R.id.lv_goodlist, 1);
        clickItem(goods, R.id.lv_goodlist, 0);
        // With no counts given, only the colour is picked and its sizes keep their shown values.
        Dialog d = dialog(colours);
        ListView list = colour(d, 0, 1);
        for (int i = 0; i < counts.length; i++) {
            count(list, 0, i, R.id.pc_good_tempActualNumber, counts[i]);
        }
        // Confirming closes the goods screen, whose result back() then hands to the bill screen.
        tap(d, R.id.pc_good_qd_btn);
        back(from, goods);
    }

    /** Picks a date and waits for the day's first bill number. */
    private static String pickDate(Activity add, int daysAgo) {
        // Numbers restart per day, so a date with no bills yields the "-001" number, here for the
        // day three days back when daysAgo is 3.
        LocalDate day = LocalDate.now().minusDays(daysAgo);
        pickDate(add, R.id.stocking_Add_Item_time, day);
        String number = "PD-" + day.format(DateTimeFormatter.BASIC_ISO_DATE) + "-001";
        waitFor(number, () -> number(add).equals(number));
        return number;
    }

    private static String shown(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /**
     * Compares only the leading part: for expected "ab" and actual "abcd" it checks "ab"; if
     * actual is shorter, the whole actual is compared, so the assertion fails and prints it.
     */
    private static void begins(String expected, String actual) {
        assertEquals(expected, actual.substring(0, Math.min(expected.length(), actual.length())));
    }

    /** Hands the closed screen's result back. */
    private static void back(Activity from, Activity screen) {
        // The picker must have finished before its result code and intent are read.
        waitFor("closed", screen::isFinishing);
        // Pops the start-for-result recorded on from and delivers the screen's result to it,
        // running its onActivityResult; each call uses up one recorded start, so calls must follow
        // the order screens were opened.
        shadowOf(from).receiveResult(shadowOf(from).getNextStartedActivityForResult().intent,
                shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /**
     * Waits until the list row at position is the expected bill, since the list may still show
     * rows from before a save, then opens it and waits for its header.
     */
    private StockTakingDetailsActivity details(int position, String number) {
        ListView list = loaded(bills(), R.id.lv_stocktaking_list, 15);
        // The list row uses a full-width colon after the label while the detail header at the next
        // wait uses an ASCII one.
        waitFor(number, () -> row(list, position).startsWith("单据编号：" + number));
        clickItem(bills, R.id.lv_stocktaking_list, position);
        StockTakingDetailsActivity bill = waitForNext(bills, StockTakingDetailsActivity.class);
        waitFor("header", () -> text(bill, R.id.stocktakingdetail_builNamber).equals("单据编号:" + number));
        return bill;
    }

    @Test
    public void createBillChecksItsFieldsAndSavesItWithItsTotals() {
        StockTakingAddDataActivity add = add();
        assertEquals(TODAY + "001", number(add));
        // Saving with an empty bill reports the first missing field, checked in order: warehouse,
        // valid warehouse, employee, goods.
        click(add, R.id.stocking_Add_Item__examine);
        waitForToast("请选着需要盘点的仓库");
        warehouse(add, 0);
        waitForToast("请选择有效仓库");
        warehouse(add, 1);
        click(add, R.id.stocking_Add_Item__examine);
        waitForToast("请选择业务员");
        employee(add);
        click(add, R.id.stocking_Add_Item__examine);
        waitForToast("请选择商品");
        type(add, R.id.stocking_Add_Item_abstract_data, "季度盘点");
        // Counts per size of the first colour: 5+12+8+4+1 gives the 30 counted in the detail row
        // below.
        addGood(add, "A1001", 4, "5", "12", "8", "4", "1");
        addGood(add, "D1001", 2);
        begins("纯棉圆领T恤|(黑色)|(A1001)|删除|S|库存:|5|实盘:|5|M|库存:|10|实盘:|12", row(loaded(add, R.id.stocking_Add_Item_list, 2), 0));
        click(add, R.id.stocking_Add_Item__examine);
        // Saving closes the add screen and returns to the bill list.
        back(bills, add);
        StockTakingDetailsActivity bill = details(0, TODAY + "001");
        assertEquals("摘要：季度盘点", text(bill, R.id.stocktakingdetail_remark));
        // Difference 30 - 27 = 3 at unit price 45 gives the difference value 3 × 45 = 135.
        begins("纯棉圆领T恤|(黑色)|(A1001)|账面库存:27|实盘库存:30|盘点差数:3|单价金额:45|账面成本:1350|盘点差额:135|S",
                row(loaded(bill, R.id.lv_stocktaking_detail_list, 2), 0));
    }

    @Test
    public void saveAndAuditNeedsTheRightAuditsTheNewBillAndChangesTheStock() {
        StockTakingAddDataActivity add = add();
        header(add);
        addGood(add, "A1001", 4, "5", "12", "8", "4", "1");
        // The live rights list of the first operator of the demo account set; editing it changes
        // what the server allows on the next request.
        JSONArray rights = server.accountSet(DEMO_SET).getJSONArray("operators").getJSONObject(0).getJSONObject("rights").getJSONArray("STOCK_TAKING");
        rights.remove("AUDIT");
        click(add, R.id.stocking_Add_Item__tcancellation);
        // Without AUDIT the save-and-audit is refused and the add screen stays open with its data,
        // so the same click can be retried.
        waitForToast("当前操作员没有「库存盘点」的审核权限");
        assertFalse(add.isFinishing());
        rights.add("AUDIT");
        click(add, R.id.stocking_Add_Item__tcancellation);
        back(bills, add);
        ListView list = loaded(bills, R.id.lv_stocktaking_list, 15);
        waitFor("new bill", () -> row(list, 0).startsWith("单据编号：" + TODAY + "001"));
        // Field 3 of a list row is the bill status.
        assertEquals("单据状态：已审核", row(list, 0).split("\\|")[3]);
        StockInquiryActivity stock = openTile(home, 1, StockInquiryActivity.class);
        // The audited bill moves the first good's stock to its counted value: 54 before, plus the
        // difference of 3, gives 57.
        assertEquals("商品库存：57", row(loaded(stock, R.id.lv_stock_list, 15), 0).split("\\|")[5]);
    }

    @Test
    public void pickGoodsSearchPageColoursAndCounts() {
        StockTakingAddDataActivity add = add();
        // Warehouse row 2 is a store whose stock differs from the main one, as the counts shown
        // below reflect.
        warehouse(add, 2);
        GoodsListActivity goods = open(add, R.id.public_Item_good, GoodsListActivity.class, R.id.lv_goodlist, 15);
        // Loads the second page of goods, 19 rows in all, before searching, so the search must
        // replace the paged rows.
        scrollToEnd(goods.findViewById(R.id.lv_goodlist), goods);
        loaded(goods, R.id.lv_goodlist, 19);
        search(goods, R.id.good_edit, "Z0001");
        loaded(goods, R.id.lv_goodlist, 1);
        clickItem(goods, R.id.lv_goodlist, 0);
        // Z0001 lacks goods details, so clicking it shows a message dialog instead of the colour
        // dialog.
        assertEquals("请完善<商品信息>，在做相关单据 ！", shown(ShadowDialog.getLatestDialog(), android.R.id.message));
        search(goods, R.id.good_edit, "T恤");
        loaded(goods, R.id.lv_goodlist, 2);
        clickItem(goods, R.id.lv_goodlist, 0);
        Dialog d = dialog(4);
        assertEquals("(A1001)", shown(d, R.id.pc_good_goodCode));
        colour(d, 0, 1);
        // Colour 3 is navy, added as the second selected colour; its sizes show stock and count 0
        // here.
        ListView sizes = colour(d, 3, 2);
        begins("藏青|S|库存:|0|实盘:|0|M|库存:|0", row(sizes, 1));
        // Tapping navy again deselects it, then colour 1 is added, leaving black and white
        // selected.
        colour(d, 3, 1);
        colour(d, 1, 2);
        // Sets size 1 of the black block to 2; the row below shows it as the M count with stock 3.
        count(sizes, 0, 1, R.id.pc_good_tempActualNumber, "2");
        tap(d, R.id.pc_good_qd_btn);
        back(add, goods);
        ListView lines = loaded(add, R.id.stocking_Add_Item_list, 2);
        // Each selected colour becomes its own bill line: black first, white second.
        begins("纯棉圆领T恤|(黑色)|(A1001)|删除|S|库存:|0|实盘:|0|M|库存:|3|实盘:|2|L|库存:|2|实盘:|2", row(lines, 0));
        assertEquals("(白色)", row(lines, 1).split("\\|")[1]);
    }

    @Test
    public void goodsPickerShowsAFailureWhenTheLoginHasExpired() throws Exception {
        StockTakingAddDataActivity add = add();
        warehouse(add, 2);
        // Restarting on the same port keeps the app's server address valid while dropping its
        // sessions.
        int port = server.port();
        server.stop();
        server = ErpServer.start(port); // back without its sessions: the login has expired
        click(add, R.id.public_Item_good);
        waitForNext(add, GoodsListActivity.class);
        waitForToast("当前程序发生异常，请重新登入");
    }

    @Test
    public void pickEmployeeBySearch() {
        StockTakingAddDataActivity add = add();
        EmployActivity staff = open(add, R.id.stocking_Add_Item_personnel, EmployActivity.class, R.id.employee_listview, 3);
        assertEquals("张伟|部门:仓储部|编号:E001", row(staff.findViewById(R.id.employee_listview), 0));
        search(staff, R.id.employee_edit, "李");
        loaded(staff, R.id.employee_listview, 1);
        clickItem(staff, R.id.employee_listview, 0);
        back(add, staff);
        assertEquals("门店部 李娜", text(add, R.id.stocking_Add_Item_personnel));
    }

    @Test
    public void scanWithTheCameraAndTheHandheldScanner() {
        StockTakingAddDataActivity add = add();
        warehouse(add, 1);
        click(add, R.id.public_shaomiao);
        shadowOf(add).getNextStartedActivity();
        // The camera screen's intent; each scanned code is fed back to the bill screen as its
        // result.
        Intent camera = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(ScanActivity.class.getName(), camera.getComponent().getClassName());
        for (String code : new String[]{"6901234500099", "6901234500019"}) {
            shadowOf(add).receiveResult(camera, Activity.RESULT_OK, CaptureManager.resultIntent(
                    new BarcodeResult(new Result(code, null, null, BarcodeFormat.EAN_13), null), null));
            waitForToast("仓库没有对应的商品,请重新选择商品扫描");
            // Clears shown toasts so the second wait cannot pass on the first code's toast.
            ShadowToast.reset();
        }

        // With this flag off the scan button opens the handheld scanner screen instead of the
        // camera.
        Cst.isphoto = false;
        click(add, R.id.public_shaomiao);
        ScanningActivity scanner = waitForNext(add, ScanningActivity.class);
        // Set after the scanner screen is open and before the key event, so the scan triggered by
        // the key reads this code; the scanner then closes with its result.
        System.setProperty("barcode1d.code", "6901234500010");
        scanner.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, 139));
        back(add, scanner);
        Dialog d = dialog(2);
        assertEquals("轻便跑步鞋", shown(d, R.id.pc_good_name));
        begins("白色|38|库存:|0|实盘:|0|39|库存:|0|实盘:|0|40|库存:|2|实盘:|2", row(colour(d, 1, 1), 0));
        // The continue button adds the line and opens the scanner again, as the last wait checks.
        tap(d, R.id.pc_good_jixu_btn);
        begins("轻便跑步鞋|(白色)|(D1001)|删除|38|库存:|0", row(loaded(add, R.id.stocking_Add_Item_list, 1), 0));
        waitForNext(add, ScanningActivity.class);
    }

    @Test
    public void modifyBillCountsAndGoods() {
        // Bill PD-0015 at row 3 is voided, so editing it is refused with a toast and no modify
        // screen.
        click(details(3, "PD-0015"), R.id.stocktaking_detail_edit);
        waitForToast("当前单据已作废,请反作废操作");
        StockTakingDetailsActivity bill = details(0, "PD-0018");
        click(bill, R.id.stocktaking_detail_edit);
        StockTakingModifyActivity modify = waitForNext(bill, StockTakingModifyActivity.class);
        count(loaded(modify, R.id.lv_stocktaking_detail_edit_list, 2), 0, 1, R.id.stocktaking_modfig_num, "10");
        addGood(modify, "B1001", 2, "5");
        loaded(modify, R.id.lv_stocktaking_detail_edit_list, 3);
        click(modify, R.id.ste_update);
        back(bill, modify);
        ListView lines = loaded(bill, R.id.lv_stocktaking_detail_list, 3);
        begins("纯棉圆领T恤|(黑色)|(A1001)|账面库存:27|实盘库存:26|盘点差数:-1|单价金额:45|账面成本:1170|盘点差额:-45", row(lines, 0));
        begins("女士修身T恤|(白色)|(B1001)|账面库存:14|实盘库存:13|盘点差数:-1|单价金额:38.5|账面成本:500.5|盘点差额:-38.5", row(lines, 2));
    }

    @Test
    public void modifyReplacesTheLineOfAColourPickedAgain() {
        StockTakingDetailsActivity bill = details(4, "PD-0014");
        click(bill, R.id.stocktaking_detail_edit);
        StockTakingModifyActivity modify = waitForNext(bill, StockTakingModifyActivity.class);
        ListView edited = loaded(modify, R.id.lv_stocktaking_detail_edit_list, 1);
        // Picking the same colour twice: the second pick replaces the first line, so its counts 4
        // + 6 = 10 are what the saved bill shows.
        addGood(modify, "B1002", 1, "4", "5");
        addGood(modify, "B1002", 1, "4", "6");
        assertEquals(1, edited.getAdapter().getCount());
        click(modify, R.id.ste_update);
        back(bill, modify);
        ListView lines = bill.findViewById(R.id.lv_stocktaking_detail_list);
        waitFor("updated", () -> lines.getAdapter().getCount() == 1 && row(lines, 0).startsWith("女士打底衫|(黑色)|(B1002)|账面库存:9|实盘库存:10"));
    }

    @Test
    public void modifyKeepsTheTouchedCountFocusedAndSendsTheIdsOfAPickedLine() {
        StockTakingDetailsActivity bill = details(0, "PD-0018");
        click(bill, R.id.stocktaking_detail_edit);
        StockTakingModifyActivity modify = waitForNext(bill, StockTakingModifyActivity.class);
        ListView edited = loaded(modify, R.id.lv_stocktaking_detail_edit_list, 2);
        // Checks that touching a count field keeps focus there when the row is bound again.
        touchedStaysFocused(edited, 0, R.id.stocktaking_modfig_num);

        // The A1001 pick replaces the existing black line instead of adding one, so the list keeps
        // 2 lines.
        addGood(modify, "A1001", 4, "5", "12");
        assertEquals(2, edited.getAdapter().getCount());
        AtomicReference<String> posted = new AtomicReference<>();
        // Replaces the update endpoint to capture the posted lines and reply success, so the bill
        // itself is not changed on the server.
        server.route("/api/stocktaking/updateStockTaking.json", req -> {
            posted.set(req.param("deimStoCheckSubs"));
            return ErpServer.ok(null);
        });
        click(modify, R.id.ste_update);
        waitFor("update", () -> posted.get() != null);
        JSONObject line = JSON.parseArray(posted.get()).getJSONObject(0);
        // Each of these ids must be present on the first posted line, the one the pick replaced.
        for (String key : new String[]{"mainTableIdx", "goodUnit", "colorIdx", "colorSubIdx", "colorGrpIdx", "chiMaGrpIdx", "chiMa1SubIdx"}) {
            assertNotNull(key, line.get(key));
        }
    }

    /**
     * Count field editId of size column size within a bound row.
     */
    private static EditText field(View row, int size, int editId) {
        return ((ViewGroup) row.findViewById(R.id.cima_accNum_num)).getChildAt(size).findViewById(editId);
    }

    /** Touches count field 1 of the row; the row bound anew has that field focused, not its last one. */
    private static void touchedStaysFocused(ListView list, int row, int editId) {
        // Rows exist as child views only after layout, so the touch needs the row on screen.
        waitFor("rows shown", () -> list.getChildCount() > row);
        EditText touched = field(list.getChildAt(row), 1, editId);
        // A down and up at (1, 1) inside the field, as a tap.
        touched.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        touched.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        // Binds the row again with no reused view; the adapter must restore focus to the touched
        // field, not to the last one created.
        View rebound = list.getAdapter().getView(row, null, list);
        assertTrue(field(rebound, 1, editId).isFocused());
        // The last size field, at child count minus one, must not hold focus.
        assertFalse(field(rebound, ((ViewGroup) rebound.findViewById(R.id.cima_accNum_num)).getChildCount() - 1, editId).isFocused());
    }

    @Test
    public void colourDialogsToggleTheTappedSelectedColourAndTakeAColourWithoutSizes() {
        StockTakingAddDataActivity add = add();
        warehouse(add, 1);
        GoodsListActivity goods = open(add, R.id.public_Item_good, GoodsListActivity.class, R.id.lv_goodlist, 15);
        search(goods, R.id.good_edit, "A1001");
        loaded(goods, R.id.lv_goodlist, 1);
        clickItem(goods, R.id.lv_goodlist, 0);
        Dialog d = dialog(4);
        colour(d, 0, 1);
        ListView selected = colour(d, 3, 2);
        // Tapping row 1 of the selected-colours list, the navy block, deselects it, leaving only
        // black.
        selected.performItemClick(selected.getAdapter().getView(1, null, selected), 1, 1);
        waitFor("one selected", () -> selected.getAdapter().getCount() == 1);
        begins("黑色|S", row(selected, 0));
        // The same focus rule holds in the dialog's list, and below in the bill's own lines.
        touchedStaysFocused(selected, 0, R.id.pc_good_tempActualNumber);
        tap(d, R.id.pc_good_qd_btn);
        back(add, goods);
        touchedStaysFocused(loaded(add, R.id.stocking_Add_Item_list, 1), 0, R.id.pc_good_tempActualNumber);

        // Empties the sizes of good g10, the scanned good, so the dialog must still take a colour
        // that has no size fields.
        Util.byId(server.accountSet(DEMO_SET).getJSONArray("goods"), "g10").put("sizes", new JSONArray());
        Cst.isphoto = false;
        click(add, R.id.public_shaomiao);
        ScanningActivity scanner = waitForNext(add, ScanningActivity.class);
        System.setProperty("barcode1d.code", "6901234500010");
        scanner.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, 139));
        back(add, scanner);
        Dialog scanned = dialog(2);
        colour(scanned, 1, 1);
        tap(scanned, R.id.pc_good_qd_btn);
        // The sizeless line has no size fields after its delete label.
        assertEquals("轻便跑步鞋|(白色)|(D1001)|删除", row(loaded(add, R.id.stocking_Add_Item_list, 2), 1));
    }

    @Test
    public void billNumbersStayUniquePerDay() {
        // Both add screens open before either is saved; each takes its number from the server when
        // saved, so the second saved becomes 002.
        StockTakingAddDataActivity first = add();
        StockTakingAddDataActivity second = add();
        for (StockTakingAddDataActivity add : new StockTakingAddDataActivity[]{first, second}) {
            header(add);
            addGood(add, "A1001", 4);
            click(add, R.id.stocking_Add_Item__examine);
            back(bills, add);
        }
        ListView list = loaded(bills, R.id.lv_stocktaking_list, 15);
        waitFor("both", () -> row(list, 0).startsWith("单据编号：" + TODAY + "002") && row(list, 1).startsWith("单据编号：" + TODAY + "001"));
        // After two saves today the next new bill is numbered 003.
        assertEquals(TODAY + "003", number(add()));
    }

    @Test
    public void updateKeepsBillDateAndColoursAndRefusesAnAuditedBill() {
        StockTakingAddDataActivity add = add();
        // The bill is dated three days back; the date picked sets the number for that day.
        String number = pickDate(add, 3);
        header(add);
        addGood(add, "A1001", 4);
        click(add, R.id.stocking_Add_Item__examine);
        back(bills, add);
        StockTakingDetailsActivity bill = details(2, number);
        click(bill, R.id.stocktaking_detail_edit);
        StockTakingModifyActivity modify = waitForNext(bill, StockTakingModifyActivity.class);
        loaded(modify, R.id.lv_stocktaking_detail_edit_list, 1);
        addGood(modify, "B1001", 2, "5");
        click(modify, R.id.ste_update);
        back(bill, modify);
        loaded(bill, R.id.lv_stocktaking_detail_list, 2);
        click(bill, R.id.stocktaking_detail_edit);
        // A second modify screen opened before the audit holds the old state; its update must be
        // refused once the bill is audited.
        StockTakingModifyActivity stale = waitForNext(bill, StockTakingModifyActivity.class);
        loaded(stale, R.id.lv_stocktaking_detail_edit_list, 2);
        // The detail screen is still live under the modify screen, so its audit button can be
        // clicked.
        click(bill, R.id.stocktaking_detail_examine);
        waitFor("audited", () -> text(bill, R.id.stocktakingdetail_statusText).equals("单据状态:已审核"));
        click(stale, R.id.ste_update);
        waitForToast("当前单据已审核,不能修改");

        // Reloads the list from the server to check the update kept the bill's date and warehouse.
        bills.onRefresh();
        String kept = "单据编号：" + number + "|单据日期：" + LocalDate.now().minusDays(3) + "|仓库名称：总仓|单据状态：已审核";
        ListView list = bills.findViewById(R.id.lv_stocktaking_list);
        // Waits for the whole first page, since the refresh clears the list before the reply.
        waitFor(kept, () -> list.getAdapter().getCount() == 15 && row(list, 2).equals(kept));
        StockInquiryActivity stock = openTile(home, 1, StockInquiryActivity.class);
        loaded(stock, R.id.lv_stock_list, 15);
        search(stock, R.id.stock_edit, "B1001");
        loaded(stock, R.id.lv_stock_list, 1);
        clickItem(stock, R.id.lv_stock_list, 0);
        StockInquiryDetailsActivity detail = waitForNext(stock, StockInquiryDetailsActivity.class);
        // B1001 in the main warehouse after the audit: white 5 + 8 = 13, red 2 + 3 = 5, total 18.
        assertEquals("总仓|(合计:18)|白色|(合计:13)|S|5|M|8|红色|(合计:5)|S|2|M|3", row(loaded(detail, R.id.lv_stock_detaile_list, 2), 0));
    }
}
