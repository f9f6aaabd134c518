/*
 * Shows the current year's store summaries in a pull-to-refresh list, loaded from the server's
 * store-summary endpoint with the user's token. onCreate binds the views, starts the spinner in
 * initView, then calls fillData, which sets the year range and fetches on a worker thread. The
 * HTTP success callback only posts a Message. mHandler, on the main looper, appends rows to the
 * shared SummaryYearTaking array that the adapter is built over, then stops the spinner.
 * Pull-to-refresh clears the array, recomputes the range and asks again after 3000 ms.
 */
package co.pelveno.databosapp.dataaccouterments.molde;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.pelveno.databosapp.dataaccouterments.R;
import co.pelveno.databosapp.dataaccouterments.adpater.SummaryPublicAdpater;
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

public class SummaryYearActivity extends AppCompatActivity implements PullRefreshLayout.OnRefreshListener {
    @BindView(R.id.summary_year_listview)
    ListView mListView;
    @BindView(R.id.pullRefreshLayout)
    PullRefreshLayout refresh;
    @BindView(R.id.return_other)
    IconFontTextView return_other;

    /**
     * Built lazily by the first handler message, not in onCreate, so it stays null until a
     * response arrives; onRefresh checks for that.
     */
    private SummaryPublicAdpater adapter;

