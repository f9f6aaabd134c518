/*
 * Lists account rows fetched from the server in one unpaged load and opens CashBackDetailsActivity
 * for a chosen row. onCreate binds the views, starts the refresh spinner and requests the list on
 * a new thread. The reply becomes a Handler message whose handler appends rows to
 * pageCashBankList, which the adapter shares, and stops the spinner. Pull-to-refresh empties the
 * list and reloads it; this matters because replies are appended rather than replacing the list.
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
import android.widget.ListView;
import android.widget.Toast;

import butterknife.ButterKnife;

import co.pelveno.databosapp.dataaccouterments.R;
import co.pelveno.databosapp.dataaccouterments.adpater.CashBankAdpater;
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

public class CashBankActivity extends AppCompatActivity implements PullRefreshLayout.OnRefreshListener {
    IconFontTextView return_other;
    ListView mListView;
    PullRefreshLayout refresh;

    private String codeNumber;
    /**
     * Sent as the idx query parameter; fillData sets it to an empty string before the first load.
     */
    private String idx = "";
    private CashBankAdpater adapter;
    /**
     * The adapter reads this same array. Rows are added to it only in the handler, and it is
     * emptied before each reload.
     */
    private JSONArray pageCashBankList = new JSONArray();
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // -2 means the reply had no rows; the adapter is still attached so the list shows
                // as empty.
                case -2:
                    if (adapter == null) {
                        adapter = new CashBankAdpater(pageCashBankList, CashBankActivity.this);
                        mListView.setAdapter(adapter);
                    }
                    adapter.notifyDataSetChanged();
                    refresh.setRefreshing(false);
                    ToastUntil
                            .showMyToast(Toast.makeText(CashBankActivity.this, "无更多数据", Toast.LENGTH_SHORT), 700);
                    break;
                case 1:
                    if (adapter == null) {
                        adapter = new CashBankAdpater(pageCashBankList, CashBankActivity.this);
                        mListView.setAdapter(adapter);
                    }
                    JSONArray list = (JSONArray) msg.obj;
                    // Rows are appended, so without the clear in onRefresh a reload would show
                    // them twice.
                    if (list != null && list.size() > 0) {
                        pageCashBankList.addAll(list);
                    }

                    adapter.notifyDataSetChanged();
                    refresh.setRefreshing(false);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.databos_cash_bank_view);
        ButterKnife.bind(this);
        initView();
        fillData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void fillData() {
        pageCashBankList.clear();
        this.idx = "";
        // The request starts off the main thread, and its reply reaches the list only through
        // mHandler.
        new Thread() {
            @Override
            public void run() {
                getAccountList(idx);
            }
        }.start();
    }

    private void initView() {
        refresh.setOnRefreshListener(this);
        refresh.setColorSchemeColors(Color.parseColor("#2e6632"));
        refresh.measure(0, 0);
        refresh.setRefreshing(true);
    }

    public void onClickData(View v) {
        switch (v.getId()) {
            case R.id.return_other:
                finish();
                break;
        }
    }

    /**
     * position must be a valid index into the current list. The row's "idx" and "accountName" become the
     * extras that CashBackDetailsActivity reads.
     */
    public void onItemClick(int position) {
        Intent intent = new Intent();
        // The row must be a JSONObject whose idx and accountName values are strings; a missing key
        // puts a null extra.
        JSONObject account = (JSONObject) pageCashBankList.get(position);
        intent.putExtra("idx", (String) account.get("idx"));
        intent.putExtra("accountName", (String) account.get("accountName"));
        intent.setClass(this, CashBackDetailsActivity.class);
        startActivity(intent);
    }

    private void getAccountList(String idx) {
        MyHttpUtils httpUtils = new MyHttpUtils();
        String url = Cst.SERVER_URL + "/api/cashbank/items/all.json";
        RequestParams requestParams = new RequestParams();
        requestParams.addQueryStringParameter("idx", idx);
        // The token is read from UserContext at call time, not when the screen is created.
        requestParams.addHeader("x-access-token", UserContext.getUserContext().token);
        httpUtils.send(url, requestParams, new MyHttpUtils.MyCallBack() {
            @Override
            public void onSuccess(ResponseInfo<Object> info) {
                // Expects a WSResult object holding a result array. An absent or empty array
                // becomes message -2; otherwise message 1 carries the array.
                JSONObject wsResult = (JSONObject) JSON.parseObject(info.result.toString()).get("WSResult");
                JSONArray result = (JSONArray) wsResult.get("result");
                Message msgObj = new Message();
                if (result != null && result.size() > 0) {
                    msgObj.what = 1;
                    msgObj.obj = result;
                    mHandler.sendMessage(msgObj);
                } else {
                    msgObj.what = -2;
                    msgObj.obj = result;
                    mHandler.sendMessage(msgObj);
                }
            }

            @Override
            public void onFailure(HttpException e, Object s) {
                // A failure shows a toast asking the user to sign in again and stops the spinner;
                // the list is left as it was.
                ToastUntil.showMyToast(
                        Toast.makeText(CashBankActivity.this, "当前程序发生异常，请重新登入", Toast.LENGTH_SHORT), 700);
                refresh.setRefreshing(false);
            }
        });
    }

    @Override
    public void onRefresh() {
        // The list is emptied at once and again after the 3000 ms delay, right before the reload.
        // Any rows appended during the delay are dropped, so they cannot mix with the fresh reply.
        pageCashBankList.clear();
        if (adapter != null) adapter.notifyDataSetChanged();
        refresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                pageCashBankList.clear();
                if (adapter != null) adapter.notifyDataSetChanged();
                getAccountList(idx);
            }
        }, 3000);
    }

}
