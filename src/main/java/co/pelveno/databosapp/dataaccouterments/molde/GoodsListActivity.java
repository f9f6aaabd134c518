/*
 * Shows a paged list of goods for the STMIDX sent in the launching intent, filtered by the text in
 * good_edit. getGoodList sends each request, and onSuccess drops stale replies by requestNo. Fresh
 * replies go to mHandler, which appends rows to goodList, raises pagenumber and stops the spinner.
 * The first load, Enter in the search box and pull-to-refresh all clear the list and restart at
 * page 1. Scrolling to the last row asks for the next page. Tapping a row opens PcDialog, and
 * confirming it returns the choice to the caller.
 */
package co.pelveno.databosapp.dataaccouterments.molde;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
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
import co.pelveno.databosapp.dataaccouterments.adpater.GoodsListAptater;
import co.pelveno.databosapp.dataaccouterments.dialog.PcDialog;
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

public class GoodsListActivity extends AppCompatActivity implements PullRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener{
    /**
     * Package-visible so that GoodsListActivity_ViewBinding can assign these views; they stay null
     * until ButterKnife.bind runs in onCreate.
     */
    IconFontTextView return_other;
    EditText good_edit;
    ListView mListView;
    PullRefreshLayout refresh;

    private GoodsListAptater adapter;
    /**
     * Counts the pages already appended to goodList; each request asks for pagenumber + 1, so 0
     * means page 1 comes next.
     */
    private volatile int pagenumber = 0;
    private String STMIDX;
    private String TiaoMa;
    private String GoodCode;
    /**
     * Backing list handed to the adapter. It is cleared before each restart, and rows are added to
     * it only in mHandler.
     */
    private volatile JSONArray goodList = new JSONArray();
    /**
     * Sent as pageSize with every request.
     */
    private int pagesize = 15;
    private InputMethodManager imeManager;
    /** The number of the latest page request; replies to earlier ones are dropped. */
    private int requestNo;

