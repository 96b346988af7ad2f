/*
 * Base for list fragments: it wires a RecyclerView and a SmartRefreshLayout through
 * ListController, tracks the page for pull-to-refresh and load-more, and feeds results into a
 * BaseRecyclerViewAdapter. Pulling down resets pageIndex and calls the abstract onRefresh. Pulling
 * up calls the abstract onLoadMore, advancing pageIndex first only when paging is enabled and the
 * adapter holds fewer items than setTotal reported. The subclass answers with setData, which shows
 * the items or the empty view, and with finishRefresh or finishLoadMore, which stop the spinners
 * and clear isLoadingMore.
 */
package com.base.project.app.base.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.project.R;
import com.base.project.app.base.BaseRecyclerViewAdapter;
import com.base.project.app.view.CommonNoDataView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.filecache.ListUtils;
import app.util.list.ListContract;
import app.util.list.ListController;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

public abstract class BaseRecyclerViewFragment extends BaseNetFragment implements ListContract {
    /**
     * pageIndex returns to this value on refresh, so the first page is 0.
     */
    public static final int INITIAL_PAGE = 0;
    public int pageSize = 30;
    public int pageIndex = INITIAL_PAGE;
    public int totalCount; // 总数量
    /**
     * True from incrementPage until a refresh finishes, a load-more finishes or the page is reset;
     * setData passes it to the adapter.
     */
    public boolean isLoadingMore; // 是否正在加载更多

    public ListController listHelper;
    public CommonNoDataView noDataView;


    @Override
    public void initView(View view) {
        // getEmptyLayoutId returns the RecyclerView's id and getListViewId returns the refresh
        // layout's id, and the two lookups use them that way.
        RecyclerView recyclerView = view.findViewById(getEmptyLayoutId());
        SmartRefreshLayout swipeRefreshLayout = view.findViewById(getListViewId());
        listHelper = new ListController();
        // getAdapter builds a new adapter on every call, so it is called once here and later code
        // reads the adapter back from the RecyclerView.
        listHelper.setupList(recyclerView,getLayoutManager(),getAdapter());
        listHelper.bindRefreshLayout(swipeRefreshLayout, this);
        // When isRefreshing returns false, noDataView stays null: showNoDataView then does nothing
        // and getEmptyView returns null.
        if(isRefreshing()){
            noDataView = view.findViewById(R.id.layout_list_no_data_root);
            showNoDataView(false);
        }
    }

    @Override
    public int getEmptyLayoutId() {
        return R.id.fragment_list_recyclerView;
    }

    @Override
    public int getListViewId() {
        return R.id.fragment_list_swipe_layout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_list_normal;
    }

    public void showNoDataView(boolean visible) {
        if(noDataView != null){
            noDataView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public CommonNoDataView getEmptyView() {
        return noDataView;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        // A new vertical manager on each call, built with the attached context.
        return new LinearLayoutManager(context);
    }

    @Override
    public RecyclerView getListView() {
        return listHelper.getRecyclerView();
    }

    @Override
    public boolean isRefreshing() {
        return true;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return listHelper.getRefreshLayout();
    }

    /**
     * Load-more callback. With load-more disabled, onLoadMore runs without changing pageIndex.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if(isPagingEnabled()){
            // Example: pageSize 30 and totalCount 75. After two pages the adapter holds 60 < 75,
            // so page 2 is requested; at 75 items load-more just finishes. totalCount defaults to
            // 0, so without setTotal no further page is loaded.
            if(hasMoreData()){
                incrementPage();
                // The page is advanced before the subclass's onLoadMore runs, so the subclass
                // requests the new pageIndex.
                onLoadMore();
            }else {
                finishLoadMore();
            }
        }else {
            // With paging off, pageIndex stays 0 and isLoadingMore stays false.
            onLoadMore();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if(shouldResetOnRefresh()){
            // The reset comes before onRefresh, so the subclass requests page 0 and the following
            // setData is not treated as load-more.
            resetPage();
        }
        onRefresh();
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageIndex() {
        return pageIndex;
    }


    public int getAdapterItemCount(){
        // 0 when the RecyclerView has no adapter.
        return getListView().getAdapter() != null ? getListView().getAdapter().getItemCount() : 0;
    }

    public void setTotal(int totalCount) {
        this.totalCount = totalCount;
    }

    private boolean hasMoreData(){
        return getAdapterItemCount() < totalCount;
    }


    private void incrementPage() {
        this.pageIndex++;
        this.isLoadingMore = true;
    }

    private void resetPage() {
        this.pageIndex = INITIAL_PAGE;
        this.isLoadingMore = false;
    }

    private void stopLoadMore(){
        this.isLoadingMore = false;
    }

    public void finishLoading() {
        // Stops both spinners; either call alone also clears isLoadingMore.
        finishRefresh();
        finishLoadMore();
    }

    public void finishRefresh() {
        stopLoadMore();
        getRefreshLayout().finishRefresh();
    }

    public void finishLoadMore() {
        stopLoadMore();
        getRefreshLayout().finishLoadMore();
    }

    @Override
    public void setNoMoreData(boolean noMore) {
        getRefreshLayout().setNoMoreData(noMore);
    }

    @Override
    public void setLoadMoreEnabled(boolean enable) {
        getRefreshLayout().setEnableLoadMore(enable);
    }

    public void scrollToPosition(int position) {
        getListView().scrollToPosition(position);
    }

    public void smoothScrollToPosition(int position) {
        getListView().smoothScrollToPosition(position);
    }

    /**
     * 下拉刷新时是否重置pageIndex
     */
    public boolean shouldResetOnRefresh(){
        // Return false to keep the current pageIndex across pull-to-refresh.
        return true;
    }

    /**
     * 是否启用加载更多
     * 启用加载更多之后，需要使用setTotal设置总数量
     */
    public boolean isPagingEnabled(){
        return false;
    }

    @SuppressWarnings("unchecked")
    public void setData(List<?> data){
        // updateData and setData exist only on BaseRecyclerViewAdapter, so any other adapter fails
        // here with a RuntimeException.
        if(!(getListView().getAdapter() instanceof BaseRecyclerViewAdapter)){
            throw new RuntimeException("RecyclerView adapter must be extends BaseRecyclerViewAdapter!!!");
        }

        BaseRecyclerViewAdapter adapter = (BaseRecyclerViewAdapter) getListView().getAdapter();

        if(ListUtils.isNotEmpty(data)){
            showNoDataView(false);
            adapter.updateData(data, isLoadingMore);
        } else if(!isLoadingMore || adapter.getItemCount() == 0){
            showEmptyState();
            adapter.setData((List)null);
        }
        // Called in every branch, including an empty load-more that changes nothing.
        onDataLoaded();
    }

    /**
     * The first page loads through onLoadMore, the one load every list answers (a pull may do nothing).
     */
    @Override
    public void initData() {
        onLoadMore();
    }

    public void showEmptyState() {
        showNoDataView(true);
    }

    /**
     * The list's adapter; createAdapter() by default.
     */
    @Override
    public RecyclerView.Adapter getAdapter() {
        return createAdapter();
    }

    public abstract RecyclerView.Adapter createAdapter();

    public abstract void onRefresh();

    public abstract void onLoadMore();
}
