/*
 * Shows a paged stock list fetched from the server and filtered by warehouse (idx), goods category
 * (sortIdx) and the search box text, which is sent as goods name, goods code and barcode alike.
 * Every request goes through getStockDataList, whose reply is posted to mHandler; the handler
 * appends the page to pageStoctData, the same array the adapter displays, and then advances
 * pagenumber. A new query (start, Enter key, pull-to-refresh or a picker result) clears
 * pageStoctData, resets pagenumber to 0 and asks for page 1. Scrolling to the last row asks for
 * the page after pagenumber, and requestNo makes only the reply to the newest request count.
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
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import co.pelveno.databosapp.dataaccouterments.R;
import co.pelveno.databosapp.dataaccouterments.adpater.StockInquiryAptater;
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
 * 库存查询
 */
public class StockInquiryActivity extends AppCompatActivity implements PullRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener {
    //Button按钮不分类
    @BindView(R.id.stockInquiry_goodAll)
    Button arap_goodAll;
    //选择仓库
    @BindView(R.id.stockInquiry_warehourse)
    Button arap_warehourse;
    //返回
    @BindView(R.id.return_other)
    IconFontTextView stock_homeView;
    //下拉控件
    @BindView(R.id.pullRefreshLayout)
    PullRefreshLayout pullRefreshLayout;
    //ListView控件
    @BindView(R.id.lv_stock_list)
    ListView mListView;
    //输入框
    @BindView(R.id.stock_edit)
    EditText stock_edit;
    //数据分页参数
    private volatile int pagenumber = 0;
    //区分仓库
    private String idx = "";
    //每页大小
    private int pagesize = 15;
    //区分商品分类
    private String sortIdx;
    //数据总数组
    private JSONArray pageStoctData = new JSONArray();
    //库存查询Adpater对象
    private StockInquiryAptater adapter;
    //键盘软件
    private InputMethodManager imeManager;
    /** The number of the latest page request; replies to earlier ones are dropped. */
    private int requestNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Keep this order: ButterKnife.bind fills the view fields that initView, fillData and
        // search use, so calling them before it would hit null views; imeManager is set before
        // search() installs the key listener that reads it.
        super.onCreate(savedInstanceState);
        //键盘弹出时平移界面
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        //隐藏头部
        getSupportActionBar().hide();
        //填充主动
        setContentView(R.layout.databos_stock_inquiry_view);
        //绑定butterKnife注解
        ButterKnife.bind(this);
        //初始化控件
        initView();
        //填充数据
        fillData();
        //键盘软件对象
        imeManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //静听搜索
        search();
    }

    /**
     * 按返回键退出Activity
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The event is still passed to super after finish().
        if (keyCode == KeyEvent.KEYCODE_BACK) {//返回键
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Turns the spinner on before any data arrives. mHandler turns it off again when a page or an
     * empty result comes back, and onFailure when the request fails.
     */
    private void initView() {
        //注册下拉刷新监听器
        pullRefreshLayout.setOnRefreshListener(this);
        // 开启第一次刷新
        pullRefreshLayout.setRefreshing(true);
        //测量控件的大小
        pullRefreshLayout.measure(0, 0);
        // 设置下拉刷新时动画的颜色
        pullRefreshLayout.setColorSchemeColors(Color.parseColor("#2e6632"));
        //给listView注册滚动监听器
        mListView.setOnScrollListener(this);

    }

    /**
     * 填充数据
     */
    private void fillData() {
        // Starts a fresh query: the list and page counter are reset so the first reply becomes
        // page 1 of pageStoctData.
        pageStoctData.clear();
        pagenumber = 0;
        idx = getIntent().getStringExtra("idx");
        sortIdx = getIntent().getStringExtra("idx");
        // The request is sent from a new thread. The page string is built left to right, so with
        // pagenumber 0 it is 0 + 1 = 1 and then "1"; every caller uses the same pattern.
        new Thread() {
            @Override
            public void run() {
                // 初始化列表数据
                getStockDataList(pagenumber + 1 + "", stock_edit.getText().toString(), stock_edit.getText().toString(), stock_edit.getText().toString(), idx, sortIdx);
            }
        }.start();
    }

    /**
     * 模糊搜索
     */
    private void search() {
        // Acts only on Enter, and only on its ACTION_DOWN event, so one press sends one search
        // rather than one for the down and one for the up event.
        stock_edit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                int action = event.getAction();
                // 回车键监听
                if (keyCode == KeyEvent.KEYCODE_ENTER && action == KeyEvent.ACTION_DOWN) {
                    if (imeManager.isActive()) {
                        imeManager.hideSoftInputFromWindow(stock_edit.getApplicationWindowToken(), 0);
                    }
                    // Clearing and notifying before the request empties the visible list at once;
                    // pagenumber goes back to 0 so the reply is counted as page 1.
                    pageStoctData.clear();
                    if (adapter != null) adapter.notifyDataSetChanged();
                    pagenumber = 0;
                    getStockDataList(pagenumber + 1 + "", stock_edit.getText().toString(), stock_edit.getText().toString(), stock_edit.getText().toString(), idx, sortIdx);
                }
                // Returning false leaves the key unconsumed, so the EditText still handles Enter
                // as usual.
                return false;
            }
        });

    }

    /**
     * 页面单击监听器
     *
     * @param view
     */
    @OnClick({R.id.stockInquiry_goodAll, R.id.stockInquiry_warehourse, R.id.return_other})
    public void onClickData(View view) {
        // The category picker is started with request code 1 and the warehouse picker with 0, but
        // onActivityResult branches on the result code the picker returns, so that code decides
        // which filter is replaced.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.stockInquiry_goodAll://商品不分类
                intent.setClass(this, StorgGoodActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.stockInquiry_warehourse://选择仓库
                intent.setClass(this, WarehouseListActivity.class);
                startActivityForResult(intent, 0);
                break;
            case R.id.return_other://返回
                finish();
                break;
        }
    }

    /**
     * 返回回来的信息
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If the picker returns no Intent, neither the filters nor the list change.
        if (data != null) {
            switch (resultCode) {
                // Result 0: the chosen warehouse replaces idx and the button label; sortIdx is
                // kept and the list restarts from page 1.
                case 0:
                    pageStoctData.clear();
                    if (adapter != null) adapter.notifyDataSetChanged();
                    pagenumber = 0;
                    idx = data.getStringExtra("idx");
                    arap_warehourse.setText(data.getStringExtra("stmNam"));
                    getStockDataList(pagenumber + 1 + "", stock_edit.getText().toString(), stock_edit.getText().toString(), stock_edit.getText().toString(), idx, sortIdx);
                    break;
                // Result 1: the chosen category replaces sortIdx and its button label; the
                // warehouse filter is kept.
                case 1:
                    pageStoctData.clear();
                    if (adapter != null) adapter.notifyDataSetChanged();
                    pagenumber = 0;
                    sortIdx = data.getStringExtra("idx");
                    arap_goodAll.setText(data.getStringExtra("sortName"));
                    getStockDataList(pagenumber + 1 + "", stock_edit.getText().toString(), stock_edit.getText().toString(), stock_edit.getText().toString(), idx, sortIdx);
                    break;
            }
        }
    }

    /**
     * 请求后台获的数据列表
     *
     * @param pageNumber 页码
     * @param goodName   商品名称
     * @param goodCode   商品编号
     * @param tiaoMa     条码
     */
    private void getStockDataList(String pageNumber, String goodName, String goodCode, String tiaoMa, String idx, String sortIdx) {
        // Sends one page request: the page number, page size (pagesize, 15) and the filters go as
        // query parameters, and the login token from UserContext goes as the x-access-token
        // header.
        MyHttpUtils utils = new MyHttpUtils();
        String url = Cst.SERVER_URL + "/api/stock/stockitems/list.json";
        RequestParams requestParams = new RequestParams();
        requestParams.addQueryStringParameter("page", pageNumber);
        requestParams.addQueryStringParameter("stmIdx", idx);
        requestParams.addQueryStringParameter("tiaoMa", tiaoMa);
        requestParams.addQueryStringParameter("sortIdx", sortIdx);
        requestParams.addQueryStringParameter("pageSize", pagesize + "");
        requestParams.addQueryStringParameter("goodCode", goodCode);
        requestParams.addQueryStringParameter("goodName", goodName);
        requestParams.addHeader("x-access-token", UserContext.getUserContext().token);
        // Each call takes the next request number. Example: Enter pressed twice quickly gives
        // numbers 1 and 2; when reply 1 arrives requestNo is already 2, so it is ignored and only
        // reply 2 reaches the list.
        final int sent = ++requestNo;
        utils.send(url, requestParams, new MyHttpUtils.MyCallBack() {
            @Override
            public void onSuccess(ResponseInfo<Object> responseInfo) {
                if (sent != requestNo) return;
                // The response is expected as {"WSResult":{"result":[...]}}. One without WSResult,
                // or a refusal (result false, e.g. an expired login), is shown as a failure.
                JSONObject jsonObject = JSON.parseObject(responseInfo.result.toString());
                JSONObject wSResult = (JSONObject) jsonObject.get("WSResult");
                if (wSResult == null || wSResult.get("result") instanceof Boolean) {
                    onFailure(null, wSResult);
                    return;
                }
                // Any result that is not a Boolean is taken to be the page array.
                JSONArray pageData = (JSONArray) wSResult.get("result");
                // A null or empty array goes to the handler as what -2 (no more data); otherwise
                // what 1 carries the page.
                if (pageData != null && pageData.size() > 0) {
                    // Posting to mHandler moves the list update onto the thread that created the
                    // activity, where the adapter and views may be touched.
                    Message message = new Message();
                    message.what = 1;
                    message.obj = pageData;
                    mHandler.sendMessage(message);
                } else {
                    Message message = new Message();
                    message.what = -2;
                    message.obj = pageData;
                    mHandler.sendMessage(message);
                }
            }

            @Override
            public void onFailure(HttpException error, Object msg) {
                // Called by the HTTP helper on errors and directly from onSuccess with a null
                // error; it only stops the spinner and shows a short toast, leaving the list and
                // pagenumber as they were.
                pullRefreshLayout.setRefreshing(false);
                ToastUntil.showMyToast(Toast.makeText(StockInquiryActivity.this, "失败", Toast.LENGTH_SHORT), 700);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts the query after a one-second delay posted on the layout; the
        // spinner the gesture started keeps running until mHandler or onFailure stops it.
        pullRefreshLayout.postDelayed(new Runnable() {

            @Override
            public void run() {
                pageStoctData.clear();
                if (adapter != null) adapter.notifyDataSetChanged();
                pagenumber = 0;
                getStockDataList(pagenumber + 1 + "", stock_edit.getText().toString(), stock_edit.getText().toString(), stock_edit.getText().toString(), idx, sortIdx);
            }
        }, 1000);
    }

    /**
     * 监听滚动状态的改变
     *
     * @param view
     * @param scrollState
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        //判断当前状态是否处于空闲，并且最后一行显示的是否为最后一条数据
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && pageStoctData.size() > 0 && mListView.getLastVisiblePosition() == (pageStoctData.size() - 1)) {
            //刷新数据
            getStockDataList(pagenumber + 1 + "", stock_edit.getText().toString(), stock_edit.getText().toString(), stock_edit.getText().toString(), idx, sortIdx);
        }
    }

    /**
     * Paging is driven by scroll state changes alone, so per-scroll positions are not used.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    /**
     * 条目点击事件
     *
     * @param position 下标位置
     */
    @OnItemClick(R.id.lv_stock_list)
    public void onItemClickData(int position) {
        // Row positions match pageStoctData indexes because the adapter is built over that same
        // array.
        Intent intent = new Intent();
        JSONObject jsonObject = (JSONObject) pageStoctData.get(position);
        String idx = (String) jsonObject.get("idx");
        intent.putExtra("idx", idx);
        // this.idx is the current warehouse filter; the local idx above is the tapped row's id.
        intent.putExtra("stmIdx", this.idx);
        intent.setClass(this, StockInquiryDetailsActivity.class);
        startActivity(intent);
    }
    /**
     * 处理后台返回回来的数据
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // what 1 carries a non-empty page and what -2 an empty or missing one; other codes are
            // ignored.
            switch (msg.what) {
                case 1:
                    // The adapter is made on the first reply of either kind and wraps
                    // pageStoctData itself, so later addAll calls need only a notify to show.
                    if (adapter == null) {
                        adapter = new StockInquiryAptater(pageStoctData, StockInquiryActivity.this);
                        mListView.setAdapter(adapter);
                    }
                    JSONArray pageData = (JSONArray) msg.obj;
                    if (pageData != null && pageData.size() > 0) {
                        // pagenumber counts pages already loaded: after two pages of 15 rows it is
                        // 2, and the next bottom scroll asks for page "3".
                        pagenumber++;
                        pageStoctData.addAll(pageData);
                    }
                    adapter.notifyDataSetChanged();
                    pullRefreshLayout.setRefreshing(false);
                    break;
                // An empty page leaves pagenumber unchanged, so scrolling to the bottom again
                // requests the same page.
                case -2:
                    // Creating the adapter here too means an empty first result still attaches an
                    // empty list.
                    if (adapter == null) {
                        adapter = new StockInquiryAptater(pageStoctData, StockInquiryActivity.this);
                        mListView.setAdapter(adapter);
                    }
                    adapter.notifyDataSetChanged();
                    pullRefreshLayout.setRefreshing(false);
                    ToastUntil.showMyToast(Toast.makeText(StockInquiryActivity.this, "无更多数据", Toast.LENGTH_SHORT), 700);
                    break;
            }
        }
    };
}
