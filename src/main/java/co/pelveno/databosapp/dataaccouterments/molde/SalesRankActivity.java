/*
 * Shows a paged sales ranking list fetched from the server and filtered by a date range, a sort
 * type and the search box text. A fresh query clears jsonArray, resets pagenumber to 0 and asks
 * for page 1; a fresh query comes from the first load, a radio change, pull to refresh or Enter in
 * the search box. When the list comes to rest on its last row, the code asks for page pagenumber +
 * 1 and keeps the existing rows. getSaleRankItems sends the request and turns the reply into a
 * Message for mHandler, which appends the rows, advances pagenumber and stops the refresh spinner.
 * requestNo makes sure only the newest request's reply is used.
 */
package co.pelveno.databosapp.dataaccouterments.molde;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import co.pelveno.databosapp.dataaccouterments.R;
import co.pelveno.databosapp.dataaccouterments.adpater.SalesRankAdpater;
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
 * The activity registers itself as the listener for both radio groups, the pull-to-refresh layout
 * and the list's scrolling, so each of those UI events arrives at a method below.
 */
public class SalesRankActivity extends AppCompatActivity implements RadioGroup.OnCheckedChangeListener, PullRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener {

    /**
     * These view fields are filled by SalesRankActivity_ViewBinding when ButterKnife.bind runs in
     * onCreate, and they are null before that.
     */
    RadioGroup con_select_radioGroup;
    RadioGroup timeselect_radioGroup;
    ListView salerbank_listview;
    PullRefreshLayout refresh;
    EditText salerbank_edit;
    IconFontTextView return_other;
    /**
     * Holds the rows on screen; the adapter is given this same array, and every clear or addAll
     * here is followed by notifyDataSetChanged.
     */
    private JSONArray jsonArray = new JSONArray();
    private SalesRankAdpater adapter;
    /**
     * Counts the pages appended since the last reset, and each request asks for pagenumber + 1.
     * Example: after two full pages jsonArray holds 30 rows, pagenumber is 2, and the next scroll
     * load asks for page 3.
     */
    private volatile int pagenumber = 0;
    /**
     * The number of rows per page, sent as the pageSize query parameter.
     */
    private int pagesize = 15;
    /** The number of the latest page request; replies to earlier ones are dropped. */
    private int requestNo;
    private InputMethodManager imeManager;
    /**
     * fillData replaces these starting values before any request is sent.
     */
    private String beginDate = Cst.getMonthFirstDay();
    private String endDate = Cst.getMingTianday();
    private String sortType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pans the window instead of resizing it when the keyboard opens for the search box.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        getSupportActionBar().hide();
        setContentView(R.layout.databos_sales_rank_view);
        // This must run before initView, because initView uses the bound view fields.
        ButterKnife.bind(this);
        // Kept so the Enter handler in search can hide the keyboard.
        imeManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        initView();
        // The first request starts after initView has turned the spinner on, so that request's
        // reply or failure is what clears the spinner.
        fillData();
        search();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The event still goes on to super after finish().
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 初始化视图控件
     */
    private void initView() {
        refresh.setColorSchemeColors(Color.parseColor("#2e6632"));
        refresh.measure(0, 0);
        // The spinner shows during the first load and is cleared in mHandler when a reply arrives,
        // or in onFailure when the request fails.
        refresh.setRefreshing(true);
        refresh.setOnRefreshListener(this);
        timeselect_radioGroup.setOnCheckedChangeListener(this);
        con_select_radioGroup.setOnCheckedChangeListener(this);
        salerbank_listview.setOnScrollListener(this);
        refresh.setOnRefreshListener(this);// 下拉刷新
    }

    /**
     * 填充数据
     */
    private void fillData() {
        // Resets the rows and the paging before the default query, the same reset every fresh
        // search does.
        jsonArray.clear();
        pagenumber = 0;
        // 先把默认事件设置成近七天
        beginDate = Cst.get7day();
        endDate = Cst.getTuday();
        // Sort type "1" is the same value the siliang radio button sets.
        sortType = "1";
        // Sends page 1 from a separate thread. The search box text is used as goodCode, goodName
        // and tiaoMa, and goodSpec is left empty.
        new Thread() {
            @Override
            public void run() {
                getSaleRankItems(beginDate, endDate, (pagenumber + 1) + "",
                        salerbank_edit.getText().toString(),
                        salerbank_edit.getText().toString(), "",
                        salerbank_edit.getText().toString(), sortType + "");
            }
        }.start();
    }

