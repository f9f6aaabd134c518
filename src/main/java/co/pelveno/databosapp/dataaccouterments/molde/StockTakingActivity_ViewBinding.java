/*
 * Connects the stock taking list screen's views to StockTakingActivity fields, as a ButterKnife
 * Unbinder. Five views forward taps to onClickData: the two date fields, the add icon, the return
 * icon and the header button. The list forwards each row tap as a position to onItemClick. Each
 * view that gets a listener is also kept in a private field, so unbind can detach it after nulling
 * the activity's fields.
 */
package co.pelveno.databosapp.dataaccouterments.molde;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.pelveno.databosapp.dataaccouterments.R;
import co.pelveno.databosapp.dataaccouterments.utils.IconFontTextView;

import com.baoyz.widget.PullRefreshLayout;

public class StockTakingActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind and checked there to reject a second call.
     */
    private StockTakingActivity target;

    /**
     * One field per view that received a listener, kept only so unbind can clear it.
     */
    private View view2131230966;
    private View view2131230968;
    private View view2131230935;
    private View view2131231131;
    private View view2131231031;
    private View view2131231090;

    public StockTakingActivity_ViewBinding(StockTakingActivity target) {
        // Searches the whole window's decor view for the ids.
        this(target, target.getWindow().getDecorView());
    }

    public StockTakingActivity_ViewBinding(final StockTakingActivity target, View source) {
        this.target = target;

        View view;
        target.stocktaking_edit = Utils.findRequiredViewAsType(source, R.id.stocktaking_edit, "field 'stocktaking_edit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.more_begin, "field 'more_begin' and method 'onClickData'");
        target.more_begin = Utils.castView(view, R.id.more_begin, "field 'more_begin'", EditText.class);
        view2131230966 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickData(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.more_end, "field 'more_end' and method 'onClickData'");
        target.more_end = Utils.castView(view, R.id.more_end, "field 'more_end'", EditText.class);
        view2131230968 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickData(p0);
            }
        });
        // Bound without a listener; the activity registers itself as the refresh listener in
        // initView.
        target.refresh = Utils.findRequiredViewAsType(source, R.id.pullRefreshLayout, "field 'refresh'", PullRefreshLayout.class);
        // Row taps go to onItemClick with only the position, which the activity uses to index its
        // loaded rows; the row view and id are not passed on.
        view = Utils.findRequiredView(source, R.id.lv_stocktaking_list, "field 'mListView' and method 'onItemClick'");
        target.mListView = Utils.castView(view, R.id.lv_stocktaking_list, "field 'mListView'", ListView.class);
        view2131230935 = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                target.onItemClick(p2);
            }
        });
        view = Utils.findRequiredView(source, R.id.stocktaking_add, "field 'stocktaking_add' and method 'onClickData'");
        target.stocktaking_add = Utils.castView(view, R.id.stocktaking_add, "field 'stocktaking_add'", IconFontTextView.class);
        view2131231131 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickData(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.return_other, "field 'return_other' and method 'onClickData'");
        target.return_other = Utils.castView(view, R.id.return_other, "field 'return_other'", IconFontTextView.class);
        view2131231031 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickData(p0);
            }
        });
        // The field stocktaking_all is bound from id stacktaking_all, the same id that onClickData
        // switches on and that onActivityResult looks up to relabel the button.
        view = Utils.findRequiredView(source, R.id.stacktaking_all, "field 'stocktaking_all' and method 'onClickData'");
        target.stocktaking_all = Utils.castView(view, R.id.stacktaking_all, "field 'stocktaking_all'", Button.class);
        view2131231090 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickData(p0);
            }
        });
    }

    @Override
    public void unbind() {
        StockTakingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a second call throws above.
        this.target = null;

        target.stocktaking_edit = null;
        target.more_begin = null;
        target.more_end = null;
        target.refresh = null;
        target.mListView = null;
        target.stocktaking_add = null;
        target.return_other = null;
        target.stocktaking_all = null;

        // Each stored view drops its listener. The list's listener is an item listener, so it is
        // cleared with setOnItemClickListener instead.
        view2131230966.setOnClickListener(null);
        view2131230966 = null;
        view2131230968.setOnClickListener(null);
        view2131230968 = null;
        ((AdapterView<?>) view2131230935).setOnItemClickListener(null);
        view2131230935 = null;
        view2131231131.setOnClickListener(null);
        view2131231131 = null;
        view2131231031.setOnClickListener(null);
        view2131231031 = null;
        view2131231090.setOnClickListener(null);
        view2131231090 = null;
    }
}
