/*
 * Shows a paged, searchable list of goods sort entries from the server and returns the row the
 * user taps to the caller. onCreate binds the views, turns the spinner on and loads page 1 on a
 * new thread. Pressing Enter in the search box, pulling to refresh and scrolling to the bottom
 * each request a page through getGoodStoreList. Replies go to mHandler, which appends each page to
 * pagegoodStoreListview, the array the adapter shows, and advances pagenumber. requestNo numbers
 * each request so that a reply to an older request is ignored.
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
import co.pelveno.databosapp.dataaccouterments.adpater.StorgGoodAdpater;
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
 * 库存商品
 */
public class StorgGoodActivity extends AppCompatActivity implements PullRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener {
    //分类码和名字
    EditText goodStore_edit;

    IconFontTextView return_other;

    // listView
    ListView goodStore_listview;

    PullRefreshLayout refresh;

    private StorgGoodAdpater adapter;
    /**
     * Counts the pages appended so far. Each request asks for page pagenumber + 1, so 0 means the
     * next request is for page 1.
     */
    private volatile int pagenumber = 0;   //当前页码
    /**
     * Sent as pageSize, so a full page holds 15 rows.
     */
    private int pagesize = 15;             //pagesize  每页大小默认是15条数据

    /**
     * Sent as the idx query parameter of every request. This class does not reassign it.
     */
    private String idx = "";   //当前页面的id

    /**
     * The adapter shows this array directly, so clearing it or appending to it changes the list
     * after notifyDataSetChanged.
     */
    private JSONArray pagegoodStoreListview = new JSONArray();

    private InputMethodManager imeManager;   //软键盘管理器

