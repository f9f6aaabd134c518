/*
 * Shows one stock-taking bill: its header fields and a paged list of its item lines, with edit,
 * audit and void or unvoid actions. The bill's idx comes from the launching intent. fillData, a
 * result code of 1 in onActivityResult, and pull-to-refresh each clear the list, reset the page
 * counter and request page 1 from the server. A successful reply becomes a Message for mHandler,
 * which stores the header in billHeader, appends lines to the array the adapter shows and fills
 * the text views. Clicks go through onClickData, which checks a permission with
 * MyHttpUtils.checkAuth before acting, and a successful audit or void reloads the bill through
 * fillData.
 */
package co.pelveno.databosapp.dataaccouterments.molde;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import co.pelveno.databosapp.dataaccouterments.R;
import co.pelveno.databosapp.dataaccouterments.adpater.StockTakingDetailsAdpater;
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

public class StockTakingDetailsActivity extends AppCompatActivity implements PullRefreshLayout.OnRefreshListener{
    /**
     * ButterKnife.bind in onCreate is the only shown place that can fill these view fields.
     * initView and mHandler use them without null checks.
     */
    ListView mListView;

    PullRefreshLayout refresh;

    Button stocktaking_detail_tcancellation;
    Button stocktaking_detail_examine;
    Button stocktaking_detail_edit;
    TextView stocktakingdetail_builNamber;
    TextView stocktakingdetail_wareHourse;
    TextView stocktakingdetail_statusText;
    TextView stocktakingdetail_buildDateSt;
    TextView stocktakingdetail_departmentName;
    TextView stocktakingdetail_opratePsnName;
    TextView stocktakingdetail_billMaker;
    TextView stocktakingdetail_remark;

    /**
     * 返回
     */
    IconFontTextView return_other;
    /**
     * Counts pages appended since the last reset, and each request asks for pagenumber + 1. It is
     * volatile because fillData's worker thread reads it while mHandler updates it on the main
     * thread.
     */
    private  volatile  int pagenumber = 0;
    /**
     * Sent as the pagesize query parameter on every detail request.
     */
    private  int pagesize = 15;
    /**
     * The adapter is built on this same array. Clearing it or adding to it changes the list only
     * after notifyDataSetChanged runs.
     */
    private  JSONArray pageStockTakingDetail = new JSONArray();

    private Intent intent;

    private StockTakingDetailsAdpater adapter;

    /**
     * The header ("mtb") from the last successful reply. It stays null until the first one
     * arrives, which is why onClickData checks it before using it.
     */
    JSONObject billHeader;

    private String idx;

