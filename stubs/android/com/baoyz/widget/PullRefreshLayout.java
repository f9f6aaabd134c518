// Stand-in for com.baoyz.widget.PullRefreshLayout (no registry serves it): wraps one child (a list);
// a downward drag past a threshold that starts while the child is at its top shows a small spinner
// and calls OnRefreshListener.onRefresh().
package com.baoyz.widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class PullRefreshLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private final int touchSlop;
    private final int threshold;
    private final ProgressBar spinner;
    private OnRefreshListener listener;
    private boolean refreshing;
    private boolean pullAllowed;
    private boolean dragging;
    private float downY;

    /**
     * Only the inflation constructor exists here, and the spinner joins only in onFinishInflate,
     * so a layout built in code has no spinner; the library also offers a one-argument
     * constructor.
     */
    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (64 * density);
        spinner = new ProgressBar(context);
        int size = (int) (32 * density);
        LayoutParams lp = new LayoutParams(size, size, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        lp.topMargin = (int) (8 * density);
        spinner.setLayoutParams(lp);
        spinner.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Added after the wrapped child so that it is drawn over it.
        addView(spinner);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        spinner.setVisibility(refreshing ? VISIBLE : GONE);
    }

    /** The spinner takes the first colour. */
    public void setColorSchemeColors(int... colors) {
        if (colors.length > 0) {
            spinner.getIndeterminateDrawable().mutate().setColorFilter(colors[0], PorterDuff.Mode.SRC_IN);
        }
    }

    private View target() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != spinner) {
                return getChildAt(i);
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                View target = target();
                downY = ev.getY();
                dragging = false;
                pullAllowed = !refreshing && target != null && !target.canScrollVertically(-1);
                break;
            case MotionEvent.ACTION_MOVE:
                if (pullAllowed && ev.getY() - downY > touchSlop) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached when the child did not take the touch; keep the gesture only if a pull may start.
                return pullAllowed;
            case MotionEvent.ACTION_MOVE:
                if (pullAllowed && ev.getY() - downY > touchSlop) {
                    dragging = true;
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging && ev.getY() - downY > threshold) {
                    setRefreshing(true);
                    if (listener != null) {
                        listener.onRefresh();
                    }
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            default:
                return true;
        }
    }
}
