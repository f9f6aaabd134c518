/*
 * Dialog for picking colours of one product and listing the picked ones in a second list. onCreate
 * shows the product from item and requests its colours. Replies are passed to mHandler: message 1
 * appends colours to goodList, and message 4 rebuilds selectedColorStmgoodList from the colours
 * flagged isselect. A tap flips a colour's flag and requests its sizes, which are stored on that
 * colour before the second list is rebuilt. Confirm and cancel report through MyCallBack.
 */
package co.pelveno.databosapp.dataaccouterments.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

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

public class PcDialog extends Dialog {
    public PcDialog(Context context) {
        super(context);
    }
    @BindView(R.id.pc_good_name)
    TextView pc_good_name;
    @BindView(R.id.pc_good_titile_lv)
    HorizontalListView pc_good_titile_lv;
    @BindView(R.id.pc_good_titile_list)
    ListView pc_good_titile_list;
    @BindView(R.id.pc_good_goodCode)
    TextView pc_good_goodCode;

    @BindView(R.id.pc_good_jixu_btn)
    Button pc_good_jixu_btn;
    @BindView(R.id.pc_good_quxiao_btn)
    Button pc_good_quxiao_btn;
    private PcDialog pcDialog;
    private String goodIdx;
    private String stmIdx;
    private String colorIdx;
    /**
     * Sole backing list of the horizontal adapter. It is cleared in fillData and grows only in
     * message 1, and its objects carry the isselect flag that taps toggle.
     */
    private JSONArray goodList = new JSONArray();
    /**
     * Holds the goodList objects whose isselect is true, in goodList order. Message 4 rebuilds it,
     * and the confirm button checks whether it is empty.
     */
    public JSONArray selectedColorStmgoodList = new JSONArray();
    private PcListAdapter adapter;
    private PcListTwoAdpater adpaterTwo;
    /**
     * The product shown by the dialog, which must be set before the dialog is shown. onCreate
     * reads goodName, goodCode, idx and stmIdx1 from it, and a null item or a missing key throws.
     */
    public JSONObject item;

    /**
     * 自定义回调
     */
    private MyCallBack myCallBack;
    public interface MyCallBack {
        public void comfirm(JSONArray goodList);
        public void dismiss();
    }

    /**
     * 设置回调
     *
     * @param myCallBack
     */
    public void setMyCallBack(MyCallBack myCallBack) {
        this.myCallBack = myCallBack;
    }

    /**
     * Both buttons call myCallBack without a null check, so setMyCallBack must run before either
     * button can be clicked. Confirming with nothing selected reports dismiss instead of comfirm.
     */
    @OnClick({R.id.pc_good_qd_btn,
            R.id.pc_good_quxiao_btn
    })
    public void onClickData(View view) {
        switch (view.getId()) {
            case R.id.pc_good_qd_btn:
                if (selectedColorStmgoodList.size() <= 0) {
                    myCallBack.dismiss();
                } else {
                    myCallBack.comfirm(goodList);
                }
                break;
            case R.id.pc_good_quxiao_btn:
                        myCallBack.dismiss();

                break;
            default:
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams
                .SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.databos_saomiao_pc_view);
        ButterKnife.bind(this);
        fillData();
    }

    @OnItemClick({R.id.pc_good_titile_lv, R.id.pc_good_titile_list})
    public void onItemClick(AdapterView<?> parent, int position) {
        // The colour tapped in either list: both hold the same colour objects.
        JSONObject clickItem = (JSONObject) parent.getItemAtPosition(position);
        //第一个list赋值
        if (clickItem.containsKey("isselect") && clickItem.getBoolean("isselect")) {
            clickItem.put("isselect", false);
        } else {
            clickItem.put("isselect", true);
        }
        // Only the horizontal list's adapter is refreshed here. The second list picks up the new
        // flag only when message 4 arrives after the size request.
        adapter.notifyDataSetChanged();
        // Each colour object must carry goodIdx, stmIdx and idx as returned in the colour list
        // reply, since a missing key throws on toString.
        String goodIdx = clickItem.get("goodIdx").toString();
        String stmIdx = clickItem.get("stmIdx").toString();
        String colorIdx = clickItem.get("idx").toString();
        // The second list is rebuilt when this request returns (message 4). An empty reply also
        // shows a toast.
        getpcColorStm(clickItem, goodIdx, stmIdx, colorIdx);

    }


    private void fillData() {
        pc_good_jixu_btn.setVisibility(View.GONE);
        pc_good_name.setText(item.get("goodName").toString());
        pc_good_goodCode.setText("(" + item.get("goodCode").toString() + ")");
        String goodIdx = item.get("idx").toString();
        String stmIdx = item.get("stmIdx1").toString();
        // Both lists are emptied before the request, so message 1 fills goodList with exactly the
        // reply instead of appending to earlier entries.
        goodList.clear();
        selectedColorStmgoodList.clear();
        getpcData(goodIdx, stmIdx);

    }

