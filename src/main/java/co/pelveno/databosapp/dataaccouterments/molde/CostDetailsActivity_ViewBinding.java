/*
 * Connects the cost details activity's annotated fields to views in its layout and routes clicks
 * on the audit button and the return icon to onClickData. Construction looks up each id in the
 * source view and fails if one is missing. unbind reverses every field assignment and listener set
 * here.
 */
package co.pelveno.databosapp.dataaccouterments.molde;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.pelveno.databosapp.dataaccouterments.R;
import co.pelveno.databosapp.dataaccouterments.utils.IconFontTextView;

public class CostDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private CostDetailsActivity target;

  /**
   * Kept so unbind can detach the click listeners it installed.
   */
  private View checkButtonView;
  private View returnOtherView;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole activity
   * layout.
   */
  public CostDetailsActivity_ViewBinding(CostDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CostDetailsActivity_ViewBinding(final CostDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.public_cheQueNum = Utils.findRequiredViewAsType(source, R.id.public_cheQueNum, "field 'public_cheQueNum'", TextView.class);
    target.public_accountName = Utils.findRequiredViewAsType(source, R.id.public_accountName, "field 'public_accountName'", TextView.class);
    target.public_unitName = Utils.findRequiredViewAsType(source, R.id.public_unitName, "field 'public_unitName'", TextView.class);
    target.public_billNumber = Utils.findRequiredViewAsType(source, R.id.public_billNumber, "field 'public_billNumber'", TextView.class);
    target.public_sumMoney = Utils.findRequiredViewAsType(source, R.id.public_sumMoney, "field 'public_sumMoney'", TextView.class);
    target.public_billMaker = Utils.findRequiredViewAsType(source, R.id.public_billMaker, "field 'public_billMaker'", TextView.class);
    target.public_remark = Utils.findRequiredViewAsType(source, R.id.public_remark, "field 'public_remark'", TextView.class);
    target.public_departmentName = Utils.findRequiredViewAsType(source, R.id.public_departmentName, "field 'public_departmentName'", TextView.class);
    target.public_employeeName = Utils.findRequiredViewAsType(source, R.id.public_employeeName, "field 'public_employeeName'", TextView.class);
    // The view is looked up untyped first because it both fills a field and receives a listener.
    // The debouncing listener then forwards the click to onClickData.
    view = Utils.findRequiredView(source, R.id.check_button, "field 'check_button' and method 'onClickData'");
    target.check_button = Utils.castView(view, R.id.check_button, "field 'check_button'", Button.class);
    checkButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickData(clicked);
      }
    });
    // The return icon uses the same onClickData entry point; the activity tells the two views
    // apart by id.
    view = Utils.findRequiredView(source, R.id.return_other, "field 'return_other' and method 'onClickData'");
    target.return_other = Utils.castView(view, R.id.return_other, "field 'return_other'", IconFontTextView.class);
    returnOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickData(clicked);
      }
    });
    target.check_skd_detail_list = Utils.findRequiredViewAsType(source, R.id.check_skd_detail_list, "field 'check_skd_detail_list'", ListView.class);
  }

  /**
   * Clears every field and listener set by the constructor. A second call throws
   * IllegalStateException because target is already null.
   */
  @Override
  public void unbind() {
    CostDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.public_cheQueNum = null;
    target.public_accountName = null;
    target.public_unitName = null;
    target.public_billNumber = null;
    target.public_sumMoney = null;
    target.public_billMaker = null;
    target.public_remark = null;
    target.public_departmentName = null;
    target.public_employeeName = null;
    target.check_button = null;
    target.return_other = null;
    target.check_skd_detail_list = null;

    // Removing the listeners drops their references to the activity.
    checkButtonView.setOnClickListener(null);
    checkButtonView = null;
    returnOtherView.setOnClickListener(null);
    returnOtherView = null;
  }
}
