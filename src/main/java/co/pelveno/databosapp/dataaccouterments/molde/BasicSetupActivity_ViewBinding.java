/*
 * Connects a BasicSetupActivity to its views. The constructor looks up two check boxes and two
 * clickable text views under a root view and stores them in the activity's fields. It routes their
 * checked-change events to onCheckedData and their clicks to onClickData. Each view is also kept
 * in a private field so that unbind can later detach its listener, and unbind may run only once
 * after construction.
 */
package co.pelveno.databosapp.dataaccouterments.molde;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.pelveno.databosapp.dataaccouterments.R;
import co.pelveno.databosapp.dataaccouterments.utils.IconFontTextView;

public class BasicSetupActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the bindings as already released.
   */
  private BasicSetupActivity target;

  private View view7f08008c;

  private View view7f080091;

  private View view7f08017e;

  private View view7f0801af;

  /**
   * Uses the activity's window decor view as the lookup root, so the activity's content view must
   * already be set.
   */
  public BasicSetupActivity_ViewBinding(BasicSetupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BasicSetupActivity_ViewBinding(final BasicSetupActivity target, View source) {
    this.target = target;

    View view;
    // Both check boxes share onCheckedData, so that method has to tell them apart by the
    // CompoundButton it receives.
    view = Utils.findRequiredView(source, R.id.basic_saomiao_check, "field 'basic_saomiao_check' and method 'onCheckedData'");
    target.basic_saomiao_check = Utils.castView(view, R.id.basic_saomiao_check, "field 'basic_saomiao_check'", CheckBox.class);
    view7f08008c = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedData(p0,p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.basic_zhaoxiang_check, "field 'basic_zhaoxiang_check' and method 'onCheckedData'");
    target.basic_zhaoxiang_check = Utils.castView(view, R.id.basic_zhaoxiang_check, "field 'basic_zhaoxiang_check'", CheckBox.class);
    view7f080091 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedData(p0,p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.return_other, "field 'return_other' and method 'onClickData'");
    target.return_other = Utils.castView(view, R.id.return_other, "field 'return_other'", IconFontTextView.class);
    view7f08017e = view;
    // A debouncing listener suppresses repeated clicks that arrive in quick succession, so rapid
    // taps reach onClickData once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickData(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tiaoli, "field 'tiaoli' and method 'onClickData'");
    target.tiaoli = Utils.castView(view, R.id.tiaoli, "field 'tiaoli'", TextView.class);
    view7f0801af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickData(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BasicSetupActivity target = this.target;
    // A second call throws, because target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are cleared first, then each stored view loses its listener so it no longer
    // calls back into the released activity.
    target.basic_saomiao_check = null;
    target.basic_zhaoxiang_check = null;
    target.return_other = null;
    target.tiaoli = null;

    ((CompoundButton) view7f08008c).setOnCheckedChangeListener(null);
    view7f08008c = null;
    ((CompoundButton) view7f080091).setOnCheckedChangeListener(null);
    view7f080091 = null;
    view7f08017e.setOnClickListener(null);
    view7f08017e = null;
    view7f0801af.setOnClickListener(null);
    view7f0801af = null;
  }
}
