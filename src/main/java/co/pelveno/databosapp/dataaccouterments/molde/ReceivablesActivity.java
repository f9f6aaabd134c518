/*
 * Lists receivable items for one category page by page, with text search, pull-to-refresh, and
 * loading of the next page when the list is scrolled to its end. Every load goes through
 * getReceivables, which sends the request and posts the parsed rows to mHandler. The handler
 * appends them to receivablesList, the same array the adapter shows, and advances pagenumber only
 * when a page brought rows. Search, refresh and the first load each clear the list and reset
 * pagenumber before asking for page 1, while scrolling asks for the next page without clearing.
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
import co.pelveno.databosapp.dataaccouterments.adpater.ReceivablesAdpater;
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

public class ReceivablesActivity extends AppCompatActivity implements AbsListView.OnScrollListener, PullRefreshLayout.OnRefreshListener {

    IconFontTextView return_other;
    EditText public_check_edit;
    ListView public_check_list;

    PullRefreshLayout refresh;//下拉刷新视图
    private ReceivablesAdpater adpater;
    /** The number of the latest page request; replies to earlier ones are dropped. */
    private int requestNo;
    /**
     * Count of pages loaded so far; the next request asks for pagenumber + 1. After two non-empty
     * pages it is 2, so a scroll load asks for page 3.
     */
    private volatile int pagenumber = 0;
    /**
     * Rows per page, sent as pageSize. A page shorter than this is still appended; only an empty
     * page stops pagenumber from advancing.
     */
    private int pagesize = 10;
    private String category;
    /**
     * Shared by the handler, the adapter and onItemClick, so row positions in the ListView index
     * straight into it.
     */
    private    JSONArray receivablesList = new JSONArray();
    private InputMethodManager imeManager;
    /**
     * Created while the activity is constructed on the main thread, so handleMessage updates the
     * views there, even when a request was started from a worker thread.
     */
    private    Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    // The adapter is made on the first reply of either kind, so the list has no
                    // adapter until the first load answers.
                    if (adpater == null) {
                        adpater = new ReceivablesAdpater(receivablesList, ReceivablesActivity.this);
                        public_check_list.setAdapter(adpater);
                    }
                    JSONArray list = (JSONArray) msg.obj;
                    if (list != null && list.size() > 0) {
                        // Advancing here, only after rows arrive, means an empty load asks for the
                        // same page again next time.
                        pagenumber++;
                        receivablesList.addAll(list);
                    }
                    adpater.notifyDataSetChanged();
                    refresh.setRefreshing(false);
                    break;
                case -2://获取不到任何数据
                    if (adpater == null) {
                        adpater = new ReceivablesAdpater(receivablesList, ReceivablesActivity.this);
                        public_check_list.setAdapter(adpater);
                    }
                    adpater.notifyDataSetChanged();//更新集合
                    refresh.setRefreshing(false);

                    // Shown for any reply with no rows. This covers a search that matches nothing
                    // as well as a scroll past the last page.
                    ToastUntil.showMyToast(Toast.makeText(ReceivablesActivity.this, "无更多数据", Toast.LENGTH_SHORT), 700);
                    break;
                default:
                    break;
            }
        }
    };

    /*********************
     * 下拉上拉监听设置
     ***************************/
    private void initView() {
        refresh.setOnRefreshListener(this);
        refresh.setColorSchemeColors(Color.parseColor("#2e6632"));
        refresh.measure(0, 0);
        // The spinner is shown for the first load; both handler cases and a failure turn it off.
        refresh.setRefreshing(true);
        // The list's scroll listener is this activity, so onScrollStateChanged drives paging.
        public_check_list.setOnScrollListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.databos_public_check_view);
        ButterKnife.bind(this);
        // category is sent with every list request and passed on to the details screen.
        category = getIntent().getStringExtra("category");
        initView();
        fillData();
        // Assigned after the first load starts but before any key can be pressed, and the search
        // listener is the only place that uses it.
        imeManager=(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        search();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity but still falls through to the default key handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void fillData() {
        // The reset runs on the calling thread before the worker starts, so the worker asks for
        // page 1.
        receivablesList.clear();
        pagenumber = 0;

        new Thread() {
            public void run() {
                getReceivables(public_check_edit.getText().toString(), public_check_edit.getText().toString(), (pagenumber + 1) + "");
            }
        }.start();
    }

    public void onClickDataList(View v) {
        if (v.getId() == R.id.return_other) {
            finish();
        }
    }

    public void onItemClick(final int position) {
        // The detail screen opens only from the permission check's success callback, and idx is
        // read from the tapped row when that callback runs.
        MyHttpUtils.checkAuth(this, Cst.Item.RECE_IVABLES, Cst.Auth.LOOK_AUTH, new MyHttpUtils.AuthCallBack() {
            @Override
            public void onSuccess(ResponseInfo<Object> responseInfo) {
                Intent intent = new Intent();
                String idx = (String) (((JSONObject) receivablesList.get(position)).get("idx"));
                intent.putExtra("idx", idx);
                intent.putExtra("category", category);
                intent.setClass(ReceivablesActivity.this, ReceivablesDetailsActivity.class);
                startActivity(intent);
            }
        });
    }
    /** 搜索  */
    private void search(){
        public_check_edit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Only the key-down half of Enter starts a search, so one press sends one request.
                // Returning false lets the EditText still handle the key.
                if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    //隐藏软键盘
                    if (imeManager.isActive()) {
                        imeManager.hideSoftInputFromWindow(public_check_edit.getApplicationWindowToken(), 0);
                    }
                    // A search starts a fresh list: rows and page count are cleared first, so the
                    // reply fills page 1 from empty.
                    receivablesList.clear();
                    if (adpater != null) adpater.notifyDataSetChanged();
                    pagenumber = 0;
                    getReceivables(public_check_edit.getText().toString(), public_check_edit.getText().toString(), (pagenumber + 1) + "");
                }
                return false;
            }
        });
    }
    /********************
     * 获取应收对方列表
     *****************************/
    private void getReceivables(String unitName, String billNumber
            , String page) {
        final int sent = ++requestNo;
        MyHttpUtils http = new MyHttpUtils();
        String url = Cst.SERVER_URL + "/api/check/auditItems/waitingAuditItems/main.json";
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("unitName", unitName);
        params.addQueryStringParameter("page", page);
        params.addQueryStringParameter("billNumber", billNumber);
        params.addQueryStringParameter("category",category);
        params.addQueryStringParameter("pageSize", "" + pagesize);
        params.addHeader("x-access-token", UserContext.getUserContext().token);
        http.send(url, params, new MyHttpUtils.MyCallBack() {
            @Override
            public void onSuccess(ResponseInfo<Object> responseInfo) {
                // Example: a scroll load goes out as request 3, then a search sends request 4. The
                // reply to 3 sees requestNo 4 and returns, so its rows never mix into the new
                // list.
                if (sent != requestNo) return;
                // Rows are read from WSResult.result in the reply body; a missing or empty array
                // takes the -2 branch.
                JSONObject obj = JSON.parseObject(responseInfo.result.toString());
                JSONObject WSResult = (JSONObject) obj.get("WSResult");
                JSONArray list = (JSONArray) WSResult.get("result");
                Message msg = new Message();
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

            @Override
            public void onFailure(HttpException error, Object msg) {
                // On failure the spinner is stopped here directly, and pagenumber and the list are
                // left as they were.
                refresh.setRefreshing(false);
                ToastUntil.showMyToast(Toast.makeText(ReceivablesActivity.this, "当前程序发生异常,请重新登入", Toast.LENGTH_SHORT), 700);
            }
        });
    }
    /**
     * 滑动状态改变时回调
     *
     * @param scrollState
     * 其中视图滚动时其中三种状态的改变所回调的函数
     * 1.SCROLL_STATE_IDLE 视图未滚动
     * 2.SCROLL_STATE_TOUCH_SCROLL 手指接触状态下的滚动
     * 3.SCROLL_STATE_FLING 手指做了抛的动作（手指离开后视图任然在滑动）
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        //最后可见条目索引+1 == 适配器中条目的总个数就去加载一页
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && receivablesList.size() > 0 && public_check_list.getLastVisiblePosition() == (receivablesList.size() - 1)) {
            // Example: with 10 rows loaded, pagenumber is 1 and the last index is 9. Once the list
            // comes to rest with row 9 visible, this asks for page 2.
            getReceivables(public_check_edit.getText().toString(), public_check_edit.getText().toString(), (pagenumber + 1) + "");
        }
    }
    /**
     * @param view
     * @param firstVisibleItem
     * @param visibleItemCount
     * @param totalItemCount   在滑动监听回来调用的方法
     *                         firstVisibleItem 屏幕可显示的第一条目的索引
     *                         visibleItemCount 屏幕可显示的条目的总个数
     *                         totalItemCount   ListView中条目的总数【Adapter中条目的总数】
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }


    @Override
    public void onRefresh() {
        // The reload waits 3000 ms after the pull, and the list is cleared only when that delay
        // ends.
        refresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                receivablesList.clear();
                if (adpater != null) adpater.notifyDataSetChanged();
                pagenumber = 0;
                getReceivables(public_check_edit.getText().toString(), public_check_edit.getText().toString(), (pagenumber + 1) + "");
            }
        }, 3000);
    }
}
