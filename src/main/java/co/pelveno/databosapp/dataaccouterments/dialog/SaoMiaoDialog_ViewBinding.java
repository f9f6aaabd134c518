/*
 * Looks up each view the dialog marks with @BindView by its id and stores it in the dialog's
 * fields. It routes clicks on the three buttons to onClickData, and item clicks on the horizontal
 * list to onItemClick. The one-argument constructor searches the window's decor view, so it only
 * finds the views once setContentView has run. unbind reverses every field and listener and may
 * run only once.
 */
package co.pelveno.databosapp.dataaccouterments.dialog;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.pelveno.databosapp.dataaccouterments.R;
import co.pelveno.databosapp.dataaccouterments.utils.HorizontalListView;

public class SaoMiaoDialog_ViewBinding implements Unbinder {
  private SaoMiaoDialog target;

  /**
   * These references are kept only so that unbind can detach the listeners afterwards.
   */
  private View jixuBtnView;
  private View qdBtnView;
  private View titileLvView;
  private View quxiaoBtnView;

  public SaoMiaoDialog_ViewBinding(SaoMiaoDialog target) {
    // The decor view is the root that holds the layout set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public SaoMiaoDialog_ViewBinding(final SaoMiaoDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted text names the field in that error.
    target.pc_good_goodCode = Utils.findRequiredViewAsType(source, R.id.pc_good_goodCode, "field 'pc_good_goodCode'", TextView.class);
    target.pc_good_name = Utils.findRequiredViewAsType(source, R.id.pc_good_name, "field 'pc_good_name'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.pc_good_jixu_btn, "field 'pc_good_jixu_btn' and method 'onClickData'");
    target.pc_good_jixu_btn = Utils.castView(view, R.id.pc_good_jixu_btn, "field 'pc_good_jixu_btn'", Button.class);
    jixuBtnView = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks, which limits duplicate
    // callback calls from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickData(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pc_good_qd_btn, "field 'pc_good_qd_btn' and method 'onClickData'");
    target.pc_good_qd_btn = Utils.castView(view, R.id.pc_good_qd_btn, "field 'pc_good_qd_btn'", Button.class);
    qdBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickData(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pc_good_titile_lv, "field 'pc_good_titile_lv' and method 'onItemClick'");
    target.pc_good_titile_lv = Utils.castView(view, R.id.pc_good_titile_lv, "field 'pc_good_titile_lv'", HorizontalListView.class);
    titileLvView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the position is forwarded, and the dialog resolves it through adapter.getItem
        // against goodList.
        target.onItemClick(p2);
      }
    });
    // The second list gets no listener, so its rows are display only.
    target.pc_good_titile_list = Utils.findRequiredViewAsType(source, R.id.pc_good_titile_list, "field 'pc_good_titile_list'", ListView.class);
    view = Utils.findRequiredView(source, R.id.pc_good_quxiao_btn, "field 'pc_good_quxiao_btn' and method 'onClickData'");
    target.pc_good_quxiao_btn = Utils.castView(view, R.id.pc_good_quxiao_btn, "field 'pc_good_quxiao_btn'", Button.class);
    quxiaoBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickData(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SaoMiaoDialog target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pc_good_goodCode = null;
    target.pc_good_name = null;
    target.pc_good_jixu_btn = null;
    target.pc_good_qd_btn = null;
    target.pc_good_titile_lv = null;
    target.pc_good_titile_list = null;
    target.pc_good_quxiao_btn = null;

    // Removing the listeners stops the views from calling back into a dialog whose fields are now
    // null.
    jixuBtnView.setOnClickListener(null);
    jixuBtnView = null;
    qdBtnView.setOnClickListener(null);
    qdBtnView = null;
    ((AdapterView<?>) titileLvView).setOnItemClickListener(null);
    titileLvView = null;
    quxiaoBtnView.setOnClickListener(null);
    quxiaoBtnView = null;
  }
}