    /**
     * textview 点击按钮事件
     */
    public void onClickData(View view) {
        // Only return_other is handled here; clicks from any other id have no effect.
        switch (view.getId()) {
            case R.id.return_other:
                finish();
                break;
        }
    }

    /**
     * 单选按钮 点击事件
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int radioId) {
        // Both radio groups share this listener, so any change throws away the loaded rows and
        // restarts at page 1.
        jsonArray.clear();
        if (adapter != null) adapter.notifyDataSetChanged();
        pagenumber = 0;
        // Time ids change only beginDate and sort ids change only sortType, so the other group's
        // current choice is kept, and endDate is never changed here.
        switch (radioId) {
            case R.id.ri_7:
                beginDate = Cst.get7day();
                break;
            case R.id.ri_30:
                beginDate = Cst.get30day();
                break;
            case R.id.nian_1:
                beginDate = Cst.get1year();
                break;
            case R.id.siliang:
                sortType = "1";
                break;
            case R.id.xse:
                sortType = "2";
                break;
            case R.id.lr:
                sortType = "3";
                break;
        }
        getSaleRankItems(beginDate, endDate, (pagenumber + 1) + "",
                salerbank_edit.getText().toString(),
                salerbank_edit.getText().toString(), "",
                salerbank_edit.getText().toString(), sortType + "");
    }

    /**
     * 网络请求 获取 销售排行数据
     */
    private void getSaleRankItems(String beginDate, String endDate, final String page, String goodCode, String goodName, String goodSpec, String tiaoMa, String sortType) {
        MyHttpUtils httpUtils = new MyHttpUtils();
        String url = Cst.SERVER_URL + "/api/salerank/salerankitems.json";
        // Every filter, the page number and pageSize go into the query string, and the user token
        // goes in the x-access-token header.
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("beginDate", beginDate);
        params.addQueryStringParameter("endDate", endDate);
        params.addQueryStringParameter("goodCode", goodCode);
        params.addQueryStringParameter("goodName", goodName);
        params.addQueryStringParameter("goodSpec", goodSpec);
        params.addQueryStringParameter("sortType", sortType);
        params.addQueryStringParameter("tiaoMa", tiaoMa);
        params.addQueryStringParameter("page", page);
        params.addQueryStringParameter("pageSize", pagesize + "");
        //添加header
        params.addHeader("x-access-token", UserContext.getUserContext().token);
        // Each send takes a new number that the callback remembers. Example: page 2 goes out as
        // request 3, then the user switches the sort, which sends request 4. When the page-2 reply
        // arrives, sent is 3 but requestNo is 4, so it is dropped and cannot add old-sort rows to
        // the cleared list.
        final int sent = ++requestNo;
        httpUtils.send(url, params, new MyHttpUtils.MyCallBack() {

            @Override
            public void onSuccess(ResponseInfo<Object> responseInfo) {
                // A reply to an older request is ignored and leaves the list and spinner alone,
                // because the newer request will clear the spinner when it finishes.
                if (sent != requestNo) return;
                // The body is read as an object whose WSResult object holds the result array, and
                // those rows are handed to mHandler so the list changes on the handler's thread.
                JSONObject jsonObject = JSON.parseObject(responseInfo.result.toString());
                JSONObject wsResult = (JSONObject) jsonObject.get("WSResult");
                JSONArray result = (JSONArray) wsResult.get("result");
                Message ms = new Message();
                // A null or empty array becomes message -2, meaning no more rows; any non-empty
                // array becomes message 1.
                if (result != null && result.size() > 0) {
                    ms.what = 1;
                    ms.obj = result;
                    mHandler.sendMessage(ms);
                } else {
                    ms.what = -2;
                    ms.obj = result;
                    mHandler.sendMessage(ms);

                }

            }

            @Override
            public void onFailure(HttpException e, Object obj) {
                // On failure only the spinner is cleared; the rows and pagenumber are unchanged,
                // so the same page is asked for again next time.
                refresh.setRefreshing(false);
                ToastUntil.showMyToast(Toast.makeText(SalesRankActivity.this, "当前程序发生异常，请重新登入", Toast.LENGTH_SHORT), 700);
            }
        });


    }

