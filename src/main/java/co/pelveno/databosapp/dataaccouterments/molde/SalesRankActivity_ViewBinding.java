/*
 * Connects SalesRankActivity's view fields to the views in its layout and sends clicks on
 * return_other to onClickData. The one-argument constructor searches the window's decor view. The
 * two-argument constructor looks up each required id under source and casts the view to the
 * field's type. unbind nulls every bound field, detaches the click listener, and throws if it is
 * called a second time.
 */
package co.pelveno.databosapp.dataaccouterments.molde;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.pelveno.databosapp.dataaccouterments.R;
import co.pelveno.databosapp.dataaccouterments.utils.IconFontTextView;

import com.baoyz.widget.PullRefreshLayout;

public class SalesRankActivity_ViewBinding implements Unbinder {
  private SalesRankActivity target;
  /**
   * This view is kept only so unbind can detach the click listener from the same view.
   */
  private View returnOtherView;

  public SalesRankActivity_ViewBinding(SalesRankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SalesRankActivity_ViewBinding(final SalesRankActivity target, View source) {
    this.target = target;

    View view;
    target.con_select_radioGroup = Utils.findRequiredViewAsType(source, R.id.select_con, "field 'con_select_radioGroup'", RadioGroup.class);
    target.timeselect_radioGroup = Utils.findRequiredViewAsType(source, R.id.timeselect, "field 'timeselect_radioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.return_other, "field 'return_other' and method 'onClickData'");
    target.return_other = Utils.castView(view, R.id.return_other, "field 'return_other'", IconFontTextView.class);
    returnOtherView = view;
    // DebouncingOnClickListener drops a click that comes too soon after another, so a quick double
    // tap does not call onClickData twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickData(p0);
      }
    });
    target.salerbank_listview = Utils.findRequiredViewAsType(source, R.id.salerbank_listview, "field 'salerbank_listview'", ListView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.pullRefreshLayout, "field 'refresh'", PullRefreshLayout.class);
    target.salerbank_edit = Utils.findRequiredViewAsType(source, R.id.salerbank_edit, "field 'salerbank_edit'", EditText.class);
  }

  @Override
  public void unbind() {
    SalesRankActivity target = this.target;
    // target doubles as the bound flag, since it is null only after unbind, so a second unbind
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.con_select_radioGroup = null;
    target.timeselect_radioGroup = null;
    target.return_other = null;
    target.salerbank_listview = null;
    target.refresh = null;
    target.salerbank_edit = null;

    returnOtherView.setOnClickListener(null);
    returnOtherView = null;
  }
}
