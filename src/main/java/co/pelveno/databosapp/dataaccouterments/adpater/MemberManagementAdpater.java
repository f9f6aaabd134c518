/*
 * Shows each JSON entry as a member row of labelled texts: name, level, card number, birthday,
 * mobile, remaining points, stored balance and spend. Level and birthday fall back to fixed
 * placeholder texts when their keys are absent. The other texts go through NullData, and the three
 * money or points values go through subZeroAndDot. Row views are recycled through a ViewHolder
 * kept in the view's tag.
 */
package co.pelveno.databosapp.dataaccouterments.adpater;

import android.content.Context;
import android.graphics.Color;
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
 * 会员管理
 */
public class MemberManagementAdpater extends BaseAdapter {
    private Context context;
    private JSONArray list;


    public MemberManagementAdpater(JSONArray list, Context context) {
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
            view = View.inflate(context, R.layout.databos_member_management_view_list, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        JSONObject myItem = (JSONObject) list.get(i);
        holder.huiyuanName.setText("会员名称：" + ToastUntil.NullData(myItem.get("huiyuanName")));
        holder.dengJiName.setText(JiNameData(myItem.get("dengJiName")));
        holder.cardNumber.setText("会员卡号：" + ToastUntil.NullData(myItem.get("cardNumber")));
        holder.birth.setText("会员生日：" + birthData(myItem.get("birth")));
        holder.mobile.setText("会员手机：" + ToastUntil.NullData(myItem.get("mobile")));
        // jiFenYu, chuZhiYu and xiaoFeiJine are read with toString(), so an entry without any of
        // them throws here.
        holder.jiFenYu.setText("剩余积分：" + ToastUntil.subZeroAndDot(myItem.get("jiFenYu").toString()));
        holder.chuZhiYu.setText("储存余额：" + ToastUntil.subZeroAndDot(myItem.get("chuZhiYu").toString()));
        holder.xiaoFeiJine.setText("消费金额：" + ToastUntil.subZeroAndDot(myItem.get("xiaoFeiJine").toString()));
        // Colours are set on every call, so recycled rows look the same as fresh ones.
        holder.chuZhiYu.setTextColor(Color.parseColor("#e81729"));
        holder.xiaoFeiJine.setTextColor(Color.parseColor("#e81729"));
        holder.dengJiName.setTextColor(Color.parseColor("#2e6632"));
        return view;
    }

    //为空的判断
    public String JiNameData(Object data) {
        // Only null gets the placeholder; any other value, even an empty string, is shown as its
        // toString().
        String str = "";
        if (data == null) {
            str = "未设置会员等级";
        } else {
            str = data.toString();
        }
        return str;
    }

    public String birthData(Object data) {
        // Same rule as JiNameData with its own placeholder: a missing birth key shows "未录入".
        String str = "";
        if (data == null) {
            str = "未录入";
        } else {
            str = data.toString();
        }
        return str;
    }

    //显示绑定view的地方
    static class ViewHolder {
        /**
         * Filled by ButterKnife.bind in the constructor through the generated binding class.
         */
        TextView huiyuanName;
        TextView dengJiName;
        TextView cardNumber;
        TextView birth;
        TextView mobile;
        TextView chuZhiYu;
        TextView jiFenYu;
        TextView xiaoFeiJine;

        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }

}
