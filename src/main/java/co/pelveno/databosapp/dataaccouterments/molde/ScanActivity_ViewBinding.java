/*
 * Connects ScanActivity's btn_back and btn_torch fields to their views and sends clicks on either
 * one to the same onClickData method, which must tell them apart by view id. Views are looked up
 * under the window's decor view unless a source view is given. unbind clears both fields and both
 * listeners and may run only once.
 */
package co.pelveno.databosapp.dataaccouterments.molde;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.pelveno.databosapp.dataaccouterments.R;
import co.pelveno.databosapp.dataaccouterments.utils.IconFontTextView;

public class ScanActivity_ViewBinding implements Unbinder {
  private ScanActivity target;

  /**
   * Both views are kept so unbind can remove their click listeners after the fields are nulled.
   */
  private View btnBackView;

  private View btnTorchView;

  public ScanActivity_ViewBinding(ScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScanActivity_ViewBinding(final ScanActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'onClickData'");
    target.btn_back = Utils.castView(view, R.id.btn_back, "field 'btn_back'", IconFontTextView.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickData(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_torch, "field 'btn_torch' and method 'onClickData'");
    target.btn_torch = Utils.castView(view, R.id.btn_torch, "field 'btn_torch'", IconFontTextView.class);
    btnTorchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickData(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_back = null;
    target.btn_torch = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnTorchView.setOnClickListener(null);
    btnTorchView = null;
  }
}
