/*
 * Shows a paged, searchable list of members fetched from the server and opens a member's details
 * on tap. Every load goes through getMemberListData: the first load, Enter in the search box,
 * pull-to-refresh and scrolling to the bottom. It posts a page request through MyHttpUtils and
 * hands the parsed rows to mHandler. mHandler appends them to pageMemberList, advances pagenumber
 * and refreshes the list on the main thread. Resets clear pageMemberList and set pagenumber to 0
 * before asking for page 1, and requestNo lets only the reply to the newest request through.
 */
package co.pelveno.databosapp.dataaccouterments.molde;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.ButterKnife;

import co.pelveno.databosapp.dataaccouterments.R;
import co.pelveno.databosapp.dataaccouterments.adpater.MemberManagementAdpater;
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

public class MemberManagementActivity extends AppCompatActivity implements PullRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener {
    IconFontTextView return_other;
    ListView mListView;
    PullRefreshLayout refresh;
    EditText member_edit;
    private JSONArray pageMemberList = new JSONArray();
    private MemberManagementAdpater adapter;
    private InputMethodManager imeManager;
    private String idx;
    /**
     * Count of pages that came back with rows; every request asks for pagenumber + 1, and only
     * mHandler's case 1 raises it.
     */
    private volatile int pagenumber = 0;
    private String codeNumber;
    /**
     * Rows asked for per page, sent as the pageSize parameter.
     */
    private int pagesize = 15;
    /** The number of the latest page request; replies to earlier ones are dropped. */
    private int requestNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();

        setContentView(R.layout.databos_member_management_view);
        // Must run before initView, which uses refresh and mListView, and before fillData and
        // search, which read member_edit; the generated binding assigns those fields here.
        ButterKnife.bind(this);

