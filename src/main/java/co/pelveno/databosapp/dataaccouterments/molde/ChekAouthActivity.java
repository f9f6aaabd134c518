/*
 * Shows three entries that each lead to a document list, gated by a permission check.
 * ButterKnife.bind fills the layout fields and routes their clicks to onClickData. For the three
 * entries, onClickData calls MyHttpUtils.checkAuth with an item constant and LOOK_AUTH. From the
 * callback's onSuccess it opens ReceivablesActivity, PaymentActivity or CostActivity with a fixed
 * category string, which CostActivity, for one, sends as a query parameter.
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
 * 权限的查看
 */
public class ChekAouthActivity extends AppCompatActivity {


    /**
     * Set by ButterKnife.bind through ChekAouthActivity_ViewBinding, and null again after that
     * binding's unbind.
     */
    RelativeLayout check_shouku;

    RelativeLayout check_fuku;

    RelativeLayout check_fykz;
    IconFontTextView return_other;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.databos_check_aouth_view);
        // Must run after setContentView, since the binding searches the window's views and fails
        // on any missing id.
        ButterKnife.bind(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity, and the event is still handed to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only the four ids wired in ChekAouthActivity_ViewBinding reach here; any other id falls
     * through the switch and does nothing.
     */
    public void onClickData(View v) {
        switch (v.getId()) {
            case R.id.return_other:
                finish();
                break;
            /*
            收款单
             */
            case R.id.check_shouku:
                // The list screen starts only inside onSuccess, so nothing opens unless checkAuth
                // calls it; the two cases below follow the same pattern with other item constants
                // and categories.
                MyHttpUtils.checkAuth(this, Cst.Item.RECE_IVABLES, Cst.Auth.LOOK_AUTH, new MyHttpUtils.AuthCallBack() {
                    @Override
                    public void onSuccess(ResponseInfo<Object> responseInfo) {
                        Intent intent = new Intent();
                        intent.putExtra("category", "19");
                        intent.setClass(ChekAouthActivity.this, ReceivablesActivity.class);
                        startActivity(intent);
                    }
                });
                break;
            /*
            付款单
             */
            case R.id.check_fuku:
                MyHttpUtils.checkAuth(this, Cst.Item.PAYMENT, Cst.Auth.LOOK_AUTH, new MyHttpUtils.AuthCallBack() {
                    @Override
                    public void onSuccess(ResponseInfo<Object> responseInfo) {
                        Intent intent = new Intent();
                        intent.putExtra("category", "20");
                        intent.setClass(ChekAouthActivity.this, PaymentActivity.class);
                        startActivity(intent);
                    }
                });

                break;
            /*费用扣款单*/
            case R.id.check_fykz:
                MyHttpUtils.checkAuth(this, Cst.Item.COST, Cst.Auth.LOOK_AUTH, new MyHttpUtils.AuthCallBack() {
                    @Override
                    public void onSuccess(ResponseInfo<Object> responseInfo) {
                        Intent intent = new Intent();
                        intent.putExtra("category", "17");
                        intent.setClass(ChekAouthActivity.this, CostActivity.class);
                        startActivity(intent);
                    }
                });

                break;
        }
    }

}
