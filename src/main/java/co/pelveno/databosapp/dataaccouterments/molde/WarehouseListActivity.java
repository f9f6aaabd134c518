/*
 * Shows the warehouse list fetched from the server and lets the user pick one as a result for the
 * calling activity. fillData and the pull-to-refresh handler both clear pageWareHouseList and call
 * getWarehouseList, which sends the request with the token kept in UserContext. A reply with
 * entries posts what 1 to mHandler, which appends them and refreshes the adapter; an empty reply
 * posts -2 and shows a toast. Tapping a row returns that warehouse's idx, stmNam and full JSON
 * through setResult and closes the screen.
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
import android.widget.ListView;
import android.widget.Toast;

import butterknife.ButterKnife;

import co.pelveno.databosapp.dataaccouterments.R;
import co.pelveno.databosapp.dataaccouterments.adpater.WarehouseListAdpater;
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

public class WarehouseListActivity extends AppCompatActivity implements PullRefreshLayout.OnRefreshListener {
    ListView mListView;
    IconFontTextView return_other;
    PullRefreshLayout refresh;
    /**
     * The adapter is built over this same array, so clearing or appending here changes what the
     * list shows after notifyDataSetChanged. The array is never replaced, only cleared and
     * refilled.
     */
    private JSONArray pageWareHouseList=new JSONArray();

    private WarehouseListAdpater adapter;
    private String codeNumber;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.databos_warehouse_view);
        // Binding must come before initView, which uses refresh.
        ButterKnife.bind(this);
        initView();
        fillData();

    }

    private void fillData() {
        // The list is cleared first so the appended reply replaces earlier rows rather than adding
        // to them.
        pageWareHouseList.clear();
        // getWarehouseList runs on a new background thread; its successful results reach the views
        // through mHandler.
        new Thread() {
            @Override
            public void run() {
                getWarehouseList();
            }
        }.start();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // No setResult call happens on this path, so the caller receives the default canceled
            // result.
            WarehouseListActivity.this.finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initView() {
        refresh.setColorSchemeColors(Color.parseColor("#2e6632"));
        refresh.measure(0,0);
        // Shows the spinner for the initial load that fillData starts; each reply path turns it
        // off.
        refresh.setRefreshing(true);
        refresh.setOnRefreshListener(this);

    }

    public void onClickDataList(View view) {
        switch (view.getId()) {
            case R.id.return_other:
               WarehouseListActivity.this.finish();
                break;

        }
    }
    void onItemClick(int position) {
        JSONObject warehouse = (JSONObject) adapter.getItem(position);
        Intent intent = new Intent();
        // With fastjson, a key missing from the row object gives a null extra here.
        intent.putExtra("idx",warehouse.getString("idx"));
        intent.putExtra("stmNam",warehouse.getString("stmNam"));
        intent.putExtra("item",warehouse.toJSONString());
        // Result code 0 equals Activity.RESULT_CANCELED, which a back press also yields. The
        // caller can tell a pick apart only by the intent extras.
        this.setResult(0,intent);
        this.finish();
    }

    private  void getWarehouseList() {
        MyHttpUtils httpUtils=new MyHttpUtils();
        String requestUrl = Cst.SERVER_URL + "/api/alluse/deimstms/all.json";
        RequestParams params = new RequestParams();
        // The token comes from UserContext, which the login screen fills after a successful
        // sign-in.
        params.addHeader("x-access-token",  UserContext.getUserContext().token);
        httpUtils.send(requestUrl, params, new MyHttpUtils.MyCallBack() {
            @Override
            public void onSuccess(ResponseInfo<Object> responseInfo) {
                JSONObject jsonObject = JSON.parseObject(responseInfo.result.toString());
                // A body without WSResult, or a refusal (result false, e.g. an expired login), is a failure.
                JSONObject wsResult = (JSONObject) jsonObject.get("WSResult");
                if (wsResult == null || wsResult.get("result") instanceof Boolean) {
                    // Passes the WSResult object, or null, as data and null as the exception;
                    // onFailure uses neither.
                    onFailure(null, wsResult);
                    return;
                }
                JSONArray warehouses = (JSONArray) wsResult.get("result");

                Message msg = new Message();
                // A null or empty array becomes what -2. For example, an empty [] leaves the list
                // empty and shows the no-more-data toast.
                if(warehouses != null && warehouses.size()>0){
                    msg.what = 1;
                    msg.obj = warehouses;
                    mHandler.sendMessage(msg);
                }else{
                    msg.what = -2;
                    msg.obj = warehouses;
                    mHandler.sendMessage(msg);

                }

            }
            @Override
            public void onFailure(HttpException e, Object data) {
                // This stops the spinner directly rather than through mHandler.
                refresh.setRefreshing(false);
                ToastUntil.showMyToast(Toast.makeText(WarehouseListActivity.this,"当前程序发生异常，请重新登入",Toast.LENGTH_SHORT),700);
            }
        });
    }

   /**
    * Created in a field initializer, so it is bound to the main looper and handleMessage runs on
    * the UI thread.
    */
   private Handler mHandler = new Handler() {
      public void handleMessage(android.os.Message msg) {
          switch (msg.what) {
              // 有数据
              case 1:
                  // The adapter is created on the first reply, whichever case arrives first, and
                  // reused afterwards.
                  if (adapter == null) {
                      adapter = new WarehouseListAdpater(pageWareHouseList, WarehouseListActivity.this);
                      mListView.setAdapter(adapter);
                  }
                  JSONArray jsonArray = (JSONArray) msg.obj;
                  if (jsonArray != null && jsonArray.size() > 0) {
                      // Rows are only appended; replacement comes from the earlier clear in
                      // fillData or onRefresh.
                      pageWareHouseList.addAll(jsonArray);
                  }
                  adapter.notifyDataSetChanged();
                  refresh.setRefreshing(false);
                  break;
              // 无更多数据
              case -2:
                  if (adapter == null) {
                      adapter = new WarehouseListAdpater(pageWareHouseList, WarehouseListActivity.this);
                      mListView.setAdapter(adapter);
                  }
                  adapter.notifyDataSetChanged();
                  refresh.setRefreshing(false);
                  ToastUntil.showMyToast(Toast.makeText(WarehouseListActivity.this,"无更多数据",Toast.LENGTH_SHORT),700);
                  break;
          }
      };
  };

    @Override
    public void onRefresh() {
        // Waits 3000 ms before clearing and refetching, so the old rows stay visible during the
        // delay. The Runnable runs on the UI thread rather than on a new thread.
        refresh.postDelayed(new Runnable() {

            @Override
            public void run() {
                pageWareHouseList.clear();
                if (adapter != null) adapter.notifyDataSetChanged();
                getWarehouseList();
            }
        }, 3000);

    }
}
