/*
 * Shows one cost bill for review and lets the user audit it. The idx and category extras from the
 * starting intent select the bill. A header and its detail rows are fetched page by page from the
 * detail endpoint through MyHttpUtils. Each successful load is posted as a Message to mHandler,
 * which renders the header fields, appends the rows to the JSON array behind the adapter and
 * advances the page counter. Scrolling to the last row while the list is idle asks for the next
 * page. Auditing needs a loaded header, a passing permission check and a confirmation in a dialog,
 * in that order.
 */
package co.pelveno.databosapp.dataaccouterments.molde;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.pelveno.databosapp.dataaccouterments.R;
import co.pelveno.databosapp.dataaccouterments.adpater.CostDetailsAdpater;
import co.pelveno.databosapp.dataaccouterments.entity.UserContext;
import co.pelveno.databosapp.dataaccouterments.utils.Cst;
import co.pelveno.databosapp.dataaccouterments.utils.IconFontTextView;
import co.pelveno.databosapp.dataaccouterments.utils.ToastUntil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;

public class CostDetailsActivity extends AppCompatActivity implements AbsListView.OnScrollListener {

    // 支票号码
    @BindView(R.id.public_cheQueNum)
    TextView public_cheQueNum;

    // 结算账户
    @BindView(R.id.public_accountName)
    TextView public_accountName;

    // 客户名称
    @BindView(R.id.public_unitName)
    TextView public_unitName;

    // 编号
    @BindView(R.id.public_billNumber)
    TextView public_billNumber;

    // 开支合计
    @BindView(R.id.public_sumMoney)
    TextView public_sumMoney;

    // 制单人
    @BindView(R.id.public_billMaker)
    TextView public_billMaker;

    // 摘要
    @BindView(R.id.public_remark)
    TextView public_remark;

    @BindView(R.id.public_departmentName)
    TextView public_departmentName;

    @BindView(R.id.public_employeeName)
    TextView public_employeeName;

    @BindView(R.id.check_button)
    Button check_button;

    @BindView(R.id.return_other)
    IconFontTextView return_other;


    @BindView(R.id.check_skd_detail_list)
    ListView check_skd_detail_list;

    private CostDetailsAdpater adpater;

    /**
     * Next page to request. It starts at 0, and onCreate raises it to 1 before the first fetch.
     * mHandler adds one each time a page returns rows, so an empty page leaves it unchanged and
     * the same page is asked for again on the next scroll. It is volatile because the first
     * request reads it on a worker thread while the handler writes it on the main thread.
     */
    private volatile int pagenumber = 0;

    /**
     * Single backing store for the list. The adapter is built over this same array and every
     * loaded page is appended to it, so rows accumulate and are not cleared anywhere in this
     * class.
     */
    private JSONArray checkFuKDetailListArray = new JSONArray();

    /**
     * Bill key and category from the launching intent; every detail and check request sends both
     * unchanged.
     */
    private String idx , category;


