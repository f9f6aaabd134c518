/*
 * Lists the bill entries behind one receivable or payable account: each JSONObject fills one
 * recycled row with its date, the add, dec and retain amounts, bill type, bill number and remark.
 */
package co.pelveno.databosapp.dataaccouterments.adpater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.pelveno.databosapp.dataaccouterments.R;
import co.pelveno.databosapp.dataaccouterments.utils.ToastUntil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 *  应收应付详细
 */
public class ArapDetailsAdpater extends BaseAdapter {
    private Context context;
    private JSONArray list;
    /**
     * The array is kept as passed and read by position on each bind.
     */
    public ArapDetailsAdpater(JSONArray list, Context context) {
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
        // Inflates and binds a row only when none is recycled; a reused row gets its holder back
        // from the tag.
        if (view == null) {
            view = View.inflate(context,R.layout.databos_arap_details_view_list, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        JSONObject jsonObject = (JSONObject) list.get(i);
        holder.arap_detail_billDate.setText(ToastUntil.NullData(jsonObject.get("billDate")));
        // Unlike ArapAdpater, every field here is read through a ToastUntil helper and never by a
        // bare toString; the amounts go through NullData and then subZeroAndDot.
        holder.arap_detail_addMoney.setText(ToastUntil.subZeroAndDot(ToastUntil.NullData(jsonObject.get("addMoney"))));
        holder.arap_detail_decMoney.setText(ToastUntil.subZeroAndDot(ToastUntil.NullData(jsonObject.get("decMoney"))));
        holder.arap_detail_retainMoney.setText(ToastUntil.subZeroAndDot(ToastUntil.NullData(jsonObject.get("retainMoney"))));
        holder.arap_detail_billTypeName.setText(ToastUntil.formatData(jsonObject.get("billTypeName")));
        holder.arap_detail_billNumber.setText(ToastUntil.billNumberData(jsonObject.get("billNumber")));
        // Only the remark carries a label in code; the other texts are set bare.
        holder.arap_detail_remark.setText("摘要:"+ToastUntil.itemNameData(jsonObject.get("remark")));

        return view;
    }

    /**
     * Seven row views filled by ButterKnife.bind via ArapDetailsAdpater$ViewHolder_ViewBinding.
     */
    static class ViewHolder {
        TextView arap_detail_billDate;
        TextView arap_detail_addMoney;
        TextView arap_detail_decMoney;
        TextView arap_detail_retainMoney;
        TextView arap_detail_billTypeName;
        TextView arap_detail_billNumber;
        TextView arap_detail_remark;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
