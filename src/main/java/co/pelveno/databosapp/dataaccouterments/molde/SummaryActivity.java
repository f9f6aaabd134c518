/*
 * Shows the summary menu, with day, month and year entries and a back icon. Each entry first calls
 * MyHttpUtils.checkAuth for view permission on its item. The matching summary screen opens only
 * from that check's onSuccess callback. The back icon and the back key close this screen.
 * SummaryActivity_ViewBinding fills the view fields and sends their clicks to onClickData.
 */
package co.pelveno.databosapp.dataaccouterments.molde;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import co.pelveno.databosapp.dataaccouterments.R;
import co.pelveno.databosapp.dataaccouterments.utils.Cst;
import co.pelveno.databosapp.dataaccouterments.utils.IconFontTextView;

import com.lidroid.xutils.http.ResponseInfo;

/**
 * 汇总分析界面
 */
public class SummaryActivity extends AppCompatActivity {

    RelativeLayout summary_today_mouth;
    RelativeLayout summary_today_titile;
    RelativeLayout summary_today_year;
    IconFontTextView return_other;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.databos_summary_view);
        // Binding follows setContentView, because the lookups search the inflated layout.
        ButterKnife.bind(this);
    }

    // 监听 手机 返回键。
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity on key down, and the event is still passed on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    //点击事件处理
    public void onClickData(View v) {
        // Dispatches on the clicked view's id. Any other id falls to default and does nothing.
        switch (v.getId()) {
            case R.id.summary_today_titile:  //日汇总
                // Nothing opens unless the permission check reaches onSuccess.
                MyHttpUtils.checkAuth(SummaryActivity.this, Cst.Item.SUMMARY_TODAY, Cst.Auth.LOOK_AUTH, new MyHttpUtils.AuthCallBack() {
                    @Override
                    public void onSuccess(ResponseInfo<Object> responseInfo) {
                        Intent intent = new Intent();
                        intent.setClass(SummaryActivity.this, SummaryTodayActivity.class);
                        startActivity(intent);
                    }
                });
                break;
            case R.id.summary_today_mouth:   //月汇总
                MyHttpUtils.checkAuth(SummaryActivity.this, Cst.Item.SUMMARY_MOUTH, Cst.Auth.LOOK_AUTH, new MyHttpUtils.AuthCallBack() {
                    @Override
                    public void onSuccess(ResponseInfo<Object> responseInfo) {
                        Intent intent = new Intent();
                        intent.setClass(SummaryActivity.this, SummaryMonthActivity.class);
                        startActivity(intent);
                    }
                });
                break;
            // The year summary is checked against SUMMARY_YEAR before SummaryYearActivity opens.
            case R.id.summary_today_year:
                MyHttpUtils.checkAuth(SummaryActivity.this, Cst.Item.SUMMARY_YEAR, Cst.Auth.LOOK_AUTH, new MyHttpUtils.AuthCallBack() {
                    @Override
                    public void onSuccess(ResponseInfo<Object> responseInfo) {
                        Intent intent = new Intent();
                        intent.setClass(SummaryActivity.this, SummaryYearActivity.class);
                        startActivity(intent);
                    }
                });
                break;
            case R.id.return_other:
                this.finish();
                break;

            default:
                break;
        }

    }
}
