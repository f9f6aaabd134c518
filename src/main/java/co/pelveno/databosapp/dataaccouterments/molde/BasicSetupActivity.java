/*
 * Shows a settings screen whose two checkboxes act as a mutually exclusive pair for the global
 * Cst.isphoto flag, plus an entry that opens a dialog with text from the yszc.txt asset. Checking
 * basic_zhaoxiang_check sets the flag to true, and checking basic_saomiao_check sets it to false;
 * either one unchecks the other. The asset text is loaded through initAssets and getString, which
 * read it as UTF-8 line by line.
 */
package co.pelveno.databosapp.dataaccouterments.molde;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import co.pelveno.databosapp.dataaccouterments.R;
import co.pelveno.databosapp.dataaccouterments.utils.Cst;
import co.pelveno.databosapp.dataaccouterments.utils.IconFontTextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public class BasicSetupActivity extends AppCompatActivity {

	@BindView(R.id.return_other)
	IconFontTextView return_other;
	@BindView(R.id.tiaoli)
	TextView tiaoli;
	@BindView(R.id.basic_zhaoxiang_check)
	CheckBox basic_zhaoxiang_check;
	@BindView(R.id.basic_saomiao_check)
	CheckBox basic_saomiao_check;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().hide();
		setContentView(R.layout.databos_basic_set_view);
		ButterKnife.bind(this);
		// The checked-change listener is already attached by bind, so these calls can run
		// onCheckedData, which only reapplies the current flag value.
		basic_zhaoxiang_check.setChecked(Cst.isphoto);
		basic_saomiao_check.setChecked(!Cst.isphoto);
	}

	@OnClick({ R.id.return_other, R.id.tiaoli })
	public void onClickData(View view) {
		switch (view.getId()) {
		case R.id.return_other:
			finish();
			break;
		case R.id.tiaoli:
			String tiaoli_detail = initAssets("yszc.txt");
			View tiaoliView = LayoutInflater.from(BasicSetupActivity.this).inflate(
					R.layout.dialog_xieyi_yinsi_style_shezhi, null);
			final TextView tiaoli_button = (TextView) tiaoliView.findViewById(R.id.button_xiaoshi);
			TextView tiaolidetail = (TextView) tiaoliView.findViewById(R.id.tv_content);
			tiaolidetail.setText(tiaoli_detail);
			// The dialog is resized after show to 70% of the screen width and 80% of its height,
			// so a 1080-pixel-wide screen gives a 756-pixel-wide dialog.
			final Dialog dialog = new AlertDialog.Builder(BasicSetupActivity.this).setView(tiaoliView).show();
			Display display = this.getWindowManager().getDefaultDisplay();
			// 为获取屏幕宽、高
			WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
			// 获取对话框当前的参数值
			params.width = (int) (display.getWidth() * 0.7); // 宽度设置为屏幕的0.7
			params.height = (int) (display.getHeight() * 0.8); // 高度设置为屏幕的0.8
			dialog.getWindow().setAttributes(params);
			dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);// 使对话框背景透明
			tiaoli_button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			break;

		default:
			break;
		}
	}

	/**
	 * Returns null when the asset cannot be opened or read.
	 */
	public String initAssets(String path) {
		String result = null;
		try {
			InputStream is = getAssets().open(path);
			result = getString(is);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Appends a newline after each line read, so line endings become '\n' and non-empty text
	 * always ends with one; a read error returns what was read so far.
	 */
	public static String getString(InputStream inputStream) {
		InputStreamReader inputStreamReader = null;
		try {
			inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		BufferedReader reader = new BufferedReader(inputStreamReader);
		StringBuffer sb = new StringBuffer("");
		String line;
		try {
			while ((line = reader.readLine()) != null) {
				sb.append(line);
				sb.append("\n");
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return sb.toString();
	}

	@OnCheckedChanged({ R.id.basic_zhaoxiang_check, R.id.basic_saomiao_check })
	public void onCheckedData(CompoundButton button, boolean checked) {
		// Checking one box unchecks the other, which calls back here with checked false and is
		// ignored. Unchecking a box by hand changes nothing else, so both can be unchecked while
		// Cst.isphoto keeps its last value.
		if (basic_zhaoxiang_check == button) {
			if (checked) {
				basic_saomiao_check.setChecked(false);
				Cst.isphoto = true;
			}
		}
		if (basic_saomiao_check == button) {
			if (checked) {
				basic_zhaoxiang_check.setChecked(false);
				Cst.isphoto = false;
			}
		}
	}

	public void toastDisplay(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

}
