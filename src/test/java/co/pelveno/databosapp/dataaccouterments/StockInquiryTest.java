/*
 * Drives the stock inquiry screen under Robolectric against the test ErpServer: the paged goods
 * list with search and refresh, the warehouse and category pickers that narrow it, and a good's
 * detail. Each test logs in anew through stock() and reads list rows as pipe-joined texts. Paging
 * tests scroll to the list end to ask for the next page and expect the "no more data" toast once
 * the last page is loaded. The failure test stops and restarts the server to cover both a down
 * server and an expired login.
 */
package co.pelveno.databosapp.dataaccouterments;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ListView;

import co.pelveno.databosapp.dataaccouterments.molde.StockInquiryActivity;
import co.pelveno.databosapp.dataaccouterments.molde.StockInquiryDetailsActivity;
import co.pelveno.databosapp.dataaccouterments.molde.StorgGoodActivity;
import co.pelveno.databosapp.dataaccouterments.molde.WarehouseListActivity;

import erpserver.ErpServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Stock inquiry: the goods list with its search, paging and refresh, the warehouse and category pickers, a good's detail. */
public class StockInquiryTest extends AppTestBase {

    /**
     * Logs in and opens home tile 1, the stock inquiry screen, before its first page has loaded;
     * callers wait for rows themselves.
     */
    private StockInquiryActivity stock() {
        return openTile(loginHome("administrator", "123"), 1, StockInquiryActivity.class);
    }

    @Test
    public void queryStockPageAndRefresh() {
        StockInquiryActivity stock = stock();
        // First page: 15 goods; field 5 of a row is the stock, 54 for the first good with all
        // warehouses.
        ListView list = loaded(stock, R.id.lv_stock_list, 15);
        assertEquals("商品名称：纯棉圆领T恤|商品编码：A1001|商品条码：6901234500001|商品规格：纯棉|商品单位：件|商品库存：54",
                row(list, 0));
        scrollToEnd(list, stock);
        scrollToEnd(list, stock); // again before page 2 came: it is added once
        // 15 from page one plus 3 from page two gives 18.
        loaded(stock, R.id.lv_stock_list, 18);
        assertEquals("商品名称：帆布双肩包", row(list, 17).split("\\|")[0]);
        scrollToEnd(list, stock);
        // Scrolling past the last page only shows this toast; the count stays 18.
        waitForToast("无更多数据");
        assertEquals(18, list.getAdapter().getCount());
        // Refresh starts over from page one, so the list drops back to 15 rows.
        stock.onRefresh();
        loaded(stock, R.id.lv_stock_list, 15);
    }

    @Test
    public void searchMatchesNameCodeOrBarcode() {
        StockInquiryActivity stock = stock();
        ListView list = loaded(stock, R.id.lv_stock_list, 15);
        search(stock, R.id.stock_edit, "T恤");
        list.scrollListBy(300); // before the reply: the cleared list must not show its old rows
        loaded(stock, R.id.lv_stock_list, 2);
        assertEquals("商品名称：女士修身T恤", row(list, 1).split("\\|")[0]);
        search(stock, R.id.stock_edit, "E1");
        loaded(stock, R.id.lv_stock_list, 3);
        search(stock, R.id.stock_edit, "6901234500010");
        loaded(stock, R.id.lv_stock_list, 1);
        assertEquals("商品名称：轻便跑步鞋", row(list, 0).split("\\|")[0]);
        search(stock, R.id.stock_edit, "没有这种货");
        // No match yields the same toast as the end of paging, and the list is left empty.
        waitForToast("无更多数据");
        loaded(stock, R.id.lv_stock_list, 0);
    }

    @Test
    public void pageAskedBeforeASearchIsNotAddedToItsResults() {
        StockInquiryActivity stock = stock();
        ListView list = loaded(stock, R.id.lv_stock_list, 15);
        // Asks for page 2 and searches before it arrives; its reply must not be appended to the 2
        // search results.
        scrollToEnd(list, stock);
        search(stock, R.id.stock_edit, "T恤");
        loaded(stock, R.id.lv_stock_list, 2);
        scrollToEnd(list, stock);
        // Search results fit one page, so scrolling to the end only shows the toast.
        waitForToast("无更多数据");
        assertEquals(2, list.getAdapter().getCount());
    }

    @Test
    public void failedOrRefusedLoadShowsAFailureAndStopsTheSpinner() throws Exception {
        StockInquiryActivity stock = stock();
        loaded(stock, R.id.lv_stock_list, 15);
        int port = server.port();
        server.stop(); // the server is down
        pull(stock);
        // A failed pull-to-refresh must both toast and stop the refresh spinner.
        waitForToast("失败");
        assertFalse(spinning(stock));
        server = ErpServer.start(port); // back, without the sessions: the login has expired
        // Both pickers report the expired login on opening.
        click(stock, R.id.stockInquiry_warehourse);
        waitForNext(stock, WarehouseListActivity.class);
        waitForToast("当前程序发生异常，请重新登入");
        // Clears the first toast so the next wait sees the second picker's own toast.
        ShadowToast.reset();
        click(stock, R.id.stockInquiry_goodAll);
        waitForNext(stock, StorgGoodActivity.class);
        waitForToast("当前程序发生异常，请重新登入");
        // A refused reload, not only a failed one, must also stop the spinner.
        pull(stock);
        waitForToast("失败");
        assertFalse(spinning(stock));
    }

