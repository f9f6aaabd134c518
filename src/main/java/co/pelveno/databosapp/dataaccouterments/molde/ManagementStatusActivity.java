/*
 * Shows a list of business-state records for a date range, loaded from the businessstate items
 * endpoint with the user's access token. Each load clears pageBusinessStateList, which the adapter
 * shares, and then requests the range. The reply is posted to mHandler, which fills the list on
 * the UI thread and stops the refresh spinner. The date pickers and pull-to-refresh both start a
 * new load. requestNo lets only the newest request's reply reach the list.
 */
package co.pelveno.databosapp.dataaccouterments.molde;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.ButterKnife;

import co.pelveno.databosapp.dataaccouterments.R;
import co.pelveno.databosapp.dataaccouterments.adpater.ManagementStatusAdpater;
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

/**
 * <Pre>
 * 经营状况
 * </Pre>
 */
public class ManagementStatusActivity extends AppCompatActivity implements PullRefreshLayout.OnRefreshListener {

    /**
     * Created on the first message mHandler handles, not in onCreate, and always built over
     * pageBusinessStateList.
     */
    private ManagementStatusAdpater adapter;
    ListView mListView;
    PullRefreshLayout refresh;

    /**
     * Date fields bound by ButterKnife; onClickData receives them as the clicked view and opens a
     * date picker for each.
     */
    EditText more_begin;
    EditText more_end;
    IconFontTextView return_other;

    /**
     * Kept as text in year-month-day form, and sent to the server unchanged as query values.
     */
    private String beginDate;
    private String codeNumber;
    private String endDate;
    /**
     * The same array instance backs the adapter, so it is cleared and appended in place, never
     * replaced; a new array would leave the adapter showing stale rows.
     */
    private JSONArray pageBusinessStateList = new JSONArray();
    /** The number of the latest request; replies to earlier ones are dropped. */
    private int requestNo;
    /**
     * Handles a reply's data: 1 appends a non-empty result, and -2 means an empty or missing
     * result.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 下拉刷新
                case 1:
                    // Builds the adapter on first use so the list view is attached before any data
                    // arrives.
                    if (adapter == null) {
                        adapter = new ManagementStatusAdpater(pageBusinessStateList, ManagementStatusActivity.this);
                        mListView.setAdapter(adapter);
                    }
                    JSONArray list = (JSONArray) msg.obj;
                    if (list != null && list.size() > 0) {
                        // Appends rather than replacing, so each caller must clear the list before
                        // it starts a request.
                        pageBusinessStateList.addAll(list);
                    }
                    adapter.notifyDataSetChanged();
                    refresh.setRefreshing(false);
                    break;
                case -2:
                    if (adapter == null) {
                        adapter = new ManagementStatusAdpater(pageBusinessStateList, ManagementStatusActivity.this);
                        mListView.setAdapter(adapter);
                    }
                    adapter.notifyDataSetChanged();
                    refresh.setRefreshing(false);
                    // The callers cleared the list before sending, so an empty result leaves an
                    // empty list and this toast.
                    ToastUntil.showMyToast(Toast.makeText(ManagementStatusActivity.this, "无更多数据", Toast.LENGTH_SHORT), 700);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();//视图页面隐藏导航栏
        setContentView(R.layout.databos_management_status_view);
        ButterKnife.bind(this);
        // initView must run first so the spinner shows before the first load begins.
        initView();
        fillData();
    }

    /**
     * 填充初始化数据
     */
    private void fillData() {
        // Clears the rows before the first load so the list holds only this range.
        pageBusinessStateList.clear();
        // The default range runs from Cst.getLastMonth() to Cst.getTuday(), and both fields
        // display it.
        beginDate = Cst.getLastMonth();
        endDate = Cst.getTuday();
        more_begin.setText(beginDate);
        more_end.setText(endDate);
        // The first load is started from a new thread; later loads from the pickers and refresh
        // call getBusinessStateList directly.
        new Thread() {
            @Override
            public void run() {
                getBusinessStateList(beginDate, endDate);
            }
        }.start();
    }

    private void initView() {
        refresh.setColorSchemeColors(Color.parseColor("#2e6632"));
        // The layout is measured at zero size before the spinner is switched on.
        refresh.measure(0, 0);
        refresh.setRefreshing(true);
        refresh.setOnRefreshListener(this);
    }

