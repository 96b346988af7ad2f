/*
 * Contract for screens that show a RecyclerView inside a SmartRefreshLayout with an empty-state
 * view, and that also receive its refresh and load-more callbacks. reload and setRefreshEnabled
 * act on getRefreshLayout, so it must return a layout before either is called. The other default
 * methods do nothing until an implementer overrides them.
 */
package app.util.list;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public interface ListContract extends OnRefreshLoadMoreListener{

    @IdRes int getEmptyLayoutId();
    View getEmptyView();
    @IdRes int getListViewId();
    RecyclerView getListView();
    LinearLayoutManager getLayoutManager();
    RecyclerView.Adapter getAdapter();
    SmartRefreshLayout getRefreshLayout();
    default void onLoadFinished() {}
    default void reload() { getRefreshLayout().autoRefresh(); }
    default void showContent() {}
    default void showError() {}
    default void setTitleRes(int titleId) {}
    default void setEmptyTextRes(int textId) {}
    void setLoadMoreEnabled(boolean enabled);
    void setNoMoreData(boolean enabled);
    default void setRefreshEnabled(boolean enabled) { getRefreshLayout().setEnableRefresh(enabled); }
    void hideLoading();
    boolean isRefreshing();
}
