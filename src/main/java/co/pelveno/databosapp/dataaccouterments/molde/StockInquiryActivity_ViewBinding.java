/*
 * Binds StockInquiryActivity to its layout: the constructor looks up each view by id under the
 * given root, stores it in the matching activity field and attaches listeners that forward clicks
 * to onClickData and row taps to onItemClickData. unbind undoes this by nulling the fields and
 * detaching the listeners, and it may run only once.
 */
package co.pelveno.databosapp.dataaccouterments.molde;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.pelveno.databosapp.dataaccouterments.R;
import co.pelveno.databosapp.dataaccouterments.utils.IconFontTextView;

import com.baoyz.widget.PullRefreshLayout;

public class StockInquiryActivity_ViewBinding implements Unbinder {
  private StockInquiryActivity target;

  /**
   * The clickable views are kept so unbind can remove the listeners set on them.
   */
  private View view2131231097;
  private View view2131231098;
  private View view2131231031;
  private View view2131230932;

  @UiThread
  public StockInquiryActivity_ViewBinding(StockInquiryActivity target) {
    // Without an explicit root, the window's decor view is searched, which holds the content view
    // set in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StockInquiryActivity_ViewBinding(final StockInquiryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is missing from the layout, so every
    // bound view must exist.
    view = Utils.findRequiredView(source, R.id.stockInquiry_goodAll, "field 'arap_goodAll' and method 'onClickData'");
    target.arap_goodAll = Utils.castView(view, R.id.stockInquiry_goodAll, "field 'arap_goodAll'", Button.class);
    view2131231097 = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a double tap does not open a picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickData(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stockInquiry_warehourse, "field 'arap_warehourse' and method 'onClickData'");
    target.arap_warehourse = Utils.castView(view, R.id.stockInquiry_warehourse, "field 'arap_warehourse'", Button.class);
    view2131231098 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickData(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.return_other, "field 'stock_homeView' and method 'onClickData'");
    target.stock_homeView = Utils.castView(view, R.id.return_other, "field 'stock_homeView'", IconFontTextView.class);
    view2131231031 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickData(p0);
      }
    });
    target.pullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullRefreshLayout, "field 'pullRefreshLayout'", PullRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.lv_stock_list, "field 'mListView' and method 'onItemClickData'");
    target.mListView = Utils.castView(view, R.id.lv_stock_list, "field 'mListView'", ListView.class);
    view2131230932 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // p2 is the tapped row's position, passed on as the list index.
        target.onItemClickData(p2);
      }
    });
    target.stock_edit = Utils.findRequiredViewAsType(source, R.id.stock_edit, "field 'stock_edit'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockInquiryActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.arap_goodAll = null;
    target.arap_warehourse = null;
    target.stock_homeView = null;
    target.pullRefreshLayout = null;
    target.mListView = null;
    target.stock_edit = null;

    // Detaching the listeners drops their references to the activity.
    view2131231097.setOnClickListener(null);
    view2131231097 = null;
    view2131231098.setOnClickListener(null);
    view2131231098 = null;
    view2131231031.setOnClickListener(null);
    view2131231031 = null;
    ((AdapterView<?>) view2131230932).setOnItemClickListener(null);
    view2131230932 = null;
  }
}
