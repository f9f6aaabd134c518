/*
 * Shows a JSONArray of warehouses as list rows, with the name from stmNam and the code from
 * stmCod. The adapter reads the shared array on every call. Rows are recycled through a ViewHolder
 * that is kept as each row view's tag.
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
 *  仓库列表
 */
public class WarehouseListAdpater extends BaseAdapter {
    private Context context;
    private JSONArray list;
    public WarehouseListAdpater(JSONArray list, Context context) {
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
        // Only a null convertView costs an inflate and two lookups. A recycled row just has its
        // holder read back from the tag.
        if (view == null) {
            view = View.inflate(context, R.layout.databos_warehouse_view_list, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // A non-JSONObject element makes the cast throw. Absent keys become empty strings, so a
        // warehouse without stmCod still shows the 编码: prefix.
        JSONObject jsonObject = (JSONObject) list.get(i);
        holder.stmNam.setText(ToastUntil.NullData(jsonObject.get("stmNam")));
        holder.stmCod.setText("编码:" + ToastUntil.NullData(jsonObject.get("stmCod")));

        return view;
    }

    static class ViewHolder {
        TextView stmNam;
        TextView stmCod;

        public ViewHolder(View view) {
            stmNam = (TextView) view.findViewById(R.id.wh_stmNam);
            stmCod = (TextView) view.findViewById(R.id.wh_stmCod);
        }

    }
}
