/*
 * Builds a new stock-taking bill. On open it fills in today's date and asks the server for the
 * next bill number. The user then picks a warehouse, a salesperson and goods, either from a list
 * screen or through a barcode lookup and its dialog. Child screens hand their picks back through
 * onActivityResult, which keeps the chosen JSON records as view tags on the matching fields and
 * merges goods into one shared JSONArray shown by the list adapter. Saving reads those tags and
 * the goods back, builds a master object and one sub row per good with per-size slots and summed
 * counts and money, and posts both. The post goes either to the plain save endpoint or, inside
 * checkAuth's success callback, to the save-and-audit endpoint; on success the activity returns
 * result code 1 and finishes.
 */
package co.pelveno.databosapp.dataaccouterments.molde;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.pelveno.databosapp.dataaccouterments.R;
import co.pelveno.databosapp.dataaccouterments.adpater.AddItemPcAdpater;
import co.pelveno.databosapp.dataaccouterments.dialog.SaoMiaoDialog;
import co.pelveno.databosapp.dataaccouterments.entity.UserContext;
import co.pelveno.databosapp.dataaccouterments.utils.Cst;
import co.pelveno.databosapp.dataaccouterments.utils.IconFontTextView;
import co.pelveno.databosapp.dataaccouterments.utils.ToastUntil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;

import java.math.BigDecimal;
import java.util.Calendar;

public class StockTakingAddDataActivity extends AppCompatActivity {
	/**
	 * The bound views are filled by ButterKnife.bind in onCreate and are null before it. Each
	 * picker field's text is what the user sees, while its tag holds the selected JSON record that
	 * the save and scan paths read.
	 */
	@BindView(R.id.stocking_Add_Item_document_number_data)
	EditText stocking_Add_Item_document_number_data;
	@BindView(R.id.stocking_Add_Item_time)
	EditText stocking_Add_Item_time;
	@BindView(R.id.stocking_Add_Item_house_data)
	EditText stocking_Add_Item_house_data;
	@BindView(R.id.stocking_Add_Item_personnel)
	EditText stocking_Add_Item_personnel;
	@BindView(R.id.stocking_Add_Item_abstract_data)
	EditText stocking_Add_Item_abstract_data;
	@BindView(R.id.stocking_Add_Item__examine)
	Button stocking_Add_Item__examine;
	@BindView(R.id.stocking_Add_Item__tcancellation)
	Button stocking_Add_Item__tcancellation;
	@BindView(R.id.opertor)
	ListView mListView;
	@BindView(R.id.return_other)
	IconFontTextView return_other;
	@BindView(R.id.public_Item_good)
	IconFontTextView public_Item_good;

    @BindView(R.id.public_shaomiao)
    IconFontTextView public_shaomiao;
    
	private volatile int pagenumber = 0;
	private int pagesize = 15;
	//公共参数
	private   JSONArray goodList=new JSONArray();