    private boolean pricePower;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order below matters. Views must be inflated before bind, bind must come before
        // initView touches refresh, and initView must come before fillData so the spinner shows
        // during the first load.
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        getSupportActionBar().hide();//获取界面去除标题栏
        setContentView(R.layout.databos_stock_taking_details_view);
        ButterKnife.bind(this);
        initView();
        fillData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {

        // Back finishes the activity but still passes the event to the superclass, and returns
        // whatever the superclass returns.
        if(keyCode == KeyEvent.KEYCODE_BACK)
        {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
    private void initView(){
        refresh.setColorSchemeColors(Color.parseColor("#2e6632"));
        refresh.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // The spinner stays visible until mHandler gets a message, or a failed request stops it.
        refresh.setRefreshing(true);
        refresh.setOnRefreshListener(this); //设置刷新接口监听
    }
    /**
     * Clears the rows, resets paging and rereads idx and pricePower from the intent. It then
     * requests page 1 on a new thread, and the answer reaches the views through mHandler.
     */
    private void fillData() {
        pageStockTakingDetail.clear();
        // Notifying right after the clear keeps the list from drawing rows that are no longer in
        // the array.
        if (adapter != null) adapter.notifyDataSetChanged();
        pagenumber = 0;
        idx = getIntent().getStringExtra("idx");
        pricePower = getIntent().getBooleanExtra("pricePower", false);

        new Thread() {
            @Override
            public void run() {
                // After the reset above, pagenumber is 0, so this requests page "1".
                getStockTakingDetail(pagenumber + 1 +"",idx);
            }
        }.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 1 reloads page 1 on the main thread. The edit screen is started with
        // request code 0 and can return this. Any other code changes nothing.
        if (resultCode == 1) {
            pageStockTakingDetail.clear();
            if (adapter != null) adapter.notifyDataSetChanged();
            pagenumber = 0;
            getStockTakingDetail(pagenumber + 1 +"", idx);
        }
    }

    /**
     * page is the 1-based page number as text. After a reset, pagenumber 0 gives "1".
     */
    private void getStockTakingDetail(String page ,String idx) {
        MyHttpUtils httpUtils = new MyHttpUtils();

        String url =  Cst.SERVER_URL + "/api/stocktaking/item/detail.json";

        RequestParams params = new RequestParams();

        // Each request sends idx, page and pagesize as query parameters and carries the user's
        // token in the x-access-token header.
        params.addQueryStringParameter("idx", idx);
        params.addQueryStringParameter("page", page);
        params.addQueryStringParameter("pagesize", pagesize + "");
        params.addHeader("x-access-token", UserContext.getUserContext().token);
        httpUtils.send(url,
                params, new MyHttpUtils.MyCallBack() {

                    @Override
                    public void onSuccess(ResponseInfo<Object> responseInfo) {
                        // The payload is WSResult.result. A null or empty object is posted as what
                        // -2, and anything else as what 1 with the object in obj.
                        JSONObject jsonData = (JSONObject) ((JSONObject) JSON.parseObject(responseInfo.result.toString()).get("WSResult")).get("result");

                        Message msg = new Message();
                        if(jsonData != null && jsonData.keySet().size() > 0) {
                            msg.what = 1;
                            msg.obj = jsonData;
                            mHandler.sendMessage(msg);
                        } else {
                            msg.what = -2;
                            msg.obj = jsonData;
                            mHandler.sendMessage(msg);
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, Object s) {
                        // On failure, only the spinner is stopped and a toast is shown. No message
                        // reaches mHandler, so the rows and pagenumber stay as they were.
                        refresh.setRefreshing(false);
                        Toast.makeText(StockTakingDetailsActivity.this, "失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * The same request, carrying only idx, is sent for both voiding and unvoiding. Only the
     * permission checked in onClickData differs between the two.
     */
    private void cancel(String idx) {

        MyHttpUtils httpUtils = new MyHttpUtils();

        String url = Cst.SERVER_URL +"/api/stocktaking/item/cancel.json";
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("idx",idx);
        params.addHeader("x-access-token", UserContext.getUserContext().token);

        httpUtils.send(url,
                params, new MyHttpUtils.MyCallBack() {

                    @Override
                    public void onSuccess(ResponseInfo<Object> responseInfo) {
                        JSONObject jsonData = JSON.parseObject(responseInfo.result.toString());
                        // Boolean.TRUE.equals treats a null or non-Boolean result as false. Only a
                        // true result reloads the bill, which also relabels the void button.
                        if(Boolean.TRUE.equals(((JSONObject)jsonData.get("WSResult")).get("result"))){
                            fillData();
                        }else{
                            JSONObject error = (JSONObject)((JSONObject)jsonData.get("WSResult")).get("error");
                            Toast.makeText(StockTakingDetailsActivity.this, error.get("errMsg").toString(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, Object s) {
                    }
                });
    }
    /**
     * 审核单据
     * @param idx
     */
    private void auditDeimStoCheckItem(String idx) {
        MyHttpUtils httpUtils = new MyHttpUtils();
        String url = Cst.SERVER_URL + "/api/stocktaking/auditDeimStoCheckItem.json";
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("idx", idx);
        params.addHeader("x-access-token", UserContext.getUserContext().token);

        httpUtils.send(url, params, new MyHttpUtils.MyCallBack() {
           @Override
           public void onSuccess(ResponseInfo<Object> responseInfo) {
               JSONObject jsonObject = JSON.parseObject(responseInfo.result.toString());
               // Any Boolean result, true or false, counts as done and reloads. Otherwise errMsg
               // is shown if present, and with no message the bill is reloaded anyway.
               if (((JSONObject)jsonObject.get("WSResult")).get("result") != null
                       && ((JSONObject)jsonObject.get("WSResult")).get("result") instanceof Boolean) {
                   fillData();
               } else {
                  JSONObject error = (JSONObject) ((JSONObject)jsonObject.get("WSResult")).get("error");
                  if(error != null && error.get("errMsg")!=null ) {
                      Toast.makeText(StockTakingDetailsActivity.this, error.get("errMsg").toString(), Toast.LENGTH_SHORT).show();
                  } else  {
                      fillData();
                  }

               }
           }

           @Override
           public void onFailure(HttpException e, Object o) {
           }
       });
    }
    /**
     * 页面数据显示
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The adapter is created on the first reply and wraps pageStockTakingDetail.
                    // That array is later cleared and refilled in place, never replaced.
                    if (adapter == null) {
                        adapter = new StockTakingDetailsAdpater(pageStockTakingDetail, StockTakingDetailsActivity.this);
                        mListView.setAdapter(adapter);
                    }

                    JSONObject jsonData = (JSONObject)msg.obj;
                    JSONArray subs = (JSONArray) jsonData.get("subs");
                    JSONObject mtb = (JSONObject) jsonData.get("mtb");
                    // The button handlers read audit and cancle from billHeader, so it always holds the
                    // last loaded header.
                    billHeader = mtb;
                    // pagenumber advances only when the page had rows. After a reset and one
                    // non-empty reply it is 1, and after an empty reply it stays 0.
                    if (subs != null && subs.size() > 0) {
                        pagenumber++;
                        pageStockTakingDetail.addAll(subs);
                    }
                   stocktakingdetail_builNamber.setText("单据编号:" + ToastUntil.NullData(mtb.get("billNumber")).toString());
                   stocktakingdetail_wareHourse.setText("仓库名称:" + ToastUntil.NullData(mtb.get("stmName")).toString());
                   stocktakingdetail_statusText.setText("单据状态:" + ToastUntil.getstatusText(ToastUntil.NullData(mtb.get("cancle")).toString(), ToastUntil.NullData(mtb.get("audit")).toString()));
                   stocktakingdetail_buildDateSt.setText("创建时间:" + ToastUntil.stampDate(ToastUntil.NullData(mtb.get("buildDate")).toString()));
                   stocktakingdetail_departmentName.setText("经手人员:" + ToastUntil.NullData(mtb.get("departmentName")).toString());
                   stocktakingdetail_opratePsnName.setText(ToastUntil.NullData(mtb.get("opratePsnName")).toString());
                   stocktakingdetail_billMaker.setText("制单人员："+ ToastUntil.NullData(mtb.get("billMaker")));
                   stocktakingdetail_remark.setText("摘要："+ ToastUntil.NullData(mtb.get("remark")));
                    // The label follows the cancle flag: 反作废 when the bill is already voided, 作废
                    // otherwise.
                    stocktaking_detail_tcancellation.setText("true".equals(mtb.get("cancle").toString())?"反作废": "作废");

                    // The audit flag is checked first. An audited bill is shown in red with the
                    // audited toast even if it is also voided.
                    if ("true".equals(billHeader.get("audit").toString())) {
                        stocktakingdetail_statusText.setTextColor(Color.RED);
                        ToastUntil.showMyToast(Toast.makeText(StockTakingDetailsActivity.this, "当前单据已审核", Toast.LENGTH_SHORT), 700);
                    } else if ("true".equals(billHeader.get("cancle").toString())) {
                        stocktakingdetail_statusText.setTextColor(Color.parseColor("#cab853"));
                        ToastUntil.showMyToast(Toast.makeText(StockTakingDetailsActivity.this, "当前单据已作废", Toast.LENGTH_SHORT), 700);
                    } else  {
                        stocktakingdetail_statusText.setTextColor(Color.parseColor("#2e6632"));
                    }

                    adapter.notifyDataSetChanged();
                    refresh.setRefreshing(false);
                    break;
                // An empty reply keeps the existing rows, still creates the adapter if needed and
                // stops the spinner.
                case -2:
                    if (adapter == null) {
                        adapter = new StockTakingDetailsAdpater(pageStockTakingDetail, StockTakingDetailsActivity.this);
                        mListView.setAdapter(adapter);
                    }
                    adapter.notifyDataSetChanged();
                    refresh.setRefreshing(false);
                    Toast.makeText(StockTakingDetailsActivity.this, "无更多数据", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };
    public void onClickData(View v) {
        // Only going back works until the bill's header has loaded.
        if (billHeader == null && v.getId() != R.id.return_other) return;
        switch (v.getId()){
            case R.id.return_other:
                finish();
                break;
            // After the update permission check passes, the modify screen opens only for a bill
            // that is neither audited nor voided. Its result comes back through onActivityResult.
            case R.id.stocktaking_detail_edit:
                MyHttpUtils.checkAuth(getApplicationContext(), Cst.Item.STOCK_TAKING, Cst.Auth.UPDATE_AUTH, new MyHttpUtils.AuthCallBack() {
                    @Override
                    public void onSuccess(ResponseInfo<Object> responseInfo) {
                        if ("true".equals(billHeader.get("audit").toString())) {
                            ToastUntil.showMyToast(Toast.makeText(StockTakingDetailsActivity.this, "当前单据已审核,不能操作单据", Toast.LENGTH_SHORT), 700);
                        } else if ("true".equals(billHeader.get("cancle").toString())) {
                            ToastUntil.showMyToast(Toast.makeText(StockTakingDetailsActivity.this, "当前单据已作废,请反作废操作", Toast.LENGTH_SHORT), 700);
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("idx", idx);
                            intent.setClass(StockTakingDetailsActivity.this, StockTakingModifyActivity.class);
                            startActivityForResult(intent, 0);
                        }
                    }
                });

                break;

            case R.id.stocktaking_detail_examine:
                MyHttpUtils.checkAuth(getApplicationContext(), Cst.Item.STOCK_TAKING, Cst.Auth.AUDIT_AUTH, new MyHttpUtils.AuthCallBack() {
                    @Override
                    public void onSuccess(ResponseInfo<Object> responseInfo) {
                        // The audit request is sent first. The toasts below still read billHeader from
                        // before this audit, since the reload comes later.
                        auditDeimStoCheckItem(idx);
                        if ("true".equals(billHeader.get("audit").toString())) {
                            ToastUntil.showMyToast(Toast.makeText(StockTakingDetailsActivity.this, "当前单据已审核", Toast.LENGTH_SHORT), 700);
                        }
                        if ("true".equals(billHeader.get("cancle").toString())) {
                            ToastUntil.showMyToast(Toast.makeText(StockTakingDetailsActivity.this, "当前单据已作废", Toast.LENGTH_SHORT), 700);
                        }
                    }
                });
                break;
            case R.id.stocktaking_detail_tcancellation:
                // The permission is picked from the current flag: the unvoid permission when
                // cancle is "true", the void permission otherwise.
                String auth = "true".equals(billHeader.get("cancle").toString())?Cst.Auth.UNCANCLE_AUTH:Cst.Auth.CANCLE_AUTH;
                MyHttpUtils.checkAuth(getApplicationContext(), Cst.Item.STOCK_TAKING, auth, new MyHttpUtils.AuthCallBack() {
                    @Override
                    public void onSuccess(ResponseInfo<Object> responseInfo) {
                        cancel(idx);
                    }
                });
                break;
        }
    }

    /**
     * After a 3000 ms delay posted on refresh, this repeats fillData's reset. It requests page 1
     * on the main thread rather than on a new thread.
     */
    @Override public void onRefresh() {//请求数据等待三秒
        refresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                pageStockTakingDetail.clear();
                if (adapter != null) adapter.notifyDataSetChanged();
                pagenumber = 0;
                idx = getIntent().getStringExtra("idx");
                pricePower = getIntent().getBooleanExtra("pricePower", false);
                getStockTakingDetail(pagenumber + 1 +"",idx);
            }
        }, 3000);
    }
}
