/*
 * Renders stock inquiry results for a ListView, one row per JSON entity with a name and a total,
 * followed by a flat run of colour rows, each followed by its size rows. getView reuses the
 * recycled row and its tag-cached ViewHolder, then rebuilds all nested rows from scratch on every
 * call. The adapter reads straight from the JSONArray given to the constructor for getCount,
 * getItem and getView.
 */
package co.pelveno.databosapp.dataaccouterments.adpater;

import android.content.Context;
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

public class StockInquiryDetailsAdpater extends BaseAdapter {

    private Context context;
    private JSONArray list;

    /**
     * Keeps the array by reference; it must be non-null, since getCount calls size() on it.
     */
    public StockInquiryDetailsAdpater(JSONArray list, Context context){
        this.context=context;
        this.list=list;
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
        // IDs are positions, so they shift when the array changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        //判断条目是否为空，为空时自动创建,并缓存数据
        ViewHolder holder;
        if (convertView == null) {
            view = View.inflate(context, R.layout.databos_stock_inquiry_details_view_list, null);
            //初始化组件
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        //获取List对应的Bean对象
        JSONObject entity = (JSONObject) list.get(position);
        // Each entity must carry a colorDetails array, because the loop below calls size() on it.
        JSONArray colorDetails = (JSONArray) entity.get("colorDetails");
            holder.colorName.setText(ToastUntil.NullData(entity.get("stmName")));
            holder.storageNumber.setText("(合计:"+ToastUntil.subZeroAndDot(ToastUntil.NullData(entity.get("storageNumber")))+")");
            // Clears rows left from the entity previously bound to this recycled view; without it
            // rows would pile up on each rebind.
            holder.cima_accNum_num.removeAllViews();

            // Colour and size rows go into the same LinearLayout in order: for two colours with
            // three and one sizes, the layout gets colour, size, size, size, colour, size, six
            // children in all.
            for (int colorIndex = 0; colorIndex < colorDetails.size(); colorIndex++) {
                JSONObject color = (JSONObject) colorDetails.get(colorIndex);
                JSONArray sizeDetails = color.getJSONArray("sizeDetails");
                View colorView = View.inflate(context, R.layout.databos_stock_inquiry_details_view_list_data, null);
                final TextView colorName = (TextView) colorView.findViewById(R.id.colorName);
                final TextView storageNum = (TextView) colorView.findViewById(R.id.storageNum);
                colorName.setText(ToastUntil.NullData(color.get("colorName")));
                storageNum.setText("(合计:"+ToastUntil.subZeroAndDot(ToastUntil.NullData(color.get("storageNumber")))+")");
                holder.cima_accNum_num.addView(colorView);

                    // Size rows are appended right after their colour row with no nesting; each
                    // colour needs a sizeDetails array.
                    for (int sizeIndex = 0; sizeIndex < sizeDetails.size(); sizeIndex++) {
                        View sizeView = View.inflate(context, R.layout.databos_stock_inquiry_details_data, null);
                        JSONObject size = (JSONObject) sizeDetails.get(sizeIndex);
                        final TextView chiMaName = (TextView) sizeView.findViewById(R.id.chiMaName);
                        final TextView storageNumber = (TextView) sizeView.findViewById(R.id.storageNumber);
                        chiMaName.setText(ToastUntil.NullData(size.get("chiMaName")));
                        storageNumber.setText(ToastUntil.subZeroAndDot(ToastUntil.NullData(size.get("storageNumber"))));
                        holder.cima_accNum_num.addView(sizeView);
                    }
            }

        return view;
    }

    static class ViewHolder {
        /** 合计库存 */
        @BindView(R.id.storageNumber)
        TextView storageNumber;

        @BindView(R.id.colorName)
        TextView colorName;
        /** 颜色尺码库存 */
        @BindView(R.id.cima_accNum_num)
        LinearLayout cima_accNum_num;
       /** 界面*/
        @BindView(R.id.cima_list)
        LinearLayout cima_list;
        public ViewHolder(View view) {
            ButterKnife.bind(this,view);

        }
    }

}
