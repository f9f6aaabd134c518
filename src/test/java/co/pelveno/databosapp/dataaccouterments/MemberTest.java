/*
 * Covers member management (list, paging, search, details), the settings screen's scan mode and
 * terms dialog, stock taking's add screen as the user of that mode, and the start guide. Most
 * tests log in as administrator and open Home tiles by position: 6 stock taking, 7 members, 10
 * settings. The home field keeps that Home so the stock-taking helpers can open tiles from it, so
 * a test must set it before it calls stockTakingAdd(). Cst.isphoto is a static flag that the
 * settings screen changes, so it is put back after each test.
 */
package co.pelveno.databosapp.dataaccouterments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import co.pelveno.databosapp.dataaccouterments.molde.BasicSetupActivity;
import co.pelveno.databosapp.dataaccouterments.molde.HomeActivity;
import co.pelveno.databosapp.dataaccouterments.molde.MemberDetailsActivity;
import co.pelveno.databosapp.dataaccouterments.molde.MemberManagementActivity;
import co.pelveno.databosapp.dataaccouterments.molde.QiShiGuideActivity;
import co.pelveno.databosapp.dataaccouterments.molde.ScanActivity;
import co.pelveno.databosapp.dataaccouterments.molde.ScanningActivity;
import co.pelveno.databosapp.dataaccouterments.molde.StockTakingActivity;
import co.pelveno.databosapp.dataaccouterments.molde.StockTakingAddDataActivity;
import co.pelveno.databosapp.dataaccouterments.molde.WarehouseListActivity;
import co.pelveno.databosapp.dataaccouterments.utils.Cst;

import com.google.zxing.integration.android.IntentIntegrator;

