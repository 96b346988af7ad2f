/*
 * Pulls and scrolls of the single content view drive a state that moves directly between None,
 * Refreshing and Loading, and each start is reported to the listener and the footer. Unlike the
 * library, this layout knows no header view, so a header child added first would be taken as the
 * content.
 */
package com.scwang.smartrefresh.layout;

// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh:SmartRefreshLayout): the
// SmartRefreshLayout view. It holds one content view (e.g. a RecyclerView) and optionally a
// RefreshFooter child. Refresh runs on autoRefresh() or on a pull down while the content is at its
// top; load-more runs on a pull up while the content is at its end, or (auto load-more) as soon as
// a scroll leaves the content at its end. No animation: the footer is shown while loading.

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {

    private View content;
    private RefreshFooter footer;
    private boolean footerInitialized;
    private OnRefreshLoadMoreListener listener;
    private RefreshState state = RefreshState.None;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean enableAutoLoadMore = true;
    private boolean noMoreData;
    private float downY;
    private boolean dragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RefreshFooter) {
            footer = (RefreshFooter) child;
            child.setVisibility(GONE);
        } else if (content == null) {
            content = child;
            // 内容占满除脚部外的高度
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            lp.height = 0;
            lp.weight = 1;
            // RecyclerView reports every scroll through onScrollChanged
            child.setOnScrollChangeListener(new OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (enableAutoLoadMore && !content.canScrollVertically(1)) {
                        loadMore();
                    }
                }
            });
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (footer != null && !footerInitialized) {
            footerInitialized = true;
            final RefreshLayout layout = this;
            int height = footer.getView().getMeasuredHeight();
            footer.onInitialized(new RefreshKernel() {
                @Override
                public RefreshLayout getRefreshLayout() {
                    return layout;
                }
            }, height, height);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (content == null) return false;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            // 内容到顶后下拉，或到底后上拉，由本布局接管
            dragging = (dy > slop && !content.canScrollVertically(-1))
                    || (dy < -slop && !content.canScrollVertically(1));
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (content == null) return false;
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // no child took the touch: follow it from here
            downY = ev.getY();
            return true;
        }
        if (action == MotionEvent.ACTION_UP) {
            float dy = ev.getY() - downY;
            // pull distance that triggers: 60dp
            float trigger = 60 * getResources().getDisplayMetrics().density;
            if (dy > trigger && !content.canScrollVertically(-1)) {
                refresh();
            } else if (dy < -trigger && !content.canScrollVertically(1)) {
                loadMore();
            }
            dragging = false;
        }
        return true;
    }

    /** 能刷新时开始刷新, 回答是否开始了 */
    private boolean refresh() {
        if (!enableRefresh || state != RefreshState.None) return false;
        setState(RefreshState.Refreshing);
        if (listener != null) listener.onRefresh(this);
        return true;
    }

    private void loadMore() {
        if (!enableLoadMore || noMoreData || state != RefreshState.None) return;
        setState(RefreshState.Loading);
        if (footer != null) {
            footer.getView().setVisibility(VISIBLE);
            int height = footer.getView().getMeasuredHeight();
            footer.onReleased(this, height, height);
            footer.onStartAnimator(this, height, height);
        }
        if (listener != null) listener.onLoadMore(this);
    }

    /**
     * The library also passes the footer through states such as PullUpToLoad and LoadFinish;
     * footer code waiting for those never sees them here.
     */
    private void setState(RefreshState newState) {
        RefreshState old = state;
        state = newState;
        if (footer != null && old != newState) footer.onStateChanged(this, old, newState);
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        if (footer != null) footer.setNoMoreData(noMoreData);
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (state == RefreshState.Refreshing) setState(RefreshState.None);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (state != RefreshState.Loading) return this;
        setState(RefreshState.None);
        if (footer != null) {
            int delay = footer.onFinish(this, true);
            // 脚部在它要求的延迟后收起，除非又开始了加载
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (state != RefreshState.Loading) footer.getView().setVisibility(GONE);
                }
            }, delay);
        }
        return this;
    }

    @Override
    public boolean autoRefresh() {
        // The listener's onRefresh runs before this returns; the library animates the header first
        // and calls the listener afterwards.
        return refresh();
    }
}
