/*
 * Wires a PaymentDetailsActivity to its layout. The constructor looks up each view by id and
 * stores it in the activity's fields, and it hooks the two clickable views to the activity's
 * onClickData; unbind later reverses all of this. The one-argument constructor searches the
 * window's decor view, so it must run after the activity's content view is set. Every lookup is
 * required, so a layout that lacks any of these ids fails during binding rather than on first use.
 * unbind may run only once; a second call throws.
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

public class PaymentDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private PaymentDetailsActivity target;

  /**
   * Kept only so that unbind can remove the click listener from check_button; view7f090133 does
   * the same for return_other.
   */
  private View view7f090148;

  private View view7f090133;

  public PaymentDetailsActivity_ViewBinding(PaymentDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PaymentDetailsActivity_ViewBinding(final PaymentDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.public_unitName = Utils.findRequiredViewAsType(source, R.id.public_unitName, "field 'public_unitName'", TextView.class);
    target.public_billNumber = Utils.findRequiredViewAsType(source, R.id.public_billNumber, "field 'public_billNumber'", TextView.class);
    target.public_sumMoney = Utils.findRequiredViewAsType(source, R.id.public_sumMoney, "field 'public_sumMoney'", TextView.class);
    target.public_billMaker = Utils.findRequiredViewAsType(source, R.id.public_billMaker, "field 'public_billMaker'", TextView.class);
    target.public_remark = Utils.findRequiredViewAsType(source, R.id.public_remark, "field 'public_remark'", TextView.class);
    target.public_departmentName = Utils.findRequiredViewAsType(source, R.id.public_departmentName, "field 'public_departmentName'", TextView.class);
    target.public_employeeName = Utils.findRequiredViewAsType(source, R.id.public_employeeName, "field 'public_employeeName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.check_button, "field 'check_button' and method 'onClickData'");
    target.check_button = Utils.castView(view, R.id.check_button, "field 'check_button'", Button.class);
    view7f090148 = view;
    // check_button and return_other both call the same onClickData, which has to tell them apart
    // by the view passed in. The debouncing listener drops a click that comes in the same frame as
    // an earlier one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickData(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.return_other, "field 'return_other' and method 'onClickData'");
    target.return_other = Utils.castView(view, R.id.return_other, "field 'return_other'", IconFontTextView.class);
    view7f090133 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickData(p0);
      }
    });
    target.check_skd_detail_list = Utils.findRequiredViewAsType(source, R.id.check_skd_detail_list, "field 'check_skd_detail_list'", ListView.class);
  }

  @Override
  public void unbind() {
    PaymentDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    view7f090148.setOnClickListener(null);
    view7f090148 = null;
    view7f090133.setOnClickListener(null);
    view7f090133 = null;
  }
}
