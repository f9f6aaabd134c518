/*
 * Lets the user pick an employee from a server list and returns the choice to the caller. The list
 * is loaded on start and reloaded on Enter in the search box or after a pull to refresh. Every
 * load sends the box's text as both the name filter and the number filter. Results go through
 * mHandler, which appends them to the array behind the adapter and stops the refresh spinner.
 * Choosing an item sets a RESULT_FIRST_USER result carrying the employee and department names and
 * the whole item as JSON, then closes the screen.
 */
package co.pelveno.databosapp.dataaccouterments.molde;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.pelveno.databosapp.dataaccouterments.R;
import co.pelveno.databosapp.dataaccouterments.adpater.EmployAptaper;
import co.pelveno.databosapp.dataaccouterments.entity.UserContext;
import co.pelveno.databosapp.dataaccouterments.utils.Cst;
import co.pelveno.databosapp.dataaccouterments.utils.IconFontTextView;
import co.pelveno.databosapp.dataaccouterments.utils.ToastUntil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baoyz.widget.PullRefreshLayout;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;

public class EmployActivity extends AppCompatActivity implements PullRefreshLayout.OnRefreshListener {

	@BindView(R.id.employee_edit)
	EditText employee_edit;
	@BindView(R.id.employee_listview)
	ListView employee_listview;
	@BindView(R.id.refresh)
	PullRefreshLayout refresh;
	private EmployAptaper adapter;
	@BindView(R.id.return_other)
	IconFontTextView return_other;
	private InputMethodManager imeManager;
	private String idx = "";
	/**
	 * Backing rows for the adapter. Each reload clears it before the request, and the handler
	 * appends the result.
	 */
	private JSONArray pageEmployeeListview = new JSONArray();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().hide();
		setContentView(R.layout.databos_employ_view);
		ButterKnife.bind(this);
		initView();
		fillData();
		// Fetched after the first load has started; only the Enter handler uses it.
		imeManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		search();
	}

	private void search() {
		employee_edit.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View view, int keyCode, KeyEvent event) {
				// 回车键
				if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN ) {
					// Hides the keyboard, then empties and redraws the list before the new query
					// so old rows do not mix with the new ones.
					if (imeManager.isActive()){
						imeManager.hideSoftInputFromWindow(employee_edit.getApplicationWindowToken(), 0);
					}
					pageEmployeeListview.clear();
					if (adapter != null) adapter.notifyDataSetChanged();
					idx = "";
					getEmployeehList(employee_edit.getText().toString(),employee_edit.getText().toString());
				}
				// Returning false leaves the key event to the field's default handling.
				return false;
			}
		});
	}



	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the screen, and the event still goes on to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}


	// 初始化视图
	private void initView(){
		// 下拉刷新
		refresh.setColorSchemeColors(Color.parseColor("#2e6632"));
		refresh.measure(0,0);
		// The spinner is switched on here for the first load and turned off by mHandler when a
		// result arrives.
		refresh.setRefreshing(true);
		// 监听下拉刷新
		refresh.setOnRefreshListener(this);
	}

	/**
	 * Clears the rows, then runs the first request on a worker thread with the current search text
	 * as both filters.
	 */
	private void fillData() {
		pageEmployeeListview.clear();
		idx = "";
		new Thread() {
			public void run() {
				getEmployeehList(employee_edit.getText().toString(),employee_edit.getText().toString());
			}
		}.start();
	}

	/**
	 * Queries the employee list with both filters and the user's token. A non-empty
	 * WSResult.result array is posted as what 1, and a null or empty one as -2. A failure only
	 * shows a toast for 700 ms and posts nothing, so the spinner is not stopped.
	 */
	private void getEmployeehList(String employeeName,String employeeNumber) {
		MyHttpUtils httpUtils = new MyHttpUtils();
		String url = Cst.SERVER_URL + "/api/alluse/beimemployee/list.json";
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("employeeName", employeeName);
		params.addQueryStringParameter("employeeNumber", employeeNumber);
		params.addHeader("x-access-token", UserContext.getUserContext().token);
		httpUtils.send(url, params, new MyHttpUtils.MyCallBack() {
			@Override
			public void onSuccess(ResponseInfo<Object> info) {
				JSONObject json = JSON.parseObject(info.result.toString());
				JSONObject wsResult = (JSONObject) json.get("WSResult");

				JSONArray result = (JSONArray) wsResult.get("result");
				Message msg = new Message();
				if (result != null && result.size() > 0) {
					msg.what=1;
					msg.obj=result;
					mHandler.sendMessage(msg);
				} else {
					msg.what=-2;
					msg.obj=result;
					mHandler.sendMessage(msg);
				}
			}

			@Override
			public void onFailure(HttpException arg0, Object arg1) {
				ToastUntil.showMyToast(Toast.makeText(EmployActivity.this, "当前程序发生异常，请重新登入",
						Toast.LENGTH_SHORT), 700);
			}
		});
	}


	/**
	 * Main-thread result handler. Case 1 appends the rows, and case -2 only redraws and says there
	 * is no more data. Both create the adapter on first use and stop the spinner.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
				case 1:
					if (adapter == null) {
						adapter = new EmployAptaper(pageEmployeeListview, EmployActivity.this);
						employee_listview.setAdapter(adapter);
					}
					JSONArray itemsDetails = (JSONArray) msg.obj;
					if (itemsDetails != null && itemsDetails.size() > 0) {

						pageEmployeeListview.addAll(itemsDetails);
					}
					adapter.notifyDataSetChanged();
					refresh.setRefreshing(false);
					break;
				case -2:
					if (adapter == null) {
						adapter = new EmployAptaper(pageEmployeeListview, EmployActivity.this);
						employee_listview.setAdapter(adapter);
					}
					adapter.notifyDataSetChanged();
					refresh.setRefreshing(false);
					ToastUntil.showMyToast(Toast.makeText(EmployActivity.this, "无更多数据", Toast.LENGTH_SHORT), 700);
					break;
			}

		}
	};


	@Override
	public void onRefresh() {
		// The reload starts 3000 ms after the pull. The old rows stay on screen until it starts.
		refresh.postDelayed(new Runnable() {
			@Override
			public void run(){
				pageEmployeeListview.clear();
				if (adapter != null) adapter.notifyDataSetChanged();
				idx = "";
				getEmployeehList(employee_edit.getText().toString(),employee_edit.getText().toString());
			}
		},3000);
	}

	/**
	 * position indexes the adapter's rows. The chosen row's fields go back to the caller in the
	 * result intent before the activity finishes.
	 */
	void onItemClick(int position){
		JSONObject item=(JSONObject) adapter.getItem(position);
		Intent intent=new Intent();
		intent.putExtra("employeeName",item.getString("employeeName"));
		intent.putExtra("departmentName",item.getString("departmentName"));
		intent.putExtra("item",JSONObject.toJSONString(item));
		setResult(RESULT_FIRST_USER,intent);
		finish();
	}

	/**
	 * Only the return icon is handled here; it closes the screen without setting a result.
	 */
	public void onClickData(View v) {
		switch (v.getId()) {
			case R.id.return_other:
				finish();
				break;

		}
	}

}