    /**
     * Header object from the most recent successful load. The audit dialog reads its "audit" flag,
     * so the audit button does nothing until a page has loaded.
     */
    JSONObject billHeader;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.databos_cost_details_view);
        ButterKnife.bind(this);
        Intent  intent = getIntent();
        idx = intent.getStringExtra("idx");
        category =intent.getStringExtra("category");
        init();
        // Moves the counter from 0 to 1 so the first request asks for page 1.
        pagenumber=pagenumber+1;
        fillData();
    }

    private void init(){
        check_skd_detail_list.setOnScrollListener(this);
    }

    /**
     * Runs the first fetch off the main thread; its results still reach the views only through
     * mHandler.
     */
    private void fillData(){
        new Thread() {
            public void run() {
                getDataDetail(idx, category);
            }
        }.start();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity, and the event is still passed on to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Requests the page named by pagenumber with a page size of 10000, authenticated by the user's
     * token header. On success it unwraps WSResult.result and posts it as what 1 when it has
     * entries, or as -2 when it is null or empty. The counter is advanced only later, in mHandler.
     */
    private void getDataDetail(String idx , String category) {
        MyHttpUtils myHttpUtils = new MyHttpUtils();
        String url = Cst.SERVER_URL + "/api/check/auditItems/items/detail.json";
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("idx", idx);
        params.addQueryStringParameter("category", category);
        params.addQueryStringParameter("page", pagenumber + "");
        params.addQueryStringParameter("pageSize", "10000");
        params.addHeader("x-access-token", UserContext.getUserContext().token);
        myHttpUtils.send(url, params, new MyHttpUtils.MyCallBack() {
            @Override
            public void onSuccess(ResponseInfo<Object> info) {
                JSONObject json = JSON.parseObject(info.result.toString());
                json = (JSONObject) json.get("WSResult");
                JSONObject result = (JSONObject) json.get("result");
                Message msg = new Message();
                if (result != null && result.size() > 0) {
                    msg.what = 1;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                } else {
                    msg.what = -2;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            }

            @Override
            public void onFailure(HttpException error, Object msg) {
                // A transport failure only shows a toast; nothing is posted, so the page counter
                // and the list stay as they were.
                Toast.makeText(CostDetailsActivity.this, "当前程序发生异常，请重新登入",
                        Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Sends the audit request for this bill, and the reply's WSResult.error decides the button
     * state. Any errCode puts the button back to its enabled audit label and shows errMsg for 700
     * ms. Otherwise the button text turns white, reads audited and stays disabled.
     */
    private void checkDataDetail(String idx , String category) {
        MyHttpUtils myHttpUtils = new MyHttpUtils();
        String url = Cst.SERVER_URL + "/api/check/auditItems/items/check.json";
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("idx", idx);
        params.addQueryStringParameter("category", category);
        params.addHeader("x-access-token", UserContext.getUserContext().token);
        myHttpUtils.send(url, params, new MyHttpUtils.MyCallBack() {
            @Override
            public void onSuccess(ResponseInfo<Object> info) {
                JSONObject json = JSON.parseObject(info.result.toString());
                ((JSONObject)json.get("WSResult")).get("result");
                // The error object must be present in every reply; only its errCode field tells
                // success from refusal.
                JSONObject error = (JSONObject) ((JSONObject)json.get("WSResult")).get("error");
                if (error.get("errCode") != null) {
                    check_button.setEnabled(true);
                    check_button.setText("审核");
                    ToastUntil.showMyToast(Toast.makeText(CostDetailsActivity.this,
                            error.get("errMsg").toString(), Toast.LENGTH_SHORT), 700);
                } else {
                   check_button.setTextColor(Color.parseColor("#ffffff"));
                    check_button.setText("已审核");
                    check_button.setEnabled(false);
                }
            }

            @Override
            public void onFailure(HttpException error, Object msg) {
                // A network failure re-enables the button so the user can try the audit again.
                check_button.setEnabled(true);
                check_button.setText("审核");
            }
        });
    }


    /**
     * Handles posted load results on the thread that created the activity. Case 1 renders a loaded
     * page and case -2 reports an empty or missing one.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    // The adapter is created lazily on the first result of either kind, over the
                    // shared row array.
                    if (adpater == null) {
                        adpater = new CostDetailsAdpater(checkFuKDetailListArray,CostDetailsActivity.this);
                        check_skd_detail_list.setAdapter(adpater);
                    }
                    JSONObject result = (JSONObject) msg.obj;
                    JSONObject mtb = (JSONObject) result.get("mtb");
                    // Each page replaces the stored header, so the audit dialog checks the latest
                    // one.
                    billHeader = mtb ;
                    JSONArray itemsDetails = (JSONArray) result.get("subs");
                    // Only a page with rows advances the counter. For example, a page 1 with 4
                    // rows appends them and sets the counter to 2.
                    if (itemsDetails != null && itemsDetails.size() > 0) {
                        pagenumber = pagenumber + 1;
                        checkFuKDetailListArray.addAll(itemsDetails);
                    }
                    public_cheQueNum.setText("支票号码:"+ToastUntil.NullData(mtb.get("cheQueNum")));
                    public_accountName.setText("结算账户:"+ToastUntil.NullData(mtb.get("accountName")));
                    public_billNumber.setText("单据编号:"+ToastUntil.NullData(mtb.get("billNumber")));
                    public_unitName.setText("客户名称:"+ToastUntil.NullData(mtb.get("unitName")));
                    public_sumMoney.setText("开支合计:"+ ToastUntil.NullData(ToastUntil.subZeroAndDot(mtb.get("sumMoney").toString())));
                    // Department and employee names share one line, separated by three spaces.
                    public_departmentName.setText("业务人员:"+ToastUntil.NullData(mtb.get("departmentName")+"   "+mtb.get("employeeName")));
                    public_billMaker.setText("制单人员:"+ToastUntil.NullData(mtb.get("billMaker")));
                    public_remark.setText("摘要:"+ToastUntil.NullData(mtb.get("remark")));
                    // A header already marked audited locks the button at load time, so the
                    // confirmation dialog cannot be reached.
                    if ("true".equals(mtb.get("audit").toString())){
                        ToastUntil.showMyToast(Toast.makeText(CostDetailsActivity.this,
                                "当前单据已审核", Toast.LENGTH_SHORT), 800);
                        check_button.setTextColor(Color.parseColor("#ffffff"));
                        check_button.setText("已审核");
                        check_button.setEnabled(false);
                    }
                    // 通知数据加载完毕
                    adpater.notifyDataSetChanged();
                    break;
                case -2:
                    if (adpater == null) {
                        adpater = new CostDetailsAdpater(checkFuKDetailListArray,CostDetailsActivity.this);
                        check_skd_detail_list.setAdapter(adpater);
                    }
                    // An empty or missing result still refreshes the list and tells the user there
                    // is no more data, without touching the counter.
                    adpater.notifyDataSetChanged();
                    Toast.makeText(CostDetailsActivity.this, "无更多数据", Toast.LENGTH_SHORT).show();
                    break;
            }

        }
    };


    /**
     * Click entry point for the two bound views. For the audit button it asks
     * MyHttpUtils.checkAuth for the audit right on cost items, and the confirmation dialog is
     * shown only from that check's success callback.
     */
    public void onClickData(View v) {
        switch (v.getId()) {
            case R.id.check_button:
                if (billHeader == null) return;
                MyHttpUtils.checkAuth(this, Cst.Item.COST, Cst.Auth.AUDIT_AUTH, new MyHttpUtils.AuthCallBack() {
                    @Override
                    public void onSuccess(ResponseInfo<Object> objectResponseInfo) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(CostDetailsActivity.this);
                        builder.setTitle("温馨提示 ！");
                        builder.setMessage("确认审核当前单据？");
                        builder.setIcon(android.R.drawable.ic_dialog_alert);
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The button is disabled in both branches before the server
                                // answers. A refused or failed audit enables it again.
                                if ("true".equals(billHeader.get("audit").toString())) {
                                    check_button.setText("已审核");
                                    check_button.setEnabled(false);
                                    checkDataDetail(idx,category);
                                    ToastUntil.showMyToast(Toast.makeText(CostDetailsActivity.this,
                                            "当前单据已审核", Toast.LENGTH_SHORT), 800);
                                }else if ("false".equals(billHeader.get("audit").toString())) {
                                    check_button.setText("已审核");
                                    check_button.setEnabled(false);
                                    checkDataDetail(idx,category);
                                    ToastUntil.showMyToast(Toast.makeText(CostDetailsActivity.this,
                                            "当前单据已审核", Toast.LENGTH_SHORT), 800);
                                }
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            // Cancel only closes the dialog; the button keeps its state.
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).show();
                    }
                });

                break;
            case R.id.return_other:
                finish();
                break;

        }
    }

    /**
     * Loads more only when scrolling stops with the last row visible. For example, with 10 rows
     * loaded, last visible position 9 equals 10 - 1 and triggers a request for the current
     * pagenumber. Unlike the first load, this request is started directly from the scroll
     * callback.
     */
    @Override
    public void onScrollStateChanged ( AbsListView view, int scrollState){
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            if (check_skd_detail_list.getLastVisiblePosition() == checkFuKDetailListArray.size() - 1) {
                getDataDetail(idx, category);
            }
        }
    }

    /**
     * Paging decisions are made only in onScrollStateChanged, so this callback has nothing to do.
     */
    @Override
    public void onScroll (AbsListView view,int firstVisibleItem, int visibleItemCount, int totalItemCount){

    }
}