    /** Drags the list's pull-to-refresh layout down from its top and lets go, as a user pulls to refresh. */
    private static void pull(StockInquiryActivity stock) {
        ViewGroup layout = stock.findViewById(R.id.pullRefreshLayout);
        // All events share one down and event time, and x stays at 100 while y moves from 10 to
        // 300.
        long t = SystemClock.uptimeMillis();
        for (int[] e : new int[][] {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 150},
                {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_UP, 300}}) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
        }
    }

    @Test
    public void warehousePickedLimitsListAndDetailAndAllRowClearsIt() {
        StockInquiryActivity stock = stock();
        ListView list = loaded(stock, R.id.lv_stock_list, 15);
        click(stock, R.id.stockInquiry_warehourse);
        WarehouseListActivity warehouses = waitForNext(stock, WarehouseListActivity.class);
        ListView stms = loaded(warehouses, R.id.wh_list, 5);
        // Row 0 is the all-warehouses entry, which has no code.
        assertEquals("全部仓库|编码:无编码", row(stms, 0));
        assertEquals("中山路店|编码:CK02", row(stms, 2));
        pick(stock, warehouses, R.id.wh_list, 2);
        assertEquals("中山路店", text(stock, R.id.stockInquiry_warehourse));
        // Picking the store narrows the list to its 7 goods; the first shows stock 7 there.
        loaded(stock, R.id.lv_stock_list, 7);
        assertEquals("商品库存：7", row(list, 0).split("\\|")[5]);

        clickItem(stock, R.id.lv_stock_list, 0);
        StockInquiryDetailsActivity detail = waitForNext(stock, StockInquiryDetailsActivity.class);
        ListView blocks = loaded(detail, R.id.lv_stock_detaile_list, 1);
        // The detail keeps the picked warehouse: one block, black 3 + 2 = 5 and white 2, total 7.
        assertEquals("中山路店|(合计:7)|黑色|(合计:5)|M|3|L|2|白色|(合计:2)|M|2", row(blocks, 0));

        click(stock, R.id.stockInquiry_warehourse);
        warehouses = waitForNext(stock, WarehouseListActivity.class);
        loaded(warehouses, R.id.wh_list, 5);
        // Picking row 0 clears the warehouse filter; the first good is back to 54.
        pick(stock, warehouses, R.id.wh_list, 0);
        assertEquals("全部仓库", text(stock, R.id.stockInquiry_warehourse));
        loaded(stock, R.id.lv_stock_list, 15);
        assertEquals("商品库存：54", row(list, 0).split("\\|")[5]);
    }

    @Test
    public void categorySearchedAndPickedLimitsList() {
        StockInquiryActivity stock = stock();
        ListView list = loaded(stock, R.id.lv_stock_list, 15);
        click(stock, R.id.stockInquiry_goodAll);
        StorgGoodActivity sorts = waitForNext(stock, StorgGoodActivity.class);
        loaded(sorts, R.id.goodStore_list, 15);
        // Searching categories by name: two T-shirt categories match.
        search(sorts, R.id.goodStore_edit, "T恤");
        ListView sortList = loaded(sorts, R.id.goodStore_list, 2);
        assertEquals("男装T恤|编码:0101", row(sortList, 0));
        pick(stock, sorts, R.id.goodStore_list, 0);
        assertEquals("男装T恤", text(stock, R.id.stockInquiry_goodAll));
        // The category limits the goods list to its 2 goods.
        loaded(stock, R.id.lv_stock_list, 2);
        assertEquals("商品名称：POLO衫", row(list, 1).split("\\|")[0]);
    }

    @Test
    public void categoryListPagesAndMatchesCodeOrName() {
        StockInquiryActivity stock = stock();
        click(stock, R.id.stockInquiry_goodAll);
        StorgGoodActivity sorts = waitForNext(stock, StorgGoodActivity.class);
        ListView list = loaded(sorts, R.id.goodStore_list, 15);
        scrollToEnd(list, sorts);
        // A second scroll before page 2 arrives must not add page 2 twice: 15 + 2 = 17.
        scrollToEnd(list, sorts); // again before page 2 came: it is added once
        loaded(sorts, R.id.goodStore_list, 17);
        assertEquals("辅料耗材|编码:0901", row(list, 16));
        scrollToEnd(list, sorts);
        waitForToast("无更多数据");
        assertEquals(17, list.getAdapter().getCount());
        // Matches on code as well as name: "04" finds 5 categories.
        search(sorts, R.id.goodStore_edit, "04");
        loaded(sorts, R.id.goodStore_list, 5);
        assertEquals("男裤|编码:0104", row(list, 0));
    }

    @Test
    public void goodDetailShowsCodesPricesAndStockPerWarehouseColourSize() {
        StockInquiryActivity stock = stock();
        loaded(stock, R.id.lv_stock_list, 15);
        clickItem(stock, R.id.lv_stock_list, 0);
        StockInquiryDetailsActivity detail = waitForNext(stock, StockInquiryDetailsActivity.class);
        // Four blocks, one per warehouse holding this good.
        ListView blocks = loaded(detail, R.id.lv_stock_detaile_list, 4);
        assertEquals("编码:A1001", text(detail, R.id.stock_detail_goodCode));
        assertEquals("条码:6901234500001", text(detail, R.id.stock_detail_tiaoMa));
        assertEquals("分类:男装T恤", text(detail, R.id.stock_detail_sortName));
        assertEquals("89元", text(detail, R.id.stock_detail_huiYuanJia));
        assertEquals("129元", text(detail, R.id.stock_detail_biaoPaiJia));
        // The first block's total 42 sums its colours: black 5 + 10 + 8 + 4 = 27, white 6 + 6 =
        // 12, grey 3.
        assertEquals("总仓|(合计:42)|黑色|(合计:27)|S|5|M|10|L|8|XL|4|白色|(合计:12)|M|6|L|6|灰色|(合计:3)|L|3",
                row(blocks, 0));
        assertEquals("次品仓|(合计:1)|白色|(合计:1)|L|1", row(blocks, 3));
    }
}
