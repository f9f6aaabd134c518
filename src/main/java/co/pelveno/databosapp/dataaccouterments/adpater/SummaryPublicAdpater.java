/*
 * Shows one row per JSONObject in a JSONArray, each row holding a name and five sales and return
 * figures. getView inflates a row only when no recycled view is passed in. It binds a ViewHolder
 * to that row through ButterKnife and keeps the holder as the view's tag, so recycled rows skip
 * the id lookups. The array is kept by reference, so any change to its contents shows up on the
 * next getCount and getView.
 */
package co.pelveno.databosapp.dataaccouterments.adpater;

import android.annotation.SuppressLint;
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

public class SummaryPublicAdpater extends BaseAdapter {
    private  Context context;
    private  JSONArray   list;
    private TextView cashbank_sumMoney;

    public SummaryPublicAdpater(JSONArray list, Context context) {
        super();
        this.context= context;
        this.list   = list;    }
    @Override
    public int getCount() {
        return list.size();
    }
    @Override
    public Object getItem(int i) {
        return  list.get(i);
    }
    @Override
    public long getItemId(int i) {
        // The position doubles as the row id, so an id matches the same item only while the array
        // is not reordered.
        return i;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int  i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if(convertView == null){
            convertView = 	View.inflate(context, R.layout.databos_summary_public_view_list, null);
            holder= new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        // Every key except dianName is read with toString. An item lacking saleCount, saleAmt,
        // withdrawAmt, withdrawCount or moLing throws a NullPointerException while its row is
        // drawn.
        JSONObject  item =(JSONObject)list.get(i);
        holder.summary_share_dianName.setText(ToastUntil.NullData(item.get("dianName")));
        holder.summary_share_saleCount.setText("销售数量："+ToastUntil.subZeroAndDot(item.get("saleCount").toString()));
        holder.summary_share_saleAmt.setText("销售金额："+ToastUntil.subZeroAndDot(item.get("saleAmt").toString())+"元");
        holder.summary_share_withdrawAmt.setText("退货金额："+ToastUntil.subZeroAndDot(item.get("withdrawAmt").toString()));
        holder.summary_share_withdrawCount.setText("退货数量："+ToastUntil.subZeroAndDot(item.get("withdrawCount").toString()));
        holder.summary_share_moLing.setText("抹零金额："+ToastUntil.subZeroAndDot(item.get("moLing").toString())+"元");
        // Colours are set on every call, including for recycled rows, so every row ends up with
        // the same styling whichever view it reuses.
        holder.summary_share_dianName.setTextColor(Color.parseColor("#0047ab"));
        holder.summary_share_saleAmt.setTextColor(Color.parseColor("#e81729"));
        holder.summary_share_withdrawAmt.setTextColor(Color.parseColor("#e81729"));
        return convertView;
    }
    static   class ViewHolder {
        @BindView(R.id.summary_share_dianName)     TextView  summary_share_dianName ;
        @BindView(R.id.summary_share_saleCount)     TextView   summary_share_saleCount;
        @BindView(R.id.summary_share_saleAmt)     TextView  summary_share_saleAmt;
        @BindView(R.id.summary_share_withdrawAmt)   TextView   summary_share_withdrawAmt;
        @BindView(R.id.summary_share_withdrawCount)     TextView   summary_share_withdrawCount;
        @BindView(R.id.summary_share_moLing)     TextView   summary_share_moLing;
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

}
