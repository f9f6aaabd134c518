/*
 * Lists employees from a JSONArray, one row per JSONObject, showing the name, department and
 * employee number. Rows are inflated only when the ListView gives no view to recycle. The
 * ViewHolder kept in the view's tag supplies the three TextViews on every later call for that
 * view.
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
 *  职员列表
 */
public class EmployAptaper extends BaseAdapter {
    private Context context;
    /**
     * Kept by reference; it must be non-null and contain JSONObjects.
     */
    private JSONArray list;
    public EmployAptaper(JSONArray list, Context context) {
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
        // The id equals the position and changes when rows shift.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            view = View.inflate(context, R.layout.databos_employ_view_list, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        JSONObject jsonObject = (JSONObject) list.get(i);
        // The name is shown without a label, while department and number get fixed prefixes. All
        // three values go through NullData.
        holder.employeeName.setText(ToastUntil.NullData(jsonObject.get("employeeName")));
        holder.departmentName.setText("部门:" + ToastUntil.NullData(jsonObject.get("departmentName")));
        holder.employeeNumber.setText("编号:" + ToastUntil.NullData(jsonObject.get("employeeNumber")));

        return view;
    }

    static class ViewHolder {
        TextView employeeName;
        TextView departmentName;
        TextView employeeNumber;

        public ViewHolder(View view) {
            // The holder fields drop the "employ_" prefix that the layout ids carry.
            employeeName = (TextView) view.findViewById(R.id.employ_employeeName);
            departmentName = (TextView) view.findViewById(R.id.employ_departmentName);
            employeeNumber = (TextView) view.findViewById(R.id.employ_employeeNumber);
        }

    }
}
