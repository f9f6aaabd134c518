/*
 * Shows the detail lines of one cost-deduction bill from a JSONArray of JSONObjects. Each row
 * shows the expense item, amount and remark with fixed labels. getView inflates the row layout
 * only when the ListView passes no view to reuse. It caches the three TextViews in a ViewHolder
 * stored as the view's tag, so later calls skip findViewById.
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
 *  费用扣款单明细
 */
public class CostDetailsAdpater extends BaseAdapter {
    private Context context;
    /**
     * Required non-null; each element must be a JSONObject because getView casts it.
     */
    private JSONArray list;
    public CostDetailsAdpater(JSONArray list, Context context) {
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
        // Returns the position, so an id belongs to a slot, not to a detail line.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            view = View.inflate(context, R.layout.databos_cost_details_view_list, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            // Relies on every recycled view having been inflated by this adapter, since the tag is
            // cast straight to ViewHolder.
            holder = (ViewHolder) view.getTag();
        }

        JSONObject jsonObject = (JSONObject) list.get(i);
        // NullData is applied to every value before its label is added.
        holder.cost_detail_itemName.setText("费用项目:" + ToastUntil.NullData(jsonObject.get("itemName")));
        // The money value goes through NullData and then subZeroAndDot.
        holder.cost_detail_money.setText("金额:" + ToastUntil.subZeroAndDot(ToastUntil.NullData(jsonObject.get("money"))));
        holder.cost_detail_remark.setText("备注:" + ToastUntil.NullData(jsonObject.get("remark")));

        return view;
    }

    static class ViewHolder {
        TextView cost_detail_itemName;
        TextView cost_detail_money;
        TextView cost_detail_remark;

        public ViewHolder(View view) {
            cost_detail_itemName = (TextView) view.findViewById(R.id.cost_detail_itemName);
            cost_detail_money = (TextView) view.findViewById(R.id.cost_detail_money);
            cost_detail_remark = (TextView) view.findViewById(R.id.cost_detail_remark);
        }

    }
}
