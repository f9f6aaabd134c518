/*
 * Shows goods being counted as list rows: each item of the JSONArray gives a header with name,
 * colour and code, plus one nested sub-row per entry in its "coloritemList" holding a size, a
 * stock number and an editable count. Edits are written straight into those entry objects, so
 * whoever holds the array reads the entered counts from it. The two touch fields let each redraw
 * give focus back to the count field last touched, and the delete icon removes an item after a
 * confirm dialog.
 */
package co.pelveno.databosapp.dataaccouterments.adpater;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import co.pelveno.databosapp.dataaccouterments.utils.IconFontTextView;
import co.pelveno.databosapp.dataaccouterments.utils.OnEditTextTouched;
import co.pelveno.databosapp.dataaccouterments.utils.ToastUntil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * 在线盘点商品详情
 */
public class AddItemPcAdpater extends BaseAdapter {
    private Context context;
    /**
     * The array is kept as passed, so edits and deletions here change the caller's own array.
     */
    private JSONArray list;
    /**
     * The row position and size index of the count field touched last; -1 matches none, so no
     * field takes focus until one is touched.
     */
    int mCurrentTouchedIndex = -1;
    int mCurrentTouchedSize = -1;
    /**
     * Overwritten for every sub-row built, these point at the views of the last sub-row inflated;
     * each sub-row's watcher and touch handler capture final locals (coloritem, size, position)
     * rather than these fields.
     */
    private TextView chiMa,storageNumber;
    private EditText tempActualNumber;

    public AddItemPcAdpater(JSONArray list, Context context) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    /**
     * The position doubles as the id, so ids shift when an item above is deleted.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // Rows are recycled: a new row view is inflated and bound only when none is handed in, and
        // the holder rides in its tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.databos_add_good_list_pc_two, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final JSONObject map = (JSONObject) list.get(position);
        holder.goodName.setText(ToastUntil.NullData(map.get("goodName")));
        holder.colorName.setText("(" + ToastUntil.NullData(map.get("colorName")) + ")");
        holder.goodCode.setText("(" + ToastUntil.NullData(map.get("goodCode")) + ")");
        // A recycled row still holds the sub-rows of the item it showed before; clearing them
        // keeps sizes from two items from mixing.
        holder.cima_accNum_num.removeAllViews();

        if (map != null) {

            // Every item needs a "coloritemList" array; each of its entries becomes one sub-row,
            // built from new views on every call.
            JSONArray sizes = (JSONArray)map.get("coloritemList");
            holder.cima_accNum_num.removeAllViews();
            for (int i = 0; i < sizes.size(); i++) {

                final JSONObject coloritem = (JSONObject) sizes.get(i);
                View vi = View.inflate(context,R.layout.databos_add_good_list_pc_three,null);
                chiMa= (TextView) vi.findViewById(R.id.pc_good_chiMa);
                storageNumber= (TextView) vi.findViewById(R.id.pc_good_storageNumber);
                tempActualNumber= (EditText) vi.findViewById(R.id.pc_good_tempActualNumber);

                chiMa.setText(ToastUntil.NullData(coloritem.get("chiMa")));
                storageNumber.setText(ToastUntil.subZeroAndDot(ToastUntil.NullData(coloritem.get("storageNumber"))));
                // Unlike the other two values, this one goes through toString directly, so every
                // entry needs a "tempActualNumber".
                tempActualNumber.setText(ToastUntil.subZeroAndDot(coloritem.get("tempActualNumber").toString()));
                holder.cima_accNum_num.addView(vi);
                // A final copy of the loop index for the touch handler, which pairs it with the
                // row position.
                final int size = i;
                tempActualNumber.setOnTouchListener(new OnEditTextTouched(position) {
                    @Override
                    protected void onTouched(int position) {
                        mCurrentTouchedIndex = position;
                        mCurrentTouchedSize = size;
                    }
                });
                TextWatcher textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }

                    // Writes each edit back as a string into the entry itself: clearing a field
                    // stores "0", typing 12 stores "12". The next redraw then shows the stored
                    // value.
                    @Override
                    public void afterTextChanged(Editable editable) {
                        if (TextUtils.isEmpty(editable)) {
                            coloritem.put("tempActualNumber","0");
                        } else {
                            coloritem.put("tempActualNumber", editable.toString());
                        }
                    }
                };
                if (tempActualNumber.getTag() instanceof TextWatcher) {
                    tempActualNumber.removeTextChangedListener((TextWatcher) tempActualNumber.getTag());
                }
                // The watcher is also kept in the field's tag, the place the check above looks for
                // a watcher to remove.
                tempActualNumber.addTextChangedListener(textWatcher);
                tempActualNumber.setTag(textWatcher);
                // Only the field touched last gets focus back, with the cursor at the end of its
                // text. This keeps typing in place after a redraw.
                tempActualNumber.clearFocus();
                if (position == mCurrentTouchedIndex && size == mCurrentTouchedSize) {
                    tempActualNumber.requestFocus();
                    tempActualNumber.setSelection(tempActualNumber.getText().length());
                }

            }
            // The click handler is set again on each bind, so on a recycled row it refers to the
            // position just bound.
            holder.stocktaking_detail_shanchu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("温馨提示 ！");
                    builder.setIcon(android.R.drawable.ic_dialog_alert);
                    builder.setMessage("是否删除当前数据");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                                // Removes the item at the position bound with this row;
                                // notifyDataSetChanged then rebinds the rows so later items get
                                // their new positions.
                                list.remove(position);
                                notifyDataSetChanged();
                        }
                    }).setNegativeButton("取消",new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).show();
                }

            });
        }
        return convertView;
    }

    /**
     * Holds the header views of one row; ButterKnife.bind fills them through
     * AddItemPcAdpater$ViewHolder_ViewBinding.
     */
    static class ViewHolder {
        IconFontTextView stocktaking_detail_shanchu;
        TextView colorName;
        TextView goodName;
        TextView goodCode;
        LinearLayout cima_accNum_num;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
