// Stand-in for the SmartRefreshLayout 1.x pull-to-refresh container: a FrameLayout that lays out
// its content child, keeps the header above and the footer below it, and scrolls itself while the
// user drags. A pull down past the header height runs the refresh listener; a pull up past the
// footer height (content already at its bottom) runs the load-more listener. finishRefresh /
// finishLoadMore end those states; after finishLoadMoreWithNoMoreData no load-more starts again
// until the next refresh.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Pull-to-refresh container that scrolls itself under touch events only. Unlike the library's
 * SmartRefreshLayout, which extends ViewGroup and also takes part in nested scrolling, this stub
 * is a FrameLayout. It starts a drag only from intercepted touch events, so a nested-scrolling
 * child never hands it leftover scroll.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final int IDLE = 0, DRAG_DOWN = 1, DRAG_UP = 2, REFRESHING = 3, LOADING = 4;

    private final int touchSlop;
    private ClassicsHeader header;
    private ClassicsFooter footer;
    private OnRefreshListener refreshListener;
    private OnRefreshLoadMoreListener loadMoreListener;
    private int state = IDLE;
    private boolean noMoreData;
    private float downY;
    private ValueAnimator animator;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setRefreshHeader(ClassicsHeader newHeader) {
        if (header != null) removeView(header);
        header = newHeader;
        addView(newHeader, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setRefreshFooter(ClassicsFooter newFooter) {
        if (footer != null) removeView(footer);
        footer = newFooter;
        addView(newFooter, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
    }

    public void finishRefresh() {
        finishRefresh(true);
    }

    /**
     * The library holds the finished header text for a short finish duration before collapsing.
     * This stub switches to IDLE and starts the 250 ms collapse at once.
     */
    public void finishRefresh(boolean success) {
        if (state != REFRESHING) return;
        if (header != null) header.setText(success ? "Refreshed" : "Refresh failed");
        state = IDLE;
        animateTo(0);
    }

    public void finishLoadMore() {
        finishLoadMore(true);
    }

    public void finishLoadMore(boolean success) {
        if (state != LOADING) return;
        if (footer != null) footer.setText(success ? "Loaded" : "Load failed");
        state = IDLE;
        animateTo(0);
    }

    public void finishLoadMoreWithNoMoreData() {
        finishLoadMore(true);
        noMoreData = true;
        if (footer != null) footer.setText("No more data");
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = right - left;
        int height = bottom - top;
        if (header != null) header.layout(0, -header.getMeasuredHeight(), width, 0);
        if (footer != null) footer.layout(0, height, width, height + footer.getMeasuredHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && state == IDLE) {
            return startDrag(ev.getY());
        }
        return state == DRAG_DOWN || state == DRAG_UP;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (state == IDLE) startDrag(ev.getY());
                if (state == DRAG_DOWN) {
                    // A pull of 300 px scrolls the layout by 150 px. The library limits how far
                    // the header can be dragged, through a maximum drag rate. This stub has no
                    // such limit, so the header can be pulled any distance.
                    scrollTo(0, -Math.max(0, (int) ((ev.getY() - downY) / 2)));
                    if (header != null) header.setText(pulledPast(header) ? "Release to refresh" : "Pull to refresh");
                } else if (state == DRAG_UP) {
                    scrollTo(0, Math.max(0, (int) ((downY - ev.getY()) / 2)));
                    if (footer != null) footer.setText(pulledPast(footer) ? "Release to load" : "Pull up to load more");
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                break;
        }
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) animator.cancel();
        super.onDetachedFromWindow();
    }

    private boolean startDrag(float y) {
        float dy = y - downY;
        if (dy > touchSlop && refreshListener != null && !contentCanScroll(-1)) {
            state = DRAG_DOWN;
        } else if (dy < -touchSlop && loadMoreListener != null && !noMoreData && !contentCanScroll(1)) {
            state = DRAG_UP;
        } else {
            return false;
        }
        if (animator != null) animator.cancel();
        downY = y;
        return true;
    }

    private void release() {
        if (state == DRAG_DOWN && pulledPast(header)) {
            state = REFRESHING;
            noMoreData = false;
            if (header != null) header.setText("Refreshing...");
            animateTo(-triggerDistance(header));
            refreshListener.onRefresh(this);
        } else if (state == DRAG_UP && pulledPast(footer)) {
            state = LOADING;
            if (footer != null) footer.setText("Loading...");
            animateTo(triggerDistance(footer));
            loadMoreListener.onLoadMore(this);
        } else if (state == DRAG_DOWN || state == DRAG_UP) {
            state = IDLE;
            animateTo(0);
        }
    }

    private boolean pulledPast(View edge) {
        return Math.abs(getScrollY()) >= triggerDistance(edge);
    }

    private int triggerDistance(View edge) {
        return edge != null && edge.getHeight() > 0
                ? edge.getHeight() : (int) (60 * getResources().getDisplayMetrics().density);
    }

    private void animateTo(int y) {
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofInt(getScrollY(), y).setDuration(250);
        animator.addUpdateListener(a -> scrollTo(0, (Integer) a.getAnimatedValue()));
        animator.start();
    }

    private boolean contentCanScroll(int direction) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) return canScroll(child, direction);
        }
        return false;
    }

    private static boolean canScroll(View view, int direction) {
        if (view.getVisibility() != VISIBLE) return false;
        if (view.canScrollVertically(direction)) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) return true;
            }
        }
        return false;
    }
}
