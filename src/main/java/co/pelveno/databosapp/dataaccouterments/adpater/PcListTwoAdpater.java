/*
 * Shows one row per colour entry of a JSON array, each with one nested line per entry of its
 * coloritemList giving size, stock count and an editable entered count. Edits are written straight
 * back into that size's JSON object, so the array passed in ends up holding the entered counts.
 * Touching a count field records its row position and size index in two shared fields. Since every
 * getView rebuilds the size lines, the new field that matches those indexes requests focus again.
 * The fields acc_num, chiMa, storageNumber, tempActualNumber, item and sizes are scratch state
 * overwritten on each pass, not per-row state.
 */
package co.pelveno.databosapp.dataaccouterments.adpater;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.pelveno.databosapp.dataaccouterments.R;
import co.pelveno.databosapp.dataaccouterments.utils.OnEditTextTouched;
import co.pelveno.databosapp.dataaccouterments.utils.ToastUntil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;

public class PcListTwoAdpater extends BaseAdapter {

    private Context context;
    private JSONArray list;

    HashMap<Integer, View> lmap = new HashMap<>();

    public PcListTwoAdpater(JSONArray list, Context context) {
        this.context = context;
        this.list = list;
    }

    /**
     * 返回总的数量
     */
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    //绑定的view
    static class ViewHolder {
        //颜色
        TextView pc_good_colorName;
        //码数的
        LinearLayout cima_accNum_num;

        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Holds only the most recently inflated size line; its earlier values are replaced in the
     * loop.
     */
    private View acc_num;
    //尺码的
    private TextView chiMa;
    //商品的数量
    private TextView storageNumber;
    //实际录入数量
    private EditText tempActualNumber;
    private JSONObject item;
    private JSONArray sizes;

    /**
     * The row position and size index of the count field touched last; -1 matches none, so no
     * field takes focus until one is touched.
     */
    int mCurrentTouchedIndex = -1;
    int mCurrentTouchedSize = -1;

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            view = View.inflate(context, R.layout.databos_good_list_pc_two, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        item = (JSONObject) list.get(position);
        // colorName must be present, since toString() is called on it.
        holder.pc_good_colorName.setText(item.get("colorName").toString());
        // Clears the size lines of a recycled row, so each call builds this row's lines from
        // scratch instead of adding to old ones.
        holder.cima_accNum_num.removeAllViews();
        // coloritemList must be present and be a JSONArray, or the cast or the loop fails.
        sizes = (JSONArray) item.get("coloritemList");
        for (int i = 0; i < sizes.size(); i++) {
            final JSONObject coloritem = (JSONObject) sizes.get(i);
            acc_num = View.inflate(context, R.layout.databos_add_good_list_pc_three, null);
            //尺码的
            chiMa = (TextView) acc_num.findViewById(R.id.pc_good_chiMa);
            //商品的数量
            storageNumber = (TextView) acc_num.findViewById(R.id.pc_good_storageNumber);
            //实际录入数量
            tempActualNumber = (EditText) acc_num.findViewById(R.id.pc_good_tempActualNumber);
            chiMa.setText(ToastUntil.NullData(coloritem.get("chiMa")));
            storageNumber.setText(ToastUntil.subZeroAndDot(ToastUntil.NullData(coloritem.get("storageNumber"))));
            tempActualNumber.setText(ToastUntil.subZeroAndDot(ToastUntil.NullData(coloritem.get("tempActualNumber"))));
            holder.cima_accNum_num.addView(acc_num);
            // A touch notes the row position and the size index within the row.
            final int size = i;
            tempActualNumber.setOnTouchListener(new OnEditTextTouched(position) {
                @Override
                protected void onTouched(int position) {
                    mCurrentTouchedIndex = position;
                    mCurrentTouchedSize = size;
                }
            });
            // The watcher captures this size's coloritem. An empty field stores the integer 0;
            // anything else stores the raw string. For example, clearing the field stores 0 and
            // typing 12 stores "12".
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (TextUtils.isEmpty(editable)) {
                        coloritem.put("tempActualNumber", 0);
                    } else {
                        coloritem.put("tempActualNumber", editable.toString());
                    }
                }
            };
            // Any watcher kept in the tag is removed before the new one is added, so the field
            // carries at most one watcher from this code. Because it is attached after setText,
            // filling the field does not write the shown value back.
            if (tempActualNumber.getTag() instanceof TextWatcher) {
                tempActualNumber.removeTextChangedListener((TextWatcher) tempActualNumber.getTag());
            }
            tempActualNumber.addTextChangedListener(watcher);
            tempActualNumber.setTag(watcher);
            // Focus is cleared first so that only the field touched last takes focus. The
            // cursor is then placed at the end of its text.
            tempActualNumber.clearFocus();

            // Example: touching the third size field of row 3 sets the indexes to 3 and 2. When
            // getView rebuilds row 3, that field takes focus and its cursor goes to the end.
            if (position == mCurrentTouchedIndex && size == mCurrentTouchedSize) {
                tempActualNumber.requestFocus();
                tempActualNumber.setSelection(tempActualNumber.getText().length());
            }
        }
        return view;
    }

}
