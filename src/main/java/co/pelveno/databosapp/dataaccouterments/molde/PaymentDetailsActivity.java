/*
 * Shows one payment bill, a header of bill fields over a list of its line items, and lets the user
 * audit it. getDataDetail fetches the bill by idx and category with the current page number and a
 * 10000-row page size. mHandler takes the reply's "mtb" header and "subs" lines. It stores the
 * header in billHeader, appends the lines to checkFuKDetailListArray and fills the text views. The
 * audit button checks permission and asks for confirmation, then calls checkDataDetail, whose
 * reply decides whether the button stays disabled.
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
import co.pelveno.databosapp.dataaccouterments.adpater.PaymentDetailsAdpater;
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

public class PaymentDetailsActivity extends AppCompatActivity implements AbsListView.OnScrollListener {

    IconFontTextView return_other;
    Button check_button;
    ListView check_skd_detail_list;
    TextView public_billNumber;
    TextView public_unitName;
    TextView public_sumMoney;
    TextView public_departmentName;
    TextView public_remark;
    TextView public_billMaker;
    TextView public_employeeName;
    private String idx;
    private String category;
    /**
     * Starts at 0 and onCreate raises it to 1 before the first request, then it rises by one for
     * each reply that has lines. Requests send it as it is, unlike the list screen, which adds
     * one.
     */
    private volatile int pagenumber = 0;
    private PaymentDetailsAdpater adpater;
    /**
     * The adapter's backing array. Replies append to it and nothing on this screen clears it, so
     * lines from every page build up.
     */
    private JSONArray checkFuKDetailListArray = new JSONArray();
    /**
     * Holds the latest "mtb" header object. It stays null until the first what=1 message, and the
     * confirm dialog reads it, so the audit button does nothing until then.
     */
    JSONObject billHeader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.databos_payment_details_view);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // idx and category come from the list screen's intent and are reused for every request on
        // this screen, including the audit.
        idx = intent.getStringExtra("idx");
        category = intent.getStringExtra("category");
        init();
        // Raised before fillData so the first request asks for page "1".
        pagenumber += 1;
        fillData();
    }

    private void init(){
        check_skd_detail_list.setOnScrollListener(this);
    }

    /**
     * Runs the first request on a new thread. Later page requests come from onScrollStateChanged.
     */
    private void fillData(){
        new Thread(){
            public void run() {
                getDataDetail(idx,category);
            }
            ;
        }.start();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void getDataDetail(String idx, String category) {
        MyHttpUtils myHttpUtils = new MyHttpUtils();
        String url = Cst.SERVER_URL + "/api/check/auditItems/items/detail.json";
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("idx", idx);
        params.addQueryStringParameter("category", category);
        params.addQueryStringParameter("page", pagenumber + "");
        // A pageSize of 10000 asks for up to 10000 lines in one page.
        params.addQueryStringParameter("pageSize", 10000 + "");
        params.addHeader("x-access-token", UserContext.getUserContext().token);
        myHttpUtils.send(url, params, new MyHttpUtils.MyCallBack() {
            @Override
            public void onSuccess(ResponseInfo<Object> responseInfo) {
                JSONObject object = JSON.parseObject(responseInfo.result.toString());
                // Here result is an object, not an array. Any object with at least one key counts
                // as data, even one without subs.
                JSONObject result = (JSONObject) ((JSONObject) object.get("WSResult")).get("result");
                Message message = new Message();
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
                // A failed load shows a toast and leaves the header, lines and button as they
                // were.
                Toast.makeText(PaymentDetailsActivity.this,"失败",Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Sends the audit request for this bill. The outcome is judged by WSResult.error.errCode. When
     * it is absent, the button turns white, takes the audited label and stays disabled. Otherwise
     * the button is enabled again and relabelled, and the server's errMsg is shown. A failed
     * request re-enables it as well.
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
                JSONObject object = JSON.parseObject(responseInfo.result.toString());
                ((JSONObject) object.get("WSResult")).get("result");
                JSONObject objectError = (JSONObject) ((JSONObject) object.get("WSResult")).get("error");
                if(objectError.get("errCode") == null) {
                    // 审核成功
                    check_button.setTextColor(Color.parseColor("#ffffff"));
                    check_button.setText("已审核");
                    check_button.setEnabled(false);
                }else{
                    check_button.setEnabled(true);
                    check_button.setText("审核");
                    ToastUntil.showMyToast(Toast.makeText(PaymentDetailsActivity.this,objectError.get("errMsg").toString(), Toast.LENGTH_SHORT),700);
                }

            }

            @Override
            public void onFailure(HttpException e, Object o) {
                check_button.setEnabled(true);
                check_button.setText("审核");
            }
        });
    }

    public void onClickData(View view) {
        switch (view.getId()) {
            case R.id.return_other:
                finish();
                break;
            case R.id.check_button: {
                if (billHeader == null) return;
                // Permission is checked for Cst.Item.PAYMENT with Cst.Auth.AUDIT_AUTH, and the
                // confirm dialog is built only in the success callback.
                MyHttpUtils.checkAuth(this, Cst.Item.PAYMENT, Cst.Auth.AUDIT_AUTH, new MyHttpUtils.AuthCallBack() {

                    @Override
                    public void onSuccess(ResponseInfo<Object> responseInfo) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(PaymentDetailsActivity.this);
                        builder.setTitle("温馨提示 ！");
                        builder.setMessage("确认审核当前单据？");
                        builder.setIcon(android.R.drawable.ic_dialog_alert);
                        builder.setPositiveButton("确定",
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        // The audit flag is compared as text. "true" and "false"
                                        // lead to the same request and button change, and any
                                        // other text does nothing.
                                        if("true".equals(billHeader.get("audit").toString())){
                                            checkDataDetail(idx,category);
                                            // The button is disabled and relabelled at once,
                                            // before the server replies; a refusal or failure
                                            // enables it again.
                                            check_button.setEnabled(false);
                                            check_button.setText("已审核");
                                            ToastUntil.showMyToast(Toast.makeText(PaymentDetailsActivity.this,"当前单据已审核", Toast.LENGTH_SHORT),800);
                                        }else if("false".equals(billHeader.get("audit").toString())){
                                            checkDataDetail(idx,category);
                                            check_button.setEnabled(false);
                                            check_button.setText("已审核");
                                            ToastUntil.showMyToast(Toast.makeText(PaymentDetailsActivity.this,"当前单据已审核", Toast.LENGTH_SHORT),800);
                                        }
                                    }

                                });
                        // Cancel has an empty handler. AlertDialog's own button handling closes
                        // the dialog.
                        builder.setNegativeButton("取消",
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                    }
                                });
                        builder.show();
                    }
                });
            }
            break;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Unlike the list screen, there is no non-empty check, so with no lines the right side is
        // -1. Example: with 12 lines loaded, stopping with position 11 visible requests page
        // pagenumber again through getDataDetail.
        if (scrollState == SCROLL_STATE_IDLE && check_skd_detail_list.getLastVisiblePosition() == checkFuKDetailListArray.size() - 1) {
            getDataDetail(idx, category);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    /**
     * Runs on the looper of the thread that creates the activity, so replies change the views here
     * rather than in the HTTP callback.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    if (adpater == null) {
                        adpater = new PaymentDetailsAdpater(checkFuKDetailListArray, PaymentDetailsActivity.this);
                        check_skd_detail_list.setAdapter(adpater);
                    }
                    JSONObject object =(JSONObject) msg.obj;
                    JSONObject objectMtb =(JSONObject) object.get("mtb");
                    // Each data reply replaces billHeader with its mtb object, so the confirm
                    // dialog reads the latest audit flag.
                    billHeader = objectMtb;
                    JSONArray array =(JSONArray) object.get("subs");
                    // The lines and the page counter change only when subs is non-empty. The
                    // header fields below are refreshed on every data reply.
                    if (array != null && array.size() > 0) {
                        pagenumber++;
                        checkFuKDetailListArray.addAll(array);
                    }

                    public_billNumber.setText("单据编号:" + ToastUntil.NullData(objectMtb.get("billNumber")));
                    public_unitName.setText("付款单位:" + ToastUntil.NullData(objectMtb.get("unitName")));
                    // sumMoney is turned into a string and passed through subZeroAndDot before
                    // NullData. The toString call means the mtb object must contain sumMoney.
                    public_sumMoney.setText("付款合计:" + ToastUntil.NullData(ToastUntil.subZeroAndDot(objectMtb.get("sumMoney").toString())));
                    // departmentName and employeeName are joined with three spaces first, so
                    // NullData receives one combined string.
                    public_departmentName.setText("业务人员:" + ToastUntil.NullData(objectMtb.get("departmentName") + "   " + objectMtb.get("employeeName")));
                    public_billMaker.setText("制单人员:" + ToastUntil.NullData(objectMtb.get("billMaker")));
                    public_remark.setText("摘要:" + ToastUntil.NullData(objectMtb.get("remark")));

                    // An audited bill locks the button here. Any other flag value leaves the
                    // button as it was.
                    if("true".equals(objectMtb.get("audit").toString())){
                        ToastUntil.showMyToast(Toast.makeText(PaymentDetailsActivity.this,"当前单据已审核", Toast.LENGTH_SHORT),800);
                        //已审核
                        check_button.setTextColor(Color.parseColor("#ffffff"));
                        check_button.setText("已审核");
                        check_button.setEnabled(false);
                    }
                    adpater.notifyDataSetChanged();
                    break;
                // No result object, or an empty one: header, lines and pagenumber stay as they
                // were, and a toast is shown.
                case -2:
                    if (adpater == null) {
                        adpater = new PaymentDetailsAdpater(checkFuKDetailListArray, PaymentDetailsActivity.this);
                        check_skd_detail_list.setAdapter(adpater);
                    }
                    adpater.notifyDataSetChanged();
                    ToastUntil.showMyToast(Toast.makeText(PaymentDetailsActivity.this,"无更多数据",Toast.LENGTH_SHORT),700);
                    break;
            }
        };
    };
}
