/*
 * Shows a JSONArray of colours as rows of colorName. Each row is painted by its isselect flag:
 * dark green with white text when selected, light grey with dark text otherwise. getView inflates
 * a row only when no view is recycled, and finds the single TextView once through a ViewHolder
 * stored in the view's tag.
 */
package co.pelveno.databosapp.dataaccouterments.adpater;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import co.pelveno.databosapp.dataaccouterments.R;
import co.pelveno.databosapp.dataaccouterments.utils.ToastUntil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 *  颜色列表，选中的颜色(isselect)显示为绿底白字
 */
public class PcListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Must be non-null with JSONObject elements. Changing isselect in an element and notifying the
     * ListView repaints that row.
     */
    private JSONArray list;
    public PcListAdapter(JSONArray list, Context context) {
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
        // The id is the row position.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            view = View.inflate(context, R.layout.databos_saomiao_pc_view_list, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        JSONObject jsonObject = (JSONObject) list.get(i);
        holder.colorName.setText(ToastUntil.NullData(jsonObject.get("colorName")));
        // Boolean.TRUE.equals treats a missing or null isselect as not selected. Both branches set
        // the background and the text colour, because a recycled view still carries the previous
        // row's colours.
        if (Boolean.TRUE.equals(jsonObject.getBoolean("isselect"))) {
            // Selected rows get the #2e6632 background and white text.
            holder.colorName.setBackgroundColor(Color.parseColor("#2e6632"));
            holder.colorName.setTextColor(Color.WHITE);
        } else {
            // Unselected rows get the #e0e0e0 background and #333333 text.
            holder.colorName.setBackgroundColor(Color.parseColor("#e0e0e0"));
            holder.colorName.setTextColor(Color.parseColor("#333333"));
        }

        return view;
    }

    static class ViewHolder {
        TextView colorName;

        public ViewHolder(View view) {
            colorName = (TextView) view.findViewById(R.id.pc_colorName);
        }

    }
}
