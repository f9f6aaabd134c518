/*
 * Checks the report screens reached from Home tiles 4 (sales rank), 5 (business state) and 8
 * (summary menu), their rights and their handling of failed or overtaken requests. Most
 * expectations are literal figures from the demo server's seed data. The month and year summaries
 * instead compute their expected store count and amount from the seed's sales lines in expected(),
 * since which lines fall in the current month or year depends on today's date.
 */
package co.pelveno.databosapp.dataaccouterments;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import co.pelveno.databosapp.dataaccouterments.molde.HomeActivity;
import co.pelveno.databosapp.dataaccouterments.molde.ManagementStatusActivity;
import co.pelveno.databosapp.dataaccouterments.molde.SalesRankActivity;
import co.pelveno.databosapp.dataaccouterments.molde.SummaryActivity;
import co.pelveno.databosapp.dataaccouterments.molde.SummaryMonthActivity;
import co.pelveno.databosapp.dataaccouterments.molde.SummaryTodayActivity;
import co.pelveno.databosapp.dataaccouterments.molde.SummaryYearActivity;
import co.pelveno.databosapp.dataaccouterments.utils.Cst;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import erpserver.ErpServer;
import erpserver.Util;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Sales rank, business state (经营状况) and the per-store summaries of today, this month and this year. */
public class ReportsTest extends AppTestBase {

    private static View rowView(ListView list, int position) {
        // Passing null asks the adapter for a freshly built row, so the background and text colour
        // come from the adapter's data and not from a recycled view on screen.
        return list.getAdapter().getView(position, null, list);
    }

    /** Waits until a reload shows this text in the first row. */
    private static void firstRow(ListView list, int textId, String text) {
        // The count guard keeps rowText from reading an empty list; waiting on the text tells the
        // reload apart from old rows of the same count.
        waitFor("first row " + text, () -> list.getAdapter().getCount() > 0 && rowText(list, 0, textId).equals(text));
    }

    private SalesRankActivity salesRank() {
        SalesRankActivity rank = openTile(loginHome("administrator", "123"), 4, SalesRankActivity.class);
        // The default period lists 5 goods on its first page.
        loaded(rank, R.id.salerbank_listview, 5);
        return rank;
    }

    @Test
    public void salesRankByPeriodAndSort() {
        SalesRankActivity rank = salesRank();
        ListView list = rank.findViewById(R.id.salerbank_listview);
        // The first row shows the good 环保购物袋 with quantity 20 and its barcode.
        assertEquals("环保购物袋", rowText(list, 0, R.id.salerank_item_goodName));
        assertEquals("商品数量：20", rowText(list, 0, R.id.salerank_item_saleCount));
        assertEquals("商品条码：6901234500019", rowText(list, 0, R.id.salerank_item_tiaoMa));
        // After xse the first row is 男士商务皮鞋 with amount 1077; after lr it is 女士风衣.
        click(rank, R.id.xse);
        firstRow(list, R.id.salerank_item_goodName, "男士商务皮鞋");
        assertEquals("商品金额：1077", rowText(list, 0, R.id.salerank_item_saleAmt));
        click(rank, R.id.lr);
        firstRow(list, R.id.salerank_item_goodName, "女士风衣");
        // A return nets out of its good: 958 = 459 + 499, profit 538.
        assertEquals("商品利润：538", rowText(list, 0, R.id.salerank_item__profit));
        // ri_30 lists 10 goods and nian_1 lists 15 on the first page.
        click(rank, R.id.ri_30);
        loaded(rank, R.id.salerbank_listview, 10);
        assertEquals("商品利润：440", rowText(list, 2, R.id.salerank_item__profit));
        click(rank, R.id.nian_1);
        loaded(rank, R.id.salerbank_listview, 15);
        // A sale 400 days ago is outside the year.
        assertEquals("商品利润：787", rowText(list, 0, R.id.salerank_item__profit));
    }

