/*
 * Lists cost documents for one category page by page, with search by bill number, pull-to-refresh
 * and load-more on scroll. Every load goes through getCostData, which sends the page, bill number,
 * category and page size to the server. It hands the reply to mHandler as message 1 (rows) or -2
 * (no rows), and the handler appends rows to costList, which the CostAdpater displays, and
 * advances pagenumber. Search, refresh and the first load each clear costList and reset pagenumber
 * before asking for page 1. requestNo lets a reply count only if no newer request followed it.
 */
package co.pelveno.databosapp.dataaccouterments.molde;

import android.content.Context;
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
import co.pelveno.databosapp.dataaccouterments.adpater.CostAdpater;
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
 * 费用扣款单
 */
public class CostActivity extends AppCompatActivity implements AbsListView.OnScrollListener, PullRefreshLayout.OnRefreshListener {

    EditText cost_edit;

    PullRefreshLayout refresh;

    ListView cost_list;

    private InputMethodManager imeManager;
    IconFontTextView return_other;
    /**
     * Counts pages already appended; each request asks for pagenumber + 1, and the count grows
     * only when a reply brings rows.
     */
    private volatile int pagenumber = 0;
    private int pagesize = 15;
    private CostAdpater adpater;
    /** The number of the latest page request; replies to earlier ones are dropped. */
    private int requestNo;
    /**
     * The adapter is built over this same array, so clearing or appending here changes what the
     * list shows after notifyDataSetChanged.
     */
    private JSONArray costList = new JSONArray();
    private String category;

    /**
     * 消息统一处理
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(final Message msg) {
            // This handler is created without a Looper while the activity is constructed, so it
            // runs on the main thread, where the adapter and views may be touched.
            switch (msg.what) {
                case -2:
                    // The adapter is created on the first reply of either kind, so an empty first
                    // result still attaches it to the list.
                    if (adpater == null) {
                        adpater = new CostAdpater(costList, CostActivity.this);
                        cost_list.setAdapter(adpater);

                    }
                    adpater.notifyDataSetChanged();
                    refresh.setRefreshing(false);
                    ToastUntil.showMyToast(Toast.makeText(CostActivity.this, "无更多数据", Toast.LENGTH_SHORT), 700);
                    break;
                case 1:
                    if (adpater == null) {
                        adpater = new CostAdpater(costList, CostActivity.this);
                        cost_list.setAdapter(adpater);

                    }

                    JSONArray data = (JSONArray) msg.obj;
                    // Example: a first reply of 15 rows appends them and moves pagenumber from 0
                    // to 1, so the next scroll asks for page 2.
                    if (data != null && data.size() > 0) {
                        pagenumber++;
                        costList.addAll(data);
                    }
                    adpater.notifyDataSetChanged();
                    refresh.setRefreshing(false);
                    break;

            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.databos_cost_view);
        // Binding must come before initView, which uses refresh and cost_list, and category must
        // be read before fillData because getCostData sends it.
        ButterKnife.bind(this);
        category = getIntent().getStringExtra("category");
        initView();
        fillData();
        imeManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        search();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initView() {
        refresh.setOnRefreshListener(this);
        refresh.setColorSchemeColors(Color.parseColor("#2e6632"));
        refresh.measure(0, 0);
        // The spinner stays on until the handler receives a reply message or the request fails.
        refresh.setRefreshing(true);
        cost_list.setOnScrollListener(this);
    }

    private void fillData() {
        costList.clear();
        pagenumber = 0;

        // The first load runs on a new thread; its reply still reaches the views only through
        // mHandler.
        new Thread() {
            public void run() {
                getCostData(cost_edit.getText().toString(),(pagenumber + 1) + "");

            };
        }.start();
    }

    public void onClickData(View v) {
        switch (v.getId()) {
            case R.id.return_other:
                finish();
                break;
        }
    }

    /*
     * 列表项单击事件
     */
    public void onItemClick(final int position) {
        MyHttpUtils.checkAuth(this, Cst.Item.COST, Cst.Auth.LOOK_AUTH, new MyHttpUtils.AuthCallBack() {
            @Override
            public void onSuccess(ResponseInfo<Object> responseInfo) {
                Intent intent = new Intent();
                // position indexes costList, the array the adapter shows; the row's idx and this
                // screen's category go on to CostDetailsActivity.
                intent.putExtra("idx", (String) ((JSONObject) costList.get(position)).get("idx"));
                intent.putExtra("category", category);
                intent.setClass(CostActivity.this, CostDetailsActivity.class);
                startActivity(intent);

            }
        });
    }