    /**
     * The no-argument Handler is bound to the looper of the thread that builds the dialog. The
     * HTTP callbacks only post messages, so replies reach the lists and adapters solely through
     * this method.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                // -2 means a reply with an empty or missing result. The lists keep their contents
                // and only a toast is shown.
                case -2:
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    Toast.makeText(getContext(), "无更多数据", Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    // Adapters are created on the first reply and then reused, because they wrap
                    // the same list instance that later replies change.
                    if (adapter == null) {
                        adapter = new PcListAdapter(goodList, getContext());
                        pc_good_titile_lv.setAdapter(adapter);
                    }
                    JSONArray result = (JSONArray) msg.obj;
                    if (result != null && result.size() > 0) {
                        for (int i = 0; i < result.size(); i++) {
                            JSONObject jsonObject = (JSONObject) result.get(i);
                            // New colours start unselected, so message 4 skips them until they are
                            // tapped. For example, a reply of three colours grows goodList from 0
                            // to 3 objects, all with isselect false.
                            jsonObject.put("isselect", false);
                        }
                        goodList.addAll(result);
                    }
                    adapter.notifyDataSetChanged();
                    break;
                case 4:
                    if (adpaterTwo == null) {
                        adpaterTwo = new PcListTwoAdpater(selectedColorStmgoodList, getContext());
                        pc_good_titile_list.setAdapter(adpaterTwo);
                    }
                    if (goodList != null && goodList.size() > 0) {
                        // The list is rebuilt from scratch each time. If goodList holds A, B, C
                        // and A and C are flagged, the second list becomes A, C, whatever order
                        // they were tapped in.
                        selectedColorStmgoodList.clear();
                        for (int i = 0; i < goodList.size(); i++) {
                            JSONObject jsonObject = (JSONObject) goodList.get(i);
                            if (jsonObject.containsKey("isselect") && jsonObject.getBoolean("isselect")) {
                                selectedColorStmgoodList.add(jsonObject);
                            }
                        }
                    }
                    adpaterTwo.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Asks the server for the product's colours, sending goodIdx and stmIdx as query parameters
     * and the user's token in the x-access-token header. The reply's WSResult.result becomes
     * message 1 when it is a non-empty array, and message -2 otherwise. A failure only shows a
     * toast.
     */
    private void getpcData(String goodIdx, String stmIdx) {
        MyHttpUtils httpUtils = new MyHttpUtils();
        String path = Cst.SERVER_URL + "/api/alluse/storage/goods/stm/list.json";
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("goodIdx", goodIdx);
        params.addQueryStringParameter("stmIdx", stmIdx);
        params.addHeader("x-access-token", UserContext.getUserContext().token);
        httpUtils.send(path, params, new MyHttpUtils.MyCallBack() {

            @Override
            public void onSuccess(ResponseInfo<Object> responseInfo) {
                String json = responseInfo.result.toString();
                JSONObject jsStr = JSON.parseObject(json);
                JSONObject result = (JSONObject) jsStr.get("WSResult");
                JSONArray goodList = (JSONArray) result.get("result");
                Message msg = new Message();
                if (goodList != null && goodList.size() > 0) {
                    msg.what = 1;
                    msg.obj = goodList;
                    mHandler.sendMessage(msg);
                } else {
                    msg.what = -2;
                    msg.obj = goodList;
                    mHandler.sendMessage(msg);
                }

            }

            @Override
            public void onFailure(HttpException error, Object response) {
                Toast.makeText(getContext(), "失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Requests the sizes of one colour, adding colorIdx to the parameters that getpcData sends.
     * clickItem is final so the callback can store the reply on it.
     */
    private void getpcColorStm(final JSONObject clickItem, String goodIdx, String stmIdx, String colorIdx) {
        MyHttpUtils httpUtils = new MyHttpUtils();
        String path = Cst.SERVER_URL + "/api/alluse/storage/goods/color/stm/list.json";
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("goodIdx", goodIdx);
        params.addQueryStringParameter("stmIdx", stmIdx);
        params.addQueryStringParameter("colorIdx", colorIdx);
        params.addHeader("x-access-token", UserContext.getUserContext().token);
        httpUtils.send(path, params, new MyHttpUtils.MyCallBack() {

            @Override
            public void onSuccess(ResponseInfo<Object> responseInfo) {
                String json = responseInfo.result.toString();
                JSONObject jsStr = JSON.parseObject(json);
                JSONObject result = (JSONObject) jsStr.get("WSResult");
                JSONArray sizes = (JSONArray) result.get("result");
                Message msg = new Message();
                if (sizes != null && sizes.size() > 0) {
                    msg.what = 4;
                    // The sizes are stored on the tapped colour object itself. When message 4
                    // copies that object into selectedColorStmgoodList, the sizes travel with it.
                    clickItem.put("coloritemList", sizes);
                    mHandler.sendMessage(msg);
                } else {
                    msg.what = -2;
                    // An empty or missing result still stores an array, so coloritemList is never
                    // null on a colour after a successful reply.
                    clickItem.put("coloritemList", sizes == null ? new JSONArray() : sizes);
                    mHandler.sendMessage(msg);
                    // The second list follows the toggle even for a colour without sizes.
                    mHandler.sendEmptyMessage(4);
                }

            }

            @Override
            public void onFailure(HttpException error, Object response) {
                // On failure the isselect flag stays toggled but message 4 is not sent, so the
                // second list keeps its previous contents.
                Toast.makeText(getContext(), "失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
