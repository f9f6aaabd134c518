/*
 * Lists stock entries from a JSON array as rows of labelled name, code, barcode, spec, unit and
 * stock count. Rows are recycled through a ViewHolder kept in the view's tag, so only the first
 * use of a view inflates the layout. The stock count goes through NullData before subZeroAndDot,
 * so a missing count does not reach toString().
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

public class StockInquiryAptater extends BaseAdapter {

    private Context context;
    private JSONArray list;

    public StockInquiryAptater(JSONArray list, Context context) {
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
            view = View.inflate(context, R.layout.databos_stock_inquiry_view_list, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // goodName and goodCode are read with toString(), so each entry must carry both; the other
        // four fields tolerate a missing key.
        JSONObject item = (JSONObject) list.get(i);
        //商品名称
        holder.goodName.setText("商品名称：" + item.get("goodName").toString());
        //商品编码
        holder.goodCode.setText("商品编码：" + item.get("goodCode").toString());
        //商品条码
        holder.tiaoMa.setText("商品条码：" + ToastUntil.NullData(item.get("tiaoMa")));
        //商品规格
        holder.goodSpec.setText("商品规格：" + ToastUntil.NullData(item.get("goodSpec")));
        //商品单位
        holder.goodUnitName.setText("商品单位：" + ToastUntil.NullData(item.get("goodUnitName")));
        //商品库存
        holder.storageNumber.setText("商品库存：" + ToastUntil.subZeroAndDot(ToastUntil.NullData(item.get("storageNumber"))));
        // The stock and name colours are set on every call, keeping recycled rows consistent.
        holder.storageNumber.setTextColor(Color.parseColor("#EE3B3B"));
        holder.goodName.setTextColor(Color.parseColor("#c8ab41"));
        return view;
    }

    //显示绑定view的地方
    static class ViewHolder {
        /**
         * Filled by ButterKnife.bind in the constructor through the generated binding class.
         */
        TextView goodName;
        TextView goodCode;
        TextView storageNumber;
        TextView tiaoMa;
        TextView goodSpec;
        TextView goodUnitName;

        public ViewHolder(View v) {
            ButterKnife.bind(this, v);

        }
    }

}
