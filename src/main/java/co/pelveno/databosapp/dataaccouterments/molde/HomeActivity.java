/*
 * Runs the home screen: an auto-rotating image banner on top and a grid of function tiles beneath
 * it. initView sets up the banner with the inner static-image adapter. It then fills a list of
 * GridItem entries, each an icon string resource plus a title, in a fixed order and passes the
 * list to GridViewAdapter. One click listener maps a tile's position to its destination. Most
 * tiles go through MyHttpUtils.checkAuth with the view permission first and open their screen only
 * from the success callback. The back key and the exit tile each open a confirmation dialog: one
 * kills the process, the other returns to login with a cleared task.
 */
package co.pelveno.databosapp.dataaccouterments.molde;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import co.pelveno.databosapp.dataaccouterments.R;
import co.pelveno.databosapp.dataaccouterments.adpater.GridViewAdapter;
import co.pelveno.databosapp.dataaccouterments.utils.Cst;
import co.pelveno.databosapp.dataaccouterments.utils.GridItem;

import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;

//首页
public class HomeActivity extends AppCompatActivity {
   private String token;
  private AppCompatActivity context;
  private GridView mGridView = null;
  private ArrayList<GridItem> mGridData = null;
  private Intent intent;
  private RollPagerView rollPagerView;
  private ImageView retun;
  private GridView gridview;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // This assumes the theme provides a support action bar; without one, getSupportActionBar
    // returns null.
    getSupportActionBar().hide();
    setContentView(R.layout.databos_home_view);
    // initView must run after setContentView, because every findViewById inside it needs the
    // inflated layout.
    initView();

  }

  private void initView() {
    // The banner shows a new page every 2500 ms and animates each change over 500 ms.
    rollPagerView= (RollPagerView)findViewById(R.id.Modular);
    //设置播放时间间隔
    rollPagerView.setPlayDelay(2500);
    //设置适配
    rollPagerView.setAnimationDurtion(500);
    rollPagerView.setAdapter(new rollViewpagerAdapter());



    getIntent().getStringExtra("token");
    gridview = (GridView) findViewById(R.id.gridView1);
    // The order of the add calls below sets both where a tile sits in the grid and which branch of
    // the click listener it reaches. Inserting a tile shifts the destination of every tile after
    // it.
    mGridData = new ArrayList<GridItem>();

    GridItem item = new GridItem();
    item = new GridItem();
    item.tb = R.string.icon_shenhe;
    item.setTitle("审核");
    mGridData.add(item);

    item = new GridItem();
    item.tb = R.string.icon_kucunchaxun;
    item.setTitle("库存查询");
    mGridData.add(item);

    item = new GridItem();
    item.tb = R.string.icon_yingshouyingfu;
    item.setTitle("应收应付");
    mGridData.add(item);

    item = new GridItem();
    item.tb = R.string.icon_yinhang;
    item.setTitle("现金银行");
    mGridData.add(item);

    item = new GridItem();
    item.tb = R.string.icon_paixing;
    item.setTitle("销售排行");
    mGridData.add(item);

    item = new GridItem();
    item.tb = R.string.icon_stat;
    item.setTitle("经营状况");
    mGridData.add(item);

    item = new GridItem();
    item.tb = R.string.icon_navicon_kcpd;
    item.setTitle("库存盘点");
    mGridData.add(item);

    item = new GridItem();
    item.tb = R.string.icon_huiyuanguanli;
    item.setTitle("会员管理");
    mGridData.add(item);

    item = new GridItem();
    item.tb = R.string.icon_huizong;
    item.setTitle("门店汇总");
    mGridData.add(item);

    item = new GridItem();
    item.tb = R.string.icon_tuichu;
    item.setTitle("退出");
    mGridData.add(item);

    item = new GridItem();
    item.tb = R.string.icon_shezhi;
    item.setTitle("设置");
    mGridData.add(item);

    // This last entry has an icon but no title. It sits at position 11, which becomes i = 12 in
    // the listener; no branch matches that, so tapping it does nothing.
    item = new GridItem();
    item.tb = R.string.icon_houxu;
    mGridData.add(item);
    GridViewAdapter adapter = new GridViewAdapter(this,R.layout.databos_home_list, mGridData);
    gridview.setAdapter(adapter);
    gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
          // Shifts the zero-based position to a one-based tile number. For example, tapping the
          // third tile gives position 2, so i becomes 3, which opens ArapActivity after its check.
          // Each value matches at most one of the following ifs.
          i++;
        // Tiles 1, 9 and 11 open their screens directly, with no permission check.
        if(i==1){
            Intent intent = new Intent();
            intent.setClass(HomeActivity.this, ChekAouthActivity.class);
            startActivity(intent);
        }
        if (i==2){
          // The Intent is built only inside onSuccess, so StockInquiryActivity opens only after
          // checkAuth reports success for this item with LOOK_AUTH. This class defines nothing for
          // any other outcome.
          MyHttpUtils.checkAuth(HomeActivity.this, Cst.Item.STOCK_LIST, Cst.Auth.LOOK_AUTH, new MyHttpUtils.AuthCallBack() {
            @Override
            public void onSuccess(final ResponseInfo<Object> responseInfo) {
              Intent intent = new Intent();
              intent.setClass(HomeActivity.this, StockInquiryActivity.class);
              startActivity(intent);
            }
          });
        }
        if (i==3){
          MyHttpUtils.checkAuth(HomeActivity.this, Cst.Item.ARAP_LIST, Cst.Auth.LOOK_AUTH, new MyHttpUtils.AuthCallBack() {
            @Override
            public void onSuccess(final ResponseInfo<Object> responseInfo) {
              Intent intent = new Intent();
              intent.setClass(HomeActivity.this, ArapActivity.class);
              startActivity(intent);
            }
          });
        }
        if (i==4){
          MyHttpUtils.checkAuth(HomeActivity.this, Cst.Item.CASH_BANK, Cst.Auth.LOOK_AUTH, new MyHttpUtils.AuthCallBack() {
            @Override
            public void onSuccess(final ResponseInfo<Object> responseInfo) {
              Intent intent = new Intent();
              intent.setClass(HomeActivity.this, CashBankActivity.class);
              startActivity(intent);
            }
          });
        }
        if (i==5){
          MyHttpUtils.checkAuth(HomeActivity.this, Cst.Item.SALE_RANK, Cst.Auth.LOOK_AUTH, new MyHttpUtils.AuthCallBack() {
            @Override
            public void onSuccess(final ResponseInfo<Object> responseInfo) {
              Intent intent = new Intent();
              intent.setClass(HomeActivity.this, SalesRankActivity.class);
              startActivity(intent);
            }
          });
        }
        if (i==6){
          MyHttpUtils.checkAuth(HomeActivity.this, Cst.Item.MANAGEMENT_STATUS, Cst.Auth.LOOK_AUTH, new MyHttpUtils.AuthCallBack() {
            @Override
            public void onSuccess(final ResponseInfo<Object> responseInfo) {
              Intent intent = new Intent();
              intent.setClass(HomeActivity.this, ManagementStatusActivity.class);
              startActivity(intent);
            }
          });
        }
        if (i==7){
          MyHttpUtils.checkAuth(HomeActivity.this, Cst.Item.STOCK_TAKING, Cst.Auth.LOOK_AUTH, new MyHttpUtils.AuthCallBack() {
            @Override
            public void onSuccess(final ResponseInfo<Object> responseInfo) {
              Intent intent = new Intent();
              intent.setClass(HomeActivity.this, StockTakingActivity.class);
              startActivity(intent);
            }
          });
        }
        if (i==8){
          MyHttpUtils.checkAuth(HomeActivity.this, Cst.Item.MEMBER_MANAGEMT, Cst.Auth.LOOK_AUTH, new MyHttpUtils.AuthCallBack() {
            @Override
            public void onSuccess(final ResponseInfo<Object> responseInfo) {
              Intent intent = new Intent();
              intent.setClass(HomeActivity.this, MemberManagementActivity.class);
              startActivity(intent);
            }
          });
        }
        if (i==9){
            Intent intent = new Intent();
            intent.setClass(HomeActivity.this, SummaryActivity.class);
            startActivity(intent);
        }
        if (i==10){
            // Tile 10 does not navigate directly; it asks for confirmation first.
            confirmRelogin();
        }

        if (i==11){
            Intent intent =new Intent(HomeActivity.this, BasicSetupActivity.class);
            startActivity(intent);
        }
      }
    });
  }
    /**
     * Confirming starts LoginInActivity with NEW_TASK and CLEAR_TASK, which removes this screen
     * and the rest of the task, so back cannot return here. Cancelling only dismisses the dialog.
     */
    private void confirmRelogin() {
        //提示框
        new AlertDialog.Builder(HomeActivity.this).setTitle("温馨提示!").setMessage("确定重新登入?")
                //设置对话框图标
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent =new Intent(HomeActivity.this, LoginInActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).show();
    }
    /**
     * Confirming ends the app by killing its own process through Process.killProcess; cancelling
     * only closes the dialog.
     */
    private void showTips() {

    AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提醒").setMessage("是否退出程序")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        Intent intent = new Intent(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_HOME);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                //取消按钮事件
            }
        }).create().show();
    }
    /**
     * On the first back press (repeat count 0), the exit dialog opens and the method returns false
     * without calling super, so the activity is not finished. Repeats from a held key fall through
     * to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
        {
            showTips();
            return false;

        }
        return super.onKeyDown(keyCode, event);
    }
  /**
   * Supplies one CENTER_CROP ImageView per drawable in res. getCount returns res.length, so
   * getView is asked only for positions 0 and 1.
   */
  private class rollViewpagerAdapter extends StaticPagerAdapter {

    private int[] res = {R.mipmap.two, R.mipmap.three,};
    @Override
    public View getView(ViewGroup container, int position) {
      ImageView view = new ImageView(container.getContext());
      view.setImageResource(res[position]);
      view.setScaleType(ImageView.ScaleType.CENTER_CROP);
      view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      return view;
    }

    @Override
    public int getCount() {
      return res.length;
    }
  }
}
