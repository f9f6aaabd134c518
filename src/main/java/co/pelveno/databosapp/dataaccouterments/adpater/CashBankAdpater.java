/*
 * Renders a JSONArray of cash or bank accounts, one row per JSONObject, showing accountName and a
 * balance line. A new row is inflated only when no recycled view is given. Otherwise the
 * ViewHolder kept in the view's tag supplies the two TextViews without another findViewById.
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
 *  现金银行
 */
public class CashBankAdpater extends BaseAdapter {

    private Context context;
    /**
     * Must be non-null and hold only JSONObject elements, because getCount and getView use it
     * without checks.
     */
    private JSONArray list;

    public CashBankAdpater(JSONArray list, Context context) {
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
            // Inflating with a null parent means the layout's root layout parameters are not
            // applied.
            view = View.inflate(context, R.layout.databos_cash_bank_view_list, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        JSONObject jsonObject = (JSONObject) list.get(i);
        holder.cashbank_accountName.setText(ToastUntil.NullData(jsonObject.get("accountName")));
        // sumMoney goes through NullData and then subZeroAndDot. If that yields S, the text reads
        // "余额:" + S + "元", for example "余额:" + "12.5" + "元".
        holder.cashbank_sumMoney.setText("余额:" + ToastUntil.subZeroAndDot(ToastUntil.NullData(jsonObject.get("sumMoney"))) + "元");
        return view;
    }

    static class ViewHolder {
        TextView cashbank_accountName;
        TextView cashbank_sumMoney;

        public ViewHolder(View view) {
            cashbank_accountName = (TextView) view.findViewById(R.id.cashbank_accountName);
            cashbank_sumMoney = (TextView) view.findViewById(R.id.cashbank_sumMoney);
        }
    }
}