	/**
	 * The adapter wraps this same goodList instance, so every change goes through clear, add or
	 * remove on that array followed by notifyDataSetChanged. Assigning a new array to goodList
	 * would leave the adapter showing the old one.
	 */
	private AddItemPcAdpater adapter=new AddItemPcAdpater(goodList,this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().hide();//隐藏标题栏
		setContentView(R.layout.databos_stocktaking_adddata_view);
		// Binding must follow setContentView so that the views exist. initView and fillData both
		// rely on the bound fields.
		ButterKnife.bind(this);
		initView();
		fillData();
	}
	//初始化 控件
	private void initView() {
		mListView.setAdapter(adapter);
	}
	private void fillData() {
		//填入当前日期
		Calendar calendar=Calendar.getInstance();
		Integer year=calendar.get(Calendar.YEAR);
		// Calendar months are zero-based, hence the +1. No zero padding is added, so the text has
		// the "year-month-day" form with one-digit parts left as one digit. The date-click branch
		// parses that same form back by splitting on "-".
		Integer month=calendar.get(Calendar.MONTH)+1;
		Integer day=calendar.get(Calendar.DATE);
		this.stocking_Add_Item_time.setText(year+"-"+month+"-"+day);
		// The request is asynchronous. The bill-number field's text and tag are set only when the
		// server answers, which is why both save paths check that tag.
		this.getNumberData(year+"-"+month+"-"+day);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A child screen closed without returning data ends here, before both the switch and the
		// scanner parse below.
		if(data==null){
			return;
		}
		// The switch keys on the result code set by the returning screen: 0 carries a warehouse, 1
		// a salesperson, 9 a goods selection and 9999 a scanned value.
		switch(resultCode){
			case 0://仓库
				// The parsed record becomes the warehouse field's tag. Saving later reads its
				// "idx" as storageIdx, and the goods list and scan paths use the same "idx" as
				// STMIDX.
				JSONObject item=JSONObject.parseObject( data.getStringExtra("item"));
				String  stmNam=data.getStringExtra("stmNam");
			  if(stmNam!=null){
				this.stocking_Add_Item_house_data.setText(stmNam);
				this.stocking_Add_Item_house_data.setTag(item);
			  }else{
				  this.stocking_Add_Item_house_data.setText("");
				  this.stocking_Add_Item_house_data.setTag(null);
			  }
				// A warehouse whose stmCod is "无编码" is refused. Its text and tag are cleared, so
				// the save, goods and scan paths all treat the warehouse as not chosen.
				if(item.get("stmCod").toString().equals("无编码")){
					this.stocking_Add_Item_house_data.setText("");
					this.stocking_Add_Item_house_data.setTag(null);
					Toast.makeText(StockTakingAddDataActivity.this,"请选择有效仓库",Toast.LENGTH_SHORT).show();
					return;
				}
				// Choosing a warehouse empties the goods list, so rows picked under an earlier
				// warehouse never reach the save.
				goodList.clear();
				adapter.notifyDataSetChanged();
				break;
			case 1:  //业务员
				String employeeName = data.getStringExtra("employeeName");
				String departmentName = data.getStringExtra("departmentName");
				JSONObject employee = JSONObject.parseObject( data.getStringExtra("item"));
				// The text joins department and name with a space. The tag keeps the employee
				// record, whose departmentIdx and idx become departmentIdx and opratePsnIdx on
				// save.
				this.stocking_Add_Item_personnel.setText(departmentName + " " + employeeName);
				this.stocking_Add_Item_personnel.setTag(employee);
				break;
			case 9://商品
				// Merge rule: an incoming row replaces the existing row with the same idx and
				// stmIdx in place, otherwise it is appended. Example: the list [A(idx 1, stm 5),
				// B(idx 2, stm 5)] receiving A' (idx 1, stm 5) and C (idx 3, stm 5) becomes [A',
				// B, C]. Every incoming row must carry idx and stmIdx.
				JSONArray selectedColorStmgoodList=JSON.parseArray(data.getStringExtra("selectedColorStmgoodList"));
				for(Object srcitem:selectedColorStmgoodList.toArray()){
					JSONObject srcitemobj=(JSONObject) srcitem;
					Boolean isNew=true;
					// The snapshot is taken fresh for each incoming row, so index j matches
					// goodList positions. The loop breaks right after the remove/add at j, so the
					// snapshot is never read after the change.
					Object[] current=this.goodList.toArray();
					for(int j=0;j<current.length;j++){
						JSONObject  row=(JSONObject) current[j];
						if(srcitemobj.get("idx").equals(row.get("idx")) && srcitemobj.get("stmIdx").equals(row.get("stmIdx"))  ){
							this.goodList.remove(j);
							this.goodList.add(j,srcitemobj);
							isNew=false;
							break;
						}
					}
					if(isNew){
						this.goodList.add(srcitemobj);
					}
				}
				adapter.notifyDataSetChanged();
				break;
			case 9999:
				 // An empty scanned value skips the lookup. The warehouse tag is read here, and
				 // the scan button only starts a scan while that tag is set.
				 String qrcode = data.getStringExtra("value");
				 if(!"".equals(qrcode)){
					this.getSaoMaShangPin(  qrcode,ToastUntil.NullData(((JSONObject)stocking_Add_Item_house_data.getTag()).get("idx")));
				 }
			 	break;
		}
		   //扫描器START
		   //获取解析结果
		   IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
			if (result != null) {
				 this.getSaoMaShangPin(  result.getContents()  ,   ToastUntil.NullData(((JSONObject)stocking_Add_Item_house_data.getTag()).get("idx")));
			}
		//扫描器END
	}


