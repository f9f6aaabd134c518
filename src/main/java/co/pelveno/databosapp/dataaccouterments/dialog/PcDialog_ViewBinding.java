/*
 * Wires a PcDialog to its views. The constructor looks up six views for the dialog's fields and
 * attaches item-click listeners to both lists and click listeners to the cancel and confirm
 * buttons. Each listener forwards to the dialog's onItemClick or onClickData. The four views
 * carrying listeners are kept in fields so unbind can detach them after clearing the dialog's view
 * fields, and unbind may run only once.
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

public class PcDialog_ViewBinding implements Unbinder {
  private PcDialog target;

  private View view2131230998;

  private View view2131230997;

  private View view2131230993;

  private View view2131230994;

  public PcDialog_ViewBinding(PcDialog target) {
    // Without an explicit source, views are looked up in the dialog window's decor view. This
    // requires setContentView to have run, so the layout's ids are present.
    this(target, target.getWindow().getDecorView());
  }

  public PcDialog_ViewBinding(final PcDialog target, View source) {
    this.target = target;

    View view;
    target.pc_good_name = Utils.findRequiredViewAsType(source, R.id.pc_good_name, "field 'pc_good_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pc_good_titile_lv, "field 'pc_good_titile_lv' and method 'onItemClick'");
    target.pc_good_titile_lv = Utils.castView(view, R.id.pc_good_titile_lv, "field 'pc_good_titile_lv'", HorizontalListView.class);
    view2131230998 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // Only parent and position are forwarded; the row view and id are dropped. parent tells
        // onItemClick which of the two lists to read the tapped item from.
        target.onItemClick(parent, position);
      }
    });
    view = Utils.findRequiredView(source, R.id.pc_good_titile_list, "field 'pc_good_titile_list' and method 'onItemClick'");
    target.pc_good_titile_list = Utils.castView(view, R.id.pc_good_titile_list, "field 'pc_good_titile_list'", ListView.class);
    view2131230997 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.onItemClick(parent, position);
      }
    });
    target.pc_good_goodCode = Utils.findRequiredViewAsType(source, R.id.pc_good_goodCode, "field 'pc_good_goodCode'", TextView.class);
    target.pc_good_jixu_btn = Utils.findRequiredViewAsType(source, R.id.pc_good_jixu_btn, "field 'pc_good_jixu_btn'", Button.class);
    view = Utils.findRequiredView(source, R.id.pc_good_quxiao_btn, "field 'pc_good_quxiao_btn' and method 'onClickData'");
    target.pc_good_quxiao_btn = Utils.castView(view, R.id.pc_good_quxiao_btn, "field 'pc_good_quxiao_btn'", Button.class);
    view2131230994 = view;
    // DebouncingOnClickListener ignores clicks that arrive before its re-enable step has run on
    // the main thread, so a rapid double tap reaches onClickData once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickData(clicked);
      }
    });
    // The confirm button has no field on the dialog and is looked up only to receive the click
    // listener.
    view = Utils.findRequiredView(source, R.id.pc_good_qd_btn, "method 'onClickData'");
    view2131230993 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickData(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PcDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The dialog's view fields are cleared first. Then each kept view's listener is removed, so
    // those views no longer reach the dialog through this binding.
    target.pc_good_name = null;
    target.pc_good_titile_lv = null;
    target.pc_good_titile_list = null;
    target.pc_good_goodCode = null;
    target.pc_good_jixu_btn = null;
    target.pc_good_quxiao_btn = null;

    ((AdapterView<?>) view2131230998).setOnItemClickListener(null);
    view2131230998 = null;
    ((AdapterView<?>) view2131230997).setOnItemClickListener(null);
    view2131230997 = null;
    view2131230994.setOnClickListener(null);
    view2131230994 = null;
    view2131230993.setOnClickListener(null);
    view2131230993 = null;
  }
}
