/*
 * Shows stock-taking lines in editable form: each row names the goods, colour and code, then lists
 * one sub-row per size with its book stock and an EditText for the counted quantity. Edits are
 * written straight back into the row's JSON entity, the same object held in the caller's array,
 * and a delete button removes the entity after a confirmation dialog. Because every call to
 * getView rebuilds the size rows, the adapter remembers the last touched field by row position and
 * size number and gives it focus again when that field is rebuilt.
 */
package co.pelveno.databosapp.dataaccouterments.adpater;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.pelveno.databosapp.dataaccouterments.R;
import co.pelveno.databosapp.dataaccouterments.utils.OnEditTextTouched;
import co.pelveno.databosapp.dataaccouterments.utils.ToastUntil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class StockTakingModifyAdpater extends BaseAdapter {

    private Context context;
    /**
     * Scratch reference to the quantity field of the size row being built; each loop pass replaces
     * it and uses it within that same pass.
     */
    private EditText tempActualNumber;
    private JSONArray list;
    /**
     * Row position and size number of the field that should take focus again after rebinding. -1
     * matches none.
     */
    int mCurrentTouchedIndex =-1;
    int mCurrentTouchedSize =-1;

    /**
     * Stores the caller's array by reference, so entity edits and deletions made here show up in
     * it.
     */
    public StockTakingModifyAdpater(JSONArray list, Context context) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View view;
        //判断条目是否为空，为空时自动创建,并缓存数据
        ViewHolder holder;
        if (convertView == null) {
            view = View.inflate(context, R.layout.databos_add_good_list_pc_two, null);
            //初始化组件
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        //获取List对应的Bean对象
        final JSONObject entity = (JSONObject) list.get(position);
        if (entity != null) {

            holder.stocktaking_detail_goodName.setText(ToastUntil.NullData(entity.get("goodName")));
            holder.stocktaking_detail_goodName.setTextColor(Color.parseColor("#949129"));
            holder.pc_good_colorName.setText("(" + ToastUntil.NullData(entity.get("colors")) + ")");
            holder.pc_good_code.setText("(" + ToastUntil.NullData(entity.get("goodCode")) + ")");
            holder.delete =  view.findViewById(R.id.stocktaking_detail_shanchu);

            holder.cima_accNum_num.removeAllViews();
            // Same size loop as the detail view: numbered keys from num1 up to num30, ending at
            // the first blank numNChiMaIdx.
            for (int i = 1; i <= 30 && !ToastUntil.NullData(entity.get("num" + i + "ChiMaIdx")).trim().equals(""); i++) {
                // A final copy of the size number, needed because the touch listener and text
                // watcher are anonymous classes that capture it.
                final int finalI=i;
                View sizeRow = View.inflate(context, R.layout.databos_stock_taking_details_view_list_acc_num, null);
                final TextView cima = (TextView) sizeRow.findViewById(R.id.stocktaking_modfig_cima);
                final TextView accNum = (TextView) sizeRow.findViewById(R.id.stocktaking_modfig_accNum);
                tempActualNumber = (EditText) sizeRow.findViewById(R.id.stocktaking_modfig_num);

                cima.setText(ToastUntil.NullData(entity.get("num" + i + "ChiMaName")));
                accNum.setText("账面库存:" + ToastUntil.subZeroAndDot(ToastUntil.NullData(entity.get("accNum" + i))));
                // The field starts from numN formatted by subZeroAndDot; the watcher is attached
                // only after this, so this setText writes nothing back.
                tempActualNumber.setText(ToastUntil.subZeroAndDot(ToastUntil.NullData(entity.get("num" + i))));
                holder.cima_accNum_num.addView(sizeRow);
                // Records the touched field so the focus check below can pick it out on the next
                // bind; the row comes from OnEditTextTouched's own argument, the size number from
                // finalI.
                tempActualNumber.setOnTouchListener(new OnEditTextTouched(position) {
                    @Override
                    protected void onTouched(int position) {
                        mCurrentTouchedIndex = position;
                        mCurrentTouchedSize = finalI;
                    }
                });
                //输入变化时写回对应尺码的实盘数量，空输入记为0
                TextWatcher textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {


                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // For size 3, typing 12 sets num3 to the string 12; the value is stored as
                        // text and not parsed.
                        if (TextUtils.isEmpty(s)) {
                            entity.put("num"+finalI,"0");
                        }else {
                            entity.put("num"+finalI,s.toString());
                        }


                    }
                };
                // The EditText's tag holds the watcher last attached to it; removing that one
                // before adding the new watcher keeps a single watcher writing to the entity.
                if (tempActualNumber.getTag() instanceof TextWatcher) {
                    tempActualNumber.removeTextChangedListener((TextWatcher) tempActualNumber.getTag());
                }
                tempActualNumber.addTextChangedListener(textWatcher);
                tempActualNumber.setTag(textWatcher);
                // Focus is cleared on every pass and requested only for the field touched last,
                // with the cursor at the end.
                tempActualNumber.clearFocus();
                // After the user touches size 2 of row 4, rebinding row 4 focuses only its size 2
                // field with the cursor after the text; every other field just loses focus.
                if (position == mCurrentTouchedIndex && finalI == mCurrentTouchedSize){
                    tempActualNumber.requestFocus();
                    tempActualNumber.setSelection(tempActualNumber.getText().length());
                }
            }
            // A new click listener replaces the previous one on each bind, so it carries the
            // position of the latest bind.
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                    dialog.setTitle("温馨提示 ！");
                    dialog.setIcon(android.R.drawable.ic_dialog_alert);
                    dialog.setMessage("是否删除当前数据");
                    dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Removes the entity at the position captured when this row was bound,
                            // then notifyDataSetChanged makes the list rebind its rows.
                            list.remove(position);
                            notifyDataSetChanged();
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).show();
                }
            });
        }
        return view;
    }

    static class ViewHolder {
        /** 商品名称 */
        @BindView(R.id.stocktaking_detail_goodName)
        TextView stocktaking_detail_goodName;
        /**颜色*/
        @BindView(R.id.pc_good_colorName)
        TextView pc_good_colorName;
        /** 商品编码 */
        @BindView(R.id.pc_good_code)
        TextView pc_good_code;
        /** 删除 */
        @BindView(R.id.stocktaking_detail_shanchu)
        View delete;
        /** 尺码账面库存 */
        @BindView(R.id.cima_accNum_num)
        LinearLayout cima_accNum_num;
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);

        }
    }

}
