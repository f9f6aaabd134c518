/*
 * Lists stock-taking bills for a ListView, one row per JSON entity with bill number, date,
 * warehouse and a status line. getView reuses recycled rows through the tag-cached ViewHolder and
 * fills each label from the entity, formatting the date and status through ToastUntil helpers. The
 * status text colour is chosen from the audit and cancle flags.
 */
package co.pelveno.databosapp.dataaccouterments.adpater;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.pelveno.databosapp.dataaccouterments.R;
import co.pelveno.databosapp.dataaccouterments.utils.ToastUntil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class StockTakingAdpater extends BaseAdapter {

    private Context context;
    private JSONArray list;

    /**
     * Holds the caller's array by reference; getCount needs it non-null.
     */
    public StockTakingAdpater(JSONArray list, Context context){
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        //判断条目是否为空，为空时自动创建,并缓存数据
        ViewHolder holder;
        if (convertView == null) {
            view = View.inflate(context, R.layout.databos_stocktaking_view_list, null);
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
            holder.billNumber.setText("单据编号：" + ToastUntil.NullData(entity.get("billNumber")));
            // billDate, cancle and audit are required keys: toString on a missing one throws a
            // NullPointerException, unlike the fields wrapped in NullData.
            holder.billDate.setText("单据日期：" + ToastUntil.stampToDate(entity.get("billDate").toString()));
            holder.stmName.setText("仓库名称：" + ToastUntil.NullData(entity.get("stmName")));
            holder.state.setText("单据状态：" + ToastUntil.getstatusText(entity.get("cancle").toString(), entity.get("audit").toString()));
            // One of the three branches below always overwrites this colour.
            holder.state.setTextColor(Color.parseColor("#dc4c61"));

            //绿色#2e6632//黄色#cab853//红色FF0000
            if ("true".equals(entity.get("audit").toString())) {
                holder.state.setTextColor(Color.RED);
            } else if ("true".equals(entity.get("cancle").toString())) {
                holder.state.setTextColor(Color.parseColor("#cab853"));
            } else {
                holder.state.setTextColor(Color.parseColor("#2e6632"));
            }
        }

        return view;
    }

    static class ViewHolder {
        /** 单据编号 */
        @BindView(R.id.stock_taking_name)
        TextView billNumber;
        /** 单据日期 */
        @BindView(R.id.stock_taking_data)
        TextView billDate;
        /** 名称 */
        @BindView(R.id.stock_taking_Warehouse)
        TextView stmName;
        /**状态*/
        @BindView(R.id.stock_taking_state)
        TextView state;

        public ViewHolder(View view) {
            ButterKnife.bind(this,view);

        }
    }

}
