/*
 * Shows the user's brokerage wallet records for one WalletType chosen through setType. Refresh and
 * load-more both run loadRecords, which selects the income, consume or all brokerage endpoint by
 * type. It ends the loading state in finishLoading once the request finishes. On success it
 * filters the returned list with RecordFilter.filterByType using the same type and passes the
 * result to setData. initView turns load-more off, so no paging parameters are sent.
 */
package com.base.project.fragment.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.base.project.adapter.MyWalletAdapter;
import com.base.project.app.base.fragment.BaseRecyclerViewFragment;
import com.base.project.app.bean.EntityBean;
import com.base.project.app.bean.mine.MyWalletBean;

import app.api.AppApi;
import app.api.ResponseHelper;
import core.common.app.data.util.RecordFilter;

import app.hook.LoadingCallback;
import app.client.ResponseObserver;
import net.rx.transformer.LoadingTransformer;

import io.reactivex.Observable;

import java.util.List;

public class MyWalletListFragment extends BaseRecyclerViewFragment {

    public MyWalletAdapter adapter;
    public WalletType type;

    public enum WalletType {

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
        return adapter = new MyWalletAdapter(context);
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

    public void setType(WalletType type) {
        this.type = type;
    }

    /**
     * Lets the anonymous observer read the current type at response time.
     */
    public static WalletType getType(MyWalletListFragment fragment) {
        return fragment.type;
    }

    private void loadRecords(boolean isRefresh) {

        Observable<EntityBean<List<MyWalletBean>>> incomes;
        // A null type throws NullPointerException here, so setType must come before the first
        // refresh. ALL and default share one branch, which requests every brokerage record.
        switch (type) {

            case IN_COME:
                incomes = createApi(AppApi.class).getBrokerageIncome();
                break;
            case OUT_COME:
                incomes = createApi(AppApi.class).getBrokerageConsume();
                break;
            case ALL:
            default:
                incomes = createApi(AppApi.class).getBrokerageAll();
        }
        incomes.compose(LoadingTransformer.create(new LoadingCallback() {
            @Override
            public void startRequest() {

            }

            @Override
            public void finishRequest() {
                finishLoading();
            }
        }))
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<EntityBean<List<MyWalletBean>>>(context) {
                    @Override
                    public void onNext(EntityBean<List<MyWalletBean>> bean) {
                        if (ResponseHelper.isSuccess(bean)) {
                            // Only a successful response reaches setData, so on failure the list
                            // keeps its previous contents.
                            setData(RecordFilter.filterByType(bean.data, getType(MyWalletListFragment.this)));
                        }
                    }
                });
    }

}
