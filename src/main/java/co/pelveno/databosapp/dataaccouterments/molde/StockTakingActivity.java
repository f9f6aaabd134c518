/*
 * Shows a paged, filterable list of stock taking bills fetched from the server, with
 * pull-to-refresh, load-more when scrolled to the end, and a search box. Every load goes through
 * getStockTakingList, which posts a page request with the date range, header id filter and bill
 * number text. Its reply becomes a Message for mHandler, which on a reset empties pageStockTaking,
 * then appends the returned rows and advances pagenumber. pageStockTaking is shared with the
 * adapter, so each change is followed by notifyDataSetChanged. Views must be bound in onCreate
 * before initView and fillData use them, and requestNo lets only the latest request's reply count.
 */
package co.pelveno.databosapp.dataaccouterments.molde;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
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
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.ButterKnife;

import co.pelveno.databosapp.dataaccouterments.R;
import co.pelveno.databosapp.dataaccouterments.adpater.StockTakingAdpater;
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
 * Acts as the pull-to-refresh listener and list scroll listener for its own views.
 */
public class StockTakingActivity extends AppCompatActivity implements PullRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener{
    EditText stocktaking_edit;
    EditText more_begin;//开始时间
    EditText more_end;//结束时间
    PullRefreshLayout refresh;
    ListView mListView;

    private StockTakingAdpater adapter;
    IconFontTextView stocktaking_add;//扩展
    IconFontTextView return_other;//返回
    Button stocktaking_all;//全部抬头

    /**
     * Count of pages loaded since the last reset; the next request asks for page pagenumber+1.
     * Volatile because fillData's loader thread reads it.
     */
    private volatile int pagenumber = 0;//内部公共分页数字
    /**
     * Sent as stmIdx; fillData empties it, and a header picked in WarehouseListActivity sets it.
     */
    private String idx = "";//抬头ID 内部公共
    /**
     * These initial values are replaced by fillData in onCreate before the first request.
     */
    private String beginDate = Cst.getMonthFirstDay();
    private String endDate = Cst.getMingTianday();
    /**
     * Rows asked for per page, sent as pageSize.
     */
    private int pagesize = 15;
    /** The number of the latest page request; replies to earlier ones are dropped. */
    private int requestNo;

    /**
     * All rows loaded so far across pages. The adapter is built on this same array, so it is
     * cleared and extended in place, never replaced.
     */
    private JSONArray pageStockTaking = new JSONArray();


    private boolean pricePower = false;//价格栏位显示权限

