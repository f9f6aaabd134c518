/*
 * Lists pending cost-deduction bills from a JSONArray, one row per JSONObject. Each row shows the
 * bill number, date, unit name and amount, each after a fixed Chinese label. getView inflates a
 * row only when none is recycled, and keeps the four TextViews in a ViewHolder stored as the
 * view's tag. Every later call for that view reuses the holder instead of searching the layout
 * again.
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
 *  待审核费用扣款单
 */
public class CostAdpater extends BaseAdapter {
    private Context context;
    /**
     * Not copied; changes to this array show after the ListView is told the data changed. It must
     * be non-null, with JSONObject elements.
     */
    private JSONArray list;
    public CostAdpater(JSONArray list, Context context) {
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
        // The position doubles as the id, so ids are not stable when items are inserted or
        // removed.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            // The tag is set only here, so a recycled view is assumed to come from this same
            // layout.
            view = View.inflate(context, R.layout.databos_cost_view_list, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        JSONObject jsonObject = (JSONObject) list.get(i);
        // Each text field is passed through NullData before its label is prepended.
        holder.cost_billNumber.setText("单据编号:" + ToastUntil.NullData(jsonObject.get("billNumber")));
        holder.cost_billDate.setText("日期:" + ToastUntil.NullData(jsonObject.get("billDate")));
        holder.cost_unitName.setText("单位:" + ToastUntil.NullData(jsonObject.get("unitName")));
        // The amount is passed through NullData and then through subZeroAndDot before "金额:" is
        // prepended.
        holder.cost_sumMoney.setText("金额:" + ToastUntil.subZeroAndDot(ToastUntil.NullData(jsonObject.get("sumMoney"))));

        return view;
    }

    static class ViewHolder {
        TextView cost_billNumber;
        TextView cost_billDate;
        TextView cost_unitName;
        TextView cost_sumMoney;

        public ViewHolder(View view) {
            cost_billNumber = (TextView) view.findViewById(R.id.cost_billNumber);
            cost_billDate = (TextView) view.findViewById(R.id.cost_billDate);
            cost_unitName = (TextView) view.findViewById(R.id.cost_unitName);
            cost_sumMoney = (TextView) view.findViewById(R.id.cost_sumMoney);
        }

    }
}