    @Test
    public void salesRankPagesToItsEndAndSearchesNameOrBarcodeInThePeriod() {
        SalesRankActivity rank = salesRank();
        ListView list = rank.findViewById(R.id.salerbank_listview);
        click(rank, R.id.nian_1);
        loaded(rank, R.id.salerbank_listview, 15);
        // Paging the year adds 4 goods, 19 in all, ending with 羊绒围巾; a further scroll only toasts.
        scrollToEnd(list, rank);
        loaded(rank, R.id.salerbank_listview, 19);
        assertEquals("羊绒围巾", rowText(list, 18, R.id.salerank_item_goodName));
        // Drops earlier toasts, so the toast checked after the scroll can only come from it.
        ShadowToast.reset();
        scrollToEnd(list, rank);
        waitForToast("无更多数据");
        assertEquals(19, list.getAdapter().getCount());
        // Searches keep the year period: "鞋" matches 3 names, and "500013" matches one barcode.
        search(rank, R.id.salerbank_edit, "鞋");
        loaded(rank, R.id.salerbank_listview, 3);
        assertEquals("沙滩凉鞋", rowText(list, 0, R.id.salerank_item_goodName));
        search(rank, R.id.salerbank_edit, "500013");
        firstRow(list, R.id.salerank_item_goodName, "棒球帽");
        assertEquals(1, list.getAdapter().getCount());
        ShadowToast.reset();
        // A 7-day period with the barcode search still applied returns nothing: the list empties
        // and a toast follows.
        click(rank, R.id.ri_7);
        waitForToast("无更多数据");
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void scrollingBeforeAReloadIsAnsweredDoesNotCrash() {
        SalesRankActivity rank = salesRank();
        ListView list = rank.findViewById(R.id.salerbank_listview);
        click(rank, R.id.nian_1);
        loaded(rank, R.id.salerbank_listview, 15);
        click(rank, R.id.xse);
        // The reply is handled on the main looper, which has not run since the tap.
        list.scrollListBy(300);
        firstRow(list, R.id.salerank_item_goodName, "女士风衣");
        assertEquals(15, list.getAdapter().getCount());
    }

    @Test
    public void anAnswerForAnEarlierFilterIsDropped() throws Exception {
        SalesRankActivity rank = salesRank();
        ListView list = rank.findViewById(R.id.salerbank_listview);
        // Two taps before either answer: only the year by amount is shown.
        replied(2, () -> {
            rank.findViewById(R.id.nian_1).performClick();
            rank.findViewById(R.id.xse).performClick();
        });
        // 15 rows led by 女士风衣 are the year-by-amount answer, not the first tap's.
        assertEquals(15, list.getAdapter().getCount());
        assertEquals("女士风衣", rowText(list, 0, R.id.salerank_item_goodName));
    }

    @Test
    public void aFailedRequestStopsTheSpinner() {
        HomeActivity home = loginHome("administrator", "123");
        // All three report requests fail, so each screen opened below gets an error on its first
        // load.
        for (String path : new String[] {"/api/salerank/salerankitems.json", "/api/businessstate/items.json",
                "/api/storesummary/storesummaries.json"}) {
            server.route(path, req -> {
                throw new ErpServer.HttpError(500, "down");
            });
        }
        failed(openTile(home, 4, SalesRankActivity.class));
        failed(openTile(home, 5, ManagementStatusActivity.class));
        SummaryActivity menu = openTile(home, 8, SummaryActivity.class);
        click(menu, R.id.summary_today_titile);
        failed(waitForNext(menu, SummaryTodayActivity.class));
        click(menu, R.id.summary_today_mouth);
        failed(waitForNext(menu, SummaryMonthActivity.class));
        click(menu, R.id.summary_today_year);
        failed(waitForNext(menu, SummaryYearActivity.class));
    }

    /**
     * Resets the toasts after seeing the error, so the next screen's check must see a toast of its
     * own.
     */
    private static void failed(Activity screen) {
        waitForToast("当前程序发生异常，请重新登入");
        ShadowToast.reset();
        assertFalse(spinning(screen));
    }

    @Test
    public void businessStateForADateRange() {
        ManagementStatusActivity state = openTile(loginHome("administrator", "123"), 5, ManagementStatusActivity.class);
        // The begin date starts at Cst.getLastMonth(), and the report then has 10 lines.
        assertEquals(Cst.getLastMonth(), text(state, R.id.more_begin));
        ListView list = loaded(state, R.id.business_listview, 10);
        assertEquals("一、销售收入", rowText(list, 0, R.id.business_list_itemName));
        assertEquals("5491", rowText(list, 0, R.id.business_list_sumMoney));
        assertEquals(Color.parseColor("#5d9268"), ((ColorDrawable) rowView(list, 0).getBackground()).getColor());
        assertEquals(Color.WHITE, ((ColorDrawable) rowView(list, 2).getBackground()).getColor());
        assertEquals("-268", rowText(list, 2, R.id.business_list_sumMoney));
        TextView net = rowView(list, 9).findViewById(R.id.business_list_sumMoney);
        assertEquals("2943.7", net.getText().toString());
        assertEquals(Color.parseColor("#4bdd69"), net.getCurrentTextColor());
        pickDate(state, R.id.more_begin, LocalDate.now().minusDays(5));
        firstRow(list, R.id.business_list_sumMoney, "2920");
        assertEquals("1545.1", rowText(list, 9, R.id.business_list_sumMoney));
        pickDate(state, R.id.more_end, LocalDate.now().minusDays(3));
        firstRow(list, R.id.business_list_sumMoney, "855");
        assertEquals(10, list.getAdapter().getCount());
    }

    @Test
    public void summaryMenuOpensEachSummary() {
        SummaryActivity menu = openTile(loginHome("administrator", "123"), 8, SummaryActivity.class);
        click(menu, R.id.summary_today_titile);
        waitForNext(menu, SummaryTodayActivity.class);
        click(menu, R.id.summary_today_mouth);
        waitForNext(menu, SummaryMonthActivity.class);
        click(menu, R.id.summary_today_year);
        waitForNext(menu, SummaryYearActivity.class);
    }

    @Test
    public void reportsNeedTheirRights() {
        // The server's account set is edited before logging in: operator 1 gets look rights for
        // the month summary only.
        JSONObject clerk = server.accountSet(DEMO_SET).getJSONArray("operators").getJSONObject(1);
        clerk.getJSONObject("rights").put("SUMMARY_MOUTH", new JSONArray().fluentAdd("LOOK"));
        HomeActivity home = loginHome("clerk", "456");
        // Tiles 4 and 5 are refused for the clerk and start nothing; in the summary menu only the
        // month entry opens.
        clickItem(home, R.id.gridView1, 4);
        waitForToast("当前操作员没有「销售排行」的查看权限");
        clickItem(home, R.id.gridView1, 5);
        waitForToast("当前操作员没有「经营状况」的查看权限");
        assertNull(shadowOf(home).getNextStartedActivity());
        SummaryActivity menu = openTile(home, 8, SummaryActivity.class);
        click(menu, R.id.summary_today_titile);
        waitForToast("当前操作员没有「今日汇总」的查看权限");
        click(menu, R.id.summary_today_year);
        waitForToast("当前操作员没有「本年汇总」的查看权限");
        assertNull(shadowOf(menu).getNextStartedActivity());
        click(menu, R.id.summary_today_mouth);
        waitForNext(menu, SummaryMonthActivity.class);
    }

    /** Stores with seed lines dated from the given day prefix ("yyyy-MM-" or "yyyy-"), and 中山路店's sales amount there. */
    private String[] expected(String datePrefix) {
        // The TreeSet counts each store once, for lines of any kind in the period; the amount sums
        // only 中山路店's sale lines. stripTrailingZeros with toPlainString turns 150.50 plus 319.50,
        // that is 470.00, into "470" rather than "470.00" or "4.7E+2".
        Set<String> stores = new TreeSet<String>();
        BigDecimal amount = BigDecimal.ZERO;
        for (JSONObject line : Util.rows(server.accountSet(DEMO_SET).getJSONArray("sales"))) {
            if (line.getString("billDate").startsWith(datePrefix)) {
                stores.add(line.getString("store"));
                if (line.getString("store").equals("中山路店") && line.getString("kind").equals("sale")) {
                    amount = amount.add(line.getBigDecimal("amount"));
                }
            }
        }
        return new String[] {String.valueOf(stores.size()), "销售金额：" + amount.stripTrailingZeros().toPlainString() + "元"};
    }

    @Test
    public void storeSummariesOfTodayMonthAndYear() {
        SummaryActivity menu = openTile(loginHome("administrator", "123"), 8, SummaryActivity.class);
        click(menu, R.id.summary_today_titile);
        SummaryTodayActivity today = waitForNext(menu, SummaryTodayActivity.class);
        ListView list = loaded(today, R.id.summary_taday_listview, 2);
        assertEquals("中山路店", rowText(list, 0, R.id.summary_share_dianName));
        assertEquals("销售数量：22", rowText(list, 0, R.id.summary_share_saleCount));
        assertEquals("销售金额：470元", rowText(list, 0, R.id.summary_share_saleAmt));
        assertEquals("抹零金额：0.5元", rowText(list, 0, R.id.summary_share_moLing));
        assertEquals("退货金额：89", rowText(list, 1, R.id.summary_share_withdrawAmt));
        assertEquals("退货数量：1", rowText(list, 1, R.id.summary_share_withdrawCount));
        // Which seed days fall in this month or year depends on today's date.
        String now = LocalDate.now().toString();
        click(menu, R.id.summary_today_mouth);
        SummaryMonthActivity month = waitForNext(menu, SummaryMonthActivity.class);
        String[] monthFigures = expected(now.substring(0, 8));
        // The row count must equal the computed store count, and row 0's amount the computed
        // amount for 中山路店.
        list = loaded(month, R.id.summary_mouth_listview, Integer.parseInt(monthFigures[0]));
        assertEquals(monthFigures[1], rowText(list, 0, R.id.summary_share_saleAmt));
        click(menu, R.id.summary_today_year);
        SummaryYearActivity year = waitForNext(menu, SummaryYearActivity.class);
        String[] yearFigures = expected(now.substring(0, 5));
        list = loaded(year, R.id.summary_year_listview, Integer.parseInt(yearFigures[0]));
        assertEquals(yearFigures[1], rowText(list, 0, R.id.summary_share_saleAmt));
    }
}
