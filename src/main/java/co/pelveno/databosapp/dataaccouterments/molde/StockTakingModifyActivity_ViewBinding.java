/*
 * Looks up StockTakingModifyActivity's views by id under a root view and stores them in the
 * activity's fields. Clicks on three of them (return_other, public_Item_good and ste_update) go to
 * the activity's onClickDataList through debouncing listeners. Every lookup is required, so the
 * constructor must run after the activity's layout is set, or it fails on the first missing id.
 * unbind undoes this: it nulls the activity's fields and detaches the three click listeners
 * through the references it kept. It can run only once.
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

import com.baoyz.widget.PullRefreshLayout;

public class StockTakingModifyActivity_ViewBinding implements Unbinder {
  private StockTakingModifyActivity target;

  /**
   * The three view fields keep the clickable views so unbind can still reach them after the
   * activity's own fields are nulled.
   */
  private View view2131231031;

  private View view2131231007;

  private View view2131231094;

  public StockTakingModifyActivity_ViewBinding(StockTakingModifyActivity target) {
    // With no root view given, the window's decor view is searched, which covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public StockTakingModifyActivity_ViewBinding(final StockTakingModifyActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string is used only in the error raised when the id is missing or the view
    // has the wrong type.
    view = Utils.findRequiredView(source, R.id.return_other, "field 'return_other' and method 'onClickDataList'");
    target.return_other = Utils.castView(view, R.id.return_other, "field 'return_other'", IconFontTextView.class);
    view2131231031 = view;
    // DebouncingOnClickListener ignores a click that follows right after one it has just handled,
    // so a double tap calls onClickDataList once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDataList(p0);
      }
    });
    target.public_shaomiao = Utils.findRequiredViewAsType(source, R.id.public_shaomiao, "field 'public_shaomiao'", IconFontTextView.class);
    target.stocktakingdetail_statusText = Utils.findRequiredViewAsType(source, R.id.stocktakingdetail_statusText, "field 'stocktakingdetail_statusText'", TextView.class);
    target.stocktakingdetail_wareHourse = Utils.findRequiredViewAsType(source, R.id.stocktakingdetail_wareHourse, "field 'stocktakingdetail_wareHourse'", TextView.class);
    target.stocktakingdetail_departmentName = Utils.findRequiredViewAsType(source, R.id.stocktakingdetail_departmentName, "field 'stocktakingdetail_departmentName'", TextView.class);
    target.stocktakingdetail_opratePsnName = Utils.findRequiredViewAsType(source, R.id.stocktakingdetail_opratePsnName, "field 'stocktakingdetail_opratePsnName'", TextView.class);
    target.stocktakingdetail_billMaker = Utils.findRequiredViewAsType(source, R.id.stocktakingdetail_billMaker, "field 'stocktakingdetail_billMaker'", TextView.class);
    target.stocktakingdetail_remark = Utils.findRequiredViewAsType(source, R.id.stocktakingdetail_remark, "field 'stocktakingdetail_remark'", TextView.class);
    target.stocktakingdetail_buildDateSt = Utils.findRequiredViewAsType(source, R.id.stocktakingdetail_buildDateSt, "field 'stocktakingdetail_buildDateSt'", TextView.class);
    target.stocktakingdetail_builNamber = Utils.findRequiredViewAsType(source, R.id.stocktakingdetail_builNamber, "field 'stocktakingdetail_builNamber'", TextView.class);
    // The field mListView is filled from the id lv_stocktaking_detail_edit_list, so the field name
    // and the id differ here.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_stocktaking_detail_edit_list, "field 'mListView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.public_Item_good, "field 'public_Item_good' and method 'onClickDataList'");
    target.public_Item_good = Utils.castView(view, R.id.public_Item_good, "field 'public_Item_good'", IconFontTextView.class);
    view2131231007 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDataList(p0);
      }
    });
    target.refresh = Utils.findRequiredViewAsType(source, R.id.pullRefreshLayout, "field 'refresh'", PullRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ste_update, "field 'ste_update' and method 'onClickDataList'");
    target.ste_update = Utils.castView(view, R.id.ste_update, "field 'ste_update'", Button.class);
    view2131231094 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDataList(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StockTakingModifyActivity target = this.target;
    // A second call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.return_other = null;
    target.public_shaomiao = null;
    target.stocktakingdetail_statusText = null;
    target.stocktakingdetail_wareHourse = null;
    target.stocktakingdetail_departmentName = null;
    target.stocktakingdetail_opratePsnName = null;
    target.stocktakingdetail_billMaker = null;
    target.stocktakingdetail_remark = null;
    target.stocktakingdetail_buildDateSt = null;
    target.stocktakingdetail_builNamber = null;
    target.mListView = null;
    target.public_Item_good = null;
    target.refresh = null;
    target.ste_update = null;

    // The listeners are removed through the kept references, because the activity's fields are
    // already null at this point.
    view2131231031.setOnClickListener(null);
    view2131231031 = null;
    view2131231007.setOnClickListener(null);
    view2131231007 = null;
    view2131231094.setOnClickListener(null);
    view2131231094 = null;
  }
}
