/*
 * Shows a JSONArray of intercourse-unit categories, one row per JSONObject, displaying only
 * sortName. getView inflates the row layout when no view is recycled and stores a ViewHolder with
 * its single TextView in the view's tag. Later calls read that holder back instead of searching
 * the layout again.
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
 *  往来单位分类
 */
public class IntercourseUnitAdpater extends BaseAdapter {

    private Context context;
    /**
     * Must be non-null and hold JSONObject elements, because getView casts each one.
     */
    private JSONArray list;

    public IntercourseUnitAdpater(JSONArray list, Context context) {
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
        // The id is the position, not a value from the JSON.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            // Tags are set only on views made here, so recycled views are assumed to come from
            // this adapter.
            view = View.inflate(context, R.layout.databos_intercourse_unit_view_list, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        JSONObject jsonObject = (JSONObject) list.get(i);
        // sortName is shown without a label, after NullData.
        holder.intercourse_sortName.setText(ToastUntil.NullData(jsonObject.get("sortName")));
        return view;
    }

    static class ViewHolder {
        TextView intercourse_sortName;

        public ViewHolder(View view) {
            intercourse_sortName = (TextView) view.findViewById(R.id.intercourse_sortName);
        }
    }
}
