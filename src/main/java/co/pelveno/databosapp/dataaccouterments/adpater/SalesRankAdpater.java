/*
 * Lists sales-rank entries from a JSON array, one row each, showing name, code, barcode, quantity,
 * amount and profit with fixed label prefixes. Name and barcode go through NullData. The three
 * numbers go through subZeroAndDot. Row views are recycled through a ViewHolder held in the view's
 * tag, and the name, amount and profit texts are recoloured on each call.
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
 * 商品销售排行
 */
public class SalesRankAdpater extends BaseAdapter {

    private Context context;
    private JSONArray list;

    public SalesRankAdpater(JSONArray list, Context context) {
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
        if (view == null) {
            view = View.inflate(context, R.layout.databos_sales_rank_view_list, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        JSONObject myItem = (JSONObject) list.get(i);
        holder.goodName.setText(ToastUntil.NullData(myItem.get("goodName")));
        // goodCode is read with toString(), so it must be present, unlike goodName and tiaoMa.
        holder.goodCode.setText("商品编码：" + myItem.get("goodCode").toString());
        holder.tiaoMa.setText("商品条码：" + ToastUntil.NullData(myItem.get("tiaoMa")));
        // saleCount, saleAmt and profit are likewise required: a missing one makes toString()
        // throw.
        holder.saleCount.setText("商品数量：" + ToastUntil.subZeroAndDot(myItem.get("saleCount").toString()));
        holder.saleAmt.setText("商品金额：" + ToastUntil.subZeroAndDot(myItem.get("saleAmt").toString()));
        holder.profit.setText("商品利润：" + ToastUntil.subZeroAndDot(myItem.get("profit").toString()));
        // Colours are reapplied on every call, so a recycled row needs no reset.
        holder.goodName.setTextColor(Color.parseColor("#EE3B3B"));
        holder.saleAmt.setTextColor(Color.parseColor("#EE3B3B"));
        holder.profit.setTextColor(Color.parseColor("#EE3B3B"));
        return view;
    }

    //显示绑定view的地方
    static class ViewHolder {
        /**
         * Filled by ButterKnife.bind in the constructor through the generated binding class.
         */
        TextView goodName;
        TextView goodCode;
        TextView tiaoMa;
        TextView saleCount;
        TextView saleAmt;
        TextView profit;

        public ViewHolder(View v) {
            ButterKnife.bind(this, v);

        }
    }

}
