/*
 * Shows the lines of a stock-taking bill, one row per goods entity with name, colour, code, book
 * and counted stock, difference, unit price, book cost and difference amount, followed by one
 * sub-row per size. Sizes are not an array but numbered keys on the entity (numNChiMaIdx,
 * numNChiMaName, accNumN, numN for N from 1), read in order until a blank index key. getView
 * reuses the recycled row through the tag-cached ViewHolder and rebuilds the size rows on each
 * call.
 */
package co.pelveno.databosapp.dataaccouterments.adpater;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.pelveno.databosapp.dataaccouterments.R;
import co.pelveno.databosapp.dataaccouterments.utils.ToastUntil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class StockTakingDetailsAdpater extends BaseAdapter {

    private Context context;
    private JSONArray list;
    /**
     * Scratch references to the three labels of the size row being filled; each loop pass
     * overwrites them, so after getView they point at the last row's labels.
     */
    private TextView cima, accNum, num;

    /**
     * Keeps the caller's array by reference; getCount needs it non-null.
     */
    public StockTakingDetailsAdpater(JSONArray list, Context context) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        //判断条目是否为空，为空时自动创建,并缓存数据
        ViewHolder holder;
        if (convertView == null) {
            view = View.inflate(context, R.layout.databos_stock_taking_details_view_list, null);
            //初始化组件
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        //获取List对应的Bean对象
        JSONObject entity = (JSONObject) list.get(position);

        if (entity != null) {
            holder.goodName.setText(ToastUntil.NullData(entity.get("goodName")));
            holder.goodName.setTextColor(Color.parseColor("#949129"));
            // A missing colour or code shows as empty parentheses.
            holder.colors.setText("(" + ToastUntil.NullData(entity.get("colors")) + ")");
            holder.goodCode.setText("(" + ToastUntil.NullData(entity.get("goodCode")) + ")");
            // Each figure is prefixed with its label and formatted by ToastUntil.subZeroAndDot;
            // the per-size figures below use the same two helpers.
            holder.accountNumber.setText("账面库存:" + ToastUntil.subZeroAndDot(ToastUntil.NullData(entity.get("accountNumber"))));
            holder.actualNumber.setText("实盘库存:" + ToastUntil.subZeroAndDot(ToastUntil.NullData(entity.get("actualNumber"))));
            holder.moreOrLessNumber.setText("盘点差数:" + ToastUntil.subZeroAndDot(ToastUntil.NullData(entity.get("moreOrLessNumber"))));
            holder.unitPrice.setText("单价金额:" + ToastUntil.subZeroAndDot(ToastUntil.NullData(entity.get("unitPrice"))));
            holder.sumMoney.setText("账面成本:" + ToastUntil.subZeroAndDot(ToastUntil.NullData(entity.get("sumMoney"))));
            holder.profit.setText("盘点差额:" + ToastUntil.subZeroAndDot(ToastUntil.NullData(entity.get("profit"))));
            // Without this the size rows of an earlier entity would stay on a recycled row and the
            // new ones would stack under them.
            holder.cima_accNum_num.removeAllViews();
            // Stops at the first size whose numNChiMaIdx is missing or blank, or after num30: with
            // indexes set for N = 1 and 2 and blank for 3, two rows show even if num4ChiMaIdx is
            // set. Whitespace-only counts as blank because of trim.
            for (int index = 1; index <= 30 && !ToastUntil.NullData(entity.get("num" + index + "ChiMaIdx")).trim().equals(""); index++) {

                // Each size gets a freshly inflated row, so nothing from a previous bind carries
                // into it.
                View sizeRow = View.inflate(context, R.layout.databos_stock_taking_details_view_list_cima_acc_num, null);
                cima = (TextView) sizeRow.findViewById(R.id.stocktaking_cima);
                accNum = (TextView) sizeRow.findViewById(R.id.stocktaking_accNum);
                // These IDs belong to the size-row layout, not the row layout, so they are looked
                // up on sizeRow.
                num = (TextView) sizeRow.findViewById(R.id.stocktaking_num);

                // Size N takes its name from numNChiMaName, its book stock from accNumN and its
                // counted stock from numN; for N = 2 these are num2ChiMaName, accNum2 and num2.
                cima.setText(ToastUntil.NullData(entity.get("num" + index + "ChiMaName")));
                accNum.setText("账面库存:" + ToastUntil.subZeroAndDot(ToastUntil.NullData(entity.get("accNum" + index))));
                num.setText("实盘库存:" + ToastUntil.subZeroAndDot(ToastUntil.NullData(entity.get("num" + index))));
                holder.cima_accNum_num.addView(sizeRow);
            }
        }

        return view;
    }

    static class ViewHolder {
        /** 商品名称 */
        @BindView(R.id.stocktaking_detail_goodName)
        TextView goodName;
        /** 颜色 */
        @BindView(R.id.stocktaking_detail_colors)
        TextView colors;
        /** 商品编码 */
        @BindView(R.id.stocktaking_good_code)
        TextView goodCode;
        /** 账面库存 */
        @BindView(R.id.stocktaking_detail_accountNumber)
        TextView accountNumber;
        /** 实盘库存 */
        @BindView(R.id.stocktaking_detail_actualNumber)
        TextView actualNumber;
        /** 差异数量 */
        @BindView(R.id.stocktaking_detail_moreOrLessNumber)
        TextView moreOrLessNumber;
        /** 成本单价 */
        @BindView(R.id.stocktaking_detail_unitPrice)
        TextView unitPrice;
        /** 账面成本 */
        @BindView(R.id.stocktaking_detail_sumMoney)
        TextView sumMoney;
        /** 盘点差额 */
        @BindView(R.id.stocktaking_detail_profit)
        TextView profit;
        /** 尺码账面库存 */
        @BindView(R.id.cima_accNum_num)
        LinearLayout cima_accNum_num;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);

        }
    }

}
