/*
 * Shows a paged list of payment items for the category passed in the starting intent, and opens
 * the detail screen for a tapped row. Every load goes through getPayments. It sends the search box
 * text and page number pagenumber + 1, then hands the parsed array to mHandler. mHandler appends
 * the array to paymentList, which the adapter wraps, and only then advances pagenumber. The first
 * load, a search and a pull-to-refresh all clear paymentList and reset pagenumber to 0, while
 * reaching the bottom of the list asks for the next page.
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
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.ButterKnife;

import co.pelveno.databosapp.dataaccouterments.R;
import co.pelveno.databosapp.dataaccouterments.adpater.PaymentAdpater;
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

public class PaymentActivity extends AppCompatActivity implements AbsListView.OnScrollListener, PullRefreshLayout.OnRefreshListener {

    IconFontTextView return_other;
    ListView public_check_list;
    PullRefreshLayout refresh;
    EditText public_check_edit;
    private String category;
    /**
     * Counts the pages already appended. It starts at 0 and rises only in mHandler on a non-empty
     * page, and every request asks for pagenumber + 1. Example: after two non-empty pages it is 2,
     * so the next scroll asks for page 3.
     */
    private volatile int pagenumber = 0;
    /**
     * Sent as pageSize. The bottom-of-list check compares against the number of rows actually
     * loaded, not against this value.
     */
    private int pagesize = 15;
    private PaymentAdpater adpater;
    /** The number of the latest page request; replies to earlier ones are dropped. */
    private int requestNo;
    /**
     * The adapter is built around this same array, so rows change by mutating it and then calling
     * notifyDataSetChanged on the adapter.
     */
    private JSONArray paymentList = new JSONArray();
    private InputMethodManager imeManager;


    /**
     * Registers this activity for refresh and scroll events. Besides fillData and the search key,
     * onRefresh and onScrollStateChanged are the only callers of getPayments.
     */
    private void initView() {
        refresh.setOnRefreshListener(this);
        refresh.setColorSchemeColors(Color.parseColor("#2e6632"));
        refresh.measure(0, 0);
        // Starts with the spinner showing. mHandler turns it off once a response arrives, and
        // onFailure when the request fails.
        refresh.setRefreshing(true);
        public_check_list.setOnScrollListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.databos_payment_view);
        // Binding must come before initView and search, because they use refresh,
        // public_check_list and public_check_edit, which stay null until the binding assigns them.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        category = intent.getStringExtra("category");
        initView();
        fillData();
        // search only registers a key listener and reads imeManager when Enter is pressed, so
        // assigning it here, before any key event can arrive, is enough.
        imeManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        search();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Starts the first load. Paging is reset, and getPayments runs on a new thread, so this
     * request asks for page "1".
     */
    private void fillData() {
        paymentList.clear();
        pagenumber = 0;
        new Thread() {
            public void run() {
                // The search box text is passed twice, as unitName and as billNumber. The page is
                // built by string concatenation, e.g. pagenumber 0 gives "1".
                getPayments(public_check_edit.getText().toString(),public_check_edit.getText().toString(),pagenumber + 1 + "");
            }
        }.start();
    }

    /**
     * The binding wires only return_other to this method, so the switch needs a single case.
     */
    public void onClickData(View view) {
    switch (view.getId()) {
          case R.id.return_other:finish();
           break;
    }
}

    /**
     * The binding calls this with the tapped row position, which is used directly as an index into
     * paymentList. The detail screen opens only after checkAuth succeeds for Cst.Item.PAYMENT with
     * Cst.Auth.LOOK_AUTH, and it receives the row's idx and this screen's category.
     */
    public void onItemClick(final int position) {
        MyHttpUtils.checkAuth(this, Cst.Item.PAYMENT, Cst.Auth.LOOK_AUTH, new MyHttpUtils.AuthCallBack() {

            @Override
            public void onSuccess(ResponseInfo<Object> responseInfo) {
                Intent intent = new Intent();
                intent.putExtra("idx", (String) ((JSONObject) paymentList.get(position)).get("idx"));
                intent.putExtra("category", category);
                intent.setClass(PaymentActivity.this, PaymentDetailsActivity.class);
                startActivity(intent);
            }
        });
    }

    private void search() {
        public_check_edit.setOnKeyListener(new View.OnKeyListener(){

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of Enter starts a search, so one press sends one request
                // rather than two.
                if ( keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {

                    if (imeManager.isActive()){//如果开启
                        imeManager.hideSoftInputFromWindow(public_check_edit.getApplicationWindowToken() , 0); // 强制隐藏
                    }

                    // The rows vanish at once because the adapter is notified before the request,
                    // and the reset pagenumber makes the request ask for page 1.
                    paymentList.clear();
                    if (adpater != null) adpater.notifyDataSetChanged();
                    pagenumber = 0;
                    getPayments(public_check_edit.getText().toString(),public_check_edit.getText().toString(),pagenumber + 1 + "");
                }
                // Returning false lets the EditText go on handling the key event itself.
                return false;
            }
        });
    }

    private void getPayments(final String unitName, final String billNumber ,final String page) {
        // Each call takes a fresh number. Only onSuccess compares it, so onFailure still runs for
        // a request that a later one has overtaken.
        final int sent = ++requestNo;
        MyHttpUtils httpUtils = new MyHttpUtils();
        String url = Cst.SERVER_URL + "/api/check/auditItems/waitingAuditItems/main.json";
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("unitName", unitName);
        params.addQueryStringParameter("page", page);
        params.addQueryStringParameter("billNumber", billNumber);
        params.addQueryStringParameter("category", category);
        params.addQueryStringParameter("pageSize", pagesize + "");
        // Every request carries the current user's token from UserContext in the x-access-token
        // header.
        params.addHeader("x-access-token", UserContext.getUserContext().token);
        httpUtils.send(url, params, new MyHttpUtils.MyCallBack() {
            @Override
            public void onSuccess(ResponseInfo<Object> responseInfo) {
                if (sent != requestNo) return;
                JSONObject object = JSON.parseObject(responseInfo.result.toString());
                // The rows sit under WSResult.result. A missing or empty array is sent to the
                // handler as what -2 instead of 1.
                JSONArray array = (JSONArray) ((JSONObject) object.get("WSResult")).get("result");
                // The callback only parses. The rows reach paymentList and the views through
                // mHandler.
                Message message = new Message();
                if (array != null && array.size() > 0) {
                    message.what = 1;
                    message.obj = array;
                    mHandler.sendMessage(message);
                } else {
                    message.what = -2;
                    message.obj = array;
                    mHandler.sendMessage(message);
                }
            }

            @Override
            public void onFailure(HttpException e, Object o) {
                // A failure stops the spinner and shows a toast. The page count is left unchanged.
                refresh.setRefreshing(false);
                ToastUntil.showMyToast(Toast.makeText(PaymentActivity.this,"当前程序发生异常，请重新登入", Toast.LENGTH_SHORT),700);
            }
        });
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loads the next page when scrolling stops with the last loaded row visible. Example: with
        // 15 rows loaded, last visible position 14 sends a request for page pagenumber + 1. The
        // size check stops an empty list, where size - 1 is -1, from matching.
        if (scrollState == SCROLL_STATE_IDLE && paymentList.size() > 0 && public_check_list.getLastVisiblePosition() == paymentList.size() - 1) {
            getPayments(public_check_edit.getText().toString(),public_check_edit.getText().toString(),pagenumber + 1 + "");
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onRefresh() {
        // Waits 3000 ms with the spinner still showing, then clears the list and reloads page 1
        // with the current search text.
        refresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                paymentList.clear();
                if (adpater != null) adpater.notifyDataSetChanged();
                pagenumber = 0;
                getPayments(public_check_edit.getText().toString(),public_check_edit.getText().toString(),pagenumber + 1 + "");

            }
        }, 3000);
    }

    /**
     * Built with the no-argument Handler constructor, so it handles messages on the looper of the
     * thread that creates the activity. Every reply reaches paymentList here.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    // The adapter is created lazily on the first reply of either kind, wrapping
                    // paymentList itself.
                    if (adpater == null) {
                        adpater = new PaymentAdpater(paymentList, PaymentActivity.this);
                        public_check_list.setAdapter(adpater);
                    }
                    JSONArray array = (JSONArray) msg.obj;
                    if (array != null && array.size() > 0) {
                        // pagenumber advances only when rows arrive, so an empty reply leaves the
                        // next request on the same page number.
                        pagenumber++;
                        paymentList.addAll(array);
                    }
                    adpater.notifyDataSetChanged();
                    refresh.setRefreshing(false);
                    break;
                // Empty or missing page: nothing is appended and pagenumber stays the same.
                // Scrolling to the bottom again repeats the same page request and shows this toast
                // again.
                case -2:
                    if (adpater == null) {
                        adpater = new PaymentAdpater(paymentList, PaymentActivity.this);
                        public_check_list.setAdapter(adpater);
                    }
                    adpater.notifyDataSetChanged();
                    refresh.setRefreshing(false);
                    ToastUntil.showMyToast(Toast.makeText(PaymentActivity.this,"无更多数据",Toast.LENGTH_SHORT),700);
                    break;
            }
        };
    };
}