    /**
     * Handler返回处理数据 更新UI
     */
    private Handler mHandler = new Handler() {
        // Runs on the main thread, because the handler was created while the activity was being
        // constructed. The adapter is built lazily over jsonArray on the first reply of either
        // kind.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (adapter == null) {
                        adapter = new SalesRankAdpater(jsonArray, SalesRankActivity.this);
                        salerbank_listview.setAdapter(adapter);
                    }
                    JSONArray obj = (JSONArray) msg.obj;
                    if (obj != null && obj.size() > 0) {
                        // pagenumber moves only when rows were actually added, so the next scroll
                        // load asks for the following page.
                        pagenumber++;
                        jsonArray.addAll(obj);
                    }
                    adapter.notifyDataSetChanged();
                    refresh.setRefreshing(false);// 关闭刷新条
                    break;
                case -2:
                    // An empty reply still creates the adapter, so the list appears. It keeps the
                    // current rows and pagenumber and tells the user there is no more data.
                    if (adapter == null) {
                        adapter = new SalesRankAdpater(jsonArray, SalesRankActivity.this);
                        salerbank_listview.setAdapter(adapter);
                    }
                    adapter.notifyDataSetChanged();
                    refresh.setRefreshing(false);// 关闭刷新条
                    ToastUntil.showMyToast(Toast.makeText(SalesRankActivity.this, "无更多数据", Toast.LENGTH_SHORT), 700);
                    break;
                default:
                    break;
            }
        }

    };


    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // The reload waits three seconds before clearing and fetching page 1, and the spinner
        // stays on until mHandler or onFailure clears it.
        refresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                jsonArray.clear();
                if (adapter != null) adapter.notifyDataSetChanged();
                pagenumber = 0;
                getSaleRankItems(beginDate, endDate, (pagenumber + 1) + "",
                        salerbank_edit.getText().toString(),
                        salerbank_edit.getText().toString(), "",
                        salerbank_edit.getText().toString(), sortType + "");
            }
        }, 3 * 1000);
    }

    /**
     * 上拉加载数据
     */
    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // The check runs only when scrolling comes to rest, so a fling triggers at most one load
        // when it stops.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            /**
             * lastVisibleIndex等于jsonArray.size() - 1
             *
             * 正好表示滚动到底部,同时只有在静止不动的时候才会调用该方法
             * (即手指离开屏幕或者用惯性拉到最底部静止时),符合我们的要求
             *
             */
            int lastVisibleIndex = salerbank_listview.getLastVisiblePosition();
            // Needs at least one loaded row. With 15 rows loaded, the last visible position must
            // be 14 to fetch the next page, which is appended without clearing.
            if (jsonArray.size() > 0 && lastVisibleIndex == jsonArray.size() - 1) {
                getSaleRankItems(beginDate, endDate, (pagenumber + 1) + "",
                        salerbank_edit.getText().toString(),
                        salerbank_edit.getText().toString(), "",
                        salerbank_edit.getText().toString(), sortType + "");
            }
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    /*获得搜索框的数据*/
    private void search() {
        salerbank_edit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                //如果按下回车键
                if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    //如果键盘开启了，那么就关闭键盘
                    if (imeManager.isActive()) {
                        // Hides the keyboard before the new search so it does not cover the
                        // results.
                        imeManager.hideSoftInputFromWindow(salerbank_edit.getApplicationWindowToken(), 0);
                    }
                    //开始请求数据
                    jsonArray.clear();
                    // Enter starts a fresh search from page 1 with the edited text and keeps the
                    // current dates and sort.
                    if (adapter != null) adapter.notifyDataSetChanged();
                    pagenumber = 0;
                    getSaleRankItems(beginDate, endDate, (pagenumber + 1) + "",
                            salerbank_edit.getText().toString(),
                            salerbank_edit.getText().toString(), "",
                            salerbank_edit.getText().toString(), sortType + "");
                }
                // Returning false lets the key event go on to the EditText's own handling.
                return false;
            }
        });
    }
}
