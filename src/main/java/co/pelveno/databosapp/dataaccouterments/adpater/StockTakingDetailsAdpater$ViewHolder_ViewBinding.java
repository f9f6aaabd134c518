/*
 * Butter Knife binding for StockTakingDetailsAdpater.ViewHolder: the constructor looks up ten
 * views in a detail row, nine TextViews plus the cima_accNum_num LinearLayout that later holds the
 * size rows, and unbind nulls all ten so the holder stops referencing them.
 */
package co.pelveno.databosapp.dataaccouterments.adpater;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.pelveno.databosapp.dataaccouterments.R;

public class StockTakingDetailsAdpater$ViewHolder_ViewBinding implements Unbinder {
  private StockTakingDetailsAdpater.ViewHolder target;

  public StockTakingDetailsAdpater$ViewHolder_ViewBinding(StockTakingDetailsAdpater.ViewHolder target,
      View source) {
    this.target = target;

    // Every view is required: a layout lacking one of these IDs, or holding a different class
    // under it, makes the constructor throw with the quoted field name.
    target.goodName = Utils.findRequiredViewAsType(source, R.id.stocktaking_detail_goodName, "field 'goodName'", TextView.class);
    target.colors = Utils.findRequiredViewAsType(source, R.id.stocktaking_detail_colors, "field 'colors'", TextView.class);
    target.accountNumber = Utils.findRequiredViewAsType(source, R.id.stocktaking_detail_accountNumber, "field 'accountNumber'", TextView.class);
    target.actualNumber = Utils.findRequiredViewAsType(source, R.id.stocktaking_detail_actualNumber, "field 'actualNumber'", TextView.class);
    target.moreOrLessNumber = Utils.findRequiredViewAsType(source, R.id.stocktaking_detail_moreOrLessNumber, "field 'moreOrLessNumber'", TextView.class);
    target.unitPrice = Utils.findRequiredViewAsType(source, R.id.stocktaking_detail_unitPrice, "field 'unitPrice'", TextView.class);
    target.sumMoney = Utils.findRequiredViewAsType(source, R.id.stocktaking_detail_sumMoney, "field 'sumMoney'", TextView.class);
    target.profit = Utils.findRequiredViewAsType(source, R.id.stocktaking_detail_profit, "field 'profit'", TextView.class);
    target.goodCode = Utils.findRequiredViewAsType(source, R.id.stocktaking_good_code, "field 'goodCode'", TextView.class);
    // The size container is bound like the rest; its children are added by the adapter at bind
    // time.
    target.cima_accNum_num = Utils.findRequiredViewAsType(source, R.id.cima_accNum_num, "field 'cima_accNum_num'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StockTakingDetailsAdpater.ViewHolder target = this.target;
    // The target is cleared before the fields, so a second unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodName = null;
    target.colors = null;
    target.accountNumber = null;
    target.actualNumber = null;
    target.moreOrLessNumber = null;
    target.unitPrice = null;
    target.sumMoney = null;
    target.profit = null;
    target.goodCode = null;
    target.cima_accNum_num = null;
  }
}
