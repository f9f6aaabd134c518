/*
 * Shows an existing stock-taking bill for editing, lets the user add or replace goods rows, and
 * sends the edited bill back to the server. On creation it fetches the bill page by page from the
 * stocktaking detail endpoint. Each successful reply goes through mHandler, which fills the header
 * labels, keeps the bill header in myMtb and appends rows to pageStockTakingDetail, the list the
 * adapter shows. Rows picked in GoodsListActivity come back through onActivityResult and are
 * turned into the same 30-slot row shape by toDetailRow. Pressing update rebuilds header and rows
 * from myMtb and that list, computes totals and posts them; a reply without an error closes the
 * screen with result 1.
 */
package co.pelveno.databosapp.dataaccouterments.molde;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.pelveno.databosapp.dataaccouterments.R;
import co.pelveno.databosapp.dataaccouterments.adpater.StockTakingModifyAdpater;
import co.pelveno.databosapp.dataaccouterments.entity.UserContext;
import co.pelveno.databosapp.dataaccouterments.utils.Cst;
import co.pelveno.databosapp.dataaccouterments.utils.IconFontTextView;
import co.pelveno.databosapp.dataaccouterments.utils.ToastUntil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baoyz.widget.PullRefreshLayout;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * 修改 stm
 */
public class StockTakingModifyActivity extends AppCompatActivity implements PullRefreshLayout.OnRefreshListener,
        AbsListView.OnScrollListener {
    private static final int REQ_CODE_PERMISSION = 0x1111;
    @BindView(R.id.stocktakingdetail_statusText)
    TextView stocktakingdetail_statusText;
    @BindView(R.id.stocktakingdetail_wareHourse)
    TextView stocktakingdetail_wareHourse;
    @BindView(R.id.stocktakingdetail_departmentName)
    TextView stocktakingdetail_departmentName;
    @BindView(R.id.stocktakingdetail_opratePsnName)
    TextView stocktakingdetail_opratePsnName;
    @BindView(R.id.stocktakingdetail_billMaker)
    TextView stocktakingdetail_billMaker;
    @BindView(R.id.stocktakingdetail_remark)
    TextView stocktakingdetail_remark;
    @BindView(R.id.stocktakingdetail_buildDateSt)
    TextView stocktakingdetail_buildDateSt;
    @BindView(R.id.stocktakingdetail_builNamber)
    TextView stocktakingdetail_builNamber;
    @BindView(R.id.return_other)
    IconFontTextView return_other;
    @BindView(R.id.ste_update)
    Button ste_update;
    @BindView(R.id.pullRefreshLayout)
    PullRefreshLayout refresh;
    @BindView(R.id.lv_stocktaking_detail_list)
    ListView mListView;
    @BindView(R.id.public_Item_good)
    IconFontTextView public_Item_good;

    IconFontTextView public_shaomiao;
    //页面内数据
    private int pagesize = 10;
    /**
     * Count of pages received with rows; the next request asks for pagenumber + 1. It only rises
     * when a reply carries rows, so a page that came back empty is asked for again on the next
     * trigger. It is read on the worker thread started by fillData and written on the main thread.
     */
    private volatile int pagenumber = 0;
    /** The number of the latest page request; replies to earlier ones are dropped. */
    private int requestNo;
    /**
     * The bill id, taken from the launching intent's "idx" extra; it is sent with each detail
     * query and stored in each new row as mainTableIdx.
     */
    private String idx;
    private String STMIDX;//仓库IDX
    /**
     * Bill header from the latest reply; it stays null until the first page arrives, and until
     * then onClickDataList ignores every click except back.
     */
    JSONObject myMtb;
    /**
     * Rows shown by the list; the adapter is built on this same array, so changes appear once
     * notifyDataSetChanged is called.
     */
    private JSONArray pageStockTakingDetail = new JSONArray();
    private StockTakingModifyAdpater adapter;
    // 选中的商品数据
    JSONObject selectone;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_PAN makes the window pan rather than resize the layout when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        getSupportActionBar().hide();
        setContentView(R.layout.databos_stock_taking_modify_view);
        // Binding must come before initView, which uses the bound refresh layout and list.
        ButterKnife.bind(StockTakingModifyActivity.this);
        initView();
        fillData();
    }

    private void fillData() {
        // Resets to an empty list and page 0, so the first request asks for page 1.
        pageStockTakingDetail.clear();
        pagenumber = 0;
        Intent intent = getIntent();
        idx = intent.getStringExtra("idx");
        // The request is started off the main thread; a successful reply reaches the views through
        // mHandler.
        new Thread() {
            @Override
            public void run() {
                getStockTakingDetail((pagenumber + 1) + "", idx);

            }
        }.start();

    }

    private void initView() {
        public_shaomiao.setVisibility(View.GONE);
        // The spinner stays until the first response clears it in mHandler, or the request fails.
        refresh.setRefreshing(true);
        refresh.setColorSchemeColors(Color.parseColor("#2e6632"));
        refresh.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        refresh.setOnRefreshListener(this);
        mListView.setOnScrollListener(this);

    }

    /**
     * Runs on the looper of the thread that creates the activity and does the view updates for
     * successful detail replies. Case 1 receives a result object with "subs" rows and an "mtb"
     * header; case -2 means the reply had no usable result.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The adapter is created lazily on the first reply, over
                    // pageStockTakingDetail.
                    if (adapter == null) {
                        adapter = new StockTakingModifyAdpater(pageStockTakingDetail, StockTakingModifyActivity.this);
                        mListView.setAdapter(adapter);
                    }
                    JSONObject object = (JSONObject) msg.obj;
                    JSONArray data = (JSONArray) object.get("subs");
                    JSONObject mtb = (JSONObject) object.get("mtb");
                    myMtb = mtb;
                    // Rows are appended and the page count advanced only when the page has rows.
                    // For example, after a first page of 10 rows pagenumber is 1, and the next
                    // scroll to the bottom asks for page 2.
                    if (data != null && data.size() > 0) {
                        pagenumber += 1;
                        pageStockTakingDetail.addAll(data);
                    }
                    // The header labels are rewritten from mtb on every page, so each later page
                    // refreshes them as well.
                    stocktakingdetail_buildDateSt.setText("创建时间:" + ToastUntil.stampDate(mtb.get("buildDate").toString()));
                    stocktakingdetail_builNamber.setText("单据编号:" + mtb.get("billNumber").toString());
                    stocktakingdetail_wareHourse.setText("仓库名称:" + mtb.get("stmName").toString());
                    stocktakingdetail_opratePsnName.setText(mtb.get("opratePsnName").toString());
                    stocktakingdetail_remark.setText("摘要：" + ToastUntil.NullData(mtb.get("remark")));
                    stocktakingdetail_billMaker.setText("制单人员：" + ToastUntil.NullData(mtb.get("billMaker")));
                    stocktakingdetail_departmentName.setText("经手人员:" + mtb.get("departmentName").toString());
                    // The status text is derived from the cancle and audit flags by
                    // ToastUntil.getstatusText.
                    stocktakingdetail_statusText.setText("单据状态:" + ToastUntil.getstatusText(mtb.get("cancle").toString(), mtb.get("audit").toString()));
                    stocktakingdetail_statusText.setTextColor(Color.parseColor("#2e6632"));
                    adapter.notifyDataSetChanged();
                    refresh.setRefreshing(false);
                    break;
                // Reached when the reply's result is null or has no keys; the rows are left as
                // they were, and the spinner is stopped.
                case -2://无更多数据
                    if (adapter == null) {
                        adapter = new StockTakingModifyAdpater(pageStockTakingDetail, StockTakingModifyActivity.this);
                        mListView.setAdapter(adapter);
                    }
                    adapter.notifyDataSetChanged();
                    refresh.setRefreshing(false);
                    Toast.makeText(StockTakingModifyActivity.this, "无更多数据", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * page is the 1-based page number as text; the page size is always pagesize (10).
     */
    private void getStockTakingDetail(String page, String idx) {
        // Each call sends the bill idx, the page and the page size as query parameters, plus the
        // user's token header.
        MyHttpUtils httpUtils = new MyHttpUtils();
        String url = Cst.SERVER_URL + "/api/stocktaking/item/detail.json";
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("idx", idx);
        params.addQueryStringParameter("page", page);
        params.addQueryStringParameter("pageSize", "" + pagesize);
        params.addHeader("x-access-token", UserContext.getUserContext().token);
        // Each call takes a new number, and a reply whose number is no longer the latest is
        // dropped. After a refresh, this stops a late reply to an older page from appending rows
        // that no longer belong.
        final int sent = ++requestNo;
        httpUtils.send(url, params, new MyHttpUtils.MyCallBack() {
            @Override
            public void onSuccess(ResponseInfo<Object> objectResponseInfo) {
                if (sent != requestNo) return;
                // Expects the body as {"WSResult":{"result":{...}}}; the result object is handed
                // to mHandler rather than applied here.
                JSONObject json = JSON.parseObject(objectResponseInfo.result.toString());
                JSONObject wsResult = (JSONObject) json.get("WSResult");
                JSONObject result = (JSONObject) wsResult.get("result");
                Message message = new Message();
                // A missing result, or one with no keys, becomes the no-more-data message -2.
                if (result != null && result.keySet().size() > 0) {
                    message.what = 1;
                    message.obj = result;
                    mHandler.sendMessage(message);
                } else {
                    message.what = -2;
                    message.obj = result;
                    mHandler.sendMessage(message);
                }
            }

            @Override
            public void onFailure(HttpException e, Object o) {
                // A failed request stops the spinner and asks the user to sign in again.
                refresh.setRefreshing(false);
                Toast.makeText(StockTakingModifyActivity.this, "程序发生异常，请重新登入", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * onActivityResult 处理结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 9 with data carries picked goods. The extra "selectedColorStmgoodList"
        // is a JSON array of colour entries, each with a coloritemList of size entries.
        if (data != null && resultCode == 9) {
            JSONArray selectedColorStmgoodList = JSONArray.parseArray(data.getStringExtra("selectedColorStmgoodList"));
            for (Object selected : selectedColorStmgoodList.toArray()) {
                boolean isNew = true;
                // The snapshot is taken again for each picked entry, so rows added by earlier
                // entries in the same result are matched too.
                Object[] pageStockTakingDetails = pageStockTakingDetail.toArray();
                selectone = (JSONObject) selected;
                JSONArray numSub = selectone.getJSONArray("coloritemList");
                for (int i = 0; i < pageStockTakingDetails.length; i++) {
                    JSONObject numSubObject = (JSONObject) pageStockTakingDetails[i];
                    // A pick matches an existing row when both idx and stmIdx are equal. The first
                    // match is replaced at the same index, so the list order is kept.
                    if (selectone.get("idx").equals(numSubObject.get("idx")) && selectone.get("stmIdx").equals(numSubObject.get("stmIdx"))) {
                        isNew = false;
                        pageStockTakingDetail.remove(i);
                        pageStockTakingDetail.add(i, toDetailRow(selectone));
                        break;
                    }
                }
                // Picks with no matching row are appended at the end.
                if (isNew) {
                    pageStockTakingDetail.add(toDetailRow(selectone));
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Flattens one colour entry into a row with 30 numbered size slots. Slot n (1 to 30) takes the
     * n-th coloritemList entry's size name and ids, its storageNumber as accNum n and its
     * tempActualNumber as num n; slots past the end of the list get zero counts. For example, a
     * list of 3 sizes fills slots 1 to 3 and zeroes num4 to num30. The good's code, name, colour,
     * spec and barcode are written once per filled slot, so the last entry's values remain.
     */
    public JSONObject toDetailRow(JSONObject listData) {
        JSONObject item = new JSONObject();
        JSONArray colorSub = (JSONArray) listData.get("coloritemList");
        Integer zero = 0;
        for (int i = 0; i < 30; i++) {
            if (i < colorSub.size()) {
                JSONObject jsonObjectone = (JSONObject) colorSub.get(i);
                item.put("goodCode", jsonObjectone.get("goodCode"));
                item.put("goodName", jsonObjectone.get("goodName"));
                item.put("goodsIdx", jsonObjectone.get("goodIdx"));
                item.put("goodName", jsonObjectone.get("goodName"));
                item.put("colors", jsonObjectone.get("colorName"));
                item.put("goodSpec", jsonObjectone.get("goodSpec"));
                item.put("tiaoMa", jsonObjectone.get("tiaoMa"));
                item.put("num" + (i + 1) + "ChiMaName", jsonObjectone.get("chiMa"));
                item.put("num" + (i + 1) + "ChiMaIdx", jsonObjectone.get("chiMaIdx"));
                item.put("chiMa" + (i + 1) + "SubIdx", jsonObjectone.get("chiMaSubIdx"));
                item.put("accNum" + (i + 1), jsonObjectone.get("storageNumber"));
                item.put("num" + (i + 1), jsonObjectone.get("tempActualNumber"));//取缓存
            } else {
                item.put("num" + (i + 1), zero);
                item.put("accNum" + (i + 1), zero);
                item.put("moreLess" + (i + 1), zero);
                item.put("'num'" + (i + 1) + "'ChiMaIdx'", null);
                item.put("chiMa" + (i + 1) + "SubIdx", null);
            }

        }
        // The unit price comes from the parent good, not from any size entry, as do the unit and
        // the colour's ids; the bill's idx is the row's main table idx.
        item.put("unitPrice", listData.get("unitPrice"));
        item.put("goodUnit", listData.get("goodUnit"));
        item.put("colorIdx", listData.get("idx"));
        item.put("colorSubIdx", listData.get("colorSubIdx"));
        item.put("colorGrpIdx", listData.get("colorGrpIdx"));
        item.put("chiMaGrpIdx", listData.get("chiMaGrpIdx"));
        item.put("mainTableIdx", idx);
        // Kept so that the same colour picked again matches this row in onActivityResult.
        item.put("idx", listData.get("idx"));
        item.put("stmIdx", listData.get("stmIdx"));
        return item;
    }

    /**
     * 点击事件处理
     *
     * @param view
     */
    public void onClickDataList(View view) {
        // Handles back, add goods and update clicks for this screen; the view's id picks the case.
        Intent intent;
        // Only going back works until the bill's header has loaded.
        if (myMtb == null && view.getId() != R.id.return_other) return;
        switch (view.getId()) {
            case R.id.return_other://返回
                finish();
                break;
            case R.id.public_Item_good://添加商品
                 // Opens the goods picker for the bill's storage; onActivityResult only takes a
                 // reply with result code 9.
                 intent = new Intent();
                intent.putExtra("STMIDX", ToastUntil.NullData(myMtb.get("storageIdx")));
                intent.setClass(StockTakingModifyActivity.this, GoodsListActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.ste_update://更新创建
                // An audited bill is not sent; the user is told to refresh instead.
                if ("true".equals(myMtb.get("audit").toString())) {
                    ToastUntil.showMyToast(Toast.makeText(StockTakingModifyActivity.this, "当前单据已审核,请刷新列表", Toast.LENGTH_SHORT), 700);
                } else {
                    // The header is rebuilt field by field from the loaded myMtb, with the
                    // creation stamp turned into a date by ToastUntil.stampDate.
                    JSONObject object = new JSONObject();//主表
                    object.put("idx", myMtb.get("idx"));
                    object.put("departmentIdx", myMtb.getString("departmentIdx"));
                    object.put("storageIdx", myMtb.get("storageIdx"));//仓库IDX
                    object.put("billNumber", myMtb.get("billNumber"));//单据编号
                    object.put("billDate", ToastUntil.stampDate(myMtb.get("buildDate").toString()));//创建日期
                    object.put("departmentIdx", myMtb.get("departmentIdx"));
                    object.put("'myBillNumber'", null);
                    object.put("profit", myMtb.getString("profit"));
                    object.put("opratePsnIdx", myMtb.getString("opratePsnIdx"));
                    object.put("remark", myMtb.getString("remark"));
                    object.put("'buildPsn'", null);
                    object.put("'updatePsn'", null);
                    object.put("isCancle", myMtb.getString("cancle"));
                    object.put("audit", myMtb.getString("audit"));
                    object.put("auditManID", myMtb.getString("auditManID"));
                    //子表数据
                    JSONArray subArray = new JSONArray();
                    // Each shown row becomes one sub row; the total and money fields start at 0
                    // and are filled by the loops below.
                    for (Object object1 : pageStockTakingDetail.toArray()) {
                        JSONObject Otherobject = (JSONObject) object1;
                        JSONObject object2 = new JSONObject();
                        object2.put("goodCode", Otherobject.get("goodCode"));
                        object2.put("goodName", Otherobject.get("goodName"));
                        object2.put("goodsIdx", Otherobject.get("goodsIdx"));
                        object2.put("mainTableIdx",Otherobject.get("mainTableIdx")); //主表IDX
                        object2.put("goodUnit",Otherobject.get("goodUnit")); //商品单位
                        object2.put("goodSpec",Otherobject.get("goodSpec"));//商品规格
                        object2.put("tiaoMa", Otherobject.get("tiaoMa"));  //条码
                        object2.put("accountNumber", 0);                   //账面数量
                        object2.put("actualNumber", 0);                    //实际数量
                        object2.put("moreOrLessNumber",0);    //盈亏数量
                        object2.put("inPriceIdx",0); //本位币进价
                        object2.put("sumMoney",0);    //  商品进价
                        object2.put("profit", 0);    //盈利额
                        object2.put("unitPrice", Otherobject.get("unitPrice"));  //单价
                        object2.put("colors", Otherobject.get("colors"));//颜色
                        object2.put("colorGrpIdx", Otherobject.get("colorGrpIdx"));//颜色组
                        object2.put("chiMaGrpIdx", Otherobject.get("chiMaGrpIdx"));//尺码组
                        object2.put("colorIdx", Otherobject.get("colorIdx"));//颜色
                        object2.put("colorSubIdx", Otherobject.get("colorSubIdx"));
                        // Copies the 30 slots, then sets moreLess n to num n minus accNum n. For
                        // example, num1 = 5 and accNum1 = 3 give moreLess1 = 2, whatever moreLess1
                        // held before.
                        for (int i = 0; i < 30; i++) {
                            object2.put("sNo", (i + 1));//表SEQ号
                            object2.put("num" + (i + 1), Otherobject.get("num" + (i + 1)));//实盘数量
                            object2.put("accNum" + (i + 1), Otherobject.get("accNum" + (i + 1))); //帐面数量
                            object2.put("moreLess" + (i + 1), Otherobject.get("moreLess" + (i + 1))); //盈亏数量
                            object2.put("num" + (i + 1) + "ChiMaIdx", Otherobject.get("num" + (i + 1) + "ChiMaIdx"));
                            object2.put("chiMa" + (i + 1) + "SubIdx", Otherobject.get("chiMa" + (i + 1) + "SubIdx"));
                            object2.put("moreLess" + (i + 1),
                                    Otherobject.getBigDecimal("num" + (i + 1)).subtract(Otherobject.getBigDecimal("accNum" + (i + 1))));
                        }
                        // Totals add up every slot: accountNumber sums accNum, actualNumber sums
                        // num and moreOrLessNumber sums moreLess. For slots (num 5, accNum 3) and
                        // (num 2, accNum 4), these give 7, 7 and 0.
                        for (int k = 0; k < 30; k++) {
                            object2.put("accountNumber", object2.getBigDecimal("accountNumber").add(object2.getBigDecimal("accNum" + (k + 1)))); //总账面数量
                            object2.put("actualNumber", object2.getBigDecimal("actualNumber").add(object2.getBigDecimal("num" + (k + 1))));   //总实际数
                            object2.put("moreOrLessNumber", object2.getBigDecimal("moreOrLessNumber").add(object2.getBigDecimal("moreLess" + (k + 1))));   //总盈亏数
                        }
                        // Money comes from the row's unit price: sumMoney is actualNumber times
                        // unitPrice, and profit is moreOrLessNumber times unitPrice. For example,
                        // 2 more at price 10 gives profit 20.
                        object2.put("sumMoney", object2.getBigDecimal("actualNumber").multiply(object2.getBigDecimal("unitPrice")));             //商品进价
                        object2.put("profit", object2.getBigDecimal("moreOrLessNumber").multiply(object2.getBigDecimal("unitPrice")));            //盈利额
                        subArray.add(object2);
                    }
                    // A bill with no rows is not sent.
                    if (subArray.size() <= 0) {
                        Toast.makeText(StockTakingModifyActivity.this, "当前商品不能为空", Toast.LENGTH_SHORT).show();
                    } else {
                        // Header and rows go as JSON text in two body parameters.
                        updateData(object.toJSONString(), subArray.toJSONString());
                    }
                }
                break;
        }
    }

    private void updateData(String mtb, String sub) {
        // Posts the edited bill. An errMsg in WSResult.error is shown and the screen stays open;
        // otherwise result 1 is set and the screen closes.
        MyHttpUtils httpUtils = new MyHttpUtils();
        String url = Cst.SERVER_URL + "/api/stocktaking/updateStockTaking.json";
        RequestParams params = new RequestParams();
        params.addBodyParameter("deimStoCheckMtb", mtb);
        params.addBodyParameter("deimStoCheckSubs", sub);
        params.addHeader("x-access-token", UserContext.getUserContext().token);
        httpUtils.send(url, params, new MyHttpUtils.MyCallBack() {
            @Override
            public void onSuccess(ResponseInfo<Object> objectResponseInfo) {
                JSONObject jsonObject = JSON.parseObject(objectResponseInfo.result.toString());
                JSONObject json = (JSONObject) jsonObject.get("WSResult");
                JSONObject result = (JSONObject) json.get("result");
                JSONObject error = (JSONObject) json.get("error");
                if (error != null && error.get("errMsg") != null) {
                    Toast.makeText(StockTakingModifyActivity.this, error.get("errMsg").toString(), Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent();
                    setResult(1, intent);
                    finish();
                }
            }

            @Override
            public void onFailure(HttpException e, Object o) {
                System.err.println();
            }
        });
    }

    @Override
    public void onRefresh() {
        // The reload starts 3000 ms after the pull, then clears the rows and asks for page 1
        // again; the new requestNo makes replies to earlier requests be ignored.
        refresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                pageStockTakingDetail.clear();
                // The adapter is told at once, so the list does not go on showing removed rows.
                if (adapter != null) adapter.notifyDataSetChanged();
                pagenumber = 0;
                Intent intent = getIntent();
                idx = intent.getStringExtra("idx");
                getStockTakingDetail((pagenumber + 1) + "", idx);
            }
        }, 3000);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) { // 空闲状态
            // Loads the next page when the last row is visible and scrolling has stopped.
            if (pageStockTakingDetail.size() > 0 && mListView.getLastVisiblePosition() == pageStockTakingDetail.size() - 1) { // 如果滚动到底部则刷新
                // Reaching the last row again before the reply arrives sends another request for
                // the same page; only the newest reply is kept because of requestNo.
                getStockTakingDetail((pagenumber + 1) + "", idx);
            }
        }
    }

    /**
     * Required by OnScrollListener; paging is driven only by onScrollStateChanged.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