    public void onClickData(View view) {
        switch (view.getId()) {
            case R.id.return_other:
                finish();
                break;

            case R.id.more_begin:
                final EditText et_begin = (EditText) view;
                String etdata = et_begin.getText().toString();
                DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // The picker gives zero-based months, so one is added: month 2 from the
                        // picker is written as 3.
                        String setData = year + "-" + (month + 1) + "-" + dayOfMonth;
                        et_begin.setText(setData);
                        // Clearing first and refreshing the adapter makes the old rows disappear
                        // while the new range loads.
                        pageBusinessStateList.clear();
                        if (adapter != null) adapter.notifyDataSetChanged();
                        beginDate = setData;
                        getBusinessStateList(beginDate, endDate);
                    }
                };
                //指定显示是时间
                DatePickerDialog dialog = null;
                // Empty text opens the picker at a fixed default; otherwise the text is split on
                // "-" and the month has one taken off, because the picker counts months from zero.
                if ("".equals(etdata)) {
                    dialog = new DatePickerDialog(this, listener, 2013, 2, 1);
                } else {
                    // This expects three numeric parts; the text written in onDateSet always has
                    // that form.
                    String[] split = etdata.split("-");
                    dialog = new DatePickerDialog(this, listener, Integer.parseInt(split[0]), Integer.parseInt(split[1]) - 1,
                            Integer.parseInt(split[2]));
                }
                dialog.show();
                break;
            case R.id.more_end:
                final EditText et_end = (EditText) view;
                String end = et_end.getText().toString();
                DatePickerDialog.OnDateSetListener endListener = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        String setData = year + "-" + (month + 1) + "-" + dayOfMonth;
                        et_end.setText(setData);
                        // Only the end changes; the begin date kept in the field is reused.
                        endDate = setData;

                        pageBusinessStateList.clear();
                        if (adapter != null) adapter.notifyDataSetChanged();
                        getBusinessStateList(beginDate, endDate);
                    }
                };
                //指定显示是时间
                DatePickerDialog endDialog = null;
                if ("".equals(end)) {
                    endDialog = new DatePickerDialog(this, endListener, 2013, 2, 1);
                } else {
                    String[] strArr = end.split("-");
                    endDialog = new DatePickerDialog(this, endListener, Integer.parseInt(strArr[0]), Integer.parseInt(strArr[1]) - 1,
                            Integer.parseInt(strArr[2]));
                }
                endDialog.show();
                break;
        }
    }

    /**
     * 经营状态
     *
     * @param beginDate 开始日期
     * @param endDate   结束日期
     */
    private void getBusinessStateList(String beginDate, String endDate) {
        MyHttpUtils httpUtils = new MyHttpUtils();
        String url = Cst.SERVER_URL + "/api/businessstate/items.json";
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("beginDate", beginDate);
        params.addQueryStringParameter("endDate", endDate);
        //头部 token
        params.addHeader("x-access-token", UserContext.getUserContext().token);
        // Each request takes the next number, so if picks send requests 1 and then 2, the reply to
        // 1 sees sent = 1 but requestNo = 2, and it is dropped.
        final int sent = ++requestNo;
        httpUtils.send(url, params, new MyHttpUtils.MyCallBack() {
            @Override
            public void onSuccess(ResponseInfo<Object> objectResponseInfo) {
                if (sent != requestNo) return;
                JSONObject jsonObject = JSON.parseObject(objectResponseInfo.result.toString());
                JSONObject wsResult = (JSONObject) jsonObject.get("WSResult");
                // Expects {"WSResult":{"result":[...]}}; a missing result array takes the -2
                // branch.
                JSONArray result = (JSONArray) wsResult.get("result");
                Message msg = new Message();
                if (result != null && result.size() > 0) {
                    msg.what = 1;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                } else {
                    msg.what = -2;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            }

            @Override
            public void onFailure(HttpException e, Object s) {
                // A failure stops the spinner and shows an error, but leaves the list cleared.
                refresh.setRefreshing(false);
                ToastUntil.showMyToast(Toast.makeText(ManagementStatusActivity.this, "当前程序发生异常，请重新登入", Toast.LENGTH_SHORT), 700);
            }

        });
    }

    @Override
    public void onRefresh() {
        // The reload starts three seconds after the pull, and it clears the list before the
        // request is sent.
        refresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                pageBusinessStateList.clear();
                if (adapter != null) adapter.notifyDataSetChanged();
                getBusinessStateList(beginDate, endDate);
            }
        }, 3000);
    }
}
