/*
 * Connects MemberManagementActivity to its layout. The constructor finds each required view by id
 * under the source view and stores it in the activity's fields. It routes back-button clicks to
 * onClickData and list taps to onItemClick with the row position. unbind reverses this by nulling
 * the fields and removing both listeners, and may be called only once.
 */
package co.pelveno.databosapp.dataaccouterments.molde;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.pelveno.databosapp.dataaccouterments.R;
import co.pelveno.databosapp.dataaccouterments.utils.IconFontTextView;

import com.baoyz.widget.PullRefreshLayout;

public class MemberManagementActivity_ViewBinding implements Unbinder {
  private MemberManagementActivity target;

  private View returnOtherView;
  private View memberListView;

  public MemberManagementActivity_ViewBinding(MemberManagementActivity target) {
    // With no source given, views are looked up under the window's decor view, so the content view
    // must already be set, as onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  public MemberManagementActivity_ViewBinding(final MemberManagementActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.return_other, "field 'return_other' and method 'onClickData'");
    target.return_other = Utils.castView(view, R.id.return_other, "field 'return_other'", IconFontTextView.class);
    returnOtherView = view;
    // Debounced, so clicks arriving too close together call onClickData only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickData(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_member_list, "field 'mListView' and method 'onItemClick'");
    target.mListView = Utils.castView(view, R.id.lv_member_list, "field 'mListView'", ListView.class);
    memberListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView,
          int position, long id) {
        target.onItemClick(position);
      }
    });
    // Finds and casts in one step; a missing view or a wrong type fails here, naming the field in
    // the message.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.pullRefreshLayout, "field 'refresh'", PullRefreshLayout.class);
    target.member_edit = Utils.findRequiredViewAsType(source, R.id.member_edit, "field 'member_edit'", EditText.class);
  }

  @Override
  public void unbind() {
    MemberManagementActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.return_other = null;
    target.mListView = null;
    target.refresh = null;
    target.member_edit = null;

    returnOtherView.setOnClickListener(null);
    returnOtherView = null;
    ((AdapterView<?>) memberListView).setOnItemClickListener(null);
    memberListView = null;
  }
}
