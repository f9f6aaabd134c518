/*
 * Shows a JSONArray of goods categories as list rows. getCount and getItem read the array
 * directly, and getView fills each recycled or newly inflated row with the object's sortName and
 * sortCode. The array is held by reference, so after changing it the owner must call
 * notifyDataSetChanged for the rows to follow.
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
 *  商品分类列表
 */
public class StorgGoodAdpater extends BaseAdapter {
    private Context context;
    private JSONArray list;
    public StorgGoodAdpater(JSONArray list, Context context) {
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
        // A row is inflated only when the list has no view to recycle. The ViewHolder kept as the
        // view's tag spares the findViewById lookups each time the row is reused.
        ViewHolder holder = null;
        if (view == null) {
            view = View.inflate(context, R.layout.databos_storg_good_view_list, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Each element must be a JSONObject or the cast throws. A missing key shows as empty text
        // through NullData, so a row without sortCode reads 编码: alone.
        JSONObject jsonObject = (JSONObject) list.get(i);
        holder.sortName.setText(ToastUntil.NullData(jsonObject.get("sortName")));
        holder.sortCode.setText("编码:" + ToastUntil.NullData(jsonObject.get("sortCode")));

        return view;
    }

    static class ViewHolder {
        TextView sortName;
        TextView sortCode;

        public ViewHolder(View view) {
            sortName = (TextView) view.findViewById(R.id.sort_sortName);
            sortCode = (TextView) view.findViewById(R.id.sort_sortCode);
        }

    }
}
