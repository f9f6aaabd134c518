/*
 * Lists receivable and payable totals per trading unit: each JSONObject in the array fills one
 * recycled row with its unit name, code and the two amounts, each behind a fixed label.
 */
package co.pelveno.databosapp.dataaccouterments.adpater;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.pelveno.databosapp.dataaccouterments.R;
import co.pelveno.databosapp.dataaccouterments.utils.ToastUntil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 *  应收应付
 */
public class ArapAdpater extends BaseAdapter {
    private Context context;
    /**
     * Kept as passed and read by position on each bind.
     */
    private  JSONArray list;
    public ArapAdpater( JSONArray list,  Context context) {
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

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A new row view is inflated only when none is recycled; its holder is stored in the tag
        // and read back on reuse.
        if (view == null) {
            view = View.inflate(context, R.layout.databos_arap_view_list, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        JSONObject jsonObject = (JSONObject) list.get(i);
        // unitName, shouldReceive and shouldPay are read with a bare toString, so each object must
        // carry all three; only unitCode goes through NullData.
        holder.arap_unitName.setText("单位:"+jsonObject.get("unitName").toString());
        holder.arap_unitCode.setText("编码:"+ToastUntil.NullData(jsonObject.get("unitCode")));
        holder.arap_shouldReceive.setText("应收:"+ ToastUntil.subZeroAndDot(jsonObject.get("shouldReceive").toString()));
        holder.arap_shouldPay.setText("应付:"+ToastUntil.subZeroAndDot(jsonObject.get("shouldPay").toString()));
        // Colours are set on every bind: the two amounts in red, name and code in grey.
        holder.arap_shouldReceive.setTextColor(Color.parseColor("#FF0000"));
        holder.arap_shouldPay.setTextColor(Color.parseColor("#FF0000"));
        holder.arap_unitName.setTextColor(Color.parseColor("#7b7c79"));
        holder.arap_unitCode.setTextColor(Color.parseColor("#7b7c79"));

        return view;
    }

    /**
     * Row views filled by ButterKnife.bind via ArapAdpater$ViewHolder_ViewBinding.
     */
    static class ViewHolder {
        TextView arap_unitName;
        TextView arap_shouldReceive;
        TextView arap_shouldPay;
        TextView arap_unitCode;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
