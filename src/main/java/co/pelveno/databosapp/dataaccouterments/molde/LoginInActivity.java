/*
 * Runs the login screen: a user either signs in with typed credentials or with a fixed trial
 * account. onClickButton sends the name and the password (run through MD5Util.encrypt) to the
 * account-login endpoint. The reply callback stores the user in UserContext and posts SUCCESS or
 * FAILURE to handler, which opens AccountActivity or shows an error. Two SharedPreferences files
 * persist state across launches: "userinfo" holds the remembered name, and "config" holds whether
 * the agreement was accepted. The agreement can only be accepted through the dialog that the
 * tv_xieyi click opens.
 */
package co.pelveno.databosapp.dataaccouterments.molde;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import co.pelveno.databosapp.dataaccouterments.R;
import co.pelveno.databosapp.dataaccouterments.dialog.WeiboDialogUtils;
import co.pelveno.databosapp.dataaccouterments.entity.UserContext;
import co.pelveno.databosapp.dataaccouterments.utils.Cst;
import co.pelveno.databosapp.dataaccouterments.utils.MD5Util;
import co.pelveno.databosapp.dataaccouterments.utils.ToastUntil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public class LoginInActivity extends AppCompatActivity {

    /**
     * These package-private fields are filled by LoginInActivity_ViewBinding during
     * ButterKnife.bind, so they are null until onCreate binds them.
     */
    Button btn_Login;
    EditText et_password;
    EditText et_name;
    TextView user_login_experience;
    TextView tv_xieyi;
    CheckBox checkBox_xiexi;
    /**
     * Set in onCreate; handler uses it to start the next screen, finish this one and show toasts.
     */
    private AppCompatActivity context;
    /**
     * Each login click overwrites name, password and encrypt, and the reply callbacks read them
     * when the reply arrives, so they hold whatever the latest click stored.
     */
    private String password;
    private String name;
    /**
     * Opened by checkData; the remember-me branch of the login click writes through it, so
     * checkData must have run first.
     */
    private SharedPreferences sp;
    /**
     * The "config" file and its shared editor, which the agreement checkbox listener uses to save
     * the "flag1" value.
     */
    private SharedPreferences xiexi;
    private CheckBox checkBox_mima;
    private SharedPreferences.Editor editor;
    private String encrypt;
    private Intent intent;

    private Dialog mWeiboDialog;

    /**
     * Message codes that the reply callbacks post to handler; the label sends SUCCESS, and both
     * labels can send FAILURE.
     */
    private final int SUCCESS = 1;  //访问成功
    private final int FAILURE = 2;  //访问失败
    /**
     * Built while the activity is created, so it runs on that thread's looper; the UI work for a
     * reply is therefore done here rather than in the callback.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                //访问成功
                case SUCCESS:
                    if (msg.what == SUCCESS) {
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                    }
                    // On success the login screen is replaced by AccountActivity and this activity
                    // is finished, so Back does not return to it.
                    Intent intent = new Intent(context, AccountActivity.class);
                    context.startActivity(intent);
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    context.finish();
                    break;
                //访问失败
                case FAILURE:
                    // Covers both a reply whose result is not "true" and, for the typed login, a
                    // failed request that arrives two seconds late through
                    // sendEmptyMessageDelayed.
                    if (msg.what == FAILURE) {
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                        ToastUntil.showMyToast(Toast.makeText(context, "输入的用户名和密码有误", Toast.LENGTH_LONG), 800);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();//视图页面隐藏导航栏
        setContentView(R.layout.databos_login_view);
        // The binding sets checkBox_xiexi and the other view fields, so every later step in
        // onCreate that touches them depends on this call.
        ButterKnife.bind(this);//注解视图  只能在基类的子类中使用 ，在其他地方使用会报空指针异常
        // Must follow bind, because it disables checkBox_xiexi, restores its state and attaches
        // its listener.
        checkDataXiexi();//勾选隐私
        context = this;
        // initView looks up check_mima in the layout set above, and checkData inside it needs that
        // checkbox, so this call has to come last.
        initView();
    }

    /**
     * Restores the remembered login, but only if the remember flag was saved as true; otherwise
     * the fields stay empty.
     */
    private void checkData() {
        sp = getSharedPreferences("userinfo", MODE_PRIVATE);
        boolean checkboxBoolean = sp.getBoolean("checkboxBoolean", false);
        if (checkboxBoolean) {
            String uname = sp.getString("uname", null);
            // The login click writes only "uname" and the flag, so the password field receives
            // whatever is stored under "upswd"; a null there shows as empty text.
            String pwd = sp.getString("upswd", null);
            et_name.setText(uname);
            et_password.setText(pwd);
            checkBox_mima.setChecked(true);
        }
    }

    private void initView() {
        checkBox_mima = (CheckBox) findViewById(R.id.check_mima);
        checkData();
    }

    private void checkDataXiexi() {
        // Disabled so a tap on the checkbox does nothing; only the agree and cancel buttons of the
        // agreement dialog change it.
        checkBox_xiexi.setEnabled(false);

        xiexi = getSharedPreferences("config", MODE_PRIVATE);
        editor = xiexi.edit();
        // A true "flag1" left by an earlier accept shows the agreement as already given.
        boolean agreed = xiexi.getBoolean("flag1", false);
        if (agreed) {
            checkBox_xiexi.setChecked(true);
        }
        // Saves every change, including those the dialog buttons make, with commit, which writes
        // to disk before it returns.
        checkBox_xiexi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    editor.putBoolean("flag1", true);
                    editor.commit();
                } else {
                    editor.putBoolean("flag1", false);
                    editor.commit();
                }

            }
        });
    }

    /**
     * Shared click handler that LoginInActivity_ViewBinding attaches to the login button, the
     * trial-login label and the agreement link.
     */
    public void onClickButton(View v) {
        switch (v.getId()) {
            case R.id.user_login_experience:
                // The loading dialog is kept in mWeiboDialog so that whichever callback or handler
                // branch ends the attempt can close it.
                mWeiboDialog = WeiboDialogUtils.createLoadingDialog(LoginInActivity.this, "正在登入...");
                //体验登入
                MyHttpUtils utils = new MyHttpUtils();

                String loginUrl = Cst.SERVER_URL + "/api/multidatasource/accountLogin.json";
                // The trial login sends fixed account values in place of the text fields, but it
                // still goes through the same endpoint and reply handling.
                name = "app201703";
                password = "888888";
                encrypt = MD5Util.encrypt(password);
                utils.send(loginUrl, name, encrypt, new MyHttpUtils.MyCallBack() {
                    @Override
                    public void onSuccess(ResponseInfo<Object> objectResponseInfo) {
                        // Expects a body of the form {"WSResult":{"result":...}}; the result is
                        // compared as a string.
                        JSONObject json = JSON.parseObject(objectResponseInfo.result.toString());
                        JSONObject wsResult = (JSONObject) json.get("WSResult");
                        String result = wsResult.get("result").toString();
                        // The agreement is checked only after the reply arrives, so the request is
                        // sent either way; without agreement the user is not stored and no message
                        // is posted.
                        if (!checkBox_xiexi.isChecked()) {
                            ToastUntil.showMyToast(Toast.makeText(LoginInActivity.this, "请同意下方的协议并勾选", Toast.LENGTH_SHORT), 2000);
                            WeiboDialogUtils.closeDialog(mWeiboDialog);
                            return;
                        }
                        //保存用户名,临时有效
                        UserContext.getUserContext().setUserName(name).setEncryptPwd(encrypt);
                        Message msg = new Message();
                        // Only the exact string "true" counts as success; "false" or any other
                        // value posts FAILURE.
                        if ("true".equals(result)) {
                            msg.what = SUCCESS;  //访问成功，显示数据
                            handler.sendMessage(msg);
                        } else {
                            msg.what = FAILURE;  //访问失败
                            handler.sendMessage(msg);
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, Object s) {
                        // Unlike the typed login, a failed trial request closes the dialog and
                        // shows a general error right away instead of going through handler.
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                        ToastUntil.showMyToast(Toast.makeText(LoginInActivity.this, "当前程序发生异常，请重新登入", Toast.LENGTH_SHORT), 700);
                    }

                });

                break;
            case R.id.login:
                mWeiboDialog = WeiboDialogUtils.createLoadingDialog(LoginInActivity.this, "正在登入...");
                //登入
                MyHttpUtils httpUtils = new MyHttpUtils();

                String url = Cst.SERVER_URL + "/api/multidatasource/accountLogin.json";
                // Surrounding spaces are trimmed before hashing, so " abc " and "abc" produce the
                // same value.
                name = et_name.getText().toString().trim();
                password = et_password.getText().toString().trim();
                //加密密码
                encrypt = MD5Util.encrypt(password);
                //请求网络
                httpUtils.send(url, name, encrypt, new MyHttpUtils.MyCallBack() {
                    @Override
                    public void onSuccess(ResponseInfo<Object> objectResponseInfo) {
                        JSONObject json = JSON.parseObject(objectResponseInfo.result.toString());
                        JSONObject wsResult = (JSONObject) json.get("WSResult");
                        String result = wsResult.get("result").toString();
                        if (!checkBox_xiexi.isChecked()) {
                            ToastUntil.showMyToast(Toast.makeText(LoginInActivity.this, "请同意下方的协议并勾选", Toast.LENGTH_SHORT), 2000);
                            WeiboDialogUtils.closeDialog(mWeiboDialog);
                            return;
                        }
                        //保存用户名,临时有效
                        UserContext.getUserContext().setUserName(name).setEncryptPwd(encrypt);
                        Message msg = new Message();
                        if ("true".equals(result)) {
                            msg.what = SUCCESS;  //访问成功，显示数据
                            handler.sendMessage(msg);
                        } else {
                            msg.what = FAILURE;  //访问失败
                            handler.sendMessage(msg);
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, Object s) {
                        // The failure is reported two seconds later through handler, which then
                        // closes the dialog and shows the wrong-credentials toast.
                        handler.sendEmptyMessageDelayed(FAILURE, 2000);
                    }
                });
                //复选框点击保存密码
                if (checkBox_mima.isChecked()) {
                    // This runs as soon as the request is sent, not when the reply comes, so the
                    // name is remembered even if the login then fails.
                    SharedPreferences.Editor edit = sp.edit();
                    edit.putString("uname", name);
                    edit.putBoolean("checkboxBoolean", true);
                    edit.commit();
                } else {
                    // Unticking remember-me clears the saved name and flag, so checkData leaves
                    // the fields empty on the next launch.
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("uname", null);
                    editor.putBoolean("checkboxBoolean", false);
                    editor.commit();
                }
                break;

            case R.id.tv_xieyi:
                // 初始化服务协议界面点击事件中
                String yszc = initAssets("yszc.txt");

                // view配置
                View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_xieyi_yinsi_style, null);
                // The dialog layout supplies two buttons, which set or clear the agreement, and a
                // text view for the agreement text read from assets.
                final TextView xiaoshiView = (TextView) dialogView.findViewById(R.id.button_xiaoshi);
                final TextView quxiaoView = (TextView) dialogView.findViewById(R.id.button_quxiao);
                TextView tv_content = (TextView) dialogView.findViewById(R.id.tv_content);

                tv_content.setText(yszc);
                // 设置dialog
                final Dialog dialog = new AlertDialog.Builder(this).setView(dialogView).show();
                // The size is set after show(), because the window attributes are applied to a
                // dialog that is already visible.
                Display defaultDisplay = getWindowManager().getDefaultDisplay();
                WindowManager.LayoutParams params = dialog.getWindow().getAttributes(); // 获取对话框当前的参值
                // The size is a fraction of the screen: on a 1080 by 1920 display the dialog is
                // 756 wide (1080 × 0.7) and 1536 high (1920 × 0.8), after the int cast.
                params.width = (int) (defaultDisplay.getWidth() * 0.7); // 宽度设置为屏幕的0.7
                params.height = (int) (defaultDisplay.getHeight() * 0.8);

                dialog.getWindow().setAttributes(params); // 设置生效
                // 透明背景
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                //取消按钮监听事件
                quxiaoView.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        // Cancel revokes the agreement; the checkbox listener then saves false
                        // under "flag1".
                        checkBox_xiexi.setChecked(false);
                        dialog.dismiss();
                    }
                });
                //确定按钮监听事件
                xiaoshiView.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        // Agree ticks the checkbox, which is the only way the disabled checkbox
                        // becomes checked, and the listener saves true.
                        checkBox_xiexi.setChecked(true);
                        dialog.dismiss();
                    }
                });
                break;
        }
    }


    @Override public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * 绑定 assets
     */
    public String initAssets(String inAssetsPath) {
        // If the asset cannot be opened, the trace is printed and null is returned, which leaves
        // the dialog text empty.
        String yszc = null;
        try {
            //加载assets下文件到输入流
            yszc = getString(getAssets().open(inAssetsPath));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return yszc;
    }

    /**
     * 输入流转换 字符串
     *
     * @param is
     * @return
     */
    public static String getString(InputStream is) {
        // The stream is decoded as UTF-8 and read line by line into one string.
        InputStreamReader isr = null;
        try {
            isr = new InputStreamReader(is, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        BufferedReader br = new BufferedReader(isr);
        StringBuffer sb = new StringBuffer("");
        String data = "";
        try {
            // readLine strips each line ending and "\n" is added back, so "a\r\nb" becomes
            // "a\nb\n" and an empty stream gives "".
            while (null != (data = br.readLine())) {
                sb.append(data);
                sb.append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is reported as handled but does nothing else.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Asks before leaving the app: confirming kills this app's own process, and cancelling just
     * closes the dialog.
     */
    private void showTips() {
        AlertDialog alertDialog = new AlertDialog.Builder(this).setTitle("提醒")
                .setMessage("是否退出程序")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_HOME);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        //kill the process.
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).create();  //创建AlertDialog对象
        alertDialog.show();          //显示对话框
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first Back event opens the prompt; repeats from a held key have a non-zero
        // count and go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            showTips();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
