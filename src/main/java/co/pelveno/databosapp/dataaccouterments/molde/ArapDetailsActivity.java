/*
 * Shows a paged list of account detail rows for one trade unit over a date range, fetched from the
 * server. It reads the unit name, balance and tradeUnitIdx from the launching intent and picks
 * receivable or payable mode from the sign of the balance. It then loads page one for the span
 * from last month to today. Each fetch goes through getArapDetailList, whose reply becomes a
 * Message for mHandler; on the main thread the handler appends the rows to pageArapDetail and
 * advances pagenumber. Picking a new date or pulling to refresh clears the list and restarts at
 * page one, while scrolling to the last row asks for the next page.
 */
package co.pelveno.databosapp.dataaccouterments.molde;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import co.pelveno.databosapp.dataaccouterments.R;
import co.pelveno.databosapp.dataaccouterments.adpater.ArapDetailsAdpater;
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

public class ArapDetailsActivity extends AppCompatActivity implements PullRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener {

    IconFontTextView return_other;
    EditText more_begin;
    EditText more_end;
    ListView mListView;
    PullRefreshLayout refresh;
    TextView textView5;
    /**
     * Counts pages already appended; each request asks for page pagenumber + 1, so after two full
     * pages the next scroll fetch asks for page 3.
     */
    private volatile int pagenumber = 0;        //定义指针索引，记录当前页码数
    /** The number of the latest page request; replies to earlier ones are dropped. */
    private int requestNo;
    private String shouldReceive;           //定义应收应付金额
    /**
     * These starting values are replaced in fillData before the first request.
     */
    private String endDate = Cst.getMingTianday();          //定义结束时间
    private String beginDate = Cst.getMonthFirstDay();				//定义开始时间
    private String idx = "";				//唯一标识idx
    private ArapDetailsAdpater adapter;     //往来单明细适配器
    private int pagesize = 15;				//查询条数
    /**
     * Set once in initView, 1 for a positive balance and 2 otherwise, and sent as the biaoShi
     * query parameter.
     */
    private int biaoShi;                    //窗口标识
    /**
     * The adapter is built over this same array, so requests clear it or append to it and then
     * notify the adapter.
     */
    private JSONArray pageArapDetail = new JSONArray();     //初始化JSONArray对象
    /**
     * Created on the main thread with the default constructor, so messages sent from network
     * callbacks are handled where views may be touched.
     */
    private Handler mHandler = new Handler() {     //handler对象，用于接收异步线程

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The adapter is created on the first reply, empty or not, so the list has no
                    // adapter until page one answers.
                    if (adapter == null) {
                        adapter = new ArapDetailsAdpater(pageArapDetail, ArapDetailsActivity.this);
                        mListView.setAdapter(adapter);
                        refresh.setRefreshing(false);
                    }
                    JSONArray rows = (JSONArray) msg.obj;
                    if (rows != null && rows.size() > 0) {
                        // The counter moves only when rows arrive, so an empty reply leaves the
                        // next request asking for the same page again.
                        pagenumber++;

                        pageArapDetail.addAll(rows);
                    }
                    adapter.notifyDataSetChanged();
                    refresh.setRefreshing(false);
                    break;
                // An empty or missing result means nothing more for this page; the list is redrawn
                // and a short toast says there is no more data.
                case -2:
                    if (adapter == null) {
                        adapter = new ArapDetailsAdpater(pageArapDetail, ArapDetailsActivity.this);
                        mListView.setAdapter(adapter);
                        refresh.setRefreshing(false);
                    }
                    adapter.notifyDataSetChanged();
                    refresh.setRefreshing(false);
                    ToastUntil.showMyToast(Toast.makeText(ArapDetailsActivity.this, "无更多数据", Toast.LENGTH_SHORT), 700);
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.databos_arap_details_view);
        ButterKnife.bind(this);
        initView();
        fillData();
    }

    //返回键监听事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // finish is requested, and the key is still passed on to the superclass.
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 初始化view布局
     */
    private void initView() {
        String unitName = getIntent().getStringExtra("unitName");
        shouldReceive = getIntent().getStringExtra("shouldReceive");
        // The extra must parse as a decimal number; a missing or non-numeric value makes
        // parseDouble throw while the screen is created.
        Double shouldReceiveDouble = Double.parseDouble(shouldReceive);
        refresh.setColorSchemeColors(Color.parseColor("#2e6632"));
        refresh.measure(0, 0);
        refresh.setRefreshing(true);
        refresh.setOnRefreshListener(this);
        mListView.setOnScrollListener(this);
        // A zero balance counts as payable: only values above 0 choose mode 1, so 0.0 gives
        // biaoShi 2.
        if (shouldReceiveDouble > 0) {
            biaoShi = 1;
            textView5.setText(unitName + "(应收金额)");
        } else {
            biaoShi = 2;
            textView5.setText(unitName + "(应付金额)");
        }
    }

    /**
     * 为view添加Data
     */
    private void fillData() {
        pageArapDetail.clear();
        pagenumber = 0;
        beginDate = Cst.getLastMonth();
        endDate = Cst.getTuday();
        more_begin.setText(beginDate);
        more_end.setText(endDate);

        idx = getIntent().getStringExtra("tradeUnitIdx");
        // The first request starts off the main thread; its reply still reaches the list through
        // mHandler.
        new Thread() {					//启动子线程访问后台数据
            public void run() {
                getArapDetailList(beginDate, endDate, pagenumber + 1 + "", idx);
            }
        }.start();
    }

    public void onClickData(final View view) {
        switch (view.getId()) {
            case R.id.return_other:
                finish();
                break;
            case R.id.more_begin:
                String str = ((EditText) view).getText().toString();
                DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker picker, int year, int month, int dayOfMonth) {
                        // The picker's months are zero-based, hence the +1; the parts are not
                        // zero-padded, and the split below reads this form back.
                        String date = year + "-" + (month + 1) + "-" + dayOfMonth; // 将年月日赋值给字符串date
                        ((EditText) view).setText(date); // 将获取到的年月日,显示到指定文本框中
                        // A new begin date discards the loaded rows and restarts at page one,
                        // requested directly from this dialog callback.
                        pageArapDetail.clear();
                        if (adapter != null) adapter.notifyDataSetChanged();
                        pagenumber = 0;
                        beginDate = date;
                        getArapDetailList(beginDate, endDate, pagenumber + 1 + "", idx);
                    }
                };

                Dialog dialog = null;
                // An empty field opens the picker at a fixed start; month index 2 is the third
                // month because months are zero-based.
                if ("".equals(str)) {
                    dialog = new DatePickerDialog(this, listener, 2013, 2, 1);
                } else {
                    // Otherwise the text is split on '-' into year, month and day, and the month
                    // is lowered by one, so a middle part of 5 gives month index 4.
                    dialog = new DatePickerDialog(this, listener, Integer.parseInt(str.split("-")[0]), Integer.parseInt(str.split("-")[1]) - 1, Integer.parseInt(str.split("-")[2]));
                }
                dialog.show();
                break;

            case R.id.more_end:
                String str_more_end = ((EditText) view).getText().toString();
                DatePickerDialog.OnDateSetListener listener_more_end = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker picker, int year, int month, int dayOfMonth) {
                        String date = year + "-" + (month + 1) + "-" + dayOfMonth; // 将年月日赋值给字符串date
                        ((EditText) view).setText(date); // 将获取到的年月日,显示到指定文本框中
                        endDate = date;
                        pageArapDetail.clear();
                        if (adapter != null) adapter.notifyDataSetChanged();
                        pagenumber = 0;
                        // Same reset as for the begin date, using the stored begin date with the
                        // new end date.
                        getArapDetailList(beginDate, endDate, pagenumber + 1 + "", idx);
                    }
                };
                Dialog dialog_more_end = null;
                if ("".equals(str_more_end)) {
                    dialog_more_end = new DatePickerDialog(this, listener_more_end, 2013, 2, 1);
                } else {
                    dialog_more_end = new DatePickerDialog(this, listener_more_end, Integer.parseInt(str_more_end.split("-")[0]), Integer.parseInt(str_more_end.split("-")[1]) - 1, Integer.parseInt(str_more_end.split("-")[2]));
                }
                dialog_more_end.show();
                break;


            default:
                break;
        }

    }

    /**
     * 往来单位明细
     */
    private void getArapDetailList(String beginDate, String endDate, String page, String idx) {
        MyHttpUtils httpUtils = new MyHttpUtils();
        //往来单位明细接口
        String targetUrl = Cst.SERVER_URL + "/api/AccountUser/detail/list.json";
        // All query values are strings; page and pageSize carry the current page and the fixed
        // size of 15 rows.
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("beginDate", beginDate);
        params.addQueryStringParameter("tradeUnitIdx", idx);
        params.addQueryStringParameter("endDate", endDate);
        params.addQueryStringParameter("page", page);
        params.addQueryStringParameter("biaoShi", biaoShi + "");
        params.addQueryStringParameter("pageSize", pagesize + "");
        // The signed-in user's token goes out as a header on every request.
        params.addHeader("x-access-token", UserContext.getUserContext().token);
        // Each call takes a new number that the callback keeps: if a date changes while request 2
        // is in flight, requestNo becomes 3 and the late reply to 2 is skipped.
        final int sent = ++requestNo;
        httpUtils.send(targetUrl, params, new MyHttpUtils.MyCallBack() {
            @Override
            public void onSuccess(ResponseInfo<Object> objectResponseInfo) {
                if (sent != requestNo) return;
                // The body is read as an object whose WSResult member holds a result array; a
                // missing array is handled like an empty one below.
                JSONObject job = JSON.parseObject(objectResponseInfo.result.toString());
                job = (JSONObject) job.get("WSResult");
                JSONArray rows = (JSONArray) job.get("result");
                Message msg = new Message();
                if (rows != null && rows.size() > 0) {
                    msg.what = 1;
                    msg.obj = rows;
                    mHandler.sendMessage(msg);

                } else {
                    msg.what = -2;
                    msg.obj = rows;
                    mHandler.sendMessage(msg);
                }
            }

            @Override
            public void onFailure(HttpException e, Object o) {
                // A failure shows a re-login toast and stops the spinner, but leaves the rows and
                // the page counter unchanged.
                ToastUntil.showMyToast(Toast.makeText(ArapDetailsActivity.this, "当前程序发生异常，请重新登入", Toast.LENGTH_SHORT), 700);
                refresh.setRefreshing(false);
            }
        });
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // After 3000 ms on the main thread, clears the rows, resets the page and rereads
        // tradeUnitIdx before fetching page 1.
        refresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                pageArapDetail.clear();
                if (adapter != null) adapter.notifyDataSetChanged();
                pagenumber = 0;
                idx = getIntent().getStringExtra("tradeUnitIdx");
                getArapDetailList(beginDate, endDate, pagenumber + 1 + "", idx);
            }
        }, 3000);
    }

    /**
     * 滚动监听
     */
    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // Fires only when scrolling stops with the last loaded row visible; with 15 rows that is
        // position 14, and an empty list never triggers a fetch here.
        if (scrollState == SCROLL_STATE_IDLE && pageArapDetail.size() > 0 && mListView.getLastVisiblePosition() ==
                pageArapDetail.size() - 1) {
            getArapDetailList(beginDate, endDate, pagenumber + 1 + "", idx);
        }
    }

    /**
     * Paging is decided only when scrolling stops, so nothing is done per scroll step.
     */
    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