	@OnClick({
			R.id.return_other,
			R.id.stocking_Add_Item_personnel,
			R.id.stocking_Add_Item__examine,
			R.id.stocking_Add_Item__tcancellation,
			R.id.stocking_Add_Item_house_data,
			R.id.stocking_Add_Item_time,
			R.id.public_Item_good,
			R.id.public_shaomiao
			})
	public void onClickData(View v){
		// One Intent variable is shared by the picker branches; each branch that opens a screen
		// creates its own instance.
		Intent intent=null;
		switch(v.getId()){
			case R.id.return_other:
				this.finish();
			break;
			case R.id.stocking_Add_Item_personnel:
				//打开选择业务员界面
				intent=new Intent();
				intent.setClass(this, EmployActivity.class);
				this.startActivityForResult(intent, 1);
			break;
			case R.id.stocking_Add_Item__examine:
				//保存信息
				//保存主表信息
				//storageIdx通用仓库信息ID   //billNumber 票据号
				//remark摘要
				//billDate时间    //profit盈余总金额
				//isCancle是否作废
				//billManID登陆用户 //audit 是否审核
				//auditManID审核人 //opratePsnIdx业务经手人 //departmentIdx业务员部门
				int unset=0;
				// A new bill goes out not cancelled and not audited, with profit and auditor set
				// to 0.
				boolean notYet=false;
				JSONObject deimStoCheckMtb=new JSONObject();
				//通用仓库信息
				JSONObject warehouse=(JSONObject)this.stocking_Add_Item_house_data.getTag();
				// The checks run in a fixed order: warehouse, then salesperson, then bill number.
				// Each one returns early with nothing sent and the form left as it was.
				if(warehouse == null){
					ToastUntil.showMyToast(Toast.makeText(StockTakingAddDataActivity.this, "请选着需要盘点的仓库", Toast.LENGTH_SHORT), 700);
					return;
				}
				deimStoCheckMtb.put("storageIdx", warehouse.getString("idx"));

				//票据信息
				JSONObject  billNumber=(JSONObject) this.stocking_Add_Item_document_number_data.getTag();
				//业务经手人
				JSONObject employee = (JSONObject) this.stocking_Add_Item_personnel.getTag();
				if(employee == null){
					ToastUntil.showMyToast(Toast.makeText(StockTakingAddDataActivity.this, "请选择业务员", Toast.LENGTH_SHORT), 700);
					return ;
				}
				// Nothing is saved until the bill number has come (a date picked again asks anew).
				if(billNumber == null){
					return;
				}
				// The bill number comes from the tag, the server response stored by getNumberData,
				// not from the editable text.
				deimStoCheckMtb.put("billNumber", billNumber.getString("billNumber"));
				deimStoCheckMtb.put("departmentIdx", employee.getString("departmentIdx"));
				deimStoCheckMtb.put("opratePsnIdx", employee.getString("idx"));
				//其他
				deimStoCheckMtb.put("remark", this.stocking_Add_Item_abstract_data.getText().toString());
				deimStoCheckMtb.put("billManID", UserContext.getUserContext().getUsrCod());
				deimStoCheckMtb.put("isCancle",notYet);
				deimStoCheckMtb.put("audit",notYet);
				// billDate is sent exactly as the field shows it, in the dash-joined form set by
				// fillData or the date picker.
				deimStoCheckMtb.put("billDate", this.stocking_Add_Item_time.getText().toString());
				deimStoCheckMtb.put("profit",unset);
				deimStoCheckMtb.put("auditManID",unset);        //保存子表信息
                // There is one sub row per goodList entry. Each entry is a single colour of a
                // good, which is why colorIdx is taken from the entry's own idx while goodsIdx
                // comes from goodIdx.
                JSONArray subs=new JSONArray();
				for(Object o2:this.goodList.toArray()){
					JSONObject item=(JSONObject)o2;
					JSONObject item2=new JSONObject();
					// Each element of coloritemList is one size of this colour. It supplies the
					// size name (chiMa), the book quantity (storageNumber) and the counted
					// quantity (tempActualNumber).
					JSONArray coloritemList = item.getJSONArray("coloritemList");
					item2.put("goodsIdx", item.getString("goodIdx"));  //商品IDX  COST
					item2.put("goodName", item.getString("goodName")); // 商品名称  COST
					item2.put("goodCode", item.getString("goodCode"));  // 商品编码  COST
					item2.put("goodUnit", item.getString("goodUnit")); // 商品单位  COST
					item2.put("tiaoMa", item.getString("tiaoMa")); // 条码    COST
					item2.put("accountNumber",0); // 账存数量
					item2.put("actualNumber",0);  // 实际盘点数量
					item2.put("moreOrLessNumber",0); // 盈亏总数量
					item2.put("inPriceIdx",0);  // 编讴计價法ID
					item2.put("sumMoney",0);  //  金额
					item2.put("profit",0); // 盈亏金额
					item2.put("unitPrice", item.getString("unitPrice"));
					item2.put("colors", item.getString("colorName"));    //颜色  ****
					item2.put("colorGrpIdx", item.getString("colorGrpIdx"));   //颜色组  *****
					item2.put("chiMaGrpIdx", item.getString("chiMaGrpIdx"));  //尺码组 *****
					item2.put("colorSubIdx", item.getString("colorSubIdx"));  //颜色IDX  *****
					item2.put("colorIdx", item.getString("idx"));      //颜色IDX  *****

					// All 30 size slots are pre-filled with 0 so the totals loop below finds a
					// number in every slot it reads. Slots 1 to 30 are the only ones it sums.
					for (int i = 1; i <=30; i++) {
						item2.put("num"+i, 0); // 尺码及对应的数量
						item2.put("accNum"+i, 0);
						item2.put("moreLess"+i, 0);
						item2.put("'num'"+i+"'ChiMaIdx'", null);
						item2.put("chiMa"+i+"SubIdx", null);
					}
					 // Element i goes into slot i+1, and moreLess is counted minus book. Example:
					 // storageNumber 10 and tempActualNumber 7 give moreLess -3 for that slot.
					 for (int i = 0; i < coloritemList.size(); i++) {   //遍歷出對應顏色底下的尺碼
								JSONObject chiMaElement=(JSONObject) coloritemList.get(i);
								item2.put("num"+(i+1)+"ChiMaName", chiMaElement.get("chiMa"));
								item2.put("accNum"+(i+1), chiMaElement.get("storageNumber"));
								item2.put("num"+(i+1), chiMaElement.get("tempActualNumber"));
								item2.put("num"+(i+1)+"ChiMaIdx", chiMaElement.get("chiMaIdx"));
								item2.put("chiMa"+(i+1)+"SubIdx", chiMaElement.get("chiMaSubIdx"));
								BigDecimal moreLess=chiMaElement.getBigDecimal("tempActualNumber").subtract(chiMaElement.getBigDecimal("storageNumber"));
								
								item2.put("moreLess"+(i+1), moreLess);
				     }
					// The totals add up all 30 slots. Example: two sizes with book 10 and 4 and
					// counted 7 and 5 give accountNumber 14, actualNumber 12 and moreOrLessNumber
					// -2.
					for (int i = 1; i <=30; i++) { //开始循环匹配尺码和数量
						//(ACC+CHIMA数量);(ACTUAL +CHIMA数量);(MORELESS +CHIMA数量);
						item2.put("accountNumber",item2.getBigDecimal("accountNumber").add(item2.getBigDecimal("accNum"+i)));
						item2.put("actualNumber",item2.getBigDecimal("actualNumber").add(item2.getBigDecimal("num"+i)));
						item2.put("moreOrLessNumber",item2.getBigDecimal("moreOrLessNumber").add(item2.getBigDecimal("moreLess"+i)));
					 }
					//一个对象循环完成之后  (金额= 数额*单价); (盈亏=总额*单价)
					item2.put("sumMoney",item2.getBigDecimal("actualNumber").multiply(item2.getBigDecimal("unitPrice")));
					item2.put("profit",item2.getBigDecimal("moreOrLessNumber").multiply(item2.getBigDecimal("unitPrice")));
					subs.add(item2);
				}
				// An empty goods list stops here, after the master checks and before any request.
				if(subs.size() <= 0){
					Toast.makeText(StockTakingAddDataActivity.this,"请选择商品",Toast.LENGTH_SHORT).show();
					return;
				}
				this.saveData(deimStoCheckMtb.toJSONString(),subs.toJSONString());
				break;
		case R.id.stocking_Add_Item__tcancellation:
			// The audit path builds the same master and sub rows as the save branch above, but
			// only inside checkAuth's success callback, and sends them to saveAndAudit. The two
			// copies must be changed together when a field or rule changes.
			MyHttpUtils.checkAuth(getApplicationContext(), Cst.Item.STOCK_TAKING,Cst.Auth.AUDIT_AUTH, new MyHttpUtils.AuthCallBack() {
				@Override
				public void onSuccess(ResponseInfo<Object> responseInfo) {

					//审核保存信息
					//保存主表信息
					//storageIdx通用仓库信息ID   //billNumber 票据号
					//remark摘要
					//billDate时间    //profit盈余总金额
					//isCancle是否作废
					//billManID登陆用户 //audit 是否审核
					//auditManID审核人 //opratePsnIdx业务经手人 //departmentIdx业务员部门
					int unset=0;
					boolean notYet=false;
					JSONObject deimStoCheckMtb=new JSONObject();
					//通用仓库信息
					JSONObject warehouse=(JSONObject)stocking_Add_Item_house_data.getTag();
					if(warehouse == null){
						ToastUntil.showMyToast(Toast.makeText(StockTakingAddDataActivity.this, "请选着需要盘点的仓库", Toast.LENGTH_SHORT), 700);
						return;
					}
					deimStoCheckMtb.put("storageIdx", warehouse.getString("idx"));

					//票据信息
					JSONObject  billNumber=(JSONObject) stocking_Add_Item_document_number_data.getTag();
					//业务经手人
					JSONObject employee = (JSONObject) stocking_Add_Item_personnel.getTag();
					if(employee == null){
						ToastUntil.showMyToast(Toast.makeText(StockTakingAddDataActivity.this, "请选择业务员", Toast.LENGTH_SHORT), 700);
						return ;
					}
					if(billNumber == null){
						return;
					}
					deimStoCheckMtb.put("billNumber", billNumber.getString("billNumber"));
					deimStoCheckMtb.put("departmentIdx", employee.getString("departmentIdx"));
					deimStoCheckMtb.put("opratePsnIdx", employee.getString("idx"));
					//其他
					deimStoCheckMtb.put("remark", stocking_Add_Item_abstract_data.getText().toString());
					deimStoCheckMtb.put("billManID", UserContext.getUserContext().getUsrCod());
					deimStoCheckMtb.put("isCancle",notYet);
					deimStoCheckMtb.put("audit",notYet);
					deimStoCheckMtb.put("billDate",stocking_Add_Item_time.getText().toString());
					deimStoCheckMtb.put("profit",unset);
					deimStoCheckMtb.put("auditManID",unset);        //保存子表信息
					JSONArray subs=new JSONArray();
					for(Object o2:goodList.toArray()){
						JSONObject item=(JSONObject)o2;
						JSONObject item2=new JSONObject();
						JSONArray coloritemList = item.getJSONArray("coloritemList");
						item2.put("goodsIdx", item.getString("goodIdx"));  //商品IDX  COST
						item2.put("goodName", item.getString("goodName")); // 商品名称  COST
						item2.put("goodCode", item.getString("goodCode"));  // 商品编码  COST
						item2.put("goodUnit", item.getString("goodUnit")); // 商品单位  COST
						item2.put("tiaoMa", item.getString("tiaoMa")); // 条码    COST
						item2.put("accountNumber",0); // 账存数量
						item2.put("actualNumber",0);  // 实际盘点数量
						item2.put("moreOrLessNumber",0); // 盈亏总数量
						item2.put("inPriceIdx",0);  // 编讴计價法ID
						item2.put("sumMoney",0);  //  金额
						item2.put("profit",0); // 盈亏金额
						item2.put("unitPrice", item.getString("unitPrice"));
						item2.put("colors", item.getString("colorName"));    //颜色  ****
						item2.put("colorGrpIdx", item.getString("colorGrpIdx"));   //颜色组  *****
						item2.put("chiMaGrpIdx", item.getString("chiMaGrpIdx"));  //尺码组 *****
						item2.put("colorSubIdx", item.getString("colorSubIdx"));  //颜色IDX  *****
						item2.put("colorIdx", item.getString("idx"));      //颜色IDX  *****

						for (int i = 1; i <=30; i++) {
							item2.put("num"+i, 0); // 尺码及对应的数量
							item2.put("accNum"+i, 0);
							item2.put("moreLess"+i, 0);
							item2.put("'num'"+i+"'ChiMaIdx'", null);
							item2.put("chiMa"+i+"SubIdx", null);
						}
						// The same slot mapping as the save branch: element i fills slot i+1, and
						// moreLess is counted minus book.
						for (int i = 0; i < coloritemList.size(); i++) {   //遍歷出對應顏色底下的尺碼
							JSONObject chiMaElement=(JSONObject) coloritemList.get(i);
							item2.put("num"+(i+1)+"ChiMaName", chiMaElement.get("chiMa"));
							item2.put("accNum"+(i+1), chiMaElement.get("storageNumber"));
							item2.put("num"+(i+1), chiMaElement.get("tempActualNumber"));
							item2.put("num"+(i+1)+"ChiMaIdx", chiMaElement.get("chiMaIdx"));
							item2.put("chiMa"+(i+1)+"SubIdx", chiMaElement.get("chiMaSubIdx"));
							BigDecimal moreLess=chiMaElement.getBigDecimal("tempActualNumber").subtract(chiMaElement.getBigDecimal("storageNumber"));
							item2.put("moreLess"+(i+1), moreLess);
						}
						// The same 30-slot summation as the save branch, followed by the same
						// money products below.
						for (int i = 1; i <=30; i++) { //开始循环匹配尺码和数量
							//(ACC+CHIMA数量);(ACTUAL +CHIMA数量);(MORELESS +CHIMA数量);
							item2.put("accountNumber",item2.getBigDecimal("accountNumber").add(item2.getBigDecimal("accNum"+i)));
							item2.put("actualNumber",item2.getBigDecimal("actualNumber").add(item2.getBigDecimal("num"+i)));
							item2.put("moreOrLessNumber",item2.getBigDecimal("moreOrLessNumber").add(item2.getBigDecimal("moreLess"+i)));
						}
						//一个对象循环完成之后  (金额= 数额*单价); (盈亏=总额*单价)
						item2.put("sumMoney",item2.getBigDecimal("actualNumber").multiply(item2.getBigDecimal("unitPrice")));
						item2.put("profit",item2.getBigDecimal("moreOrLessNumber").multiply(item2.getBigDecimal("unitPrice")));
						subs.add(item2);
					}
					if(subs.size() <= 0){
						Toast.makeText(StockTakingAddDataActivity.this,"请选择商品",Toast.LENGTH_SHORT).show();
						return;
					}
					 saveAndAudit(deimStoCheckMtb.toJSONString(),subs.toJSONString());
				}
			});
			break;
			case R.id.stocking_Add_Item_house_data:
				//仓库
				intent=new Intent();
				intent.setClass(this, WarehouseListActivity.class);
				// The chosen warehouse comes back through the result-code-0 case, which also
				// empties the goods list.
				this.startActivityForResult(intent, 0);
				
				break;
			case R.id.stocking_Add_Item_time:
        		// The current text seeds the picker. It is either the fillData value or an earlier
        		// pick, both in the dash-joined form.
        		String date = ((EditText)v).getText().toString();
        		        DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
                	   //参数3和4是月和日
             			@Override  
                        public void onDateSet(DatePicker view, int year, int monthOfYear,int dayOfMonth) {
             				    //参数应对应Textview控件
             		               String datetime = year+"-"+(monthOfYear + 1)+"-"+dayOfMonth;
             		               ((EditText)v).setText(datetime);
             					// Picking a date asks for a new bill number for that date. On
             					// success it replaces both the text and the tag used on save.
             					getNumberData(datetime);
                        }  
                };
                DatePickerDialog dpd = null; 
                //初始化日期对话框显示的时间
                if ("".equals(date)) {
                	 dpd = new DatePickerDialog(this,listener, 2013, 2, 1);
                }else {
                	 // DatePickerDialog takes zero-based months, so 1 is subtracted from the
                	 // parsed month: a text month of 3 opens the picker on month index 2.
                	 dpd = new DatePickerDialog(this,listener, Integer.parseInt(date.split("-")[0]),Integer.parseInt(date.split("-")[1])-1,Integer.parseInt(date.split("-")[2]));
				}
               dpd.show();//显示DatePickerDialog组件  
            break;
            case R.id.public_Item_good:
	            	    //先判断是否选择仓库
						Object sku = ((EditText) findViewById(R.id.stocking_Add_Item_house_data)).getTag();
						if(sku != null){//选择
							JSONObject rObj = (JSONObject) sku;
							Intent intent2=new Intent();
							intent2.putExtra("STMIDX", ToastUntil.NullData(rObj.get("idx")));
							intent2.setClass(StockTakingAddDataActivity.this, GoodsListActivity.class);
							StockTakingAddDataActivity.this.startActivityForResult(intent2,0);
						}else{
							ToastUntil.showMyToast(Toast.makeText(StockTakingAddDataActivity.this, "请选着需要盘点的仓库", Toast.LENGTH_SHORT), 700);
							break;
						}

				break;
			case R.id.public_shaomiao:
				//扫描
				Object sku1 = ((EditText) findViewById(R.id.stocking_Add_Item_house_data)).getTag();
				if(sku1 != null){
					// Scanning needs a chosen warehouse because the barcode lookup sends the
					// warehouse's idx with the code.
					startCaptureActivityForResult();
				}else{
					ToastUntil.showMyToast(Toast.makeText(StockTakingAddDataActivity.this, "请选着需要盘点的仓库", Toast.LENGTH_SHORT), 700);
					break;
				}
				break;

		}
	}

	/**
	 * Receives the scan dialog's rows and keeps only those whose isselect is true; every row must
	 * carry a Boolean isselect. The kept rows go through the same in-place-or-append merge, keyed
	 * on idx and stmIdx, as the result-code-9 case.
	 */
	public void setgoodListdata(JSONArray goodList){
		JSONArray selected=new JSONArray();
		for(int i=0;i<goodList.size();i++){
			       JSONObject item=(JSONObject) goodList.get(i) ;
				   if((Boolean) item.get("isselect"))
				   selected.add(item); 
			 }
		for(Object srcitemobj:selected.toArray()){
			JSONObject o=(JSONObject) srcitemobj;
			Boolean isNew=true;
			Object[] current=this.goodList.toArray();
			for(int j=0;j<current.length;j++){
				JSONObject  row=(JSONObject) current[j];
				if(o.get("idx").equals(row.get("idx")) && o.get("stmIdx").equals(row.get("stmIdx"))  ){
					this.goodList.remove(j);
					this.goodList.add(j,o);
					isNew=false;
					break;
				}
			}
			if(isNew){
				this.goodList.add(o);
			}
		}
		adapter.notifyDataSetChanged();

	}
	//扫码获取商品
	private void getSaoMaShangPin(String qrcode,String STMIDX) {
		MyHttpUtils httpUtil=new MyHttpUtils();
	        String path=Cst.SERVER_URL+"/api/alluse/BeimGoodsScanning/list.json";
			RequestParams params=new RequestParams();
			//参数1 仓库信息主键 ，参数2条码
			params.addQueryStringParameter("STMIDX", STMIDX);
			params.addQueryStringParameter("tiaoMa", qrcode);
			params.addHeader("x-access-token", UserContext.getUserContext().token);
			httpUtil.send(path, params, new MyHttpUtils.MyCallBack() {
				
				@Override
				public void onSuccess(ResponseInfo<Object> responseInfo) {
					JSONObject j=JSON.parseObject(responseInfo.result.toString());
					j=(JSONObject) j.get("WSResult");
					JSONArray goods=(JSONArray) j.get("result");
					if(goods.size() <= 0){
							Toast.makeText(StockTakingAddDataActivity.this,"仓库没有对应的商品,请重新选择商品扫描",Toast.LENGTH_SHORT).show();
							return;
					}
					SaoMiaoDialog saoMaPcDialog=new SaoMiaoDialog(StockTakingAddDataActivity.this);
					  for(Object o:goods.toArray()){
		                  saoMaPcDialog.item=(JSONObject) o;   
					  }
					  // comfirmjx merges the selection, closes the dialog and starts the next scan
					  // at once, so several items can be scanned in a row. comfirm merges and
					  // closes, and dismiss only closes.
					  saoMaPcDialog.setMyCallBack(new SaoMiaoDialog.MyCallBack() {
						  	//扫一扫
						  	@Override
						  	public void comfirmjx(JSONArray selectedArray) {

						  		setgoodListdata(selectedArray);
						  		saoMaPcDialog.dismiss();
						  		startCaptureActivityForResult();

						  	}
							@Override  
							public void comfirm(JSONArray selectedArray) {  
								 setgoodListdata(selectedArray);
								saoMaPcDialog.dismiss();
							} 
							@Override
							public void dismiss() {
								saoMaPcDialog.dismiss();
							}
						});
					  saoMaPcDialog.show();
				}
				
				@Override
				public void onFailure(HttpException error, Object msg) {
					Toast.makeText(StockTakingAddDataActivity.this, "程序发生异常，请重新登入", Toast.LENGTH_SHORT).show();
				}
			});
			
	}
	private static final int REQ_CODE_PERMISSION=0x1111;
	/**
	 * Cst.isphoto picks the scanner. In one mode the embedded scanner runs with ScanActivity and
	 * 1D formats, and its result is picked up by the IntentIntegrator parse at the end of
	 * onActivityResult. In the other mode ScanningActivity is opened, and its "value" extra is
	 * read by the 9999 result case.
	 */
	private void startCaptureActivityForResult(){
		//判断使用那个扫描器
		if(Cst.isphoto){
			IntentIntegrator integrator=new IntentIntegrator(this);
			integrator.setDesiredBarcodeFormats(IntentIntegrator.ONE_D_CODE_TYPES);
			integrator.setCaptureActivity(ScanActivity.class);
			integrator.setPrompt("请扫描条形码");
			integrator.setPrompt("");
			integrator.setCameraId(0);//前后摄像头
			integrator.setBeepEnabled(true);//声音
			integrator.setBarcodeImageEnabled(true);//条码图片保存
			integrator.initiateScan();
		}else{
			Intent intent=new Intent();
			intent.setClass(this, ScanningActivity.class);
			startActivityForResult(intent, 9999);
		}
	}
	 @Override
	        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
	               super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	                // Only the first grant result is checked. A grant restarts the scan; a refusal
	                // only shows a long toast.
	                if (requestCode == REQ_CODE_PERMISSION) {
	                        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
	                                startCaptureActivityForResult();
	                          } else {
	                                //用户不同意，向用户展示该权限作用
	                                Toast.makeText(this, "在使用代码扫描功能之前，您必须同意相机许可请求", Toast.LENGTH_LONG).show();
	                          }
	                      }
	        }
	 
		//保存数据
		private  void saveData( String mtb,String subs){
			 MyHttpUtils httpUtil=new MyHttpUtils();
		        String path=Cst.SERVER_URL+"/api/stocktaking/saveStockTaking.json";
				RequestParams params=new RequestParams();
				params.addBodyParameter("deimStoCheckMtb",mtb );
				params.addBodyParameter("deimStoCheckSubs", subs);
				params.addHeader("x-access-token", UserContext.getUserContext().token);
				
				httpUtil.send(path, params, new MyHttpUtils.MyCallBack() {
					
					@Override
					public void onSuccess(ResponseInfo<Object> responseInfo) {
						JSONObject result=JSON.parseObject(responseInfo.result.toString());
						JSONObject j=(JSONObject) result.get("WSResult");
						JSONObject obj=(JSONObject) j.get("result");
						Intent intent=new Intent();
						StockTakingAddDataActivity.this.setResult(1,intent);
						StockTakingAddDataActivity.this.finish();
					}
					
					@Override
					public void onFailure(HttpException error, Object msg) {
						Toast.makeText(StockTakingAddDataActivity.this, "添加失败", Toast.LENGTH_SHORT).show();
					}
				});
		}
		//查询最大单据号

		private void getNumberData(String billDate){
			MyHttpUtils httpUtil=new MyHttpUtils();
			String path=Cst.SERVER_URL+"/api/stocktaking/maxStoCheckBillNumber.json";
			RequestParams params=new RequestParams();
			params.addQueryStringParameter("billDate",billDate );
			params.addHeader("x-access-token", UserContext.getUserContext().token);

			httpUtil.send(path, params, new MyHttpUtils.MyCallBack() {

				@Override
				public void onSuccess(ResponseInfo<Object> responseInfo) {
					JSONObject result=JSON.parseObject(responseInfo.result.toString());
					JSONObject j=(JSONObject) result.get("WSResult");
					JSONObject obj=(JSONObject) j.get("result");
					StockTakingAddDataActivity.this.stocking_Add_Item_document_number_data.setText(obj.get("billNumber").toString());
					StockTakingAddDataActivity.this.stocking_Add_Item_document_number_data.setTag(obj);
				}

				@Override
				public void onFailure(HttpException error, Object msg) {
					Toast.makeText(StockTakingAddDataActivity.this, "当前程序发生异常，请重新登入", Toast.LENGTH_SHORT).show();
				}
			});
		}
		/**
		 * Same request and response handling as saveData, but posted to the save-and-audit
		 * endpoint; only the audit branch reaches it.
		 */
		private  void saveAndAudit( String mtb, String subs){
		    MyHttpUtils httpUtil=new MyHttpUtils();
			String path= Cst.SERVER_URL+"/api/stocktaking/saveAndAudit.json";
			RequestParams params=new RequestParams();
			params.addBodyParameter("deimStoCheckMtb",mtb );
			params.addBodyParameter("deimStoCheckSubs", subs);
			params.addHeader("x-access-token", UserContext.getUserContext().token);
			
			httpUtil.send(path, params, new MyHttpUtils.MyCallBack() {
				
				@Override
				public void onSuccess(ResponseInfo<Object> responseInfo) {
					JSONObject result=JSON.parseObject(responseInfo.result.toString());
					JSONObject j=(JSONObject) result.get("WSResult");
					JSONObject obj=(JSONObject) j.get("result");
					Intent intent=new Intent();
					StockTakingAddDataActivity.this.setResult(1, intent);
					StockTakingAddDataActivity.this.finish();
				}
				
				@Override
				public void onFailure(HttpException error, Object msg) {
					Toast.makeText(StockTakingAddDataActivity.this, "添加失败", Toast.LENGTH_SHORT).show();
				}
			});
	}
}