    /** The number of the latest page request; replies to earlier ones are dropped. */
    private int requestNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.databos_storg_good_view);
        // Binding must come before InitView and fillData, because both read the bound fields.
        ButterKnife.bind(this);
        InitView();
        fillData();
        imeManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);  //键盘管理引入
        // search only installs the Enter-key listener and sends nothing now.
        search();
    }

    // 监听 手机 返回键。
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity on key down, and the event is still passed on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void InitView() {
        // The spinner turned on here is turned off in handleMessage, once a response arrives as
        // case 1 or -2, or in onFailure.
        refresh.setColorSchemeColors(Color.parseColor("#2e6632"));
        refresh.measure(0, 0);
        refresh.setOnRefreshListener(this);
        this.refresh.setRefreshing(true);
        // The activity is its own scroll listener, which is how later pages get loaded.
        goodStore_listview.setOnScrollListener(this);

    }

    private void fillData() {
        // Resets paging so that this load puts page 1 into an empty list.
        pagegoodStoreListview.clear();
        pagenumber = 0;

        // The request starts from a new thread. Its reply reaches the UI only through mHandler.
        new Thread() {
            @Override
            public void run() { //直接使用分类码和名称查找
                // The search text is sent as both sortCode and sortName.
                getGoodStoreList(goodStore_edit.getText().toString(), goodStore_edit.getText().toString(), "" + (pagenumber + 1), idx);
            }
        }.start();

    }

    private void search() {  // 通过编码或者名称查询
        goodStore_edit.setOnKeyListener(new View.OnKeyListener() {// 编辑框的回车搜索事件
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down event of Enter starts a search. The key-up event and other
                // keys pass through untouched.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) { // 修改回车键功能
                    // 先隐藏键盘
                    if (imeManager.isActive()) {
                        imeManager.hideSoftInputFromWindow(goodStore_edit.getApplicationWindowToken(), 0);
                    }

                    // The list is emptied and shown empty at once, before the new page 1 arrives.
                    pagegoodStoreListview.clear();
                    if (adapter != null) adapter.notifyDataSetChanged();
                    pagenumber = 0;
                    getGoodStoreList(goodStore_edit.getText().toString(), goodStore_edit.getText().toString(), "" + (pagenumber + 1), idx);

                }
                // Returning false lets the EditText handle the key as well.
                return false;
            }
        });

    }

    //搜索仓库商品   分类名称和分类码
    private void getGoodStoreList(String sortCode, String sortName, String page, String idx) {
        MyHttpUtils httpUtils = new MyHttpUtils();
        String url = Cst.SERVER_URL + "/api/alluse/beimgoodsort/list.json";
        RequestParams requestParams = new RequestParams();
        requestParams.addQueryStringParameter("sortCode", sortCode);
        requestParams.addQueryStringParameter("sortName", sortName);
        requestParams.addQueryStringParameter("idx", idx);
        requestParams.addQueryStringParameter("page", page);
        requestParams.addQueryStringParameter("pageSize", "" + pagesize);
        // Each request carries the current user's token in the x-access-token header.
        requestParams.addHeader("x-access-token", UserContext.getUserContext().token);
        // Each call takes the next number, and the callback keeps its own copy in sent. For
        // example, two quick searches get 1 and 2. When reply 1 arrives, requestNo is 2, so reply
        // 1 is dropped.
        final int sent = ++requestNo;
        httpUtils.send(url, requestParams, new MyHttpUtils.MyCallBack() {
            @Override
            public void onSuccess(ResponseInfo<Object> responseInfo) {
                if (sent != requestNo) return;
                JSONObject jsonObject = JSON.parseObject(responseInfo.result.toString());
                // Expects a body of the form {"WSResult": {"result": [...]}}. A null or empty
                // result array is reported as -2. A body without WSResult, or a refusal (result
                // false, e.g. an expired login), is shown as a failure.
                JSONObject wsResult = (JSONObject) jsonObject.get("WSResult");
                if (wsResult == null || wsResult.get("result") instanceof Boolean) {
                    // A refusal is routed to the same onFailure path as a network error, with a
                    // null exception.
                    onFailure(null, wsResult);
                    return;
                }
                JSONArray alluseListArray = (JSONArray) wsResult.get("result");  //获取wsResult的值

                Message message = new Message();
                // A non-empty page is sent as what 1. A null or empty one is sent as -2, which
                // redraws the list and shows the no-more-data toast.
                if (alluseListArray != null && alluseListArray.size() > 0) {
                    message.what = 1;
                    message.obj = alluseListArray;
                    mHandler.sendMessage(message);
                } else {
                    message.what = -2;
                    message.obj = alluseListArray;
                    mHandler.sendMessage(message);
                }
            }

            @Override
            public void onFailure(HttpException e, Object s) {
                // Stops the spinner and shows the re-login message through ToastUntil.
                refresh.setRefreshing(false);
                ToastUntil.showMyToast(
                        Toast.makeText(StorgGoodActivity.this, "当前程序发生异常，请重新登入", Toast.LENGTH_SHORT), 700
                );
            }
        });

    }

    /**
     *消息通知
     **/
    private Handler mHandler = new Handler() {
        // The handler is created while the activity is built, so these list and adapter changes
        // run on that thread. The adapter is created on the first reply of either kind and wraps
        // the shared array.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -2: //无更多数据
                    if (adapter == null) {
                        adapter = new StorgGoodAdpater(pagegoodStoreListview, StorgGoodActivity.this);
                        goodStore_listview.setAdapter(adapter);

                    }
                    refresh.setRefreshing(false);
                    adapter.notifyDataSetChanged();
                    ToastUntil.showMyToast(
                            Toast.makeText(StorgGoodActivity.this, "无更多数据", Toast.LENGTH_SHORT), 700
                    );
                    break;
                case 1:
                    if (adapter == null) {
                        adapter = new StorgGoodAdpater(pagegoodStoreListview, StorgGoodActivity.this);
                        goodStore_listview.setAdapter(adapter);
                    }
                    JSONArray pageData = (JSONArray) msg.obj;
                    // pagenumber advances only when rows are appended. For example, after two
                    // pages of 15 rows it is 2, so the next scroll asks for page 3.
                    if (pageData != null && pageData.size() > 0) {
                        pagenumber += 1;
                        pagegoodStoreListview.addAll(pageData);
                    }
                    refresh.setRefreshing(false);
                    adapter.notifyDataSetChanged();
                    break;

            }
        }
    };

    //点击图标 返回按钮
    public void onClickData(View view) {
        switch (view.getId()) {
            case R.id.return_other:
                this.finish();
                break;
        }
    }

    public void onItemClick(int position) {
        // The position indexes the shared array through the adapter.
        JSONObject item = (JSONObject) adapter.getItem(position);
        Intent intent = new Intent();
        intent.putExtra("idx", item.getString("idx"));  //商品
        intent.putExtra("sortName", item.getString("sortName"));  //商品名称、
        intent.putExtra("item", item.toJSONString());
        // Returns result code 1 with idx, sortName and the whole row as JSON text, then closes.
        setResult(1, intent);
        finish();

    }

    @Override
    public void onRefresh() {
        // The reload starts 3000 ms after the pull, and the spinner keeps running until the
        // response is handled or the request fails.
        refresh.postDelayed(new Runnable() {
            @Override
            public void run() {  //先清空然后再添加列表项
                // Clears the list and resets paging so that the delayed reload fetches page 1.
                pagegoodStoreListview.clear();
                if (adapter != null) adapter.notifyDataSetChanged();
                pagenumber = 0;
                getGoodStoreList(goodStore_edit.getText().toString(), goodStore_edit.getText().toString(), "" + (pagenumber + 1), idx);

            }
        }, 3000);
    }

    /**
     * 滑动状态改变
     * @param view
     * @param scrollState
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The next page is requested only when the last visible row is the
        // last loaded row, which is position 14 with 15 rows loaded.
        if (scrollState == SCROLL_STATE_IDLE) { // 停止滚动，滑到底部时加载下一页
            // A page shorter than 15 rows also ends on the last row, so scrolling there asks for
            // the next page. That page comes back empty and is reported as -2.
            if (pagegoodStoreListview.size() > 0 && goodStore_listview.getLastVisiblePosition() == pagegoodStoreListview.size() - 1) {
                getGoodStoreList(goodStore_edit.getText().toString(), goodStore_edit.getText().toString(), "" + (pagenumber + 1), idx);
            }
        }
    }


    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

}
