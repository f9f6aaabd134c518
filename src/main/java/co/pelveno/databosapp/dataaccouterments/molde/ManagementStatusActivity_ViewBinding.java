/*
 * Binds the views of ManagementStatusActivity's layout to its fields, sends clicks on three of
 * them to onClickData, and undoes all of this in unbind. The constructor looks up each view by
 * resource id under the given root and casts it to the field's type. For the clickable views it
 * also keeps the view in a private field, so unbind can remove the listener later. The
 * one-argument constructor searches the window's decor view, so it has to run after the activity's
 * content view is set. Call unbind only once, because a second call throws.
 */
package co.pelveno.databosapp.dataaccouterments.molde;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.pelveno.databosapp.dataaccouterments.R;
import co.pelveno.databosapp.dataaccouterments.utils.IconFontTextView;

import com.baoyz.widget.PullRefreshLayout;

public class ManagementStatusActivity_ViewBinding implements Unbinder {
    private ManagementStatusActivity target;

    /**
     * These views are kept only so unbind can clear their click listeners. In order they are
     * return_other, more_end and more_begin.
     */
    private View view7f080137;
    private View view7f0800f8;
    private View view7f0800f6;

    public ManagementStatusActivity_ViewBinding(ManagementStatusActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws an exception that names the field when the id is missing from source or
     * the view has a different type. The layout therefore has to contain all five ids.
     */
    public ManagementStatusActivity_ViewBinding(final ManagementStatusActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.return_other, "field 'return_other' and method 'onClickData'");
        target.return_other = Utils.castView(view, R.id.return_other, "field 'return_other'", IconFontTextView.class);
        view7f080137 = view;
        // All three clickable views share onClickData, so that method has to tell them apart by
        // the id of the View it receives. The debouncing listener drops a click that follows too
        // soon after an earlier one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickData(p0);
            }
        });
        // more_end is an EditText, but a click on it is still routed to onClickData.
        view = Utils.findRequiredView(source, R.id.more_end, "field 'more_end' and method 'onClickData'");
        target.more_end = Utils.castView(view, R.id.more_end, "field 'more_end'", EditText.class);
        view7f0800f8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickData(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.more_begin, "field 'more_begin' and method 'onClickData'");
        target.more_begin = Utils.castView(view, R.id.more_begin, "field 'more_begin'", EditText.class);
        view7f0800f6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickData(p0);
            }
        });
        // The list and the refresh layout get no listeners, so unbind only sets these two fields
        // to null.
        target.mListView = Utils.findRequiredViewAsType(source, R.id.business_listview, "field 'mListView'", ListView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.pullRefreshLayout, "field 'refresh'", PullRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ManagementStatusActivity target = this.target;
        // Setting target to null before clearing the fields makes a second unbind throw here,
        // before it reaches the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.return_other = null;
        target.more_end = null;
        target.more_begin = null;
        target.mListView = null;
        target.refresh = null;

        view7f080137.setOnClickListener(null);
        view7f080137 = null;
        view7f0800f8.setOnClickListener(null);
        view7f0800f8 = null;
        view7f0800f6.setOnClickListener(null);
        view7f0800f6 = null;
    }
}