import erpserver.ErpServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Members (list, search, paging, details), settings (scan mode used by stock taking's scan button, terms) and the start guide. */
public class MemberTest extends AppTestBase {

    @After
    public void resetScanMode() {
        // The static flag outlives a test; without this reset a test that switched to scanner mode
        // would leave later tests outside camera mode.
        Cst.isphoto = true;
    }

    /**
     * Set by members() and by tests that log in themselves; the stock-taking helpers read it.
     */
    private HomeActivity home;

    private MemberManagementActivity members() {
        home = loginHome("administrator", "123");
        return openTile(home, 7, MemberManagementActivity.class);
    }

    /** The texts of these views of the screen, joined by "|". */
    private static String texts(Activity screen, int... ids) {
        // Each id adds '|' and its text, and substring(1) drops the first bar: ids a and b give
        // "|A|B", then "A|B". With no ids the builder is empty and substring(1) throws.
        StringBuilder out = new StringBuilder();
        for (int id : ids) {
            out.append('|').append(text(screen, id));
        }
        return out.substring(1);
    }

    /** The first n fields of a row's text. */
    private static String head(String row, int n) {
        // The bar is escaped because split takes a regular expression. copyOf cuts the fields to
        // n, or pads with null, which join prints as "null": "a|b|c|d|e" with n 4 gives "a|b|c|d".
        return String.join("|", java.util.Arrays.copyOf(row.split("\\|"), n));
    }

    /**
     * Waits until the name label holds the expected member, so the fields read next belong to that
     * member and not to an earlier or empty fill.
     */
    private static MemberDetailsActivity details(MemberManagementActivity members, int position, String name) {
        clickItem(members, R.id.lv_member_list, position);
        MemberDetailsActivity member = waitForNext(members, MemberDetailsActivity.class);
        waitFor(name, () -> text(member, R.id.member_detail_huiyuanName).equals("会员：" + name));
        return member;
    }

    /** Opens stock taking's add screen (from Home) once its bill-number request has been answered. */
    private StockTakingAddDataActivity stockTakingAdd() {
        StockTakingActivity bills = openTile(home, 6, StockTakingActivity.class);
        click(bills, R.id.stocktaking_add);
        StockTakingAddDataActivity add = waitForNext(bills, StockTakingAddDataActivity.class);
        // The add screen is returned only once its bill number is filled, so later clicks do not
        // race that first request.
        waitFor("bill number", () -> !text(add, R.id.stocking_Add_Item_document_number_data).isEmpty());
        return add;
    }

    private static void pickWarehouse(StockTakingAddDataActivity add, int position) {
        click(add, R.id.stocking_Add_Item_house_data);
        WarehouseListActivity warehouses = waitForNext(add, WarehouseListActivity.class);
        // Five warehouses must be listed before picking, so positions 0 to 4 can be used.
        loaded(warehouses, R.id.wh_list, 5);
        pick(add, warehouses, R.id.wh_list, position);
    }

    private static Intent scan(StockTakingAddDataActivity add, int requestCode) {
        click(add, R.id.public_shaomiao);
        // Scanning must go through startActivityForResult with the given request code; if the
        // click started nothing, started is null and the next line throws.
        ShadowActivity.IntentForResult started = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        return started.intent;
    }

    @Test
    public void listSearchAndPageMembers() {
        MemberManagementActivity members = members();
        // The first page holds 15 members; a row's text joins its fields with '|'.
        ListView list = loaded(members, R.id.lv_member_list, 15);
        assertEquals("会员名称：张伟|银卡会员|会员卡号：VIP0001|会员生日：1971-06-08|会员手机：13957100037|剩余积分：137|储存余额：263.5|消费金额：418.3",
                row(list, 0));
        // Paging adds 15, then 2, giving 30 and 32; a fourth scroll only toasts that there is no
        // more data.
        scrollToEnd(list, members);
        loaded(members, R.id.lv_member_list, 30);
        assertEquals("会员名称：郭婷", row(list, 15).split("\\|")[0]);
        scrollToEnd(list, members);
        loaded(members, R.id.lv_member_list, 32);
        assertEquals("会员名称：曾敏", row(list, 31).split("\\|")[0]);
        scrollToEnd(list, members);
        waitForToast("无更多数据");
        assertEquals(32, list.getAdapter().getCount());
        // A search replaces the list: 8 members match "0571".
        search(members, R.id.member_edit, "0571");
        loaded(members, R.id.lv_member_list, 8);
        assertEquals("会员卡号：VIP0004", row(list, 0).split("\\|")[2]);
    }

    @Test
    public void aPageAskedForTwiceOrASearchBeforeTheAnswerAddsOnlyTheLatestAnswer() throws Exception {
        MemberManagementActivity members = members();
        ListView list = loaded(members, R.id.lv_member_list, 15);
        // Two stops at the end ask for page 2 twice before either answer.
        replied(2, () -> {
            scrollToEnd(list, members);
            // A second idle callback at the same end sends a second request for page 2; 30 rows,
            // not 45, shows that only one answer was added.
            members.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        });
        assertEquals(30, list.getAdapter().getCount());
        // A search while page 3 is asked for: page 3's answer belongs to the old list.
        replied(2, () -> {
            scrollToEnd(list, members);
            search(members, R.id.member_edit, "0571");
        });
        // Only the search's 8 rows remain; page 3's late answer must not add to them.
        assertEquals(8, list.getAdapter().getCount());
        assertEquals("会员卡号：VIP0004", row(list, 0).split("\\|")[2]);
    }

    @Test
    public void aFailedLoadStopsTheSpinner() {
        home = loginHome("administrator", "123");
        // The route is replaced before the tile is opened, so the screen's first load already gets
        // the 500 error.
        server.route("/api/member/items.json", req -> {
            throw new ErpServer.HttpError(500, "down");
        });
        MemberManagementActivity members = openTile(home, 7, MemberManagementActivity.class);
        waitForToast("当前程序发生异常，请重新登入");
        assertFalse(spinning(members));
    }

    @Test
    public void aStoppedMembersDetails() {
        MemberManagementActivity members = members();
        loaded(members, R.id.lv_member_list, 15);
        // Position 11 is the twelfth member, one whose card is stopped, so the remark and status
        // fields are filled.
        MemberDetailsActivity member = details(members, 11, "孙丽");
        assertEquals("会员：孙丽|卡号：VIP0012|等级：金卡会员|生日：1982-01-01|手机：13957100444|电话：0571-86100132"
                        + "|身份证：330102198201011036|剩余积分：1644元|储值余额：162元|消费金额：5019.6元|住址：杭州市中山路36号"
                        + "|发卡商店：总店|备注：会员卡挂失,已停用|状态：已停用",
                texts(member, R.id.member_detail_huiyuanName, R.id.member_detail_cardNumber, R.id.member_detail_dengJiName,
                        R.id.member_detail_birth, R.id.member_detail_mobile, R.id.member_detail_teleNo,
                        R.id.member_detail_shenFengNo, R.id.member_detail_jiFenYu, R.id.member_detail_chuZhiYu,
                        R.id.member_detail_xiaoFeiJine, R.id.member_detail_zhuAddress, R.id.member_detail_fakaShop,
                        R.id.member_detail_remark, R.id.member_detail_isStop));
    }

    @Test
    public void searchMatchesNameCardOrMobileAndMissingLevelOrBirthShowTheirLabels() {
        MemberManagementActivity members = members();
        ListView list = loaded(members, R.id.lv_member_list, 15);
        // "100185" is part of a mobile number; "vip0032" in lower case matches the card VIP0032,
        // so card matching ignores case.
        search(members, R.id.member_edit, "100185");
        loaded(members, R.id.lv_member_list, 1);
        assertEquals("会员名称：陈静|普通会员|会员卡号：VIP0005|会员生日：未录入", head(row(list, 0), 4));
        search(members, R.id.member_edit, "vip0032");
        waitFor("VIP0032", () -> list.getAdapter().getCount() == 1 && row(list, 0).startsWith("会员名称：曾敏"));
        // A search with no match empties the list and toasts.
        search(members, R.id.member_edit, "没有这个会员");
        waitForToast("无更多数据");
        assertEquals(0, list.getAdapter().getCount());
        search(members, R.id.member_edit, "敏");
        loaded(members, R.id.lv_member_list, 2);
        // A member without a level shows a label in its place; in the details an empty phone
        // leaves only the label text.
        assertEquals("会员名称：赵敏|未设置会员等级", head(row(list, 0), 2));
        MemberDetailsActivity member = details(members, 0, "赵敏");
        assertEquals("等级：未设置会员等级|生日：1977-12-22|电话：|状态：启用中", texts(member, R.id.member_detail_dengJiName,
                R.id.member_detail_birth, R.id.member_detail_teleNo, R.id.member_detail_isStop));
    }

    @Test
    public void scanModeChosenInSettingsIsUsedByStockTakingScan() {
        home = loginHome("administrator", "123");
        // Camera mode is the default; ticking the scanner box unticks the camera box and clears
        // Cst.isphoto.
        BasicSetupActivity settings = openTile(home, 10, BasicSetupActivity.class);
        CheckBox camera = settings.findViewById(R.id.basic_zhaoxiang_check);
        CheckBox scanner = settings.findViewById(R.id.basic_saomiao_check);
        assertTrue(camera.isChecked() && !scanner.isChecked());
        click(settings, R.id.basic_saomiao_check);
        assertTrue(!camera.isChecked() && scanner.isChecked() && !Cst.isphoto);
        click(settings, R.id.tiaoli);
        AlertDialog terms = ShadowAlertDialog.getLatestAlertDialog();
        // The terms dialog uses the same tv_content and button_xiaoshi ids as the login agreement
        // dialog.
        assertTrue(((TextView) terms.findViewById(R.id.tv_content)).getText().toString().startsWith("服务协议与隐私条款\n"));
        terms.findViewById(R.id.button_xiaoshi).performClick();
        assertFalse(terms.isShowing());
        StockTakingAddDataActivity add = stockTakingAdd();
        pickWarehouse(add, 1);
        // Position 1 is the warehouse 总仓; in scanner mode the scan button starts ScanningActivity
        // with request code 9999.
        assertEquals("总仓", text(add, R.id.stocking_Add_Item_house_data));
        assertEquals(ScanningActivity.class.getName(), scan(add, 9999).getComponent().getClassName());
    }

    @Test
    public void cameraModeStartsTheZxingScanOnceAValidWarehouseIsChosen() {
        home = loginHome("administrator", "123");
        BasicSetupActivity settings = openTile(home, 10, BasicSetupActivity.class);
        click(settings, R.id.basic_saomiao_check);
        // Ticking the camera box again switches back, setting the flag and unticking the scanner.
        click(settings, R.id.basic_zhaoxiang_check);
        CheckBox scanner = settings.findViewById(R.id.basic_saomiao_check);
        assertTrue(Cst.isphoto && !scanner.isChecked());
        StockTakingAddDataActivity add = stockTakingAdd();
        // Scanning is refused until a warehouse is chosen.
        click(add, R.id.public_shaomiao);
        waitForToast("请选着需要盘点的仓库");
        // Position 0 is not a usable warehouse: a toast follows, the field stays empty and
        // scanning is still refused.
        pickWarehouse(add, 0);
        assertEquals("请选择有效仓库", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(add, R.id.stocking_Add_Item_house_data));
        click(add, R.id.public_shaomiao);
        waitForToast("请选着需要盘点的仓库");
        pickWarehouse(add, 2);
        // With a valid warehouse, camera mode starts the zxing scan intent with the library's
        // request code.
        Intent zxing = scan(add, IntentIntegrator.REQUEST_CODE);
        assertEquals(ScanActivity.class.getName(), zxing.getComponent().getClassName());
        assertEquals("com.google.zxing.client.android.SCAN", zxing.getAction());
    }

    @Test
    public void guideMarksTheCurrentPageDot() {
        // The guide has two pages. A page's dot is disabled while that page shows, so the disabled
        // dot marks the current page.
        QiShiGuideActivity guide = Robolectric.buildActivity(QiShiGuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.viewpager);
        LinearLayout dots = guide.findViewById(R.id.ll);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("库存、往来，随时查看", ((TextView) pager.getChildAt(0)).getText().toString());
        assertEquals("单据审核，随手完成", ((TextView) pager.getChildAt(1)).getText().toString());
        assertTrue(!dots.getChildAt(0).isEnabled() && dots.getChildAt(1).isEnabled());
        pager.setCurrentItem(1);
        // The looper is idled after each page change so the pager's callback can update the dots
        // before they are read.
        ShadowLooper.idleMainLooper();
        assertTrue(dots.getChildAt(0).isEnabled() && !dots.getChildAt(1).isEnabled());
        pager.setCurrentItem(0);
        ShadowLooper.idleMainLooper();
        assertTrue(!dots.getChildAt(0).isEnabled() && dots.getChildAt(1).isEnabled());
    }
}
