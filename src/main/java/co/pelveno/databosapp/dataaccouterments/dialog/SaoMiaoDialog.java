/*
 * Loads the rows of one item from the server into a horizontal list, lets the user toggle rows,
 * and mirrors the toggled rows into a second list. The caller must set the public item field
 * before the dialog is shown, because onCreate reads goodName, goodCode, goodIdx and stmIdx from
 * it at once. Both network callbacks pass their outcome to mHandler as a message code, and
 * handleMessage is where the adapters are created and notified. Each row click flips that row's
 * isselect flag and fetches its colour list, and that reply makes the handler rebuild the second
 * list from the flags.
 */
package co.pelveno.databosapp.dataaccouterments.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.pelveno.databosapp.dataaccouterments.R;
import co.pelveno.databosapp.dataaccouterments.adpater.PcListAdapter;
import co.pelveno.databosapp.dataaccouterments.adpater.PcListTwoAdpater;
import co.pelveno.databosapp.dataaccouterments.entity.UserContext;
import co.pelveno.databosapp.dataaccouterments.molde.MyHttpUtils;
import co.pelveno.databosapp.dataaccouterments.utils.Cst;
import co.pelveno.databosapp.dataaccouterments.utils.HorizontalListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * Shows the rows of one item in a horizontal list and echoes the rows the user has ticked in a
 * second list. The buttons report through MyCallBack, and this class never calls dismiss()
 * itself.
 */
public class SaoMiaoDialog extends Dialog {

    /**
     * Created lazily on the first message 1 or -2. It wraps goodList itself, so adding to goodList
     * and then notifying refreshes the horizontal list.
     */
    private PcListAdapter adapter;
    /**
     * Created lazily on the first message 4 and wraps selectedColorStmgoodList directly.
     */
    private PcListTwoAdpater adpaterTwo;

    /**
     * Holds every row from the goods request, each given an isselect flag before it is added. Both
     * confirm paths hand this whole array, flags and any coloritemList included, to the callback.
     */
    private JSONArray goodList = new JSONArray();
    /**
     * Rebuilt from the isselect flags in goodList on each message 4. Its size decides whether
     * pc_good_jixu_btn and pc_good_qd_btn confirm or only dismiss.
     */
    public JSONArray selectedColorStmgoodList = new JSONArray();

    private String goodIdx;
    private String stmIdx;
    private String colorIdx;

    /**
     * Must be non-null when the dialog is first shown, since fillData dereferences it with no
     * check.
     */
    public JSONObject item;

    /**
     * comfirmjx answers pc_good_jixu_btn and comfirm answers pc_good_qd_btn. dismiss answers the
     * cancel button and the two others when nothing is selected, because the dialog never closes
     * itself.
     */
    public interface MyCallBack {
        void comfirm(JSONArray selectedGoodList);

        void comfirmjx(JSONArray selectedGoodList);

        void dismiss();
    }

    private MyCallBack myCallBack;

    /**
     * Must be set before any button is clicked, since onClickData calls the callback without a
     * null check.
     */
    public void setMyCallBack(MyCallBack myCallBack) {
        this.myCallBack = myCallBack;
    }

    private PcDialog pcDialog;

    @BindView(R.id.pc_good_goodCode)
    TextView pc_good_goodCode;
    @BindView(R.id.pc_good_name)
    TextView pc_good_name;
    @BindView(R.id.pc_good_jixu_btn)
    Button pc_good_jixu_btn;
    @BindView(R.id.pc_good_qd_btn)
    Button pc_good_qd_btn;
    @BindView(R.id.pc_good_titile_lv)
    HorizontalListView pc_good_titile_lv;
    @BindView(R.id.pc_good_titile_list)
    ListView pc_good_titile_list;
    @BindView(R.id.pc_good_quxiao_btn)
    Button pc_good_quxiao_btn;

    public SaoMiaoDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_PAN pans the window instead of resizing it when the soft keyboard opens.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        setContentView(R.layout.databos_saomiao_pc_view);
        // Binding must follow setContentView because the generated binding searches the window's
        // decor view, and fillData must follow binding because it writes to the bound text views.
        ButterKnife.bind(this);

