/*
 * Connects the stock-taking details screen's layout to the activity's fields and wires its click
 * handlers, in the form ButterKnife's Unbinder expects. The constructor looks up each required
 * view by id in the source view, casts it to the field's type and stores it on the target. Four of
 * those views also get a debouncing click listener that forwards the clicked view to
 * target.onClickData. unbind reverses this once: it nulls the target's view fields, detaches the
 * four listeners and refuses a second call.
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

/**
 * Holds the target only between construction and unbind; a null target marks the bindings as
 * cleared.
 */
public class StockTakingDetailsActivity_ViewBinding implements Unbinder {
  private StockTakingDetailsActivity target;

  /**
   * The four View fields keep the clickable views so unbind can remove their listeners after the
   * target's fields have been nulled.
   */
  private View view7f080137;

  private View view7f0801a6;

  private View view7f0801a7;

  private View view7f0801ad;

  public StockTakingDetailsActivity_ViewBinding(StockTakingDetailsActivity target) {
    // Uses the activity window's decor view as the root, so the ids are searched over the whole
    // window content.
    this(target, target.getWindow().getDecorView());
  }

  public StockTakingDetailsActivity_ViewBinding(final StockTakingDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.stocktakingdetail_statusText = Utils.findRequiredViewAsType(source, R.id.stocktakingdetail_statusText, "field 'stocktakingdetail_statusText'", TextView.class);
    target.stocktakingdetail_wareHourse = Utils.findRequiredViewAsType(source, R.id.stocktakingdetail_wareHourse, "field 'stocktakingdetail_wareHourse'", TextView.class);
    target.stocktakingdetail_departmentName = Utils.findRequiredViewAsType(source, R.id.stocktakingdetail_departmentName, "field 'stocktakingdetail_departmentName'", TextView.class);
    target.stocktakingdetail_opratePsnName = Utils.findRequiredViewAsType(source, R.id.stocktakingdetail_opratePsnName, "field 'stocktakingdetail_opratePsnName'", TextView.class);
    target.stocktakingdetail_billMaker = Utils.findRequiredViewAsType(source, R.id.stocktakingdetail_billMaker, "field 'stocktakingdetail_billMaker'", TextView.class);
    target.stocktakingdetail_remark = Utils.findRequiredViewAsType(source, R.id.stocktakingdetail_remark, "field 'stocktakingdetail_remark'", TextView.class);
    target.stocktakingdetail_buildDateSt = Utils.findRequiredViewAsType(source, R.id.stocktakingdetail_buildDateSt, "field 'stocktakingdetail_buildDateSt'", TextView.class);
    target.stocktakingdetail_builNamber = Utils.findRequiredViewAsType(source, R.id.stocktakingdetail_builNamber, "field 'stocktakingdetail_builNamber'", TextView.class);
    // The clickable views are fetched as plain View first, so the same reference can be cast into
    // the target's field and also kept here for unbinding.
    view = Utils.findRequiredView(source, R.id.return_other, "field 'return_other' and method 'onClickData'");
    target.return_other = Utils.castView(view, R.id.return_other, "field 'return_other'", IconFontTextView.class);
    view7f080137 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap is meant to
    // reach onClickData once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickData(p0);
      }
    });
    // The edit, examine and cancellation buttons share the one handler, so onClickData must tell
    // them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.stocktaking_detail_edit, "field 'stocktaking_detail_edit' and method 'onClickData'");
    target.stocktaking_detail_edit = Utils.castView(view, R.id.stocktaking_detail_edit, "field 'stocktaking_detail_edit'", Button.class);
    view7f0801a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickData(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stocktaking_detail_examine, "field 'stocktaking_detail_examine' and method 'onClickData'");
    target.stocktaking_detail_examine = Utils.castView(view, R.id.stocktaking_detail_examine, "field 'stocktaking_detail_examine'", Button.class);
    view7f0801a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickData(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stocktaking_detail_tcancellation, "field 'stocktaking_detail_tcancellation' and method 'onClickData'");
    target.stocktaking_detail_tcancellation = Utils.castView(view, R.id.stocktaking_detail_tcancellation, "field 'stocktaking_detail_tcancellation'", Button.class);
    view7f0801ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickData(p0);
      }
    });
    target.refresh = Utils.findRequiredViewAsType(source, R.id.pullRefreshLayout, "field 'refresh'", PullRefreshLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_stocktaking_detail_list, "field 'mListView'", ListView.class);
  }

  @Override
  public void unbind() {
    StockTakingDetailsActivity target = this.target;
    // The target reference is read and cleared first, so a second call finds null and throws
    // instead of touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references once unbinding is done.
    target.stocktakingdetail_statusText = null;
    target.stocktakingdetail_wareHourse = null;
    target.stocktakingdetail_departmentName = null;
    target.stocktakingdetail_opratePsnName = null;
    target.stocktakingdetail_billMaker = null;
    target.stocktakingdetail_remark = null;
    target.stocktakingdetail_buildDateSt = null;
    target.stocktakingdetail_builNamber = null;
    target.return_other = null;
    target.stocktaking_detail_edit = null;
    target.stocktaking_detail_examine = null;
    target.stocktaking_detail_tcancellation = null;
    target.refresh = null;
    target.mListView = null;

    // Removing the listeners stops late clicks from calling onClickData on an unbound activity.
    view7f080137.setOnClickListener(null);
    view7f080137 = null;
    view7f0801a6.setOnClickListener(null);
    view7f0801a6 = null;
    view7f0801a7.setOnClickListener(null);
    view7f0801a7 = null;
    view7f0801ad.setOnClickListener(null);
    view7f0801ad = null;
  }
}
