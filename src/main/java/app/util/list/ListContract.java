package app.util.list;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import d.m.a.b.g.e_2;

/**
 * Screens implementing this contract act as the callback type passed to bindRefreshLayout.
 */
public interface ListContract extends e_2{

    /**
     * Returns the id of the empty-state layout.
     */
    @IdRes int getEmptyLayoutId();
    View getEmptyView();
    @IdRes int getListViewId();
    RecyclerView getListView();
    LinearLayoutManager getLayoutManager();
    RecyclerView.Adapter getAdapter();
    SmartRefreshLayout getRefreshLayout();
    /**
     * Marks the end of a load, separate from showContent and showError.
     */
    void onLoadFinished();
    void reload();
    void showContent();
    void showError();
    void setTitleRes(int titleId);
    void setEmptyTextRes(int textId);
    void setLoadMoreEnabled(boolean enabled);
    /**
     * Here the enabled flag marks whether all data has been loaded.
     */
    void setNoMoreData(boolean enabled);
    void setRefreshEnabled(boolean enabled);
    void hideLoading();
    boolean isRefreshing();
}
