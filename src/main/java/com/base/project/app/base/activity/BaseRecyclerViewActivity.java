/*
 * Keeps the paging state. onRefresh resets to page 0 in replace mode. onLoadMore advances the page
 * only when load-more is enabled and items remain. The subclass's onRefresh()/onLoadMore() fetch
 * pageIndex and pass the rows to setData. finishRefresh/finishLoadMore stop the indicators and
 * clear loadingMore. ListController holds the RecyclerView and refresh layout attached in
 * initViews.
 */
package com.base.project.app.base.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.project.R;
import com.base.project.app.base.BaseRecyclerViewAdapter;
import com.base.project.app.view.CommonNoDataView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.filecache.ListUtils;
import app.util.list.ListContract;
import app.util.list.ListController;

import java.util.List;

/**
 * Base list screen: a RecyclerView inside a SmartRefreshLayout with page-based refresh and
 * optional load-more, as BaseRecyclerViewFragment. The layout (activity_list_normal by default)
 * holds the list views under the ids the fragment uses.
 */
public abstract class BaseRecyclerViewActivity extends BaseToolbarActivity implements ListContract {

    public static final int INITIAL_PAGE = 0;
    /**
     * Rows per page, given to requests through getPageSize().
     */
    public int pageSize = 30;
    /**
     * Pages count from 0: the first page is 0 and the next is 1.
     */
    public int pageIndex = INITIAL_PAGE;
    /**
     * The server's total. It stays 0 until setTotal is called, and with 0 every load-more stops at
     * once when load-more is enabled.
     */
    public int totalCount;
    /**
     * True while a next page is loading; setData then appends.
     */
    public boolean loadingMore;

    public ListController listHelper;
    public CommonNoDataView noDataView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_list_normal;
    }

    @Override
    public void initViews() {
        // getAdapter() is read once here; later code takes the adapter back from the list view
        // rather than calling it again.
        listHelper = new ListController();
        // Here getEmptyLayoutId() supplies the RecyclerView's id and getListViewId() supplies the
        // refresh layout's id.
        listHelper.setupList(findViewById(getEmptyLayoutId()), getLayoutManager(), getAdapter());
        listHelper.bindRefreshLayout(findViewById(getListViewId()), this);
        noDataView = findViewById(R.id.layout_list_no_data_root);
        setRefreshEnabled(hasRefresh());
        setLoadMoreEnabled(isLoadMoreEnabled());
        // The empty view starts hidden and only appears after an empty first page.
        showEmptyView(false);
    }

    public RecyclerView.Adapter createAdapter() {
        return null;
    }

    /**
     * The list's adapter; createAdapter() by default.
     */
    @Override
    public RecyclerView.Adapter getAdapter() {
        return createAdapter();
    }

    public ListController getRecyclerHelper() {
        return listHelper;
    }

    public boolean hasRefresh() {
        return true;
    }

    /**
     * 是否启用加载更多；启用之后需要用 setTotal 设置总数量
     */
    public boolean isLoadMoreEnabled() {
        return false;
    }

    public void onRefresh() {
    }

    public void onLoadMore() {
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A pull-to-refresh starts over at page 0 in replace mode.
        pageIndex = INITIAL_PAGE;
        loadingMore = false;
        onRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        RecyclerView.Adapter adapter = getListView().getAdapter();
        // For example, totalCount 45 with 60 rows shown stops at once; with 30 rows shown,
        // pageIndex goes from 0 to 1.
        if (isLoadMoreEnabled() && adapter != null && adapter.getItemCount() >= totalCount) {
            finishLoadMore();
            return;
        }
        // With load-more disabled, the page stays put and loadingMore stays false, so the data
        // from onLoadMore() replaces the list.
        if (isLoadMoreEnabled()) {
            pageIndex++;
            loadingMore = true;
        }
        onLoadMore();
    }

    public int getPageNum() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setTotal(int total) {
        this.totalCount = total;
    }

    /**
     * Replaces the list, or appends while a next page loads; an empty first page shows the empty
     * view.
     */
    @SuppressWarnings("unchecked")
    public void setData(List<?> data) {
        // The list's adapter must extend BaseRecyclerViewAdapter.
        BaseRecyclerViewAdapter adapter = (BaseRecyclerViewAdapter) getListView().getAdapter();
        if (ListUtils.isNotEmpty(data)) {
            showEmptyView(false);
            adapter.updateData(data, loadingMore);
        } else if (!loadingMore) {
            adapter.setData((List) null);
            showEmptyView(true);
        }
    }

    public void showEmptyView(boolean visible) {
        if (noDataView != null) {
            noDataView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void finishRefresh() {
        // Clears loadingMore so the next setData replaces the list, and stops both indicators
        // since either may be running.
        loadingMore = false;
        getRefreshLayout().finishRefresh();
        getRefreshLayout().finishLoadMore();
    }

    public void finishLoadMore() {
        loadingMore = false;
        getRefreshLayout().finishLoadMore();
    }

    @Override
    public int getEmptyLayoutId() {
        return R.id.fragment_list_recyclerView;
    }

    @Override
    public View getEmptyView() {
        return noDataView;
    }

    @Override
    public int getListViewId() {
        return R.id.fragment_list_swipe_layout;
    }

    @Override
    public RecyclerView getListView() {
        return listHelper.getRecyclerView();
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return listHelper.getRefreshLayout();
    }

    @Override
    public void setLoadMoreEnabled(boolean enabled) {
        getRefreshLayout().setEnableLoadMore(enabled);
    }

    @Override
    public void setNoMoreData(boolean noMore) {
        getRefreshLayout().setNoMoreData(noMore);
    }

    @Override
    public boolean isRefreshing() {
        return true;
    }
}
