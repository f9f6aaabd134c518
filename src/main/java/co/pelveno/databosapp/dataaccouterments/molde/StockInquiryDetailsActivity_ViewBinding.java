/*
 * Binds the views of a stock inquiry details screen into the fields of a
 * StockInquiryDetailsActivity, as a ButterKnife Unbinder. Taps on return_other go to the
 * activity's onClickData. The constructor looks up each view by id under a root view and stores it
 * on the activity. unbind later nulls those fields and detaches the click listener, so it must
 * follow construction and run only once.
 */
package co.pelveno.databosapp.dataaccouterments.molde;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.pelveno.databosapp.dataaccouterments.R;
import co.pelveno.databosapp.dataaccouterments.utils.IconFontTextView;

public class StockInquiryDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; set to null by unbind, which is how a second unbind is detected.
     */
    private StockInquiryDetailsActivity target;

    /**
     * Keeps the clickable view so unbind can remove the listener installed on it.
     */
    private View view2131231031;

    public StockInquiryDetailsActivity_ViewBinding(StockInquiryDetailsActivity target) {
        // Uses the window's decor view as the root, so each id is searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public StockInquiryDetailsActivity_ViewBinding(final StockInquiryDetailsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent under source or the view is not of the
        // given type; the quoted text names the field in that error.
        target.stock_detail_goodCode = Utils.findRequiredViewAsType(source, R.id.stock_detail_goodCode, "field 'stock_detail_goodCode'", TextView.class);
        // Looked up as a plain View first, so the same reference serves both the cast into the
        // field and the listener registration.
        view = Utils.findRequiredView(source, R.id.return_other, "field 'return_other' and method 'onClickData'");
        target.return_other = Utils.castView(view, R.id.return_other, "field 'return_other'", IconFontTextView.class);
        view2131231031 = view;
        // The debouncing listener ignores rapid repeat taps. It passes the tapped view to
        // onClickData so the activity can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickData(p0);
            }
        });
        target.stock_detail_goodSpec = Utils.findRequiredViewAsType(source, R.id.stock_detail_goodSpec, "field 'stock_detail_goodSpec'", TextView.class);
        target.stock_detail_tiaoMa = Utils.findRequiredViewAsType(source, R.id.stock_detail_tiaoMa, "field 'stock_detail_tiaoMa'", TextView.class);
        target.stock_detail_goodName = Utils.findRequiredViewAsType(source, R.id.stock_detail_goodName, "field 'stock_detail_goodName'", TextView.class);
        target.stock_detail_huiYuanJia = Utils.findRequiredViewAsType(source, R.id.stock_detail_huiYuanJia, "field 'stock_detail_huiYuanJia'", TextView.class);
        target.stock_detail_cuXiaoJia = Utils.findRequiredViewAsType(source, R.id.stock_detail_cuXiaoJia, "field 'stock_detail_cuXiaoJia'", TextView.class);
        target.stock_detail_piFaJia = Utils.findRequiredViewAsType(source, R.id.stock_detail_piFaJia, "field 'stock_detail_piFaJia'", TextView.class);
        target.stock_detail_sortName = Utils.findRequiredViewAsType(source, R.id.stock_detail_sortName, "field 'stock_detail_sortName'", TextView.class);
        target.stock_detail_lingShouJia = Utils.findRequiredViewAsType(source, R.id.stock_detail_lingShouJia, "field 'stock_detail_lingShouJia'", TextView.class);
        target.stock_detail_biaoPaiJia = Utils.findRequiredViewAsType(source, R.id.stock_detail_biaoPaiJia, "field 'stock_detail_biaoPaiJia'", TextView.class);
        target.lv_stock_detaile_list = Utils.findRequiredViewAsType(source, R.id.lv_stock_detaile_list, "field 'lv_stock_detaile_list'", ListView.class);
    }

    @Override
    public void unbind() {
        StockInquiryDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so a repeated call hits the exception above
        // instead of running again.
        this.target = null;

        target.stock_detail_goodCode = null;
        target.return_other = null;
        target.stock_detail_goodSpec = null;
        target.stock_detail_tiaoMa = null;
        target.stock_detail_goodName = null;
        target.stock_detail_huiYuanJia = null;
        target.stock_detail_cuXiaoJia = null;
        target.stock_detail_piFaJia = null;
        target.stock_detail_sortName = null;
        target.stock_detail_lingShouJia = null;
        target.stock_detail_biaoPaiJia = null;
        target.lv_stock_detaile_list = null;

        // The anonymous listener holds the activity; removing it stops the view from referencing
        // the activity after unbind.
        view2131231031.setOnClickListener(null);
        view2131231031 = null;
    }
}
