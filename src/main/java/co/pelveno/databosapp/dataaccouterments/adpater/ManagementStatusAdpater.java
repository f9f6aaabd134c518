/*
 * Turns each entry of a JSON array into a list row showing code, name and amount. The amount is
 * tinted by the entry's itemType and the row background by its level. getView inflates a row only
 * when no recycled view is passed in, keeping a ViewHolder in the view's tag so later calls reuse
 * the bound fields. The adapter keeps the array it was given and reads it on every call, so count
 * and content follow that array at call time.
 */
package co.pelveno.databosapp.dataaccouterments.adpater;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.pelveno.databosapp.dataaccouterments.R;
import co.pelveno.databosapp.dataaccouterments.utils.ToastUntil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * 经营状况统计
 */
public class ManagementStatusAdpater extends BaseAdapter {
    private Context context;
    private JSONArray list;

    public ManagementStatusAdpater(JSONArray list, Context context) {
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
            view = View.inflate(context, R.layout.databos_management_status_view_list, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        JSONObject myItem = (JSONObject) list.get(i);
        holder.itemCode.setText(ToastUntil.NullData(myItem.get("itemCode")));
        holder.itemName.setText(ToastUntil.NullData(myItem.get("itemName")));
        // sumMoney, itemType and level are read with toString(), so each entry must carry them or
        // this throws; only itemCode and itemName go through NullData.
        holder.sumMoney.setText(ToastUntil.subZeroAndDot(myItem.get("sumMoney").toString()));
        holder.sumMoney.setTextColor(Color.parseColor(DataColor(myItem.get("itemType").toString())));
        String status = myItem.get("level").toString();
        // The row background view is not held by the ViewHolder, so it is looked up on each call,
        // recycled or not.
        RelativeLayout rowLayout = (RelativeLayout) view.findViewById(R.id.business_list);
        rowLayout.setBackgroundColor(Color.parseColor(BeiJIng(status)));
        return view;
    }

    //判断设置字体颜色
    private String DataColor(String data) {
        // Maps itemType "1", "2" and "3" to a colour string; any other value keeps the first
        // colour. For example "2" gives "#006022" and "9" gives "#e31f1f". The argument must not
        // be null.
        String color = "#e31f1f";
        if (data.equals("1")) {
            color = "#e31f1f";
        } else if (data.equals("2")) {
            color = "#006022";
        } else if (data.equals("3")) {
            color = "#4bdd69";
        }
        return color;
    }

    //判断背景颜色
    public String BeiJIng(String data) {
        // Level "1" gives "#5d9268"; every other level gives "#FFFFFF", so a recycled row never
        // keeps the colour of its previous entry.
        String color = "";
        if (data.equals("1")) {
            color = "#5d9268";
        } else {
            color = "#FFFFFF";
        }
        return color;
    }

    //绑定的view
    static class ViewHolder {
        /**
         * Filled by ButterKnife.bind in the constructor through the generated binding class.
         */
        TextView itemCode;
        TextView itemName;
        TextView sumMoney;

        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }

}