    private String idx = "";
    /**
     * These start-up values are replaced in fillData before any request is sent.
     */
    private String beginDate = Cst.getMonthFirstDay();// 开始时间
    private String endDate = Cst.getMingTianday();// 结束时间
    /**
     * Passed to the adapter when it is built; afterwards rows are only added to or cleared from
     * this array and followed by notifyDataSetChanged, and no new array is handed to the adapter.
     */
    private JSONArray SummaryYearTaking = new JSONArray();// 年销售

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.databos_summary_year_view);

        // Must follow setContentView and precede initView, which uses the bound refresh view.
        ButterKnife.bind(this);
        initView();
        // Runs after initView, so the spinner is already showing when the request starts.
        fillData();
    }

    /**
     * Built while the activity is constructed on the main thread, so it runs on the main looper.
     * The HTTP callback reaches the list only through this handler; a failure stops the spinner
     * itself.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:// 长度大于0
                    // Whichever message comes first builds the adapter over the still-empty array.
                    // For example, a first reply with 12 rows creates the adapter, addAll brings
                    // the array to 12, and the notify shows them.
                    if (adapter == null) {
                        adapter = new SummaryPublicAdpater(SummaryYearTaking,
                                SummaryYearActivity.this);
                        mListView.setAdapter(adapter);
                    }
                    JSONArray jarr = (JSONArray) msg.obj;
                    if (jarr != null) {
                        if (jarr.size() > 0) {
                            // Rows are appended, not replaced; the array is cleared only in
                            // fillData and onRefresh, before each request.
                            SummaryYearTaking.addAll(jarr);
                        }
                    }

                    adapter.notifyDataSetChanged();
                    refresh.setRefreshing(false);
                    break;
                // Sent when the result array is empty or absent: no rows are added, the spinner
                // stops and a short toast appears.
                case -2:// 无数据
                    if (adapter == null) {
                        adapter = new SummaryPublicAdpater(SummaryYearTaking,
                                SummaryYearActivity.this);
                        mListView.setAdapter(adapter);
                    }
                    adapter.notifyDataSetChanged();
                    refresh.setRefreshing(false);
                    ToastUntil.showMyToast(
                            Toast.makeText(SummaryYearActivity.this,
                                    "无更多数据", Toast.LENGTH_SHORT), 700);
                    break;

            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Finishes on back, then still passes the key on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK)
            this.finish();
        return super.onKeyDown(keyCode, event);
    }

    /****
     * 初始化内容
     */
    private void initView() {
        refresh.setColorSchemeColors(Color.parseColor("#2e6632"));
        refresh.measure(0, 0);
        // Shows the spinner at once for the first load started by fillData. The handler turns it
        // off, or onFailure when the request fails.
        refresh.setRefreshing(true);
        refresh.setOnRefreshListener(this);
    }

    /***
     * 填充数据
     */
    private void fillData() {
        // Cleared first so rows from an earlier load are not kept; the range then runs from
        // Cst.getYearTaday to Cst.getYearLastTaday.
        SummaryYearTaking.clear();
        beginDate = Cst.getYearTaday();// 开始时间
        endDate = Cst.getYearLastTaday();// 结束时间

        // The first request runs off the main thread; its results come back only through mHandler.
        new Thread() {
            @Override
            public void run() {
                getSummaryYearList(beginDate, endDate);
            }
        }.start();
    }

    @OnClick(R.id.return_other)
    public void onClickData(View view) {
        switch (view.getId()) {
            case R.id.return_other:
                this.finish();
                break;

        }
    }

    /***
     * 获取年销售服务接口
     *
     * @param beginDate 开始时间
     * @param endDate   结束时间
     */
    private void getSummaryYearList(String beginDate, String endDate) {

        MyHttpUtils http = new MyHttpUtils();
        String url = Cst.SERVER_URL + "/api/storesummary/storesummaries.json";
        RequestParams params = new RequestParams();

        params.addQueryStringParameter("beginDate", beginDate);
        params.addQueryStringParameter("endDate", endDate);

        // The token is read from UserContext each time a request is built, so a changed token is
        // picked up on the next refresh.
        params.addHeader("x-access-token", UserContext.getUserContext().token);

        http.send(url, params, new MyHttpUtils.MyCallBack() {

            @Override
            public void onSuccess(ResponseInfo<Object> responseInfo) {
                // Expects a JSON object whose WSResult object holds a result array. For example, a
                // result of 12 rows yields message 1 carrying them, while an empty array or a
                // missing result key yields message -2.
                JSONObject ret = JSON.parseObject(responseInfo.result
                        .toString());
                JSONObject wsResult = (JSONObject) ret.get("WSResult");
                JSONArray jarr = (JSONArray) wsResult.get("result");
                // Only a Message is built here; the list and adapter are changed on the main
                // looper by mHandler.
                Message msg = new Message();
                if (jarr != null) {
                    if (jarr.size() > 0) {
                        msg.what = 1;
                        msg.obj = jarr;
                        mHandler.sendMessage(msg);
                    } else {
                        msg.what = -2;
                        msg.obj = jarr;
                        mHandler.sendMessage(msg);
                    }

                } else {

                    msg.what = -2;
                    msg.obj = jarr;
                    mHandler.sendMessage(msg);
                }
            }

            @Override
            public void onFailure(HttpException e, Object s) {
                // On failure the spinner is stopped and a re-login toast is shown here directly,
                // without the handler; the array was cleared before the request, so the list stays
                // empty.
                refresh.setRefreshing(false);
                ToastUntil.showMyToast(
                        Toast.makeText(SummaryYearActivity.this, "当前程序发生异常，请重新登入",
                                Toast.LENGTH_SHORT), 700);
            }
        });
    }

    // 下拉刷新
    @Override
    public void onRefresh() {
        // View.postDelayed runs the runnable on the main thread after 3000 ms, and unlike fillData
        // no worker thread is started.
        refresh.postDelayed(new Runnable() {

            @Override
            public void run() {
                // Clearing and notifying first removes the old rows before the new reply is
                // appended.
                SummaryYearTaking.clear();
                if (adapter != null) adapter.notifyDataSetChanged();
                // The range is recomputed on each refresh instead of reusing the one fillData set.
                beginDate = Cst.getYearTaday();// 开始时间
                endDate = Cst.getYearLastTaday();// 结束时间
                getSummaryYearList(beginDate, endDate);
            }
        }, 3000);
    }
}
