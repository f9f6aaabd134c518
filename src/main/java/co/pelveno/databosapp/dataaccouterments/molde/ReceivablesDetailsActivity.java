/*
 * Shows one bill's header and its line items and lets the user audit the bill. onCreate reads the
 * bill key idx and category from the launching Intent, and fillData then fetches the details on a
 * worker thread through getDataDetail. The reply is posted as a Message to mHandler, which on the
 * main thread fills the header views, appends line items to checkSkdDetailListArray behind the
 * list adapter, and disables the audit button when the header's audit flag is "true". When
 * scrolling stops on the last row, another page is requested. The audit button goes through a
 * permission check and then a confirm dialog, and only then does checkDataDetail post the audit.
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

import butterknife.ButterKnife;

import co.pelveno.databosapp.dataaccouterments.R;
import co.pelveno.databosapp.dataaccouterments.adpater.ReceivablesDetailAdpater;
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

/**
 * Implements the scroll listener so that init can register the activity itself on the list view.
 */
public class ReceivablesDetailsActivity extends AppCompatActivity implements AbsListView.OnScrollListener {

    // 视图由 ReceivablesDetailsActivity_ViewBinding 绑定
    TextView public_unitName;
    TextView public_billNumber;
    TextView public_sumMoney;
    TextView public_billMaker;
    TextView public_remark;
    TextView public_departmentName;
    TextView public_employeeName;
    IconFontTextView return_other;
    ListView check_skd_detail_list;
    Button check_button;

    /**
     * Bill key and category from the Intent; both are sent as query parameters on the detail and
     * audit requests.
     */
    private String idx;
    private String category;
    private ReceivablesDetailAdpater adpater;
    /**
     * Header object "mtb" from the latest detail reply; it is null until the first reply with
     * content, and audit clicks are ignored while it is null.
     */
    JSONObject billHeader;
    /**
     * Page to request next. onCreate raises it from 0 to 1 before the first fetch, and the handler
     * raises it again for each page that brings items, so an empty page leaves it unchanged and
     * the next scroll asks for the same page again.
     */
    private volatile int pagenumber = 0;

    /**
     * Handed to the adapter when the adapter is first created, and grows by appending each page's
     * subs.
     */
    private JSONArray checkSkdDetailListArray = new JSONArray();
    /**
     * Created during activity construction, so it runs on the main thread and may touch views even
     * though the replies arrive elsewhere.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // what 1 means a non-empty result object.
                case 1:
                    // The adapter is made on the first reply of either kind and then reused.
                    if (adpater == null) {
                        adpater = new ReceivablesDetailAdpater(checkSkdDetailListArray, ReceivablesDetailsActivity.this);
                        check_skd_detail_list.setAdapter(adpater);
                    }
                    JSONObject msgObj = (JSONObject) (msg.obj);
                    JSONObject mtb = (JSONObject) msgObj.get("mtb");
                    billHeader = mtb;

                    JSONArray subs = (JSONArray) msgObj.get("subs");
                    // Example: a first page with 3 subs makes pagenumber 2 and the list 3 long; a
                    // later reply without subs still refreshes the header but adds no rows.
                    if (subs != null && subs.size() > 0) {
                        pagenumber++;
                        checkSkdDetailListArray.addAll(subs);
                    }


                    public_billNumber.setText("单据编号:" + ToastUntil.NullData(mtb.get("billNumber")));
                    public_unitName.setText("付款单位:" + ToastUntil.NullData(mtb.get("unitName")));
                    public_sumMoney.setText("收款合计:" + ToastUntil.NullData(ToastUntil.subZeroAndDot(mtb.get("sumMoney").toString())));
                    // Department and employee name are joined with three spaces on one line under
                    // the staff label.
                    public_departmentName.setText("业务人员:" + ToastUntil.NullData(mtb.get("departmentName") + "   " + mtb.get("employeeName")));
                    public_billMaker.setText("制单人员:" + ToastUntil.NullData(mtb.get("billMaker")));
                    public_remark.setText("摘要:" + ToastUntil.NullData(mtb.get("remark")));


                    // The flag is compared as text, so both a boolean true and the string "true"
                    // match; an audited bill gets its button relabelled and disabled.
                    if ("true".equals(mtb.get("audit").toString())) {
                        ToastUntil.showMyToast(Toast.makeText(ReceivablesDetailsActivity.this, "当前单据已审核", Toast.LENGTH_SHORT), 800);
                        check_button.setTextColor(Color.parseColor("#ffffff"));
                        check_button.setText("已审核");
                        check_button.setEnabled(false);
                    }

                    adpater.notifyDataSetChanged();
                    break;
                // what -2 means the result was missing or had no keys; the list is redrawn as it
                // stands and a no-more-data toast is shown.
                case -2:
                    if (adpater == null) {
                        adpater = new ReceivablesDetailAdpater(checkSkdDetailListArray, ReceivablesDetailsActivity.this);
                        check_skd_detail_list.setAdapter(adpater);
                    }
                    adpater.notifyDataSetChanged();
                    ToastUntil.showMyToast(Toast.makeText(ReceivablesDetailsActivity.this, "无更多数据", Toast.LENGTH_SHORT), 700);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The action bar is hidden; the layout supplies its own return icon.
        getSupportActionBar().hide();
        setContentView(R.layout.databos_receivables_details_view);
        // Binding must come before init, because init uses check_skd_detail_list, which stays null
        // until ButterKnife sets it.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        idx = intent.getStringExtra("idx");
        category = intent.getStringExtra("category");
        init();
        // So the first request asks for page 1.
        pagenumber++;
        fillData();
    }

    /**
     * 初始化监听事件
     */
    private void init() {
        check_skd_detail_list.setOnScrollListener(this);
    }

