/*
 * Binds PaymentActivity's views from its content view. It looks up each required view by id and
 * assigns it to the activity's package-private field. It also attaches a click listener that
 * forwards to onClickData and an item-click listener that forwards the row position to
 * onItemClick. unbind reverses this by nulling the fields and removing both listeners, and a
 * second unbind throws IllegalStateException.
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

public class PaymentActivity_ViewBinding implements Unbinder {
    private PaymentActivity target;

    /**
     * The two views that got listeners are kept so unbind can detach those listeners.
     */
    private View view2131231031;
    private View view2131231015;

    public PaymentActivity_ViewBinding(PaymentActivity target) {
        // The window's decor view is the search root, so the content view must be set before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    public PaymentActivity_ViewBinding(final PaymentActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and this description text names the field
        // and method in that error.
        view = Utils.findRequiredView(source, R.id.return_other, "field 'return_other' and method 'onClickData'");
        target.return_other = Utils.castView(view, R.id.return_other, "field 'return_other'", IconFontTextView.class);
        view2131231031 = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handled, so a quick double tap reaches onClickData once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickData(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.public_check_list, "field 'public_check_list' and method 'onItemClick'");
        target.public_check_list = Utils.castView(view, R.id.public_check_list, "field 'public_check_list'", ListView.class);
        view2131231015 = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                // Only the position p2 is forwarded. The row id p3 is ignored.
                target.onItemClick(p2);
            }
        });
        target.refresh = Utils.findRequiredViewAsType(source, R.id.pullRefreshLayout, "field 'refresh'", PullRefreshLayout.class);
        target.public_check_edit = Utils.findRequiredViewAsType(source, R.id.public_check_edit, "field 'public_check_edit'", EditText.class);
    }

    @Override
    public void unbind() {
        PaymentActivity target = this.target;
        // The target is nulled right after this check, so it guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.return_other = null;
        target.public_check_list = null;
        target.refresh = null;
        target.public_check_edit = null;

        view2131231031.setOnClickListener(null);
        view2131231031 = null;
        ((AdapterView<?>) view2131231015).setOnItemClickListener(null);
        view2131231015 = null;
    }
}
