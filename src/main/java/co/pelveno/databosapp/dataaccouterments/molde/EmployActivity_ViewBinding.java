/*
 * Binds the EmployActivity layout's views to the activity's fields by id through ButterKnife's
 * Utils helpers. It sends clicks on return_other to onClickData and list row taps to onItemClick
 * with the row position. The constructor fills the fields and installs both listeners. unbind
 * later clears the fields and detaches the listeners, and may run only once.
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

public class EmployActivity_ViewBinding implements Unbinder {
    private EmployActivity target;
    /**
     * Kept so that unbind can still reach the view and remove its click listener after the
     * target's fields have been set to null.
     */
    private View view2131231031;
    private View view2131230871;

    public EmployActivity_ViewBinding(EmployActivity target) {
        // Uses the window's decor view as the root, so ids are found anywhere in the activity
        // window once its content view has been set.
        this(target, target.getWindow().getDecorView());
    }

    public EmployActivity_ViewBinding(final EmployActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.return_other, "field 'return_other' and method 'onClickData'");
        target.return_other = Utils.castView(view, R.id.return_other, "field 'return_other'", IconFontTextView.class);
        view2131231031 = view;
        // The debouncing listener filters out rapid repeated clicks before it calls onClickData.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickData(p0);
            }
        });
        target.employee_edit = Utils.findRequiredViewAsType(source, R.id.employee_edit, "field 'employee_edit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.employee_listview, "field 'employee_listview' and method 'onItemClick'");
        target.employee_listview = Utils.castView(view, R.id.employee_listview, "field 'employee_listview'", ListView.class);
        view2131230871 = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                // Passes on only the position; the parent view, the row view and the row id are
                // dropped.
                target.onItemClick(p2);
            }
        });
        target.refresh = Utils.findRequiredViewAsType(source, R.id.pullRefreshLayout, "field 'refresh'", PullRefreshLayout.class);
    }

    @Override
    public void unbind() {
        EmployActivity target = this.target;
        // target is cleared on the first call, so a second unbind throws instead of working on
        // fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.return_other = null;
        target.employee_edit = null;
        target.employee_listview = null;
        target.refresh = null;

        // Removing both listeners drops the anonymous classes that keep a reference to the
        // activity.
        view2131231031.setOnClickListener(null);
        view2131231031 = null;
        ((AdapterView<?>) view2131230871).setOnItemClickListener(null);
        view2131230871 = null;
    }
}