    /**
     * 在子线程中请求详情数据
     */
    private void fillData() {
        // The request starts off the main thread, and its result comes back through mHandler.
        new Thread() {
            @Override
            public void run() {
                getDataDetail(idx, category);
            }
        }.start();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //回退键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The key is still passed on to the default handling after finish.
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 数据请求_详情详单
     *
     * @param idx
     * @param category
     */
    private void getDataDetail(String idx, String category) {
        MyHttpUtils myHttpUtils = new MyHttpUtils();
        // The request carries idx, category, the current page and a pageSize of 10000, with the
        // user's token as the x-access-token header.
        String url = Cst.SERVER_URL + "/api/check/auditItems/items/detail.json";
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("idx", idx);
        params.addQueryStringParameter("category", category);
        params.addQueryStringParameter("page", pagenumber + "");
        params.addQueryStringParameter("pageSize", 10000 + "");
        params.addHeader("x-access-token", UserContext.getUserContext().token);

        myHttpUtils.send(url, params, new MyHttpUtils.MyCallBack() {
            @Override
            public void onSuccess(ResponseInfo<Object> responseInfo) {
                // The reply is read as WSResult.result, which the handler in turn reads as mtb and
                // subs.
                JSONObject jsonObject = (JSONObject) JSON.parseObject(responseInfo.result.toString()).get("WSResult");
                        jsonObject = (JSONObject) jsonObject.get("result");
                android.os.Message msg = new android.os.Message();
                // A null or keyless result is sent as what -2; anything else is sent as what 1.
                if(jsonObject!=null&&jsonObject.keySet().size()>0){
                    msg.what = 1;
                    msg.obj = jsonObject;
                    mHandler.sendMessage(msg);
                }else{
                    msg.what = -2;
                    msg.obj = jsonObject;
                    mHandler.sendMessage(msg);
                }
            }

            @Override
            public void onFailure(HttpException e, Object o) {
                // On failure only a toast asks the user to log in again; no message reaches the
                // handler.
                Toast.makeText(ReceivablesDetailsActivity.this, "当前程序发生异常，请重新登入", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * 审核单据
     *
     * @param idx
     * @param category
     */
    private void checkDataDetail(String idx, String category) {
        MyHttpUtils myHttpUtils = new MyHttpUtils();
        String url = Cst.SERVER_URL + "/api/check/auditItems/items/check.json";
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("idx", idx);
        params.addQueryStringParameter("category", category);
        params.addHeader("x-access-token", UserContext.getUserContext().token);
        myHttpUtils.send(url, params, new MyHttpUtils.MyCallBack() {
            @Override
            public void onSuccess(ResponseInfo<Object> responseInfo) {
                // Success is judged by WSResult.error: with no errCode the button is marked
                // audited; otherwise errMsg is shown.
                JSONObject jsonObject = JSON.parseObject(responseInfo.result.toString());
                ((JSONObject) jsonObject.get("WSResult")).get("result");
                JSONObject error = (JSONObject) ((JSONObject) jsonObject.get("WSResult")).get("error");
                if (error.get("errCode") == null) {
                    check_button.setTextColor(Color.parseColor("#ffffff"));
                    check_button.setText("已审核");
                    check_button.setEnabled(false);
                } else {
                    ToastUntil.showMyToast(Toast.makeText(ReceivablesDetailsActivity.this, error.get("errMsg").toString(), Toast.LENGTH_SHORT), 700);
                }
            }

            @Override
            public void onFailure(HttpException e, Object o) {
                ToastUntil.showMyToast(Toast.makeText(ReceivablesDetailsActivity.this, "1111111", Toast.LENGTH_SHORT), 700);
            }
        });

    }

    /**
     * 返回按钮与审核按钮的点击处理
     *
     * @param view
     */
    public void onClickData(View view) {
        switch (view.getId()) {
            case R.id.return_other:
                finish();
                break;
            case R.id.check_button:
                // Taps are ignored until the first detail reply has set billHeader.
                if (billHeader == null) return;
                // This callback is passed to checkAuth, and its onSuccess opens the confirm
                // dialog.
                final MyHttpUtils.AuthCallBack myCallBack2 = new MyHttpUtils.AuthCallBack() {
                    @Override
                    public void onSuccess(ResponseInfo<Object> responseInfo) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(ReceivablesDetailsActivity.this);
                        builder.setTitle("温馨提示 ！");
                        builder.setMessage("确认审核当前单据？");
                        builder.setIcon(android.R.drawable.ic_dialog_alert);
                        builder.setPositiveButton("确定", new AlertDialog.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Either value of the audit flag leads to checkDataDetail; any
                                // other value does nothing.
                                if ("true".equals(billHeader.get("audit").toString())) {
                                    checkDataDetail(idx, category);
                                    ToastUntil.showMyToast(Toast.makeText(ReceivablesDetailsActivity.this, "当前单据已审核", Toast.LENGTH_SHORT), 800);
                                } else if ("false".equals(billHeader.get("audit").toString())) {
                                    checkDataDetail(idx, category);
                                    ToastUntil.showMyToast(Toast.makeText(ReceivablesDetailsActivity.this, "当前单据已审核", Toast.LENGTH_SHORT), 800);
                                }
                            }
                        }).setNegativeButton("取消", new AlertDialog.OnClickListener() {
                            // Cancel only closes the dialog.
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).show();
                    }
                };
                MyHttpUtils.checkAuth(ReceivablesDetailsActivity.this, Cst.Item.RECE_IVABLES, Cst.Auth.AUDIT_AUTH, myCallBack2);
                break;
        }
    }

    /**
     * 滑动停止且最后一项可见时加载下一页
     *
     * @param view
     * @param scrollState
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Example: with 10 rows loaded, the last visible position 9 equals size - 1, so an idle
        // list requests the next page directly through getDataDetail.
        int lastVisibleItem = check_skd_detail_list.getLastVisiblePosition();
        switch (scrollState) {
            case SCROLL_STATE_IDLE:
                if (lastVisibleItem == checkSkdDetailListArray.size() - 1) {
                    getDataDetail(idx, category);
                }
                break;
            // Touch scrolling and flinging trigger nothing.
            case SCROLL_STATE_TOUCH_SCROLL:
                break;
            case SCROLL_STATE_FLING:

                break;
        }
    }

    /**
     * Required by the interface; loading depends only on scroll state changes.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