        fillData();

    }

    private void fillData() {
        pc_good_name.setText(item.get("goodName").toString());
        pc_good_goodCode.setText("(" + item.get("goodCode").toString() + ")");
        // Clearing both arrays here makes a repeated fillData start from empty lists.
        goodList.clear();
        selectedColorStmgoodList.clear();
        getpcData(item.get("goodIdx").toString(), item.get("stmIdx").toString());
    }

    private void getpcData(String goodid, String stmId) {
        MyHttpUtils httpUtils = new MyHttpUtils();
        String url = Cst.SERVER_URL + "/api/alluse/storage/goods/stm/list.json";
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("goodIdx", goodid);
        params.addQueryStringParameter("stmIdx", stmId);
        params.addHeader("x-access-token", UserContext.getUserContext().token);
        httpUtils.send(url, params, new MyHttpUtils.MyCallBack() {

            @Override
            public void onSuccess(ResponseInfo<Object> responseInfo) {
                // The casts assume a body with a WSResult object holding a result array.
                JSONObject res = JSON.parseObject(responseInfo.result.toString());
                JSONArray result = (JSONArray) ((JSONObject) res.get("WSResult")).get("result");
                // Handing the array to mHandler keeps every list change inside handleMessage.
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
            public void onFailure(HttpException e, Object t) {
                // Only a toast is shown, and no message is sent, so the lists stay as they were.
                Toast.makeText(getContext(), "失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    // 1: goods list loaded, 4: colour/stm list loaded for a clicked item, -2: no data
    private Handler mHandler = new Handler() {
        // The Handler was built with the no-argument constructor, so it runs on the looper of the
        // thread that created the dialog.
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 1:
                    if (adapter == null) {
                        adapter = new PcListAdapter(goodList, getContext());
                        pc_good_titile_lv.setAdapter(adapter);
                    }
                    JSONArray result = (JSONArray) msg.obj;
                    if (result != null && result.size() > 0) {
                        for (int i = 0; i < result.size(); i++) {
                            JSONObject inputStmItem = (JSONObject) result.get(i);
                            // Every new row starts unselected, so the second list stays empty
                            // until a row is clicked.
                            inputStmItem.put("isselect", false);
                        }
                        goodList.addAll(result);
                    }
                    // Notifying even for an empty result keeps the view in step with goodList.
                    adapter.notifyDataSetChanged();
                    break;
                case 4:
                    if (adpaterTwo == null) {
                        adpaterTwo = new PcListTwoAdpater(selectedColorStmgoodList, getContext());
                        pc_good_titile_list.setAdapter(adpaterTwo);
                    }
                    if (goodList != null && goodList.size() > 0) {
                        // Example: if goodList has three rows and rows 0 and 2 have isselect true,
                        // the second list becomes exactly those two rows, in goodList order.
                        selectedColorStmgoodList.clear();
                        for (int i = 0; i < goodList.size(); i++) {
                            JSONObject goodsItem = (JSONObject) goodList.get(i);
                            // The containsKey check treats a row that lacks the flag as unselected
                            // rather than reading a missing boolean.
                            if (goodsItem.containsKey("isselect") && goodsItem.getBoolean("isselect")) {
                                selectedColorStmgoodList.add(goodsItem);
                            }
                        }
                    }
                    adpaterTwo.notifyDataSetChanged();
                    break;
                // Also reached when the colour request comes back empty. In that case the toast
                // shows and message 4 then rebuilds the second list.
                case -2:
                    // Message -2 can arrive before any message 1, when the goods request returns
                    // nothing, so the adapter may need creating here too.
                    if (adapter == null) {
                        adapter = new PcListAdapter(goodList, getContext());
                        pc_good_titile_lv.setAdapter(adapter);
                    }
                    adapter.notifyDataSetChanged();
                    Toast.makeText(getContext(), "无更多数据", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * The result is stored on the clicked row under coloritemList, even when it is empty (a null
     * one as an empty list).
     * That way it travels inside goodList to the confirm callbacks.
     */
    private void getpcColorStm(final JSONObject clickItem, String goodid, String stmId, String colorIdx) {
        MyHttpUtils httpUtils = new MyHttpUtils();
        String url = Cst.SERVER_URL + "/api/alluse/storage/goods/color/stm/list.json";
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("goodIdx", goodid);
        params.addQueryStringParameter("stmIdx", stmId);
        params.addQueryStringParameter("colorIdx", colorIdx);
        params.addHeader("x-access-token", UserContext.getUserContext().token);
        httpUtils.send(url, params, new MyHttpUtils.MyCallBack() {

            @Override
            public void onSuccess(ResponseInfo<Object> responseInfo) {
                JSONObject res = JSON.parseObject(responseInfo.result.toString());
                JSONArray result = (JSONArray) ((JSONObject) res.get("WSResult")).get("result");
                Message msg = new Message();
                if (result != null && result.size() > 0) {
                    msg.what = 4;
                    // clickItem is the same object held in goodList, so the colour result travels
                    // with that row.
                    clickItem.put("coloritemList", result);
                    mHandler.sendMessage(msg);
                } else {
                    msg.what = -2;
                    clickItem.put("coloritemList", result == null ? new JSONArray() : result);
                    mHandler.sendMessage(msg);
                    // The second list follows the toggle even for a colour without sizes.
                    mHandler.sendEmptyMessage(4);
                }
            }

            @Override
            public void onFailure(HttpException e, Object t) {
                Toast.makeText(getContext(), "失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void onItemClick(int position) {
        // getItem returns the JSONObject stored in goodList, so toggling here changes goodList
        // directly.
        JSONObject item = (JSONObject) adapter.getItem(position);
        if (item.containsKey("isselect") && item.getBoolean("isselect")) {
            item.put("isselect", false);
        } else {
            item.put("isselect", true);
        }
        adapter.notifyDataSetChanged();
        // The request goes out on both select and deselect, with the row's idx sent as colorIdx.
        // Its reply triggers message 4, which syncs the second list to the new flag.
        getpcColorStm(item, item.get("goodIdx").toString(), item.get("stmIdx").toString(), item.get("idx").toString());


    }

    @OnClick({R.id.pc_good_jixu_btn, R.id.pc_good_qd_btn, R.id.pc_good_quxiao_btn})
    public void onClickData(View view) {
        switch (view.getId()) {
            case R.id.pc_good_jixu_btn:
                // Example: with two rows ticked the callback gets all of goodList; with none
                // ticked the button acts like cancel.
                if (selectedColorStmgoodList.size() > 0) {
                    myCallBack.comfirmjx(goodList);
                } else {
                    myCallBack.dismiss();
                }

                break;
            case R.id.pc_good_qd_btn:
                if (selectedColorStmgoodList.size() > 0) {
                    myCallBack.comfirm(goodList);
                } else {
                    myCallBack.dismiss();
                }
                break;
            case R.id.pc_good_quxiao_btn:
                // Cancel always goes to the callback's dismiss, whatever is selected.
                myCallBack.dismiss();
                break;
        }
    }

}
