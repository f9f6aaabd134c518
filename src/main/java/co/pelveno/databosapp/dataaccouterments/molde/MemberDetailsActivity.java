/*
 * Shows one member's details. onCreate binds the views, then fillData reads the idx extra and
 * starts a background thread that calls the member detail endpoint with the session token. The
 * HTTP callback takes the result object out of the WSResult wrapper and posts it to mHandler as
 * message 1, and the handler fills the labelled TextViews. A missing or empty result posts message
 * -2 instead, which shows a short toast. The view fields are null until ButterKnife.bind runs in
 * onCreate, so message 1 cannot be handled before that.
 */
package co.pelveno.databosapp.dataaccouterments.molde;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import co.pelveno.databosapp.dataaccouterments.R;
import co.pelveno.databosapp.dataaccouterments.entity.UserContext;
import co.pelveno.databosapp.dataaccouterments.utils.Cst;
import co.pelveno.databosapp.dataaccouterments.utils.IconFontTextView;
import co.pelveno.databosapp.dataaccouterments.utils.ToastUntil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;

public class MemberDetailsActivity extends AppCompatActivity {
    /**
     * This is the member key taken from the intent extra "idx". It is null when the launching
     * intent has no such extra.
     */
    private String idx;

    /**
     * Collects the "member" array from each message 1. Entries are only ever appended, so a
     * repeated message adds the same entries again.
     */
    private volatile JSONArray memberDetailList = new JSONArray();
    /**
     * The handler is created while the activity is being constructed, so it is tied to the main
     * thread's looper. That is why the HTTP thread hands results to it instead of touching the
     * views directly.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(
                android.os.Message msg) {
            switch (msg.what) {
                case 1: {
                    JSONObject result = (JSONObject) msg.obj;
                    // This cast expects "member" to be a JSON array or absent. Any other type
                    // throws a ClassCastException.
                    JSONArray memberJson = (JSONArray) result.get("member");
                    if (memberJson != null && memberJson.size() > 0) {
                        memberDetailList.addAll(memberJson);
                    }

                    // Each TextView gets a fixed Chinese label followed by the field value passed
                    // through ToastUntil.NullData.
                    member_detail_huiyuanName.setText("会员："+ToastUntil.NullData(result.get("huiyuanName")));
                    member_detail_cardNumber.setText("卡号：" + ToastUntil.NullData(result.get("cardNumber")));
                    member_detail_dengJiName.setText("等级：" + JiNameData(result.get("dengJiName")));
                    member_detail_dengJiName.setTextColor(Color.parseColor("#2e6632"));
                    member_detail_birth.setText("生日：" + ToastUntil.NullData(result.get("birth")));
                    member_detail_mobile.setText("手机：" + ToastUntil.NullData(result.get("mobile")));
                    member_detail_teleNo.setText("电话：" + ToastUntil.NullData(result.get("teleNo")));
                    member_detail_shenFengNo.setText("身份证：" + ToastUntil.NullData(result.get("shenFengNo")));
                    // The three money fields also go through subZeroAndDot, get a 元 suffix and are
                    // shown in red.
                    member_detail_jiFenYu.setText("剩余积分：" + ToastUntil.subZeroAndDot(ToastUntil.NullData(result.get("jiFenYu")))+"元");
                    member_detail_jiFenYu.setTextColor(Color.parseColor("#FF0000"));
                    member_detail_chuZhiYu.setText("储值余额：" + ToastUntil.subZeroAndDot(ToastUntil.NullData(result.get("chuZhiYu")))+"元");
                    member_detail_chuZhiYu.setTextColor(Color.parseColor("#FF0000"));
                    member_detail_xiaoFeiJine.setText("消费金额："+ToastUntil.subZeroAndDot(ToastUntil.NullData(result.get("xiaoFeiJine")))+"元");
                    member_detail_xiaoFeiJine.setTextColor(Color.parseColor("#FF0000"));
                    member_detail_zhuAddress.setText("住址：" + ToastUntil.NullData(result.get("zhuAddress")));
                    member_detail_fakaShop.setText("发卡商店：" + ToastUntil.NullData(result.get("fakaShop")));
                    member_detail_remark.setText("备注：" + ToastUntil.NullData(result.get("remark")));
                    // Appending "" turns a missing isStop into the string "null" and a Boolean
                    // true into "true". Only "true" selects the stopped label.
                    member_detail_isStop.setText("状态："+ToastUntil.NullData(getstatusText(result.get("isStop")+"")));
                    member_detail_isStop.setTextColor(Color.parseColor("#FF0000"));
                    break;
                }
                // Posted when WSResult has no result or an empty one.
                case -2:
                    ToastUntil.showMyToast(
                            Toast.makeText(MemberDetailsActivity.this, "无更多数据",
                                    Toast.LENGTH_SHORT), 700);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * A missing level becomes a fixed "not set" label. Any other value is shown through its
     * toString.
     */
    public String JiNameData(Object obj){
        if(obj == null){
            return "未设置会员等级";
        }else {
            return obj.toString();
        }
    }
    /**
     * The match is exact and case-sensitive. "true" gives the stopped label, while "True", "false"
     * and "null" all give the active label.
     */
    public String getstatusText(String status){
        String statusText = "";
        if("true".equals(status)){
            statusText ="已停用";
        }else{
            statusText ="启用中";
        }
        return statusText;
    }
    /**
     * ButterKnife assigns these fields in onCreate. They are package-private so the binding class
     * in this package can set them.
     */
    TextView member_detail_huiyuanName;
    TextView member_detail_cardNumber;
    TextView member_detail_dengJiName;
    TextView member_detail_birth;
    TextView member_detail_mobile;
    TextView member_detail_teleNo;
    TextView member_detail_shenFengNo;
    TextView member_detail_jiFenYu;
    TextView member_detail_chuZhiYu;
    TextView member_detail_xiaoFeiJine;
    TextView member_detail_zhuAddress;
    TextView member_detail_remark;
    TextView member_detail_isStop;
    TextView member_detail_fakaShop;
    IconFontTextView return_other;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With adjust-resize, the window shrinks to make room for the soft keyboard instead of
        // being covered by it.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        getSupportActionBar().hide();
        setContentView(R.layout.databos_member_details_view);
        // Binding has to follow setContentView, because the binding searches the decor view.
        // fillData comes last so the views exist before any result arrives.
        ButterKnife.bind(this);
        fillData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity here, and the key event is then still passed on to the
        // superclass.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void fillData() {
        idx = getIntent().getStringExtra("idx");
        // The request runs on its own thread, and its result reaches the UI only through mHandler.
        new Thread(){
            @Override
            public void run() {
                getMemberDetailList(idx);
            }
        }.start();
    }

    private void getMemberDetailList(String id) {
        MyHttpUtils httpUtils= new MyHttpUtils();
        String url = Cst.SERVER_URL+"/api/member/detail.json";
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("idx", id);
        // The token comes from the current UserContext, which is read when the request is built.
        params.addHeader("x-access-token", UserContext.getUserContext().token);
        httpUtils.send(url,params,new MyHttpUtils.MyCallBack() {

            public void onSuccess(ResponseInfo<Object> responseInfo) {
                // Expects a body shaped like {"WSResult":{"result":{...}}}. If WSResult is absent,
                // wsresult is null and the next get throws.
                JSONObject jsonObject = JSON.parseObject(responseInfo.result.toString());
                JSONObject wsresult = (JSONObject) jsonObject.get("WSResult");
                JSONObject result = (JSONObject) wsresult.get("result");
                Message msg = new Message();
                // An object with no keys is treated the same as a missing one and leads to the "no
                // more data" toast.
                if(result != null && result.keySet().size()>0){
                    msg.what = 1;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }else{
                    msg.what = -2;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            }

            @Override
            public void onFailure(HttpException e, Object o) {
                ToastUntil.showMyToast(
                        Toast.makeText(MemberDetailsActivity.this, "当前程序发生异常，请重新登入",
                                Toast.LENGTH_SHORT), 700);
            }
        });
    }

    /**
     * The binding class wires this method to return_other. Clicks on views with any other id are
     * ignored.
     */
    public void onClickDataList(View view){
        switch (view.getId()){
                case R.id.return_other:
                    finish();
                    break;
        }
    }
}
