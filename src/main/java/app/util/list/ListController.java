/*
 * Sets up a RecyclerView and binds a SmartRefreshLayout to a refresh and load-more callback,
 * keeping both references for later use. autoRefresh and setRefreshEnabled use the stored layout,
 * so bindRefreshLayout must run before them.
 */
package app.util.list;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.util.ImageLoader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class ListController {

    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;

    public ListController() {
    }

    public void setupList(
            final RecyclerView recyclerView,
            final LinearLayoutManager linearLayoutManager,
            final RecyclerView.Adapter adapter) {
        this.recyclerView = recyclerView;
        // Tells the RecyclerView that adapter changes do not alter its own size, so it can skip
        // relayout of itself.
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setFocusable(false);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        this.recyclerView.setAdapter(adapter);
        ImageLoader.pauseOnScroll(this.recyclerView);
    }

    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    public void bindRefreshLayout(SmartRefreshLayout smartRefreshLayout, OnRefreshLoadMoreListener callback) {
        this.refreshLayout = smartRefreshLayout;
        this.refreshLayout.setOnRefreshLoadMoreListener(callback);
        // Loading more happens only when the user pulls up, not automatically on reaching the
        // bottom.
        this.refreshLayout.setEnableAutoLoadMore(false);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * 自动刷新，触发下拉刷新回调
     */
    public void autoRefresh() {
        refreshLayout.autoRefresh();
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshLayout.setEnableRefresh(enabled);
    }

    public interface ListCallback{
    }
}
