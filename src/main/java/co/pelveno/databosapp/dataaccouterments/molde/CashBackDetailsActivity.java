/*
 * Shows one account's detail rows for a date range as a paged list. onCreate binds the views,
 * starts the pull-refresh spinner and requests page 1 on a new thread. Each reply becomes a
 * Handler message, and the handler appends rows to pageCashBankDetail, which the adapter reads
 * directly, then stops the spinner. Changing either date or pulling to refresh clears the list and
 * resets pagenumber before requesting page 1. Scrolling to the last row requests page pagenumber +
 * 1. requestNo lets only the newest request's reply count.
 */
package co.pelveno.databosapp.dataaccouterments.molde;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import co.pelveno.databosapp.dataaccouterments.R;
import co.pelveno.databosapp.dataaccouterments.adpater.CashBackDetailsAdpater;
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

public class CashBackDetailsActivity extends AppCompatActivity implements PullRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener {

    /**
     * Pages appended so far, advanced only in the handler on a non-empty reply; every request asks
     * for pagenumber + 1, so 0 means page "1".
     */
    private volatile int pagenumber = 0;
    /** The number of the latest page request; replies to earlier ones are dropped. */
    private int requestNo;
    IconFontTextView return_other;
    TextView textView_titile;
    EditText more_begin;
    ListView mListView;
    EditText more_end;
    PullRefreshLayout refresh;
    /**
     * Set from the "idx" intent extra in fillData and sent with every request.
     */
    private String accountIdx = "";
    private CashBackDetailsAdpater adapter;
    /**
     * Both initial date values are replaced in fillData before the first request.
     */
    private String beginDate = Cst.getMonthFirstDay();
    private String endDate = Cst.getMingTianday();
    private int pagesize = 15;
    /**
     * The adapter holds this same array, so clearing or appending here and then calling
     * notifyDataSetChanged is what updates the list.
     */
    private JSONArray pageCashBankDetail = new JSONArray();
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            // what -2 means the reply had no rows; 1 means rows arrived in msg.obj.
            switch (msg.what) {
                case -2:
                    // The adapter is created on the first reply of either kind, so even an empty
                    // first page gets an adapter attached.
                    if (adapter == null) {
                        adapter = new CashBackDetailsAdpater(pageCashBankDetail, CashBackDetailsActivity.this);
                        mListView.setAdapter(adapter);
                    }
                    adapter.notifyDataSetChanged();
                    refresh.setRefreshing(false);
                    ToastUntil
                            .showMyToast(Toast.makeText(CashBackDetailsActivity.this, "无更多数据", Toast.LENGTH_SHORT), 700);
                    break;
                case 1:
                    if (adapter == null) {
                        adapter = new CashBackDetailsAdpater(pageCashBankDetail, CashBackDetailsActivity.this);
                        mListView.setAdapter(adapter);
                    }
                    JSONArray list = (JSONArray) msg.obj;
                    // Only a non-empty page advances pagenumber. With pagesize 15, after two full
                    // replies pagenumber is 2 and the next scroll asks for page "3".
                    if (list != null && list.size() > 0) {
                        pagenumber++;
                        pageCashBankDetail.addAll(list);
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
        setContentView(R.layout.databos_cashback_details_view);
        // Binding must come before initView and fillData, which both use the bound views.
        ButterKnife.bind(this);
        initView();
        fillData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Finishes the screen on back but still passes the key on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initView() {
        textView_titile.setText(getIntent().getStringExtra("accountName"));
        refresh.setColorSchemeColors(Color.parseColor("#2e6632"));
        refresh.measure(0, 0);
        // The spinner stays on until the handler or onFailure turns it off.
        refresh.setRefreshing(true);
        refresh.setOnRefreshListener(this);
        mListView.setOnScrollListener(this);

    }

    /**
     * Resets to page 0 and to the range from Cst.getLastMonth to Cst.getTuday, and shows that
     * range in the two date fields. It then requests page 1 off the main thread.
     */
    private void fillData() {
        pageCashBankDetail.clear();
        this.pagenumber = 0;
        beginDate = Cst.getLastMonth();
        endDate = Cst.getTuday();
        more_begin.setText(beginDate);
        more_end.setText(endDate);
        accountIdx = getIntent().getStringExtra("idx");
        new Thread() {
            @Override
            public void run() {
                getCashBankDetailList(beginDate, endDate, (pagenumber + 1) + "", accountIdx);
            }
        }.start();
    }


    public void onClickData(View v) {
        switch (v.getId()) {
            case R.id.return_other:
                finish();
                break;
            case R.id.more_begin:
                // The field's current text presets the picker; an empty field opens the picker at
                // a fixed default.
                String beginText = ((EditText) v).getText().toString();

                DatePickerDialog.OnDateSetListener beginListener = new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker picker, int year, int month, int day) {
                        // The picker's month is zero-based, so 1 is added. No zero padding is
                        // applied, so month index 0 is written as "-1-".
                        String date = year + "-" + (month + 1) + "-" + day;
                        ((EditText) v).setText(date);
                        pageCashBankDetail.clear();
                        if (adapter != null) adapter.notifyDataSetChanged();
                        pagenumber = 0;
                        beginDate = date;
                        // Picking a new start date drops the loaded rows and reloads from page 1
                        // with the new range.
                        getCashBankDetailList(beginDate, endDate, (pagenumber + 1) + "", accountIdx);
                    }
                };
                DatePickerDialog beginDialog;
                if ("".equals(beginText)) {
                    beginDialog = new DatePickerDialog(CashBackDetailsActivity.this, beginListener, 2013, 2, 1);
                } else {
                    // Expects text of the form year-month-day. Splitting on "-" gives three parts,
                    // and the month part is reduced by 1 to match the picker's zero-based month.
                    // Text of any other shape makes parseInt or the array index fail.
                    beginDialog = new DatePickerDialog(
                            CashBackDetailsActivity.this, beginListener, Integer.parseInt(beginText.split("-")[0]),
                            Integer.parseInt(beginText.split("-")[1]) - 1, Integer.parseInt(beginText.split("-")[2]));
                }
                beginDialog.show();
                break;
            case R.id.more_end:
                String endText = ((EditText) v).getText().toString();
                DatePickerDialog.OnDateSetListener endListener = new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker picker, int year, int month, int day) {
                        String date = year + "-" + (month + 1) + "-" + day;
                        ((EditText) v).setText(date);
                        // Same reset-and-reload as for the start date, with endDate updated
                        // instead.
                        endDate = date;
                        pageCashBankDetail.clear();
                        if (adapter != null) adapter.notifyDataSetChanged();
                        pagenumber = 0;
                        getCashBankDetailList(beginDate, endDate, (pagenumber + 1) + "", accountIdx);
                    }
                };
                DatePickerDialog endDialog;
                if ("".equals(endText)) {
                    endDialog = new DatePickerDialog(CashBackDetailsActivity.this, endListener, 2013, 2, 1);
                } else {
                    endDialog = new DatePickerDialog(
                            CashBackDetailsActivity.this, endListener, Integer.parseInt(endText.split("-")[0]),
                            Integer.parseInt(endText.split("-")[1]) - 1,
                            Integer.parseInt(endText.split("-")[2]));
                }
                endDialog.show();
                break;
        }
    }

    /**
     * Sends the range, the account and the page with pageSize 15, plus the user's token as the
     * x-access-token header.
     */
    private void getCashBankDetailList(String beginDate, String endDate, String page, String accountIdx) {
        MyHttpUtils httpUtils = new MyHttpUtils();
        String url = Cst.SERVER_URL + "/api/cashbank/detail/list.json";
        RequestParams requestParams = new RequestParams();
        requestParams.addQueryStringParameter("beginDate", beginDate);
        requestParams.addQueryStringParameter("accountIdx", accountIdx);
        requestParams.addQueryStringParameter("endDate", endDate);
        requestParams.addQueryStringParameter("page", page);
        requestParams.addQueryStringParameter("pageSize", pagesize + "");
        requestParams.addHeader("x-access-token", UserContext.getUserContext().token);
        // Each call takes a new number, and the callback compares it with the latest so a stale
        // reply is dropped. For example, a scroll sends request 3 and a date change then sends 4;
        // when the reply to 3 arrives late, it is ignored.
        final int sent = ++requestNo;
        httpUtils.send(url, requestParams, new MyHttpUtils.MyCallBack() {
            @Override
            public void onSuccess(ResponseInfo<Object> info) {
                if (sent != requestNo) return;
                // The reply body must hold a WSResult object with a result array. A null or empty
                // array becomes message -2; any other array becomes message 1.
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
                // A failure shows a toast and stops the spinner but leaves pagenumber and the
                // loaded rows as they were.
                ToastUntil
                        .showMyToast(Toast.makeText(CashBackDetailsActivity.this, "失败", Toast.LENGTH_SHORT), 700);
                refresh.setRefreshing(false);

            }

        });
    }

    @Override
    public void onRefresh() {
        // The reload waits 3000 ms after the pull, then clears the list and asks for page 1 again.
        refresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                pageCashBankDetail.clear();
                if (adapter != null) adapter.notifyDataSetChanged();
                pagenumber = 0;
                getCashBankDetailList(beginDate, endDate, (pagenumber + 1) + "", accountIdx);
            }
        }, 3000);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loads the next page when scrolling stops with the last row visible.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && pageCashBankDetail.size() > 0 && mListView.getLastVisiblePosition() == (pageCashBankDetail.size() - 1)) {
            // Example: with 15 rows loaded, last visible position 14 equals size - 1, so page
            // pagenumber + 1 is requested. An empty list never triggers this.
            getCashBankDetailList(beginDate, endDate, (pagenumber + 1) + "", accountIdx);
        }
    }

    /**
     * Required by AbsListView.OnScrollListener; paging relies only on onScrollStateChanged.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

}
