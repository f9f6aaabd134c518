/*
 * Shows a paged list of receivable and payable balances per trading unit, together with the totals
 * of amounts receivable and payable. Each page comes from getArap, which sends the current
 * category, the search text, the filter fields and page number pagenumber+1. The reply goes
 * through mHandler, which appends the rows to pageArap, advances pagenumber and updates the
 * totals. A search, a pull-to-refresh and a category returned from IntercourseUnitActivity each
 * reset the list to page one. Scrolling to the last row asks for the next page. Tapping a row
 * opens ArapDetailsActivity after an authority check.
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import co.pelveno.databosapp.dataaccouterments.R;
import co.pelveno.databosapp.dataaccouterments.adpater.ArapAdpater;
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

public class  ArapActivity extends AppCompatActivity  implements PullRefreshLayout.OnRefreshListener,AbsListView.OnScrollListener{

    /**
     * These views are filled by ButterKnife.bind in onCreate.
     */
    IconFontTextView return_other;
    Button arap_all;
    //应收应付的列表
    ListView mListView;

    EditText arap_edit;

    TextView arap_shouldReceive;

    TextView arap_shouldPay;

    PullRefreshLayout refresh;

    //创建一个控制键盘方法对象
    private InputMethodManager imeManager;

    //分类对象
    private ArapAdpater adapter;

    /**
     * Counts the pages appended so far, and each request asks for pagenumber+1. It is volatile
     * because fillData reads it on a background thread.
     */
    private volatile int pagenumber = 0;

    /** The number of the latest page request; replies to earlier ones are dropped. */
    private int requestNo;

    /**
     * Sent as pageSize on every request.
     */
    private int pagesize = 15;

    //分类名称对象
    private String sortIdx;

    //当前应收应付集合
    private JSONArray pageArap = new JSONArray();

    //应收应付筛选条件
    private  String shouldReceive="";

    private String tradeUnitIdx = "";

    /**
     * Case 1 carries the reply's "result" object, which holds an "items" array and a "sum" object.
     * Case -2 carries an empty or missing result.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                //解析完成后给处理的结果给mHandler去处理
                case 1:
                    if (adapter == null){
                        adapter = new ArapAdpater(pageArap, ArapActivity.this);
                        mListView.setAdapter(adapter);
                        refresh.setRefreshing(false);
                    }
                      //当前获得的对象
                      JSONObject jsonObject = (JSONObject)msg.obj;
                      JSONArray arapArray = (JSONArray)jsonObject.get("items");
                      //取出应收应付合计
                      JSONObject sum = (JSONObject)jsonObject.get("sum");
                      arap_shouldReceive.setText("应收:"+ToastUntil.subZeroAndDot(ToastUntil.NullData(sum.get("shouldReceiveAll")))+"元");
                      arap_shouldPay.setText("应付:"+ToastUntil.subZeroAndDot(ToastUntil.NullData(sum.get("shouldPayAll")))+"元");

                     // pagenumber moves on only when rows arrive. For example, after a first page
                     // of 15 rows pagenumber becomes 1, so the next scroll asks for page 2. An
                     // empty page leaves pagenumber as it is, so the same page is asked for again.
                     if(arapArray != null && arapArray.size() > 0) {
                           pagenumber++;
                           pageArap.addAll(arapArray);
                     }

                    adapter.notifyDataSetChanged();
                    refresh.setRefreshing(false);
                    break;
                // The adapter is attached here too, so the list gets its adapter even when the
                // first reply has no result; the toast then reports that there is no more data.
                case -2:
                    if (adapter == null){
                        adapter = new ArapAdpater(pageArap, ArapActivity.this);
                        mListView.setAdapter(adapter);
                        refresh.setRefreshing(false);
                    }
                    adapter.notifyDataSetChanged();
                    refresh.setRefreshing(false);
                    ToastUntil.showMyToast(Toast.makeText(ArapActivity.this,"无更多数据",Toast.LENGTH_SHORT),700);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //软键盘位置为"平移"方式
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        getSupportActionBar().hide();

        setContentView(R.layout.databos_arap_view);

        // Binding must come first, because initView and fillData use the bound views.
        ButterKnife.bind(this);
        initView();
        fillData();
        // This must be set before the user can press Enter, because the key listener installed by
        // search uses it.
        imeManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        search();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        //点击键盘返回按钮
        if(keyCode == KeyEvent.KEYCODE_BACK) {
           finish();
        }

        return super.onKeyDown(keyCode, event);
    }

    private void initView(){
        //为当前activity页面中的控件赋值
        //创建进度条,这里是下拉框
        refresh.setColorSchemeColors(Color.parseColor("#2e6632"));
        refresh.measure(0,0);
        // The spinner shows from the start; a handler case or a failure stops it.
        refresh.setRefreshing(true);
        refresh.setOnRefreshListener(this);
        //更多接口
        mListView.setOnScrollListener(this);
    }

    /**
     * Resets the list to page one and fetches it on a background thread.
     */
    private void fillData(){
        pageArap.clear();
        pagenumber =0;
        new Thread(){
            public void run() {
                getArap(""+ (pagenumber+1) ,sortIdx, arap_edit.getText().toString(),  arap_edit.getText().toString(),  tradeUnitIdx,shouldReceive);
            }
        }.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result that has data and result code 0 is taken as a chosen category. The list is
        // reset to page one and reloaded using the returned idx, and the category button shows the
        // returned sortName. The request code is not checked.
        if(data != null && resultCode == 0) {
            pageArap.clear();
            if (adapter != null) adapter.notifyDataSetChanged();
            pagenumber = 0;
            //获得当前分类索引
            sortIdx = data.getStringExtra("idx");
             //获得当前分类名称
            arap_all.setText(data.getStringExtra("sortName"));
            getArap("" + (pagenumber + 1), sortIdx,  arap_edit.getText().toString(),  arap_edit.getText().toString(), tradeUnitIdx,shouldReceive);
        }
    }

    //获得当前输入的文本内容
    private void search(){
        arap_edit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of Enter starts a search. Returning false lets the key event
                // continue to the default handling.
                if(keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN){
                    //手动隐藏键盘
                    if (imeManager.isActive()){
                        imeManager.hideSoftInputFromWindow(arap_edit.getApplicationWindowToken(), 0);
                    }
                    //修改分页属性
                    pageArap.clear();
                    if (adapter != null) adapter.notifyDataSetChanged();
                    pagenumber =0;
                    getArap("" + (pagenumber + 1), sortIdx ,arap_edit.getText().toString(), arap_edit.getText().toString(),  tradeUnitIdx,shouldReceive);
                    return  false;
                }
                return false;
            }
        });
    }

    /**
     * The search text arrives in both unitName and unitCode, and the page number is passed as a
     * string.
     */
    private void getArap(final String page, final String sortIdx,final String unitName,final  String unitCode,final String tradeUnitIdx,final String shouldReceive ){
         //创建一个http
         MyHttpUtils utils =new MyHttpUtils();
         //连接地址
         String url = Cst.SERVER_URL + "/api/AccountUser/AccountUser/all.json";
         //创建一个参数
         RequestParams params = new RequestParams();
         //传入参数
         params.addQueryStringParameter("sortIdx", sortIdx);
         params.addQueryStringParameter("unitName", unitName);
         //应收应付筛选条件
         params.addQueryStringParameter("shouldReceive", shouldReceive);
         params.addQueryStringParameter("unitCode", unitCode);
         //对应关联来往单位idx
         params.addQueryStringParameter("tradeUnitIdx", tradeUnitIdx);
         //设置页数大小
         params.addQueryStringParameter("page", page);
         params.addQueryStringParameter("pageSize", ""+pagesize);
         params.addHeader("x-access-token",UserContext.getUserContext().token);
         // Numbers this request. For example, if a page-3 load from scrolling is still pending
         // when a new search resets the list, its late reply is dropped at the check below and is
         // not appended to the new results.
         final int sent = ++requestNo;
        //发送异步线程访问
        utils.send(url, params, new MyHttpUtils.MyCallBack() {
           @Override
            public void onSuccess(ResponseInfo<Object> objectResponseInfo) {
               if (sent != requestNo) return;
               //成功返回一个字符串
               JSONObject obj = JSON.parseObject(objectResponseInfo.result.toString());
               JSONObject result = (JSONObject) obj.get("WSResult");
              JSONObject arapObject = (JSONObject) result.get("result");
               Message msg =new Message();
               // A non-empty result object goes to case 1. A null or empty one goes to case -2.
               if (arapObject != null && arapObject.keySet().size() > 0){
                   msg.what = 1;
                   msg.obj = arapObject;
                   mHandler.sendMessage(msg);
               }else {
                   msg.what = -2;
                   msg.obj = arapObject;
                   mHandler.sendMessage(msg);
               }
            }

           @Override
            public void onFailure(HttpException e, Object o) {
                //提示用户当前请求异常
                ToastUntil.showMyToast(Toast.makeText(ArapActivity.this, "当前程序发生异常,请重新登入", Toast.LENGTH_SHORT), 700);
                refresh.setRefreshing(false);
            }
        });
    }

    public void onClickData(View v){
       switch (v.getId()){
           //返回
           case R.id.return_other:
                finish();
               break;
           //进入分类
           case R.id.arap_all:
              Intent it=new Intent();
              it.setClass(ArapActivity.this, IntercourseUnitActivity.class);
               // Request code 0; the chosen category comes back through onActivityResult.
               startActivityForResult(it, 0);
               break;
       }
    }

    @Override
    public void onRefresh() {
        //当前下拉操作
        refresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                //初始化
                pageArap.clear();
                if (adapter != null) adapter.notifyDataSetChanged();
                pagenumber = 0;
                getArap("" + (pagenumber + 1), sortIdx ,arap_edit.getText().toString(), arap_edit.getText().toString(), tradeUnitIdx,shouldReceive);
            }
        },3000);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        //滑动停止且到达列表底部时加载下一页
        if (scrollState == SCROLL_STATE_IDLE && pageArap.size() > 0 && mListView.getLastVisiblePosition() == pageArap.size() - 1){
            getArap("" + (pagenumber + 1), sortIdx , arap_edit.getText().toString(),  arap_edit.getText().toString(), tradeUnitIdx,shouldReceive);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public void onItemClickData(final int position){

        // The detail screen opens only if checkAuth for ARAP_LIST_DETAIL with LOOK_AUTH succeeds.
        // The row is read at the tap, so a reload that empties pageArap before the reply cannot
        // change or lose it.
        final JSONObject arap = (JSONObject)pageArap.get(position);
        // The authority check takes a callback that has only a success case, so the detail screen
        // opens from onSuccess alone.
        MyHttpUtils.checkAuth(this,Cst.Item.ARAP_LIST_DETAIL, Cst.Auth.LOOK_AUTH,new MyHttpUtils.AuthCallBack() {
            @Override
            public void onSuccess(ResponseInfo<Object> objectResponseInfo) {
                //传递初始值给ArapDetailsActivity
                Intent intent = new Intent();
                // Each value is read from the row and cast to String, and then passed under the
                // same key to ArapDetailsActivity.
                intent.putExtra("tradeUnitIdx", (String) arap.get("tradeUnitIdx"));//单位索引值
                intent.putExtra("unitName", (String) arap.get("unitName"));//单位名称
                intent.putExtra("shouldReceive", (String) arap.get("shouldReceive"));//欠款
                intent.setClass(ArapActivity.this, ArapDetailsActivity.class);

                //传递值
                startActivity(intent);
            }
        });

   }


}
