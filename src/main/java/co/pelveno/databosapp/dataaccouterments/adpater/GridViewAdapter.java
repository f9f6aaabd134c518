/*
 * Builds the cells of a home-screen grid from GridItem objects stored in the ArrayAdapter. Each
 * cell shows an icon-font glyph and a title. The caller supplies the cell layout id, which is used
 * both for the superclass and for each inflate. getView reuses the ViewHolder in a recycled view's
 * tag, or inflates a new cell and attaches one.
 */
package co.pelveno.databosapp.dataaccouterments.adpater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import co.pelveno.databosapp.dataaccouterments.R;
import co.pelveno.databosapp.dataaccouterments.utils.GridItem;
import co.pelveno.databosapp.dataaccouterments.utils.IconFontTextView;
import co.pelveno.databosapp.dataaccouterments.utils.ToastUntil;

import java.util.ArrayList;

/**
 *  首页功能格
 */
public class GridViewAdapter extends ArrayAdapter<GridItem> {
    private Context context;
    /**
     * The layout must contain home_icon as an IconFontTextView and home_title, otherwise the
     * ViewHolder cast or the setText calls fail.
     */
    private int layoutResId;
    public GridViewAdapter(Context context, int layoutResId, ArrayList<GridItem> data) {
        super(context, layoutResId, data);
        this.context = context;
        this.layoutResId = layoutResId;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            // Inflates the caller's layout rather than a fixed one, so the same adapter works with
            // any cell layout that has these ids.
            view = View.inflate(context, layoutResId, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // getItem comes from ArrayAdapter, which holds the list given to the constructor.
        GridItem item = getItem(i);
        // The icon text is looked up through context.getString, while the title goes through
        // NullData.
        holder.home_icon.setText(context.getString(item.tb));
        holder.home_title.setText(ToastUntil.NullData(item.getTitle()));

        return view;
    }

    static class ViewHolder {
        IconFontTextView home_icon;
        TextView home_title;

        public ViewHolder(View view) {
            home_icon = (IconFontTextView) view.findViewById(R.id.home_icon);
            home_title = (TextView) view.findViewById(R.id.home_title);
        }

    }
}
