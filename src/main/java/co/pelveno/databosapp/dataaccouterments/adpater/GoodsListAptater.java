/*
 * Lists goods from a JSONArray, one row per JSONObject, showing the name, code, barcode and
 * specification. The row layout is inflated only when no view is offered for reuse. The four
 * TextViews are found once, held in a ViewHolder, and recovered from the view's tag on each later
 * call for that row view.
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
 *  商品列表
 */
public class GoodsListAptater extends BaseAdapter {
    private Context context;
    /**
     * Must be non-null with JSONObject elements, because getCount and getView use it unchecked.
     */
    private JSONArray list;
    public GoodsListAptater(JSONArray list, Context context) {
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
        // Position is used as the id, so ids are not tied to a particular product.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            // A null parent is passed, so the root layout parameters of the row layout are not
            // applied.
            view = View.inflate(context, R.layout.databos_goods_list_view_list, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        JSONObject jsonObject = (JSONObject) list.get(i);
        // goodName is shown without a label. The other three fields get fixed prefixes, and all
        // four pass through NullData first.
        holder.goodName.setText(ToastUntil.NullData(jsonObject.get("goodName")));
        holder.goodCode.setText("编码:" + ToastUntil.NullData(jsonObject.get("goodCode")));
        holder.tiaoMa.setText("条码:" + ToastUntil.NullData(jsonObject.get("tiaoMa")));
        holder.goodSpec.setText("规格:" + ToastUntil.NullData(jsonObject.get("goodSpec")));

        return view;
    }

    static class ViewHolder {
        TextView goodName;
        TextView goodCode;
        TextView tiaoMa;
        TextView goodSpec;

        public ViewHolder(View view) {
            // Layout ids carry a "goods_" prefix that the holder field names omit.
            goodName = (TextView) view.findViewById(R.id.goods_goodName);
            goodCode = (TextView) view.findViewById(R.id.goods_goodCode);
            tiaoMa = (TextView) view.findViewById(R.id.goods_tiaoMa);
            goodSpec = (TextView) view.findViewById(R.id.goods_goodSpec);
        }

    }
}
