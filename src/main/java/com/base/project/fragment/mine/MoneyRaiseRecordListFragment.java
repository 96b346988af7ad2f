/*
 * Shows a paged list of withdrawal records, narrowed by a status filter set through setFilter
 * before the first load. The base fragment's onRefresh and onLoadMore both run loadRecords, which
 * sends the filter's status code with getPageIndex() and getPageSize(). When the response
 * succeeds, it stores the total, rewrites each record's payment with InputUtils.formatWhole and
 * passes the list to setData. The loading transformer's finish callback calls finishLoading, which
 * ends the refresh or load-more state whether or not the response succeeded.
 */
package com.base.project.fragment.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.base.project.adapter.MoneyRaiseRecordAdapter;
import com.base.project.app.base.fragment.BaseRecyclerViewFragment;
import com.base.project.app.bean.EntityListBean;
import com.base.project.app.bean.mine.MoneyRaiseRecordBean;

import app.filecache.ListUtils;
import app.api.AppApi;
import app.api.ResponseHelper;
import app.util.InputUtils;

import app.hook.LoadingCallback;
import app.client.ResponseObserver;
import net.rx.transformer.LoadingTransformer;

import java.util.List;

public class MoneyRaiseRecordListFragment extends BaseRecyclerViewFragment {

    public MoneyRaiseRecordAdapter adapter;
    public FilterType filter;

    public enum FilterType {

        ALL, APPLYING, FINISH
    }

    /**
     * Maps the filter to the status code sent with the request: APPLYING gives "2" and FINISH
     * gives "3". ALL matches no case and leaves the empty string. filter must be set before this
     * runs, because switching on a null enum throws NullPointerException.
     */
    private String getStatusCode() {

        String code = "";
        switch (filter) {
            case APPLYING:
                code = "2";
                break;
            case FINISH:
                code = "3";
                break;
        }
        return code;
    }

    private void loadRecords() {
        createApi(AppApi.class)
                .getWithdrawOrders(getStatusCode(), getPageIndex(), getPageSize())
                .compose(LoadingTransformer.create(new LoadingCallback() {
                    @Override
                    public void startRequest() {

                    }

                    @Override
                    public void finishRequest() {
                        finishLoading();
                    }
                }))
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<EntityListBean<List<MoneyRaiseRecordBean>>>(context) {
                    @Override
                    public void onNext(EntityListBean<List<MoneyRaiseRecordBean>> bean) {
                        if (ResponseHelper.isSuccess(bean)) {
                            setTotal(bean.total);
                            formatPayments(bean.data);
                            setData(bean.data);
                        }
                    }
                });
    }

    /**
     * Formats in place, so the same bean objects later given to setData carry the formatted
     * payment text. A null or empty list is skipped.
     */
    private void formatPayments(List<MoneyRaiseRecordBean> beans) {
        if (ListUtils.isNotEmpty(beans)){
            for (MoneyRaiseRecordBean bean : beans) {
                bean.payment = InputUtils.formatWhole(bean.payment);
            }
        }
    }

    @Override
    public void initView(View view) {
        super.initView(view);
    }

    @Override
    public void onDataLoaded() {

    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        return adapter = new MoneyRaiseRecordAdapter(context);
    }

    @Override
    public void onRefresh() {
        loadRecords();
    }

    @Override
    public void onLoadMore() {
        loadRecords();
    }

    @Override
    public void showEmptyState() {
        showNoDataView(true);
    }

    @Override
    public boolean isPagingEnabled() {
        // Paging stays on here, while the other record lists switch load-more off, so scrolling to
        // the end can call onLoadMore and request the page from getPageIndex().
        return true;
    }

    public void setFilter(FilterType filter) {
        this.filter = filter;
    }
}
