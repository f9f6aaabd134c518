/*
 * Shows the account sets that the logged-in user can open and lets the user pick one. On creation
 * the activity copies the login name and encrypted password from UserContext. It then asks the
 * server for the list on a background thread. The parsed reply is posted to mhandler, which
 * appends the rows to pageaccount and refreshes the adapter on the main thread. Pull-to-refresh
 * clears the list and asks again. Tapping a row confirms the choice in a dialog and passes the
 * row's encrypted database name and account-set name to UserLoginActivity. The back key and the
 * back button both return to LoginInActivity.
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
import android.widget.ListView;
import android.widget.Toast;

import butterknife.ButterKnife;

import co.pelveno.databosapp.dataaccouterments.R;
import co.pelveno.databosapp.dataaccouterments.adpater.AccountAdpater;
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

public class AccountActivity extends AppCompatActivity implements PullRefreshLayout.OnRefreshListener {

    /**
     * These three views are filled by AccountActivity_ViewBinding when ButterKnife.bind runs in
     * onCreate, and they are null before that.
     */
    IconFontTextView return_other;
    ListView lv_zhangtaos;
    PullRefreshLayout refresh;

    /**
     * Created on the first handler message, not in onCreate. It wraps pageaccount itself, so
     * changing that array and calling notifyDataSetChanged is enough to update the list.
     */
    private AccountAdpater adapter;

    /**
     * Set from the tapped row in onItemClick and read later by the dialog's confirm listener.
     */
    private String dataSource;

    private AppCompatActivity context;

    private String actName;

    /**
     * Copies of the UserContext login values taken in fillData, so onRefresh resends the same
     * credentials.
     */
    private String userName;
    private String encryptPwd;

    private String name;
    private String password;

    /**
     * Holds the rows on display. It is cleared before each full load, and handler case -1 appends
     * to it.
     */
    private JSONArray pageaccount = new JSONArray();

    /** The number of the latest list request; replies to earlier ones are dropped. */
    private int requestNo;

    /**
     * This handler is built with the thread that constructs the activity, which is the main
     * thread, so its cases may touch views. Case -1 carries a non-empty array of rows. Case -2
     * carries an empty or missing array.
     */
    private Handler mhandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){

                case -1:

                      // The adapter is attached on the first reply whichever case arrives, so the
                      // list has an adapter even when the first reply is empty.
                      if(adapter==null){
                        adapter = new AccountAdpater(pageaccount,AccountActivity.this);
                        lv_zhangtaos.setAdapter(adapter);
                    }

                    JSONArray accounts = (JSONArray)msg.obj;
                    //获取数据返回集合进行比对
                    if(accounts!=null&&accounts.size()>0){
                        //赋值当前集合
                        pageaccount.addAll(accounts);
                    }

                    //获取adapter并刷新添加进来的数据
                    adapter.notifyDataSetChanged();
                    break;

                case -2:
                    //没有更多数据
                    if(adapter==null){
                        adapter = new AccountAdpater(pageaccount,AccountActivity.this);
                        lv_zhangtaos.setAdapter(adapter);
                    }
                    adapter.notifyDataSetChanged();
                    ToastUntil.showMyToast(Toast.makeText(AccountActivity.this,"加载没有更多数据",Toast.LENGTH_SHORT),700);
                    break;

            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.databos_zhangtao_view);
        // Binding must run before initView, because initView uses the bound refresh view.
        ButterKnife.bind(this);
        initView();
        fillData();
    }

    private void initView(){
        //为当前activity页面中的控件赋值
        refresh.setOnRefreshListener(this);
        refresh.setColorSchemeColors(Color.parseColor("#2e6632"));
    }

    private void fillData(){
        pageaccount.clear();
        this.name = UserContext.getUserContext().getUserName();
        this.password = UserContext.getUserContext().getEncryptPwd();
        this.userName = name;
        this.encryptPwd = password;
        // The request is started off the main thread. Its result reaches the UI only through
        // mhandler.
        new Thread(){
            @Override
            public void run() {
                getAccountDatalist(userName, encryptPwd);
            }
        }.start();
    }

    /**
     * ButterKnife wires this to clicks on return_other.
     */
    public void onClickData(View v) {
        //返回按钮
        if (v.getId() == R.id.return_other) {
            Intent it = new Intent();
            it.setClass(AccountActivity.this, LoginInActivity.class);
            startActivity(it);
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //点击键盘返回按钮
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent it = new Intent();
            it.setClass(AccountActivity.this, LoginInActivity.class);
            startActivity(it);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    //获得账套集合集合
    private void getAccountDatalist(final String userName  ,final String password){

        //创建一个http对象
        MyHttpUtils utils = new MyHttpUtils();
        //地址访问路径
        String url = Cst.SERVER_URL + "/api/multidatasource/accounts.json";
        //需要传递的参数
        RequestParams params = new RequestParams();
        //加入账号跟密文
        params.addQueryStringParameter("userName", userName);
        params.addQueryStringParameter("encryptPwd", password);
        params.addHeader("x-access-token", UserContext.getUserContext().token);
        // Numbers this request. For example, if a refresh sends request 2 while request 1 is still
        // pending, a late reply to request 1 is dropped at the check below.
        final int sent = ++requestNo;
        //传入访问路径与对象 及回调参数
        utils.send(url,params,new MyHttpUtils.MyCallBack() {
            @Override
            public void onSuccess(ResponseInfo<Object> objectResponseInfo) {
                if (sent != requestNo) return;
                //json解析
                JSONObject json = JSON.parseObject(objectResponseInfo.result.toString());
                // Expects {"WSResult":{"result":[...]}}. If "WSResult" is missing, wsResult is null
                // and the next line throws.
                JSONObject wsResult = (JSONObject) json.get("WSResult");
                JSONArray accountJson = (JSONArray) wsResult.get("result");

                // A non-empty "result" array goes to case -1 and is appended. A missing or empty
                // array goes to case -2, which only shows the no-more-data toast.
                Message msg = new Message();
                if (accountJson != null && accountJson.size() > 0) {
                    msg.what=-1;
                    msg.obj = accountJson;
                    mhandler.sendMessage(msg);
                } else {
                    msg.what=-2;
                    msg.obj = accountJson;
                    mhandler.sendMessage(msg);
                }
            }

            @Override
            public void onFailure(HttpException e, Object o) {
                //提示用户当前请求异常
                ToastUntil.showMyToast(Toast.makeText(AccountActivity.this, "当前程序发生异常，请重新登入", Toast.LENGTH_SHORT), 700);
            }
        });
    }

    @Override
    public void onRefresh() {
        // The clear and reload wait 2000 ms. The setRefreshing(false) below runs at once, so the
        // spinner stops before the reload starts.
        refresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                //清空集合
                pageaccount.clear();
                // Tells the adapter about the emptied array at once, so the list does not keep
                // showing the old row count until the reply arrives.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // Unlike the load in fillData, this load is started on the main thread, from the
                // posted runnable.
                getAccountDatalist(userName, encryptPwd);
            }
        },2000);
        refresh.setRefreshing(false);
    }

    /**
     * ButterKnife calls this with the position of the tapped list item.
     */
    public void onItemClick(final int position){
        //dialog弹框点击事件
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                 .setTitle("温馨提示 ！");
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        //获取帐套名称
        JSONObject account = (JSONObject) pageaccount.get(position);
        // Both values are stored in fields so that the confirm listener can read them after the
        // dialog closes.
        this.dataSource = (String)account.get("encryptDatabaseName");
        this.actName = (String)account.get("actName");
         builder.setMessage("是否选着帐套 "+actName)
            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                 @Override
             public void onClick(DialogInterface dialog, int which) {
                  // Confirming passes the chosen data source and account-set name to
                  // UserLoginActivity and finishes this screen.
                  Intent intent = new Intent();
                  intent.putExtra("dataSource", dataSource);
                  intent.putExtra("actName",actName);
                  intent.setClass(AccountActivity.this,UserLoginActivity.class);
                   startActivity(intent);
                 finish();
             }
             }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                 @Override
                  public void onClick(DialogInterface dialog, int which) {

                }
            }).show();
         }
 }
