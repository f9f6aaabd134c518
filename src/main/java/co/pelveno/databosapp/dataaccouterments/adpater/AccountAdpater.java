/*
 * Shows each JSONObject of a JSONArray as one list row with its actName and yeard values. The row
 * layout is inflated only when the ListView offers no view to recycle. getView looks up the two
 * TextViews once through ViewHolder, stores the holder in the view's tag, and reads it back from
 * the tag on later calls.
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
 *  帐套
 */
public class AccountAdpater extends BaseAdapter {
    private Context context;
    /**
     * Held by reference and must be non-null, since getCount calls size on it. Every element must
     * be a JSONObject, because getView casts it.
     */
    private JSONArray list;
    public AccountAdpater(JSONArray list, Context context) {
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
        // The id is the position, so it does not follow an item when rows move.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            view = View.inflate(context, R.layout.databos_zhangtao_view_list, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        JSONObject jsonObject = (JSONObject) list.get(i);
        // Both values pass through ToastUntil.NullData before being set on the TextViews.
        holder.zhangtao_actName.setText(ToastUntil.NullData(jsonObject.get("actName")));
        holder.zhangtao_yeard.setText(ToastUntil.NullData(jsonObject.get("yeard")));

        return view;
    }

    static class ViewHolder {
        TextView zhangtao_actName;
        TextView zhangtao_yeard;

        public ViewHolder(View view) {
            zhangtao_actName = (TextView) view.findViewById(R.id.zhangtao_actName);
            zhangtao_yeard = (TextView) view.findViewById(R.id.zhangtao_yeard);
        }

    }
}
