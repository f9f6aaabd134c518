/*
 * Binds GoodsListActivity's views to its fields by id through ButterKnife's Utils helpers. It
 * routes back-control clicks to onClickData and list row taps to onItemClick with the tapped
 * position. unbind clears the fields and removes both listeners, and may run only once.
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

public class GoodsListActivity_ViewBinding implements Unbinder {
    private GoodsListActivity target;
    private View view2131231031;
    private View view2131230929;

    public GoodsListActivity_ViewBinding(GoodsListActivity target) {
        // Looks ids up from the window's decor view, so it has to run after the activity has set
        // its content view.
        this(target, target.getWindow().getDecorView());
    }

    public GoodsListActivity_ViewBinding(final GoodsListActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.return_other, "field 'return_other' and method 'onClickData'");
        target.return_other = Utils.castView(view, R.id.return_other, "field 'return_other'", IconFontTextView.class);
        view2131231031 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickData(p0);
            }
        });
        target.good_edit = Utils.findRequiredViewAsType(source, R.id.good_edit, "field 'good_edit'", EditText.class);
        // The lookup throws, with a message naming mListView, if lv_goodlist is not found under
        // source.
        view = Utils.findRequiredView(source, R.id.lv_goodlist, "field 'mListView' and method 'onItemClick'");
        target.mListView = Utils.castView(view, R.id.lv_goodlist, "field 'mListView'", ListView.class);
        // Kept so that unbind can detach the item listener after the target's fields have been set
        // to null.
        view2131230929 = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                // Forwards only the row position, which GoodsListActivity uses as an adapter
                // index.
                target.onItemClick(p2);
            }
        });
        target.refresh = Utils.findRequiredViewAsType(source, R.id.pullRefreshLayout, "field 'refresh'", PullRefreshLayout.class);
    }

    @Override
    public void unbind() {
        GoodsListActivity target = this.target;
        // Clearing target on the first call makes any second unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.return_other = null;
        target.good_edit = null;
        target.mListView = null;
        target.refresh = null;

        // Removing both listeners drops the anonymous classes that keep a reference to the
        // activity.
        view2131231031.setOnClickListener(null);
        view2131231031 = null;
        ((AdapterView<?>) view2131230929).setOnItemClickListener(null);
        view2131230929 = null;
    }
}
