/*
 * Lists pending receipt bills from a JSONArray, one row per JSONObject. Each row shows the bill
 * number, date, unit and amount with fixed Chinese labels. The row layout is
 * databos_public_check_view_list, which must contain the receivables_ ids the ViewHolder looks up.
 * getView inflates a row only when none is recycled. Otherwise it takes the cached ViewHolder from
 * the view's tag.
 */
package co.pelveno.databosapp.dataaccouterments.adpater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import co.pelveno.databosapp.dataaccouterments.R;
import co.pelveno.databosapp.dataaccouterments.utils.ToastUntil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 *  待审核收款单
 */
public class ReceivablesAdpater extends BaseAdapter {
    private Context context;
    /**
     * Held by reference and must be non-null. Every element must be a JSONObject because getView
     * casts it.
     */
    private JSONArray list;
    public ReceivablesAdpater(JSONArray list, Context context) {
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
        // The position serves as the id, so it does not follow a bill across changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            // This layout is shared by name, not specific to receipts. If its ids differ,
            // findViewById returns null and setText throws.
            view = View.inflate(context, R.layout.databos_public_check_view_list, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        JSONObject jsonObject = (JSONObject) list.get(i);
        // Each value passes through NullData before its label is prepended.
        holder.receivables_billNumber.setText("单据编号:" + ToastUntil.NullData(jsonObject.get("billNumber")));
        holder.receivables_billDate.setText("日期:" + ToastUntil.NullData(jsonObject.get("billDate")));
        holder.receivables_unitName.setText("单位:" + ToastUntil.NullData(jsonObject.get("unitName")));
        // sumMoney goes through NullData and then subZeroAndDot before "金额:" is added.
        holder.receivables_sumMoney.setText("金额:" + ToastUntil.subZeroAndDot(ToastUntil.NullData(jsonObject.get("sumMoney"))));

        return view;
    }

    static class ViewHolder {
        TextView receivables_billNumber;
        TextView receivables_billDate;
        TextView receivables_unitName;
        TextView receivables_sumMoney;

        public ViewHolder(View view) {
            receivables_billNumber = (TextView) view.findViewById(R.id.receivables_billNumber);
            receivables_billDate = (TextView) view.findViewById(R.id.receivables_billDate);
            receivables_unitName = (TextView) view.findViewById(R.id.receivables_unitName);
            receivables_sumMoney = (TextView) view.findViewById(R.id.receivables_sumMoney);
        }

    }
}
