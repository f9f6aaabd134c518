/*
 * Lets the user pick a trading-unit category from a server list and returns it to the calling
 * screen. On create, ButterKnife binds the views, the pull-to-refresh spinner starts, and fillData
 * fetches the list on a background thread. The parsed response goes to mHandler as a Message. The
 * handler creates the adapter on first use, appends the rows to pageTradeUnitSortList and stops
 * the spinner. Pulling down clears the list after a 3-second delay and fetches again. Tapping a
 * row sends its idx, sortName and full JSON back in a result Intent and finishes.
 */
package co.pelveno.databosapp.dataaccouterments.molde;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.ButterKnife;

import co.pelveno.databosapp.dataaccouterments.R;
import co.pelveno.databosapp.dataaccouterments.adpater.IntercourseUnitAdpater;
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

/*
  功能描述:往来单位
 */
public class IntercourseUnitActivity extends AppCompatActivity implements PullRefreshLayout.OnRefreshListener{

    IconFontTextView return_other;
    ListView tradeunitsorts_listview;
    PullRefreshLayout refresh;
    /**
     * This list is passed to the adapter, cleared before each fetch and appended to by mHandler
     * when data arrives.
     */
    private JSONArray pageTradeUnitSortList=new JSONArray();
    //适配器
    private IntercourseUnitAdpater adapter;
    private String codeNumber;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //输入键盘弹出时平移窗口
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        getSupportActionBar().hide();//隐藏程序的ActionBar
        setContentView(R.layout.databos_intercourse_unit_view);
        // Binding has to happen before initView, because refresh and the list view are assigned
        // only by the binding class; before that they are null.
        ButterKnife.bind(this);
        initView();
        fillData();

    }

    private void fillData() {
        // Clears the list first so the coming response fills it from empty rather than adding to
        // earlier rows.
        pageTradeUnitSortList.clear();
        new Thread(){
           public void run(){
               getTradeUnitSortList();
           }
        }.start();

    }


    //初始化界面控件
    private void initView() {
        //刷新的颜色
        refresh.setColorSchemeColors(Color.parseColor("#2e6632"));
        refresh.measure(0,0);
        refresh.setRefreshing(true);
        refresh.setOnRefreshListener(this);
    }
    //Android系统的返回按钮和Activity的finish（）；
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    //传递选中数据
    public void onItemClick(int position){
        // The row is read back as a JSONObject. The result code 0 has the same value as
        // Activity.RESULT_CANCELED, so callers have to read the extras rather than test for
        // RESULT_OK.
        JSONObject adapterItem= (JSONObject) adapter.getItem(position);
        Intent intent = new Intent();
        intent.putExtra("idx", adapterItem.getString("idx"));
        intent.putExtra("sortName",adapterItem.getString("sortName"));
        intent.putExtra("item",adapterItem.toJSONString());
        setResult(0,intent);
        finish();
    }

    //返回上一级
    public void onClickDataList(View view){
        switch (view.getId()){
            case R.id.return_other:
                finish();
                break;
        }
    }

    // Handle通知主线程更新数据
    private  Handler mHandler = new Handler()
    {
        public void handleMessage(android.os.Message msg)
        {
            switch (msg.what)
            {
                case 1:
                    // The adapter is created lazily on the first message, whichever kind it is, so
                    // both branches do the same null check.
                    if(adapter==null) {
                        adapter = new IntercourseUnitAdpater(pageTradeUnitSortList, IntercourseUnitActivity.this);
                        tradeunitsorts_listview.setAdapter(adapter);
                    }
                    JSONArray result= (JSONArray) msg.obj;
                    // The null and size guard keeps addAll from failing; the adapter is still
                    // notified and the spinner still stops.
                    if (result!=null&&result.size()>0){
                        pageTradeUnitSortList.addAll(result);
                    }
                    adapter.notifyDataSetChanged();
                    refresh.setRefreshing(false);// 刷新结果
                    break;
                case -2:
                    if (adapter==null) {
                        adapter= new IntercourseUnitAdpater(pageTradeUnitSortList,IntercourseUnitActivity.this);
                        tradeunitsorts_listview.setAdapter(adapter);
                    }
                    adapter.notifyDataSetChanged();
                    refresh.setRefreshing(false);// 刷新结果
                    // Tells the user there is no more data, shown for 700 ms.
                    ToastUntil.showMyToast(Toast.makeText(IntercourseUnitActivity.this, "无更多数据", Toast.LENGTH_SHORT),700);
                    break;
            }
        };
    };

    /**
     * Requests all trading-unit categories and sends the current user's token in the
     * x-access-token header. The body must look like {"WSResult":{"result":[...]}}. A non-empty
     * array posts what = 1 with the array; an empty or absent "result" posts what = -2. If
     * WSResult itself is missing, reading it throws.
     */
    private void getTradeUnitSortList() {
        MyHttpUtils mhu = new MyHttpUtils();
        //请求的URL
        String url = Cst.SERVER_URL + "/api/alluse/tradeunitsorts/all.json";
        RequestParams params = new RequestParams();
        params.addHeader("x-access-token", UserContext.getUserContext().token);

        mhu.send(url, params, new MyHttpUtils.MyCallBack(){

            @Override
            public void onSuccess(ResponseInfo<Object> responseInfo) {
                JSONObject result = JSON.parseObject(responseInfo.result.toString());
                JSONObject WSResult = (JSONObject) result.get("WSResult");
                JSONArray objList = (JSONArray) WSResult.get("result");
                android.os.Message msg=new android.os.Message();
                if (objList!=null&&objList.size()>0){
                    msg.what=1;
                    msg.obj=objList;
                    mHandler.sendMessage(msg);
                }else {
                    msg.what=-2;
                    msg.obj=objList;
                    mHandler.sendMessage(msg);
                }

            }

            @Override
            public void onFailure(HttpException error, Object s) {
                ToastUntil.showMyToast(Toast.makeText(IntercourseUnitActivity.this, "当前程序发生异常，请重新登入", Toast.LENGTH_SHORT),700);
                refresh.setRefreshing(false);
            }
        });
    }

    //刷新
    @Override
    public void onRefresh() {
        // After a 3000 ms delay, this clears the rows and notifies the adapter so old entries
        // disappear at once, then requests the list again.
        refresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                pageTradeUnitSortList.clear();
                if (adapter != null) adapter.notifyDataSetChanged();
                getTradeUnitSortList(); //请求数据
            }
        }, 3000);
    }
}