    /**
     * 搜索
     */
    private void search() {
        cost_edit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Only the key-down half of Enter triggers a search, so one press sends one
                // request.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {

                    if (imeManager.isActive()) {
                        imeManager.hideSoftInputFromWindow(cost_edit
                                .getApplicationWindowToken(), 0);
                    }
                    // Clearing the list and resetting pagenumber first makes the search start
                    // again from page 1 with the typed bill number.
                    costList.clear();
                    if (adpater != null) adpater.notifyDataSetChanged();
                    pagenumber = 0;

                    getCostData(cost_edit.getText().toString(), (pagenumber + 1) + "");

                }

                return false;
            }
        });
    }

    /**
     * 发出网络请求到服务器，获取到想要的数据
     */
    private void getCostData(String billNumber, String page) {
        // Each call takes a new number, which the callback compares with requestNo so that only
        // the newest request's reply is used.
        final int sent = ++requestNo;
        MyHttpUtils http = new MyHttpUtils();
        String url = Cst.SERVER_URL + "/api/check/auditItems/waitingAuditItems/main.json";
        RequestParams params = new RequestParams();
        /*
          需要提交的基本参数
         */
        params.addQueryStringParameter("page", page);
        params.addQueryStringParameter("billNumber", billNumber);
        params.addQueryStringParameter("category", category);
        params.addQueryStringParameter("pageSize", pagesize + "");
        params.addHeader("x-access-token",UserContext.getUserContext().token );
        http.send(url, params, new MyHttpUtils.MyCallBack() {

            // 获取后统一处理
            @Override
            public void onSuccess(ResponseInfo<Object> responseInfo) {
                // Example: if a scroll sends request 3 and a search then sends request 4, reply 3
                // arriving later is ignored and cannot mix old rows into the new search.
                if (sent != requestNo) return;
                JSONObject result = JSON.parseObject(responseInfo.result.toString());
                JSONArray list = (JSONArray) ((JSONObject) result.get("WSResult")).get("result");
                Message msg = new Message();
                // 有数据时发送 1，数据全部加载完毕时发送 -2
                if (list != null && list.size() > 0) {
                    msg.what = 1;
                    msg.obj = list;
                    mHandler.sendMessage(msg);
                } else {
                    msg.what = -2;
                    msg.obj = list;
                    mHandler.sendMessage(msg);
                }
            }

            // 如果网络请求失败，执行操作
            @Override
            public void onFailure(HttpException error, Object msg) {
                // A failure turns the spinner off so the list does not stay in the loading state.
                refresh.setRefreshing(false);
                ToastUntil.showMyToast(Toast.makeText(CostActivity.this, "当前程序发生异常，请重新登入", Toast.LENGTH_SHORT), 700);
            }
        });
    }

    // 监听列表的滚动状态（当滚动到底部时，加载数据）
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loads more only after the list stops with its last row visible; with 15 rows that is
        // position 14, which requests page pagenumber + 1.
        if (scrollState == SCROLL_STATE_IDLE && costList.size() > 0 && cost_list.getLastVisiblePosition() == (costList.size() - 1)) {
            getCostData(cost_edit.getText().toString(), (pagenumber + 1) + "");
        }
    }

    /**
     * Left empty; paging is decided in onScrollStateChanged alone.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onRefresh() {
        // The reload starts 3000 ms after the pull, and the spinner keeps showing until mHandler
        // or onFailure turns it off.
        refresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                costList.clear();
                if (adpater != null) adpater.notifyDataSetChanged();
                pagenumber = 0;
                getCostData(cost_edit.getText().toString(), (pagenumber + 1) + "");
            }
        }, 3000);

    }

}