        initView();
        fillData();
        // Assigned after fillData has started, but it is only read inside the Enter key listener
        // that search installs next.
        imeManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        search();
    }

    private void fillData() {
        pageMemberList.clear();
        // The only assignment to idx in this class, so every request sends an empty idx.
        this.idx = "";
        pagenumber = 0;
        // The first page is requested from a new thread; the reply still reaches the list through
        // mHandler.
        new Thread() {
            @Override
            public void run() {
                getMemberListData(member_edit.getText().toString(), member_edit.getText().toString(), member_edit.getText().toString(), member_edit.getText().toString(), MemberManagementActivity.this.idx, "" + (pagenumber + 1));
            }
        }.start();
    }

    private void initView() {
        refresh.setColorSchemeColors(Color.parseColor("#2e6632"));
        refresh.measure(0, 0);
        refresh.setOnRefreshListener(this);
        // Spinner for the first load; the handler turns it off when a response arrives, onFailure
        // when the request fails.
        refresh.setRefreshing(true);
        mListView.setOnScrollListener(this);
    }

    public void onClickData(View view) {
        switch (view.getId()) {
            case R.id.return_other:
                this.finish();
                break;
        }
    }

    /**
     * position indexes pageMemberList directly, and that row's "idx" string is passed to
     * MemberDetailsActivity under the key "idx".
     */
    void onItemClick(int position) {
        //查看会员详情
        Intent intent = new Intent();
        JSONObject jsonObj = (JSONObject) pageMemberList.get(position);
        intent.putExtra("idx", (String) jsonObj.get("idx"));
        intent.setClass(this, MemberDetailsActivity.class);
        startActivity(intent);
    }

    private void search() {
        member_edit.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Only the key-down half of Enter starts a search, so one press sends one request
                // rather than two.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // 隐藏软键盘
                    if (imeManager.isActive()) {
                        imeManager.hideSoftInputFromWindow(member_edit.getApplicationWindowToken(), 0);
                    }
                    // Clearing the rows and zeroing pagenumber first makes the search ask for page
                    // 1 and rebuild the list from empty.
                    pageMemberList.clear();
                    if (adapter != null) adapter.notifyDataSetChanged();
                    pagenumber = 0;
                    // The one typed term is sent alike as name, card number, mobile and phone.
                    getMemberListData(member_edit.getText().toString(), member_edit.getText().toString(), member_edit.getText().toString(), member_edit.getText().toString(), MemberManagementActivity.this.idx, "" + (pagenumber + 1));
                }
                // Returning false leaves the key event unconsumed, so the EditText still handles
                // it as usual.
                return false;
            }
        });
    }

    /**
     * 拿到当前账套中的所有会员信息
     *
     * @param huiyuanName membership name
     * @param cardNumber  membership card number
     * @param mobile      member mobile
     * @param teleNo      is a member of fixed phone
     * @param idx         members idx
     * @param pageNum     page number
     */
    private void getMemberListData(String huiyuanName, String cardNumber, String mobile, String teleNo, String idx, String pageNum) {
        final MyHttpUtils utils = new MyHttpUtils();
        String url = Cst.SERVER_URL + "/api/member/items.json";
        RequestParams requestParams = new RequestParams();
        requestParams.addQueryStringParameter("huiyuanName", huiyuanName);
        requestParams.addQueryStringParameter("cardNumber", cardNumber);
        requestParams.addQueryStringParameter("mobile", mobile);
        requestParams.addQueryStringParameter("teleNo", teleNo);
        requestParams.addQueryStringParameter("idx", idx);
        requestParams.addQueryStringParameter("page", pageNum);
        requestParams.addQueryStringParameter("pageSize", "" + this.pagesize);
        requestParams.addHeader("x-access-token", UserContext.getUserContext().token);
        // Stamps this request: with requestNo at 4, a scroll load gets 5 and a following Enter
        // gets 6, so when 5's reply arrives afterwards onSuccess sees 5 != 6 and drops it.
        final int sent = ++requestNo;
        utils.send(url, requestParams, new MyHttpUtils.MyCallBack() {
            @Override
            public void onSuccess(ResponseInfo<Object> res) {
                if (sent != requestNo) return;
                // Expects a body shaped like {"WSResult": {"result": [...]}}; a missing WSResult
                // makes the next line throw.
                JSONObject jsonObject = JSON.parseObject(res.result.toString());
                JSONObject wsResult = (JSONObject) jsonObject.get("WSResult");
                JSONArray array = (JSONArray) wsResult.get("result");
                final Message message = new Message();
                // A null or empty page is sent as -2, so the handler shows the no-more-data toast
                // without touching pagenumber.
                if (array != null && array.size() > 0) {
                    message.what = 1;
                    message.obj = array;
                    mHandler.sendMessage(message);
                } else {
                    message.what = -2;
                    message.obj = array;
                    mHandler.sendMessage(message);
                }
            }

            @Override
            public void onFailure(HttpException e, Object s) {
                // Stops the spinner and shows an error toast; pagenumber and the rows stay as they
                // were, so the next load asks for the same page again.
                refresh.setRefreshing(false);
                ToastUntil.showMyToast(Toast.makeText(MemberManagementActivity.this, "当前程序发生异常，请重新登入", Toast.LENGTH_SHORT), 700);
            }
        });
    }


    /**
     * Created on the thread that builds the activity, so its messages are handled on the main
     * thread, where the list and spinner may be touched.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case 1:
                    // The adapter is made once, on the first reply of either kind, and reused for
                    // every later page.
                    if (adapter == null) {
                        adapter = new MemberManagementAdpater(pageMemberList, MemberManagementActivity.this);
                        mListView.setAdapter(adapter);
                    }
                    final JSONArray array = (JSONArray) msg.obj;
                    // Adds the page and counts it: after pages 1 and 2 pagenumber is 2, so the
                    // next load asks for page "3" unless a reset sets it back to 0.
                    if (array != null && array.size() > 0) {
                        pagenumber++;
                        pageMemberList.addAll(array);
                    }
                    refresh.setRefreshing(false);
                    adapter.notifyDataSetChanged();
                    break;

                // Reached for a null or empty page; with 30 rows shown and page 3 coming back
                // empty, pagenumber stays 2, so scrolling to the bottom again asks for page 3 once
                // more.
                case -2:
                    if (adapter == null) {
                        adapter = new MemberManagementAdpater(pageMemberList, MemberManagementActivity.this);
                        mListView.setAdapter(adapter);
                    }
                    refresh.setRefreshing(false);
                    adapter.notifyDataSetChanged();
                    ToastUntil.showMyToast(Toast.makeText(MemberManagementActivity.this, "无更多数据", Toast.LENGTH_SHORT), 700);
                    break;
            }
        }
    };

    @Override
    public void onRefresh() {
        // Waits 3000 ms before resetting to page 1; the pull spinner stays on until mHandler or
        // onFailure turns it off.
        refresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                pageMemberList.clear();
                if (adapter != null) adapter.notifyDataSetChanged();
                pagenumber = 0;
                getMemberListData(member_edit.getText().toString(), member_edit.getText().toString(), member_edit.getText().toString(), member_edit.getText().toString(), MemberManagementActivity.this.idx, "" + (pagenumber + 1));
            }
        }, 3000);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {//当前状态为停止状态
            // Loads the next page when scrolling stops with the last row visible.
            if (pageMemberList.size() > 0 && mListView.getLastVisiblePosition() == pageMemberList.size() - 1) {//最后一个可见条目==总条目数-1
                getMemberListData(member_edit.getText().toString(), member_edit.getText().toString(), member_edit.getText().toString(), member_edit.getText().toString(), MemberManagementActivity.this.idx, "" + (pagenumber + 1));
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
