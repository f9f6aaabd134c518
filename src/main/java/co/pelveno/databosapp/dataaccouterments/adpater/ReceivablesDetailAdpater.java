/*
 * Shows the settlement lines of one receipt bill from a JSONArray of JSONObjects. Each row shows
 * the account name, amount and remark behind fixed labels. A row layout is inflated only when the
 * ListView passes no view to reuse. Its three TextViews are kept in a ViewHolder stored as the
 * view's tag, and later calls for that view read the holder back.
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
 *  收款单明细
 */
public class ReceivablesDetailAdpater extends BaseAdapter {
    private Context context;
    /**
     * Must be non-null with JSONObject elements, because getCount and getView use it unchecked.
     */
    private JSONArray list;
    public ReceivablesDetailAdpater(JSONArray list, Context context) {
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
        // Returns the position, so the id names a slot, not a detail line.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            // A null parent is given, so the root layout parameters of the row layout are not
            // applied.
            view = View.inflate(context, R.layout.databos_receivables_details_view_list, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            // The cast assumes every recycled view was inflated here with a ViewHolder tag.
            holder = (ViewHolder) view.getTag();
        }

        JSONObject jsonObject = (JSONObject) list.get(i);
        // All three values go through NullData before their labels are added.
        holder.receivables_detail_accountName.setText("结算账户:" + ToastUntil.NullData(jsonObject.get("accountName")));
        // money passes through NullData and then subZeroAndDot.
        holder.receivables_detail_money.setText("金额:" + ToastUntil.subZeroAndDot(ToastUntil.NullData(jsonObject.get("money"))));
        holder.receivables_detail_remark.setText("备注:" + ToastUntil.NullData(jsonObject.get("remark")));

        return view;
    }

    static class ViewHolder {
        TextView receivables_detail_accountName;
        TextView receivables_detail_money;
        TextView receivables_detail_remark;

        public ViewHolder(View view) {
            receivables_detail_accountName = (TextView) view.findViewById(R.id.receivables_detail_accountName);
            receivables_detail_money = (TextView) view.findViewById(R.id.receivables_detail_money);
            receivables_detail_remark = (TextView) view.findViewById(R.id.receivables_detail_remark);
        }

    }
}