    private InputMethodManager imeManager;//自动隐藏软键盘
    private Dialog dialog;
    private View inflate;
    private String Code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.databos_stocktaking_view);
        // Must come before initView and fillData, which use the bound refresh layout, list and
        // date fields.
        ButterKnife.bind(this);
        //数据初始化
        initView();
        //加载数据
        fillData();
        //键盘
        imeManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        //搜索
        search();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen; every key, back included, still reaches the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initView() {
        // The spinner stays until the handler gets a reply with what 1 or -2, or the request fails.
        refresh.setRefreshing(true);
        refresh.setColorSchemeColors(Color.parseColor("#2e6632"));
        refresh.measure(0,0);
        // Ties pull gestures to onRefresh and list scrolling to onScrollStateChanged.
        refresh.setOnRefreshListener(this);
        mListView.setOnScrollListener(this);
    }
    /**
     * 搜索框
     */
    private void search(){
        // On Enter key-down, restarts the list from page 1 with the box text sent as billNumber.
        // Returning false lets the EditText still handle the key.
        stocktaking_edit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if(keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN){
                    if (imeManager.isActive()){
                        imeManager.hideSoftInputFromWindow(stocktaking_edit.getApplicationWindowToken(), 0);
                    }
                    // Cleared here so the old rows vanish at once; the handler clears again when
                    // the reset reply arrives.
                    pageStockTaking.clear();
                    if (adapter != null) adapter.notifyDataSetChanged();
                    pagenumber = 0;
                    getStockTakingList(beginDate,endDate,(pagenumber+1)+"",idx,stocktaking_edit.getText().toString(), Cst.ActionType.reset);
                }

                return false;
            }
        });
    }
    /**
     * 开启线程按默认日期范围加载抬头
     */
    private void fillData(){
        // Restores the default filter: header id emptied, and the range set to Cst.getLastMonth()
        // through Cst.getTuday(), shown in the two date fields.
        pageStockTaking.clear();
        if (adapter != null) adapter.notifyDataSetChanged();
        pagenumber = 0;
        idx = "";
        beginDate = Cst.getLastMonth();
        endDate = Cst.getTuday();
        more_begin.setText(beginDate);
        more_end.setText(endDate);
        // The request runs from a new thread; its reply still reaches the list through mHandler.
        new Thread() {
            @Override
            public void run() {
                getStockTakingList(beginDate,endDate,(pagenumber+1)+"",idx,stocktaking_edit.getText().toString(), Cst.ActionType.reset);
            }
        }.start();
    }

    /**
     * 跳转--盘点单详情
     * @param position
     */
    public void onItemClick(int position){
        Intent intent = new Intent();
        // position indexes pageStockTaking directly, so it must match the adapter's row order. The
        // row's idx string goes to the details screen.
        intent.putExtra("idx",(String)((JSONObject)pageStockTaking.get(position)).get("idx"));//盘点单ID
        intent.putExtra("pricePower",pricePower);//是否拥有权限
        intent.setClass(StockTakingActivity.this,StockTakingDetailsActivity.class);
        startActivity(intent);
    }
    public void onClickData(final View view) {
        switch (view.getId()){
            case R.id.more_begin:
                //日期
                String beginDates = ((EditText) view).getText().toString();//2013-3-1
                DatePickerDialog.OnDateSetListener beginlistener = new DatePickerDialog.OnDateSetListener(){
                    @Override
                    public void onDateSet(DatePicker datePicker, int y, int m, int d) {
                        // DatePicker months start at 0, so m+1 gives the calendar month: picking 1
                        // March 2013 gives m=2 and writes 2013-3-1.
                        String dateTime = y+"-"+(m+1)+"-"+d;
                        ((EditText) view).setText(dateTime);
                        beginDate = dateTime;
                        pagenumber = 0;
                        // Reloads page 1 under the new range without clearing first; the rows
                        // change when the reply comes.
                        getStockTakingList(beginDate,endDate,(pagenumber+1)+"",idx,stocktaking_edit.getText().toString(), Cst.ActionType.reset);
                    }
                };
                DatePickerDialog beginpickerDialog ;
                // Empty text opens the picker at 1 March 2013 (month index 2). Otherwise the text
                // must be three dash-separated integers, year-month-day, and the month is shifted
                // back by one: 2013-3-1 opens at 2013, index 2, day 1. Other text makes parseInt
                // or the array index throw.
                if ("".equals(beginDates)){
                    beginpickerDialog = new DatePickerDialog(this, beginlistener, 2013, 3-1, 1);
                }else {
                    beginpickerDialog = new DatePickerDialog(this, beginlistener, Integer.parseInt(beginDates.split("-")[0]),Integer.parseInt(beginDates.split("-")[1])-1,Integer.parseInt(beginDates.split("-")[2]));
                }
                beginpickerDialog.show();
                break;
            case R.id.more_end:
                //日期
                String endDates = ((EditText) view).getText().toString();//2013-3-1
                // Same flow as the begin date, but it replaces endDate.
                DatePickerDialog.OnDateSetListener endlistener = new DatePickerDialog.OnDateSetListener(){
                    @Override
                    public void onDateSet(DatePicker datePicker, int y, int m, int d) {
                        String dateTime = y+"-"+(m+1)+"-"+d;
                        ((EditText) view).setText(dateTime);
                        endDate = dateTime;
                        pagenumber = 0;
                        getStockTakingList(beginDate,endDate,(pagenumber+1)+"",idx,stocktaking_edit.getText().toString(), Cst.ActionType.reset);
                    }
                };
                DatePickerDialog endpickerDialog ;
                if ("".equals(endDates)){
                    endpickerDialog = new DatePickerDialog(this, endlistener, 2013, 3-1, 1);
                }else {
                    endpickerDialog = new DatePickerDialog(this, endlistener, Integer.parseInt(endDates.split("-")[0]),Integer.parseInt(endDates.split("-")[1])-1,Integer.parseInt(endDates.split("-")[2]));
                }
                endpickerDialog.show();
                break;
            case R.id.return_other:
                StockTakingActivity.this.finish();
                break;
            // Opens the header picker with request code 0; the chosen idx comes back in
            // onActivityResult.
            case R.id.stacktaking_all:
                Intent intent = new Intent();
                intent.setClass(StockTakingActivity.this,WarehouseListActivity.class);
                startActivityForResult(intent, 0);
                break;
            // Opens the bill creation screen with request code 1.
            case R.id.stocktaking_add:
                Intent intents = new Intent();
                intents.setClass(StockTakingActivity.this,StockTakingAddDataActivity.class);

                startActivityForResult(intents, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on the result code set by the child screen, not on the request code; results
        // without data are ignored.
        if (data != null){
            switch (resultCode){
                // Header chosen: stores its idx, shows stmNam on the header button and reloads
                // page 1 with that filter.
                case 0://选择抬头
                    pagenumber = 0;
                    idx =data.getStringExtra("idx");
                    String  stmNam =data.getStringExtra("stmNam");
                    Button button = (Button) StockTakingActivity.this.findViewById(R.id.stacktaking_all);
                    button.setText(stmNam);
                    getStockTakingList(beginDate,endDate,(pagenumber+1)+"",idx,stocktaking_edit.getText().toString(), Cst.ActionType.reset);
                    break;
                // A result of 1 reloads with the default range and no header filter.
                case 1:
                    //盘点若保存，刷新主页数据(即默认加载)
                    fillData();
                    break;
            }
        }
    }

    /**
     * Created on the thread that builds the activity, so the list and adapter changes below run on
     * the UI thread. arg1 carries the ActionType and what carries the outcome: 1 for rows, -2 for
     * an empty reply.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Built on the first reply, so the adapter wraps the shared pageStockTaking array.
            if (adapter == null){// listView 还未创建
                adapter= new StockTakingAdpater(pageStockTaking,StockTakingActivity.this);
                mListView.setAdapter(adapter);
            }
            // A reset also clears here, on reply, before the new rows are added.
            if(Cst.ActionType.reset ==msg.arg1){//若是重置则清空当前的分页数据
                pagenumber = 0;
                pageStockTaking.clear();
            }

            if (msg.what == 1){
                //刷新界面
                JSONArray tempSt = (JSONArray) msg.obj;
                if (tempSt != null){
                    if (tempSt.size() > 0){
                        // Example: a reset reply with 15 rows leaves pagenumber 1 and 15 rows.
                        // Scrolling to the end then asks for page 2, and a 15-row append makes
                        // pagenumber 2 with 30 rows.
                        pagenumber =pagenumber+1;
                        pageStockTaking.addAll(tempSt);
                    }
                }
                adapter.notifyDataSetChanged();
                refresh.setRefreshing(false);
            }
            // An empty page adds no rows and leaves pagenumber as is, though a reset has already
            // emptied the list above. The spinner stops and a toast is shown.
            if(msg.what == -2){
                adapter.notifyDataSetChanged();
                refresh.setRefreshing(false);
                ToastUntil.showMyToast(Toast.makeText(StockTakingActivity.this, "无更多数据",Toast.LENGTH_SHORT),600);
            }
        }
    };

    /**
     * 获取数据
     */
    private void getStockTakingList(String beginDate, String endDate, String pagenumber, String idx, String billNumber,final int actionType){
        // pagenumber here is the page to fetch, as text, not the field of that name.
        MyHttpUtils httpUtils = new MyHttpUtils();
        String url = Cst.SERVER_URL + "/api/stocktaking/items.json";
        RequestParams params = new RequestParams();
        params.addBodyParameter("beginDate",beginDate);
        params.addBodyParameter("endDate",endDate);
        params.addBodyParameter("stmIdx",idx);
        params.addBodyParameter("billNumber",billNumber);
        params.addBodyParameter("page",pagenumber);
        params.addBodyParameter("pageSize",pagesize+"");
        // Each request carries the session token from UserContext.
        params.addHeader("x-access-token", UserContext.getUserContext().token);
        // Numbered before sending; the reply handler compares it with the latest number.
        final int sent = ++requestNo;
        //获取集合数据
        httpUtils.send(url, params, new MyHttpUtils.MyCallBack() {
            @Override
            public void onSuccess(ResponseInfo<Object> objectResponseInfo) {
                // A reply to an older request is dropped: a page 2 append sent as request 4 is
                // ignored once a search has sent request 5.
                if (sent != requestNo) return;
                // Expects a WSResult object whose result field is the page's row array.
                JSONObject JResultDom = JSON.parseObject(objectResponseInfo.result.toString());
                JSONObject WSResult = (JSONObject) JResultDom.get("WSResult");
                JSONArray tempSt = (JSONArray) WSResult.get("result");
                Message message = new Message();
                // A null or empty result becomes what -2 and rows become what 1; both keep
                // actionType in arg1.
                if (tempSt!= null && tempSt.size()>0){
                    message.what = 1;
                    message.obj = tempSt;
                    message.arg1 = actionType;
                    mHandler.sendMessage(message);
                }else {
                    message.what = -2;
                    message.arg1 = actionType;
                    mHandler.sendMessage(message);
                }
            }
            @Override
            public void onFailure(HttpException e, Object o) {
                // A failed request stops the spinner and shows a toast, whatever its request
                // number.
                refresh.setRefreshing(false);
                ToastUntil.showMyToast(Toast.makeText(StockTakingActivity.this, "当前程序发生异常，请重新登入", Toast.LENGTH_SHORT),600);
            }});
    }

    /**
     * 刷新监听
     */
    @Override
    public void onRefresh() {
        // Waits 3000 ms, then restarts from page 1; the spinner runs until the reply is handled.
        refresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                pageStockTaking.clear();
                if (adapter != null) adapter.notifyDataSetChanged();
                pagenumber = 0;
                getStockTakingList(beginDate,endDate,(pagenumber+1)+"",idx,stocktaking_edit.getText().toString(), Cst.ActionType.reset);

            }
        }, 3000);
    }
    /**
     * 监听滑动
     */
    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        //停止滑动且已到列表底部时加载下一页
        if(scrollState == SCROLL_STATE_IDLE){
            // Fires only when scrolling stops with the last loaded row visible. With 15 rows the
            // last visible position must be 14, and then page pagenumber+1 is asked for and
            // appended. An empty reply leaves pagenumber unchanged, so a later scroll asks for the
            // same page again.
            if(pageStockTaking.size() > 0 && mListView.getLastVisiblePosition() == (pageStockTaking.size() - 1)){
                getStockTakingList(beginDate,endDate,(pagenumber + 1)+"",idx,stocktaking_edit.getText().toString(), Cst.ActionType.append);
            }
        }
    }

    /**
     * Left empty; paging is decided only when scrolling stops, in onScrollStateChanged.
     */
    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
