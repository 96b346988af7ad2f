/*
 * Shows a sports ranking for either all users or friends, chosen by the RankingScope passed to
 * setRankingType. The scope must be set before the adapter is created, because createAdapter hands
 * it to SportRankingAdapter. It must also be set before loading, because getRankingTypeCode sends
 * TYPE_FRIENDS for RANKING_FRIENDS and TYPE_ALL for anything else, null included. The request is
 * issued only from onLoadMore, and onRefresh does nothing. A successful response goes to
 * showRanking, which puts the user's own entry first, appends the others and sets bottom-line
 * flags before setData.
 */
package com.base.project.fragment.mine;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.base.project.R;
import com.base.project.adapter.SportRankingAdapter;
import com.base.project.app.base.fragment.BaseRecyclerViewFragment;
import com.base.project.app.bean.EntityBean;
import com.base.project.app.bean.mine.SportRankingBean;
import com.base.project.app.bean.mine.SportRankingDataBean;

import app.filecache.ListUtils;
import app.api.AppApi;
import app.api.ResponseHelper;
import app.model.type.RankingScope;

import app.hook.LoadingCallback;
import app.client.ResponseObserver;
import net.rx.transformer.LoadingTransformer;

import java.util.ArrayList;
import java.util.List;

public class SportRankingListFragment extends BaseRecyclerViewFragment {

    /**
     * Codes sent to getSportRanking to pick the ranking scope.
     */
    public static final String TYPE_ALL = "1";
    public static final String TYPE_FRIENDS = "2";

    public SportRankingAdapter adapter;
    public RankingScope rankingType;

    private String getRankingTypeCode() {
        return rankingType == RankingScope.RANKING_FRIENDS ? TYPE_FRIENDS : TYPE_ALL;
    }

    private void loadRanking() {
        createApi(AppApi.class)
                .getSportRanking(getRankingTypeCode())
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
                .subscribe(new ResponseObserver<EntityBean<SportRankingDataBean>>(context) {
                    @Override
                    public void onNext(EntityBean<SportRankingDataBean> bean) {
                        if (ResponseHelper.isSuccess(bean)) {
                            showRanking(bean.data);
                        }
                    }
                });
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        //上下间距
        int paddingLeftRight = getResources().getDimensionPixelSize(R.dimen.padding_left_right_15dp);
        // Only the top padding is replaced with the 15dp dimension. Left, right and bottom keep
        // the list's existing values.
        getListView().setPadding(getListView().getPaddingLeft(), paddingLeftRight, getListView().getPaddingRight(), getListView().getPaddingBottom());
        //禁止上拉加载更多;
        setLoadMoreEnabled(false);
    }

    @Override
    public void onDataLoaded() {

    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        return adapter = new SportRankingAdapter(context, rankingType);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        loadRanking();
    }

    @Override
    public void showEmptyState() {
        showNoDataView(true);
    }

    public void setRankingType(RankingScope rankingType) {
        this.rankingType = rankingType;
    }

    /**
     * Builds a fresh list on every load. A null bean still ends in setData with an empty list.
     */
    private void showRanking(SportRankingDataBean bean) {
        ArrayList<SportRankingBean> list = new ArrayList<>();
        if (bean != null) {
            // The own entry is kept only when it has a non-empty nickname. It is flagged isMySelf,
            // given a suffix marking it as the user's own, and placed at index 0 ahead of the
            // others.
            if (bean.oneself != null && !TextUtils.isEmpty(bean.oneself.nikeName)) {
                bean.oneself.isMySelf = true;
                bean.oneself.nikeName += "(自己)";
                list.add(0, bean.oneself);
            }
            if (ListUtils.isNotEmpty(bean.other)) {
                list.addAll(bean.other);
            }

            // Every row except the last shows a bottom line. With three rows, indices 0 and 1 get
            // true and index 2 gets false. An empty list sets nothing.
            int size = list.size();
            for (int i = 0; i < size; i++) {
                list.get(i).isShowBottomLine = i + 1 != size;
            }
        }
        setData(list);
    }
}
