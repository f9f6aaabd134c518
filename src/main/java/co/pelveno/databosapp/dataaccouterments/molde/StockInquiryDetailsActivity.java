/*
 * Shows the details of one stock item: the item id (idx) and warehouse id (stmIdx) passed by the
 * list screen are sent in one request, and the reply goes to mHandler. For a non-empty result the
 * handler fills the labelled text fields and appends the goodStockStms rows to inquiryDetails, the
 * array the adapter shows. An empty result only shows a toast. Nothing is paged or refreshed, so
 * each screen makes one request.
 */
package co.pelveno.databosapp.dataaccouterments.molde;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.pelveno.databosapp.dataaccouterments.R;
import co.pelveno.databosapp.dataaccouterments.adpater.StockInquiryDetailsAdpater;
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

/**
 * 库存详情条目界面
 */
public class StockInquiryDetailsActivity extends AppCompatActivity {
    //返回
    @BindView(R.id.return_other)
    IconFontTextView return_other;
    //编号
    @BindView(R.id.stock_detail_goodCode)
    TextView stock_detail_goodCode;
    //规格
    @BindView(R.id.stock_detail_goodSpec)
    TextView stock_detail_goodSpec;
    //条码
    @BindView(R.id.stock_detail_tiaoMa)
    TextView stock_detail_tiaoMa;
    //商品名称
    @BindView(R.id.stock_detail_goodName)
    TextView stock_detail_goodName;
    //分类
    @BindView(R.id.stock_detail_sortName)
    TextView stock_detail_sortName;
    //会员价
    @BindView(R.id.stock_detail_huiYuanJia)
    TextView stock_detail_huiYuanJia;
    //促销价
    @BindView(R.id.stock_detail_cuXiaoJia)
    TextView stock_detail_cuXiaoJia;
    //批发价
    @BindView(R.id.stock_detail_piFaJia)
    TextView stock_detail_piFaJia;
    //零售价
    @BindView(R.id.stock_detail_lingShouJia)
    TextView stock_detail_lingShouJia;
    //标牌价
    @BindView(R.id.stock_detail_biaoPaiJia)
    TextView stock_detail_biaoPaiJia;
    //ListView列表
    @BindView(R.id.lv_stock_detaile_list)
    ListView lv_stock_detaile_list;
    //前一次传递过来的商品id
    private String idx;
    //前一次传递过来的仓库id
    private String stmIdx;
    //库存详情Adpater列表对象
    private StockInquiryDetailsAdpater adpater;
    //库存商品展示集合
    private volatile JSONArray StockDetailList = new JSONArray();
    /**
     * Rows shown by the list adapter, which is built over this array, so rows added here appear
     * after notifyDataSetChanged.
     */
    private JSONArray inquiryDetails = new JSONArray();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before fillData, since the reply handler writes to the bound
        // text views and list.
        super.onCreate(savedInstanceState);
        //键盘弹出时平移界面
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        //隐藏头部
        getSupportActionBar().hide();
        //填充主动
        setContentView(R.layout.databos_stock_inquiry_details_view);
        //绑定butterknife
        ButterKnife.bind(this);
        //填充数据
        fillData();
    }

    /**
     * 按返回键退出Activity
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The event is still passed to super after finish().
        if (keyCode == KeyEvent.KEYCODE_BACK) {//返回键
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 退出按钮单击事件
     *
     * @param view
     */
    @OnClick(R.id.return_other)
    public void onClickData(View view) {
        switch (view.getId()) {
            case R.id.return_other://返回
                finish();
                break;
        }
    }

    /**
     * 填充数据
     */
    private void fillData() {
        // The extras come from the list screen: idx is the tapped item's id and stmIdx the
        // warehouse filter that was in force there.
        inquiryDetails.clear();
        idx = getIntent().getStringExtra("idx");
        stmIdx = getIntent().getStringExtra("stmIdx");
        // The request is started from a new thread; the reply still reaches the views through
        // mHandler.
        new Thread() {
            @Override
            public void run() {
                getStockDetail(idx, stmIdx);
            }
        }.start();
    }

    /**
     * 请求服务器数据
     *
     * @param idx
     * @param stmIdx
     */
    private void getStockDetail(String idx, String stmIdx) {
        MyHttpUtils utils = new MyHttpUtils();
        RequestParams requestParams = new RequestParams();
        String url = Cst.SERVER_URL + "/api/stock/stockitems/detail.json";
        // Both ids go as query parameters and the login token as the x-access-token header, as in
        // the list request.
        requestParams.addQueryStringParameter("idx", idx);
        requestParams.addQueryStringParameter("stmIdx", stmIdx);
        requestParams.addHeader("x-access-token", UserContext.getUserContext().token);
        utils.send(url, requestParams, new MyHttpUtils.MyCallBack() {
            @Override
            public void onSuccess(ResponseInfo<Object> responseInfo) {
                // The reply is expected as {"WSResult":{"result":{...}}}, with result an object
                // rather than the list screen's array.
                JSONObject jsonObject = JSON.parseObject(responseInfo.result.toString());
                JSONObject wSResult = (JSONObject) jsonObject.get("WSResult");
                JSONObject result = (JSONObject) wSResult.get("result");
                Message message = new Message();
                // A result with at least one key is sent as what 1; null or {} is sent as what -2.
                if (result != null && result.keySet().size()>0) {
                    message.what = 1;
                    message.obj = result;
                    mHandler.sendMessage(message);
                }else {
                    message.what = -2;
                    message.obj = result;
                    mHandler.sendMessage(message);
                }
            }

            @Override
            public void onFailure(HttpException error, Object msg) {
                // A failed request only shows a toast; the fields keep their layout text and the
                // list stays empty.
                ToastUntil.showMyToast(Toast.makeText(StockInquiryDetailsActivity.this, "当前程序发生异常，请重新登入", Toast.LENGTH_SHORT), 700);
            }
        });
    }

    /**
     * 处理和显示数据
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // what 1 carries the detail object and what -2 an empty one; other codes are ignored.
            switch (msg.what) {
                case 1:
                    // The adapter is created on the first reply and wraps inquiryDetails.
                    if (adpater == null) {
                        adpater = new StockInquiryDetailsAdpater(inquiryDetails, StockInquiryDetailsActivity.this);
                        lv_stock_detaile_list.setAdapter(adpater);//listView控件设置Adpater
                    }
                    JSONObject result = (JSONObject) msg.obj;
                    // Rows are appended only when goodStockStms is a non-empty array; the text
                    // fields below are filled either way.
                    JSONArray goodStockStms = (JSONArray) result.get("goodStockStms");
                    if (goodStockStms != null && goodStockStms.size() > 0) {
                        inquiryDetails.addAll(goodStockStms);//添加到数据集合中
                    }
                    // Each value goes through ToastUntil.NullData before its label is prefixed;
                    // the five prices also go through subZeroAndDot and get the yuan suffix.
                    stock_detail_goodCode.setText("编码:" + ToastUntil.NullData(result.get("goodCode")));
                    stock_detail_goodSpec.setText("规格:" + ToastUntil.NullData(result.get("goodSpec")));
                    stock_detail_tiaoMa.setText("条码:" + ToastUntil.NullData(result.get("tiaoMa")));
                    stock_detail_goodName.setText("商品:" + ToastUntil.NullData(result.get("goodName")));
                    stock_detail_sortName.setText("分类:" + ToastUntil.NullData(result.get("sortName")));
                    stock_detail_huiYuanJia.setText(ToastUntil.subZeroAndDot(ToastUntil.NullData(result.get("huiYuanJia"))) + "元");//去零小数后面加“元”
                    stock_detail_cuXiaoJia.setText(ToastUntil.subZeroAndDot(ToastUntil.NullData(result.get("cuXiaoJia"))) + "元");
                    stock_detail_piFaJia.setText(ToastUntil.subZeroAndDot(ToastUntil.NullData(result.get("piFaJia"))) + "元");
                    stock_detail_lingShouJia.setText(ToastUntil.subZeroAndDot(ToastUntil.NullData(result.get("lingShouJia"))) + "元");
                    stock_detail_biaoPaiJia.setText(ToastUntil.subZeroAndDot(ToastUntil.NullData(result.get("biaoPaiJia"))) + "元");
                    // Notifying after addAll makes the new rows appear.
                    adpater.notifyDataSetChanged();
                    break;
                // With an empty result the list is attached empty, the text fields keep their
                // layout text, and a toast says there is no more data.
                case -2:
                    if (adpater == null) {
                        adpater = new StockInquiryDetailsAdpater(inquiryDetails, StockInquiryDetailsActivity.this);
                        lv_stock_detaile_list.setAdapter(adpater);

                    }
                    adpater.notifyDataSetChanged();
                    ToastUntil.showMyToast(Toast.makeText(StockInquiryDetailsActivity.this, "无更多数据", Toast.LENGTH_SHORT), 700);
                    break;
            }
        }
    };

}
