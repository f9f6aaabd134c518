/*
 * Signs a user in against the server's login endpoint and opens the home screen on success. A
 * click on the login button reads the name and password, hashes the password, shows a loading
 * dialog and calls send, which posts the request through MyHttpUtils. Its callbacks store the
 * returned token in a field and post a delayed message to mHandler, which closes the dialog and
 * either starts HomeActivity or shows an error toast. A demo entry runs the same path with fixed
 * credentials and a longer delay. A remembered user name lives in the "user" SharedPreferences
 * file, read by checkData at startup and written on every login click.
 */
package co.pelveno.databosapp.dataaccouterments.molde;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import co.pelveno.databosapp.dataaccouterments.R;
import co.pelveno.databosapp.dataaccouterments.dialog.WeiboDialogUtils;
import co.pelveno.databosapp.dataaccouterments.entity.UserContext;
import co.pelveno.databosapp.dataaccouterments.utils.Cst;
import co.pelveno.databosapp.dataaccouterments.utils.IconFontTextView;
import co.pelveno.databosapp.dataaccouterments.utils.MD5Util;
import co.pelveno.databosapp.dataaccouterments.utils.ToastUntil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

public class UserLoginActivity extends AppCompatActivity {
    EditText user_password;
    EditText name;
    Button login;
    IconFontTextView return_other;
    TextView user_login_experience;
    CheckBox userCode;

    private Dialog mWeiboDialog;
    private AppCompatActivity context;
    private SharedPreferences sp;
    /**
     * These fields are shared between onClickData and the asynchronous callbacks. userName and
     * encryptPwd are set just before send and read back in onSuccess. token is filled by onSuccess
     * and read by mHandler and by the return button, so it stays null until a login succeeds.
     */
    private String token,userName,encryptPwd,password,dataSource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.databos_user_login_view);
        // Binding must follow setContentView, since the views are looked up in the inflated
        // layout; checkData below depends on name and userCode already being bound.
        ButterKnife.bind(this);
        getSupportActionBar().hide();
        this.context=UserLoginActivity.this;
        // This is null when the launching Intent carries no such extra; it is passed unchanged
        // into every login request.
        dataSource=getIntent().getStringExtra("dataSource");
        checkData();

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Opens AccountActivity and then falls through to the default key handling, so the
            // back press still proceeds as usual afterwards.
            context.startActivity(new Intent(UserLoginActivity.this, AccountActivity.class));
            }
        return super.onKeyDown(keyCode, event);
    }
    private void checkData() {
        sp = this.getSharedPreferences("user", Context.MODE_PRIVATE);
        // The flag defaults to false, so on a first run nothing is prefilled.
        boolean checkboxBoolean = sp.getBoolean("checkboxBoolean", false);
        if (checkboxBoolean) {
            name.setText(sp.getString("uname", null));
            userCode.setChecked(true);
        }
    }
    public void onClickData(View view) {
        switch (view.getId()) {
            case R.id.login:
                mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "正在登入...");
                MyHttpUtils httpUtils=new MyHttpUtils();
                String requestUrl = Cst.SERVER_URL + "/api/auth/userLogin.json";
                userName = name.getText().toString().trim();
                password = user_password.getText().toString().trim();
                // Characters 8 to 23 of the digest string, 16 in all, are sent instead of the
                // plain password; onSuccess later stores this same value in UserContext.
                encryptPwd = MD5Util.encrypt(password).substring(8,24);
                // The request returns before the reply arrives, so the preferences below are
                // written whatever the login outcome.
                this.send(requestUrl,userName,encryptPwd,dataSource,httpUtils,false);
                if (userCode.isChecked()) {
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("uname", userName);
                    editor.putBoolean("checkboxBoolean", true);
                    editor.commit();
                } else {
                    SharedPreferences.Editor editor = sp.edit();
                    // Clearing the box removes the stored name as well as the flag, so checkData
                    // restores nothing on the next start.
                    editor.putString("uname", null);
                    editor.putBoolean("checkboxBoolean", false);
                    editor.commit();
                }
                break;
            case R.id.return_other:
               Intent intent = new Intent(context,AccountActivity.class);
               // token is null here unless a login has already succeeded in this activity.
               intent.putExtra("token",token);
               context.startActivity(intent);
               break;
            case R.id.user_login_experience:
                mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "正在登入...");
                MyHttpUtils demoHttpUtils=new MyHttpUtils();
                String demoRequestUrl = Cst.SERVER_URL + "/api/auth/userLogin.json";
                userName = "administrator";
                password = "123";
                encryptPwd= MD5Util.encrypt(password).substring(8,24);
                // Passing demo as true makes both callbacks wait 2000 ms instead of 1000 before
                // mHandler acts.
                this.send(demoRequestUrl,userName,encryptPwd,dataSource,demoHttpUtils,true);

                break;
        }
    }
    private void send(String requestUrl,String userName,String encryptPwd,String dataSource,MyHttpUtils httpUtils,boolean demo) {
        httpUtils.sendOperatorLogin(requestUrl, userName, encryptPwd, dataSource, new MyHttpUtils.MyCallBack() {
            @Override
            public void onSuccess(ResponseInfo<Object> responseInfo) {
                // This reads the activity fields, not the parameters; they hold the same values
                // because onClickData sets them right before calling send.
                UserContext.getUserContext()
                        .setUsrCod(UserLoginActivity.this.userName)
                        .setEncryptPwd(UserLoginActivity.this.encryptPwd);
                JSONObject json = JSON.parseObject(responseInfo.result.toString());
                JSONObject wsResult = (JSONObject)json.get("WSResult");
                // The token is the string form of WSResult.result in the reply body.
                token = wsResult.get("result").toString();

                if (demo) {
                    mHandler.sendEmptyMessageDelayed(0, 2000);
                }else{
                    mHandler.sendEmptyMessageDelayed(0, 1000);
                }
            }

            @Override
            public void onFailure(HttpException e, Object data) {
                if (demo) {
                    mHandler.sendEmptyMessageDelayed(1, 2000);
                }else{
                    mHandler.sendEmptyMessageDelayed(1, 1000);
                }
            }
        });
    }
    /**
     * The Handler is created in a field initializer while the activity is built, so it handles
     * messages on the main looper. A what of 0 means success and 1 means failure.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                    // 正常登入
                case 0:
                    if (msg.what == 0) {
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                    }
                    Intent intent=new Intent(context,HomeActivity.class);
                    intent.putExtra("token",token);
                    // Kept in UserContext so later requests, such as the warehouse list, can send
                    // it as the x-access-token header.
                    UserContext.getUserContext().token=token;
                    context.startActivity(intent);
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    // Finishing removes the login screen from the back stack, so going back from
                    // HomeActivity does not return here.
                    context.finish();
                    break;
                // 登入失败
                case 1:
                    if (msg.what == 1) WeiboDialogUtils.closeDialog(mWeiboDialog);
                    // The activity stays open, so the user can correct the fields and click login
                    // again.
                    ToastUntil.showMyToast(Toast.makeText(context,"输入帐套名和密码有误",Toast.LENGTH_LONG),800);
                    break;
            }
        };
    };
}