    private Object lock = new Object();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.databos_goods_list_view);
        // Must come before initView, which uses refresh and mListView as filled in by the binding.
        ButterKnife.bind(this);
        initView();
        fillData();
        imeManager = (InputMethodManager)
                getSystemService(INPUT_METHOD_SERVICE);
        // Only installs the Enter-key listener; the first load has already started in fillData.
        search();
    }


    private void fillData(){
        goodList.clear();
        pagenumber = 0;
        final Intent intent = getIntent();
        STMIDX = intent.getStringExtra("STMIDX");
        // The first load is started from a new thread, and its reply reaches the list through
        // onSuccess and mHandler.
        new Thread(){
            @Override
            public void run() {
                // The same search text is sent as goodName, goodCode and tiaoMa; with an empty box
                // all three are empty strings.
                getGoodList(good_edit.getText().toString(),good_edit.getText().toString()
                        ,good_edit.getText().toString(),STMIDX,""+(pagenumber + 1));
            }
        }.start();
    }




    private void search(){
        good_edit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on the key-down of Enter, so one press starts one search rather than
                // two.
                if ((keyCode == KeyEvent.KEYCODE_ENTER) && event.getAction() == KeyEvent.ACTION_DOWN){
                    // 判断输入法是否开着，开着的话要关闭
                    if (imeManager.isActive()) imeManager.hideSoftInputFromWindow(good_edit.getApplicationWindowToken(), 0);
                    goodList.clear();
                    if (adapter != null) adapter.notifyDataSetChanged();
                    pagenumber = 0;
                    Intent intent = getIntent();
                    STMIDX = intent.getStringExtra("STMIDX");
                    getGoodList(good_edit.getText().toString(),good_edit.getText().toString()
                            ,good_edit.getText().toString(),STMIDX,""+(pagenumber + 1));
                }
                // Returning false leaves the key event to the EditText's own handling.
                return false;
            }
        });
    }

    private void initView() {
        refresh.setColorSchemeColors(Color.parseColor("#2e6632"));
        refresh.measure(0, 0);
        // The spinner stays on until the first response reaches mHandler, or the request fails.
        refresh.setRefreshing(true);
        refresh.setOnRefreshListener(this);
        mListView.setOnScrollListener(this);
    }

    private void getGoodList(String GoodName, String GoodCode, String TiaoMa, String STMIDX, String PageNumber){
        MyHttpUtils httpUtils = new MyHttpUtils();
        String url = Cst.SERVER_URL + "/api/alluse/beimgoods/list.json";
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("goodName",GoodName);
        params.addQueryStringParameter("goodCode",GoodCode);
        params.addQueryStringParameter("tiaoMa",TiaoMa);
        params.addQueryStringParameter("stmIdx",STMIDX);
        params.addQueryStringParameter("page",PageNumber);
        params.addQueryStringParameter("pageSize",pagesize + "");
        params.addHeader("x-access-token", UserContext.getUserContext().token);
        // Each call takes a new number. A reply whose number no longer matches is dropped at the
        // top of onSuccess, such as an earlier page arriving after a new search started.
        final int sent = ++requestNo;
        httpUtils.send(url, params, new MyHttpUtils.MyCallBack() {
            @Override
            public void onSuccess(ResponseInfo<Object> responseInfo) {
                if (sent != requestNo) return;

                // Expects the rows under WSResult.result. A response without WSResult, or a
                // refusal (result false, e.g. an expired login), is shown as a failure.
                JSONObject resultJson = JSON.parseObject(responseInfo.result.toString());
                JSONObject wsResult  = (JSONObject) resultJson.get("WSResult");
                // A Boolean result is treated as a refusal; any other value is cast to JSONArray
                // below.
                if (wsResult == null || wsResult.get("result") instanceof Boolean) {
                    // Calls this callback's own onFailure, which stops the spinner and shows the
                    // re-login toast.
                    onFailure(null, wsResult);
                    return;
                }
                JSONArray rows = (JSONArray)wsResult.get("result");
                Message msg = new Message();
                // For example, a page of 15 rows is sent as what 1, while an empty or null result
                // is sent as what -2 and leads to the no-more-data toast.
                if (rows != null && rows.size() > 0) {
                    msg.what = 1;
                    msg.obj = rows;
                    mHandler.sendMessage(msg);

                }else {

                    msg.what = -2;
                    msg.obj = rows ;
                    mHandler.sendMessage(msg);
                }
            }
            @Override
            public void onFailure(HttpException e, Object value) {
                // Unlike onSuccess, failures are not filtered by requestNo, so a failed stale
                // request also stops the spinner and shows the toast.
                refresh.setRefreshing(false);
                ToastUntil.showMyToast(Toast.makeText(GoodsListActivity.this,"当前程序发生异常，请重新登入",Toast.LENGTH_SHORT), 700);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    public void onClickData(View view) {
        switch (view.getId()){
            case R.id.return_other:finish();
                break;

        }
    }
    @Override
    public void onRefresh() {
        // The reload starts 3000 ms after the pull, and the list is cleared only then, so the old
        // rows stay visible in the meantime.
        refresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                goodList.clear();
                if (adapter != null) adapter.notifyDataSetChanged();
                pagenumber = 0;
                Intent intent = getIntent();
                STMIDX = intent.getStringExtra("STMIDX");
                getGoodList(good_edit.getText().toString(),good_edit.getText().toString()
                        ,good_edit.getText().toString(),STMIDX,""+(pagenumber + 1));
            }
        }, 3000);
    }

        /**
         * position comes from the ListView row tap and is used directly as the adapter index.
         */
        public void onItemClick(int position){
            final  JSONObject item  = (JSONObject)adapter.getItem(position);


            // An item is rejected with the cancel-only alert only when both group indexes are
            // missing; either one being present opens PcDialog.
            if (item.get("chiMaGrpIdx") == null && item.get("colorGrpIdx") == null){

                new AlertDialog.Builder(this).setTitle("温馨提示 ！")
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setMessage("请完善<商品信息>，在做相关单据 ！")
                        .setNegativeButton("取消",new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                            }
                        }).show();

            }else{


            final PcDialog pcDialog = new PcDialog(this);

            item.put("idx",(String)item.get("idx"));
            // Stores STMIDX on the row object itself before the dialog reads the object through
            // pcDialog.item.
            item.put("stmIdx1",STMIDX);
            pcDialog.item = item;
            pcDialog.setMyCallBack(new PcDialog.MyCallBack() {

                @Override
                public void comfirm(JSONArray selectedColorStmgoodList) {
                    // Reads the dialog's selectedColorStmgoodList field rather than the callback
                    // argument.
                    JSONArray jsonArray = pcDialog.selectedColorStmgoodList;

                    Intent intent = new Intent();
                    intent.putExtra("selectedColorStmgoodList",jsonArray.toJSONString());
                    // The caller receives result code 9, with the chosen list as a JSON string
                    // under the extra selectedColorStmgoodList.
                    setResult(9,intent);
                    pcDialog.dismiss();
                    finish();
                }

                @Override
                public void dismiss() {
                    pcDialog.dismiss();
                }
            });
            pcDialog.show();
            }

    }

    /**
     * Built during construction on the main thread with the no-argument constructor, so
     * handleMessage runs on the main looper and may touch the views.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case 1:
                    // The adapter is built around goodList on the first reply; later replies only
                    // add rows and call notifyDataSetChanged.
                    if (adapter == null) {
                        adapter = new GoodsListAptater(goodList, GoodsListActivity.this);
                        mListView.setAdapter(adapter);
                    }
                    JSONArray rows = (JSONArray) msg.obj;
                    if (rows != null && rows.size() > 0) {
                        // pagenumber rises only here. For example, once page 1 arrives it becomes
                        // 1, and the next scroll to the end asks for page 2.
                        pagenumber++;
                        goodList.addAll(rows);
                    }
                    adapter.notifyDataSetChanged();
                    refresh.setRefreshing(false);

                    break;
                // An empty page leaves pagenumber unchanged, so scrolling to the end again
                // re-requests the same page and shows the toast again.
                case -2:
                    if (adapter == null) {
                    adapter = new GoodsListAptater(goodList, GoodsListActivity.this);
                    mListView.setAdapter(adapter);
            }
                    adapter.notifyDataSetChanged(); // 通知ListView刷新数据，即调用适配器的 getView 方法
                    refresh.setRefreshing(false);
                    ToastUntil.showMyToast(Toast.makeText(GoodsListActivity.this, "无更多数据", Toast.LENGTH_SHORT), 700);

                    break;
            }
        }
    };
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Fires when scrolling stops with the last loaded row visible. For example, with 15 rows,
        // a last visible position of 14 requests page pagenumber + 1. A request already in flight
        // is not checked, but requestNo makes its earlier reply be dropped.
        if (scrollState == SCROLL_STATE_IDLE && goodList.size() > 0 && mListView.getLastVisiblePosition() == (goodList.size() -1)) {
            getGoodList(good_edit.getText().toString(),good_edit.getText().toString()
                    ,good_edit.getText().toString(),STMIDX,""+(pagenumber + 1));
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
