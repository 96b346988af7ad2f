/*
 * Shows the user's integral records for one IntegralType chosen through setType. onRefresh and
 * onLoadMore both call loadRecords, which picks the income, consume or all endpoint of AppApi by
 * that type. It wraps the call so finishLoading runs when the request ends. On success it filters
 * the list with RecordFilter.filterByType, using the same type, before setData. Load-more is
 * switched off in initView, so each fetch takes the whole list and sends no page parameters.
 */
package com.base.project.fragment.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.base.project.adapter.MyIntegralAdapter;
import com.base.project.app.base.fragment.BaseRecyclerViewFragment;
import com.base.project.app.bean.EntityBean;
import com.base.project.app.bean.mine.MyIntegralBean;

import app.api.AppApi;
import app.api.ResponseHelper;
import core.common.app.data.util.RecordFilter;

import app.hook.LoadingCallback;
import app.client.ResponseObserver;
import net.rx.transformer.LoadingTransformer;

import io.reactivex.Observable;

import java.util.List;

public class MyIntegralListFragment extends BaseRecyclerViewFragment {

    public MyIntegralAdapter adapter;
    public IntegralType type;

    public enum IntegralType {
        //记录显示的类型 全部
        ALL,
        //收入
        IN_COME,
        //支出
        OUT_COME
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        //禁止上拉加载更多;
        setLoadMoreEnabled(false);
    }

    @Override
    public void onDataLoaded() {

    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        return adapter = new MyIntegralAdapter(context);
    }

    @Override
    public void onRefresh() {
        loadRecords(true);
    }

    @Override
    public void onLoadMore() {
        loadRecords(false);
    }

    @Override
    public void showEmptyState() {
        showNoDataView(true);
    }

    public void setType(IntegralType type) {
        this.type = type;
    }

    /**
     * Static accessor that the anonymous observer uses to read the fragment's type when the
     * response arrives, not when the request was sent.
     */
    public static IntegralType getType(MyIntegralListFragment fragment) {
        return fragment.type;
    }

    private void loadRecords(boolean isRefresh) {
        Observable<EntityBean<List<MyIntegralBean>>> integrals;
        // type must be set before loading, because a null type throws NullPointerException at this
        // switch. ALL shares its branch with default, so any other value also fetches all records.
        switch (type) {

            case IN_COME:
                integrals = createApi(AppApi.class).getIntegralIncome();
                break;
            case OUT_COME:
                integrals = createApi(AppApi.class).getIntegralConsume();
                break;
            case ALL:
            default:
                integrals = createApi(AppApi.class).getIntegralAll();
        }
        integrals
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
                .subscribe(new ResponseObserver<EntityBean<List<MyIntegralBean>>>(context) {
                    @Override
                    public void onNext(EntityBean<List<MyIntegralBean>> bean) {
                        if (ResponseHelper.isSuccess(bean)) {
                            // The list is narrowed on the client as well, using the type read at
                            // this moment through getType.
                            setData(RecordFilter.filterByType(bean.data, getType(MyIntegralListFragment.this)));
                        }
                    }
                });
    }
}
