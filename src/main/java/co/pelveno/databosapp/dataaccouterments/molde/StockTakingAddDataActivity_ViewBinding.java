/*
 * Binds a StockTakingAddDataActivity's fields to views in its layout and sends clicks from eight
 * of them to the activity's single onClickData handler. The constructor finds each view by id
 * under a root view, casts it to the field's type and assigns it. The eight clickable views are
 * also kept in private fields so that unbind can detach their listeners. unbind clears both the
 * activity's fields and those listeners, and can succeed only once for each binding.
 */
package co.pelveno.databosapp.dataaccouterments.molde;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.pelveno.databosapp.dataaccouterments.R;
import co.pelveno.databosapp.dataaccouterments.utils.IconFontTextView;

public class StockTakingAddDataActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private StockTakingAddDataActivity target;

  /**
   * Each of these eight fields holds a view that got a click listener. unbind uses them to remove
   * the listeners after it has nulled the activity's own fields.
   */
  private View publicItemGoodClick;

  private View houseDataClick;

  private View timeClick;

  private View personnelClick;

  private View cancellationClick;

  private View examineClick;

  private View shaomiaoClick;

  private View returnOtherClick;

  /**
   * Uses the window's decor view as the search root. Every id below must be present in the
   * activity's content by this point, because a required lookup that finds nothing throws.
   */
  public StockTakingAddDataActivity_ViewBinding(StockTakingAddDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StockTakingAddDataActivity_ViewBinding(final StockTakingAddDataActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string names the field and the method. It appears only in the exception
    // raised when the id is not found under source.
    view = Utils.findRequiredView(source, R.id.public_Item_good, "field 'public_Item_good' and method 'onClickData'");
    target.public_Item_good = Utils.castView(view, R.id.public_Item_good, "field 'public_Item_good'", IconFontTextView.class);
    publicItemGoodClick = view;
    // Each listener passes the clicked view to onClickData, which tells the controls apart by id.
    // The debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickData(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stocking_Add_Item_house_data, "field 'stocking_Add_Item_house_data' and method 'onClickData'");
    target.stocking_Add_Item_house_data = Utils.castView(view, R.id.stocking_Add_Item_house_data, "field 'stocking_Add_Item_house_data'", EditText.class);
    houseDataClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickData(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stocking_Add_Item_time, "field 'stocking_Add_Item_time' and method 'onClickData'");
    target.stocking_Add_Item_time = Utils.castView(view, R.id.stocking_Add_Item_time, "field 'stocking_Add_Item_time'", EditText.class);
    timeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickData(p0);
      }
    });
    // The document number, abstract and list views are bound without a listener, so none of them
    // has an entry among the click-view fields.
    target.stocking_Add_Item_document_number_data = Utils.findRequiredViewAsType(source, R.id.stocking_Add_Item_document_number_data, "field 'stocking_Add_Item_document_number_data'", EditText.class);
    view = Utils.findRequiredView(source, R.id.stocking_Add_Item_personnel, "field 'stocking_Add_Item_personnel' and method 'onClickData'");
    target.stocking_Add_Item_personnel = Utils.castView(view, R.id.stocking_Add_Item_personnel, "field 'stocking_Add_Item_personnel'", EditText.class);
    personnelClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickData(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stocking_Add_Item__tcancellation, "field 'stocking_Add_Item__tcancellation' and method 'onClickData'");
    target.stocking_Add_Item__tcancellation = Utils.castView(view, R.id.stocking_Add_Item__tcancellation, "field 'stocking_Add_Item__tcancellation'", Button.class);
    cancellationClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickData(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stocking_Add_Item__examine, "field 'stocking_Add_Item__examine' and method 'onClickData'");
    target.stocking_Add_Item__examine = Utils.castView(view, R.id.stocking_Add_Item__examine, "field 'stocking_Add_Item__examine'", Button.class);
    examineClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickData(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.public_shaomiao, "field 'public_shaomiao' and method 'onClickData'");
    target.public_shaomiao = Utils.castView(view, R.id.public_shaomiao, "field 'public_shaomiao'", IconFontTextView.class);
    shaomiaoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickData(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.return_other, "field 'return_other' and method 'onClickData'");
    target.return_other = Utils.castView(view, R.id.return_other, "field 'return_other'", IconFontTextView.class);
    returnOtherClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickData(p0);
      }
    });
    target.stocking_Add_Item_abstract_data = Utils.findRequiredViewAsType(source, R.id.stocking_Add_Item_abstract_data, "field 'stocking_Add_Item_abstract_data'", EditText.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.stocking_Add_Item_list, "field 'mListView'", ListView.class);
  }

  @Override
  public void unbind() {
    StockTakingAddDataActivity target = this.target;
    // A second unbind on the same binding throws here instead of clearing everything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields stops the activity from holding views it no longer uses.
    target.public_Item_good = null;
    target.stocking_Add_Item_house_data = null;
    target.stocking_Add_Item_time = null;
    target.stocking_Add_Item_document_number_data = null;
    target.stocking_Add_Item_personnel = null;
    target.stocking_Add_Item__tcancellation = null;
    target.stocking_Add_Item__examine = null;
    target.public_shaomiao = null;
    target.return_other = null;
    target.stocking_Add_Item_abstract_data = null;
    target.mListView = null;

    // Each listener holds the target activity, so removing it breaks the reference that each view
    // keeps back to the activity.
    publicItemGoodClick.setOnClickListener(null);
    publicItemGoodClick = null;
    houseDataClick.setOnClickListener(null);
    houseDataClick = null;
    timeClick.setOnClickListener(null);
    timeClick = null;
    personnelClick.setOnClickListener(null);
    personnelClick = null;
    cancellationClick.setOnClickListener(null);
    cancellationClick = null;
    examineClick.setOnClickListener(null);
    examineClick = null;
    shaomiaoClick.setOnClickListener(null);
    shaomiaoClick = null;
    returnOtherClick.setOnClickListener(null);
    returnOtherClick = null;
  }
}
