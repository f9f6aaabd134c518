/*
 * Lays out every adapter item in one row and moves the items sideways with a GestureDetector.
 * onLayout builds all children from the adapter, measures them and records in mMaxScroll how far
 * the row can scroll. scrollContentBy then shifts the laid-out children without a new layout and
 * keeps mScroll between 0 and mMaxScroll. Adapter change notices reach mObserver and trigger a new
 * layout, and each touch goes first to the children and then to the detector.
 */
package co.pelveno.databosapp.dataaccouterments.utils;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list laid out left to right: every item at its measured width and at the height of this view.
 * Dragging scrolls it sideways, and a tap on an item goes to the OnItemClickListener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter mAdapter;
    /** How far the content is scrolled to the left, in pixels. */
    private int mScroll;
    /**
     * The largest value mScroll may take: the total item width beyond the visible width, never
     * below 0. It is recomputed on each layout.
     */
    private int mMaxScroll;
    private final GestureDetector mGestureDetector;

    /**
     * A change keeps the scroll position, which the next layout clamps. An invalidation starts
     * again at the left edge.
     */
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            requestLayout();
            invalidate();
        }

        @Override
        public void onInvalidated() {
            mScroll = 0;
            requestLayout();
            invalidate();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Stops a parent, such as a vertical list, from taking the drag over. distanceX is
                // positive when the finger moves left, which raises mScroll.
                getParent().requestDisallowInterceptTouchEvent(true);
                scrollContentBy((int) distanceX);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Rect rect = new Rect();
                // Child index i is also the adapter position, because onLayout adds one child per
                // position in order.
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    child.getHitRect(rect);
                    if (rect.contains((int) e.getX(), (int) e.getY())) {
                        performItemClick(child, i, mAdapter.getItemId(i));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The old adapter is unregistered so that its changes no longer lay out this view again.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        mScroll = 0;
        removeAllViewsInLayout();
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    /** Without an exact height, the height is that of the first item. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // With an exact height, the size from super.onMeasure stands. Otherwise a fresh view for
        // position 0 is built and measured only to size this view.
        if (heightMode != MeasureSpec.EXACTLY && mAdapter != null && mAdapter.getCount() > 0) {
            View first = mAdapter.getView(0, null, this);
            LayoutParams params = first.getLayoutParams();
            if (params == null) {
                params = generateDefaultLayoutParams();
                first.setLayoutParams(params);
            }
            first.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), params.height > 0
                    ? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int height = first.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
            // Example: under AT_MOST 100, a first item 60 high with 5 pixels of padding at top and
            // bottom gives a height of 70. An item 120 high is cut to 100.
            if (heightMode == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            setMeasuredDimension(getMeasuredWidth(), height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The current children are set aside and handed back to the adapter as convertView for the
        // same position. Then all of them are detached and re-added.
        List<View> old = new ArrayList<View>();
        for (int i = 0; i < getChildCount(); i++) {
            old.add(getChildAt(i));
        }
        removeAllViewsInLayout();
        if (mAdapter == null) {
            return;
        }
        int childHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        int totalWidth = 0;
        for (int position = 0; position < mAdapter.getCount(); position++) {
            View convertView = position < old.size() ? old.get(position) : null;
            View child = mAdapter.getView(position, convertView, this);
            LayoutParams params = child.getLayoutParams();
            if (params == null) {
                params = generateDefaultLayoutParams();
            }
            addViewInLayout(child, -1, params, true);
            // MATCH_PARENT and WRAP_CONTENT are both not above 0, so either one gives the item its
            // natural width. Only a fixed width is enforced.
            int widthSpec = params.width > 0
                    ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(widthSpec, MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
            totalWidth += child.getMeasuredWidth();
        }
        int visibleWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        // Example: items 500 wide in a 300-wide content area give mMaxScroll 200, and a scroll of
        // 250 left over from before is cut to 200.
        mMaxScroll = Math.max(0, totalWidth - visibleWidth);
        mScroll = Math.max(0, Math.min(mScroll, mMaxScroll));
        // The first child starts left of the padding by the scroll amount, and each following
        // child starts where the previous one ends.
        int x = getPaddingLeft() - mScroll;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, getPaddingTop(), x + child.getMeasuredWidth(), getPaddingTop() + childHeight);
            x += child.getMeasuredWidth();
        }
    }

    private void scrollContentBy(int dx) {
        // Example: mScroll 190, dx 30 and mMaxScroll 200 give newScroll 200 and delta 10, so each
        // child moves 10 pixels left.
        int newScroll = Math.max(0, Math.min(mScroll + dx, mMaxScroll));
        int delta = newScroll - mScroll;
        if (delta == 0) {
            return;
        }
        mScroll = newScroll;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).offsetLeftAndRight(-delta);
        }
        invalidate();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Children get the event first, and the detector sees every event too, so a drag that
        // starts on a clickable item still scrolls.
        boolean handled = super.dispatchTouchEvent(ev);
        handled |= mGestureDetector.onTouchEvent(ev);
        return handled;
    }
}
