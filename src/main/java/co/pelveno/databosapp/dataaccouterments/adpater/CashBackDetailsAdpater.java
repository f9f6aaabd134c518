/*
 * Lists the entries of a cash or bank account: each JSONObject in the array fills one recycled row
 * with its date, the add, dec and retain amounts, bill type and number, item name, the employee
 * name and a remark.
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
 *  现金银行详细
 */
public class CashBackDetailsAdpater extends BaseAdapter {
    private Context context;
    private  JSONArray list;
    /**
     * The array is kept as passed and read by position on each bind.
     */
    public CashBackDetailsAdpater( JSONArray list,  Context context) {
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
        // Inflates and binds a new row only when none is recycled; on reuse the holder comes back
        // from the tag.
        if (view == null) {
            view = View.inflate(context,R.layout.databos_cashback_details_view_list, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        JSONObject jsonObject = (JSONObject) list.get(i);
        holder.cashbank_billDate.setText(ToastUntil.NullData(jsonObject.get("billDate")));
        // Every field is read through a ToastUntil helper, never with a bare toString; amounts go
        // through NullData and then subZeroAndDot.
        holder.cashbank_addMoney.setText(ToastUntil.subZeroAndDot(ToastUntil.NullData(jsonObject.get("addMoney"))));
        holder.cashbank_decMoney.setText(ToastUntil.subZeroAndDot(ToastUntil.NullData(jsonObject.get("decMoney"))));
        holder.cashbank_retainMoney.setText(ToastUntil.subZeroAndDot(ToastUntil.NullData(jsonObject.get("retainMoney"))));
        holder.cashbank_billTypeName.setText(ToastUntil.formatData(jsonObject.get("billTypeName")));
        holder.cashbank_billNumber.setText(ToastUntil.billNumberData(jsonObject.get("billNumber")));
        // The last three texts get a fixed Chinese label in front of the helper's result; the
        // others are shown bare.
        holder.cashbank_itemName.setText("项目名称:"+ToastUntil.itemNameData(jsonObject.get("itemName")));
        holder.cashbank_employeeName.setText("制单人员:"+ToastUntil.itemNameData(jsonObject.get("employeeName")));
        holder.cashbank_remark.setText("备注:"+ToastUntil.itemNameData(jsonObject.get("remark")));

        return view;
    }

    /**
     * Nine row views filled by ButterKnife.bind via CashBackDetailsAdpater$ViewHolder_ViewBinding.
     */
    static class ViewHolder {
        TextView cashbank_billDate;
        TextView cashbank_addMoney;
        TextView cashbank_decMoney;
        TextView cashbank_retainMoney;
        TextView cashbank_billTypeName;
        TextView cashbank_billNumber;
        TextView cashbank_itemName;
        TextView cashbank_employeeName;
        TextView cashbank_remark;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
