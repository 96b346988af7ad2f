/*
 * Fills rows of a step ranking list, each showing rank, nickname, step count and avatar from a
 * SportRankingBean. The RankingScope given at construction is passed to the holder in
 * initViewHolder, because the static holder class cannot read the adapter's field. bindData then
 * uses that copy to decide whether the current user's row at position 0 gets a spacer view in
 * place of its bottom line.
 */
package com.base.project.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.project.R;
import com.base.project.app.base.BaseRecyclerViewAdapter;
import com.base.project.app.base.BaseViewHolder;
import com.base.project.app.bean.mine.SportRankingBean;

import app.util.ImageLoader;
import app.model.type.RankingScope;

public class SportRankingAdapter extends BaseRecyclerViewAdapter<SportRankingBean, SportRankingAdapter.SportRankingViewHolder> {

    /** 运动排行类型 */
    public RankingScope rankingType;

    public SportRankingAdapter(Context context,RankingScope rankingScope) {
        super(context);
        rankingType = rankingScope;
    }

    @Override
    public SportRankingViewHolder createViewHolder(View view, int viewType) {
        return new SportRankingViewHolder(view);
    }

    /**
     * The holder keeps its own copy of the scope. Reassigning the adapter's public rankingType
     * later does not change holders that already received it.
     */
    @Override
    public void initViewHolder(SportRankingViewHolder holder) {
        holder.setRankingType(rankingType);
    }

    @Override
    public void bindViewHolder(SportRankingViewHolder holder, SportRankingBean data, int position) {
        holder.bindData(data,position);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_sport_ranking;
    }

    public static class SportRankingViewHolder extends BaseViewHolder<SportRankingBean>{
        public TextView rankView;
        public TextView nameView;
        public TextView stepCountView;
        public ImageView iconView;
        public View lineView;
        public View emptyView;

        /**
         * This stays null until setRankingType runs. A null scope is not RANKING_FRIENDS, so
         * bindData would then take the non-friends branch.
         */
        public RankingScope rankingType;

        public SportRankingViewHolder(View itemView) {
            super(itemView);
        }

        public void setRankingType(RankingScope rankingType) {
            this.rankingType = rankingType;
        }

        @Override
        public void findViews(View view) {
            rankView = (TextView) findView(R.id.tv_rank);
            nameView = (TextView) findView(R.id.tv_name);
            stepCountView = (TextView) findView(R.id.tv_step_count);
            iconView = (ImageView) findView(R.id.iv_icon);
            lineView = findView(R.id.v_line);
            emptyView = findView(R.id.v_empty);
        }

        @Override
        public void bindData(SportRankingBean data, int position) {
            // The bean's line flag is applied first because the self-at-top case below may hide
            // the line again. Reversing the order would undo that override.
            lineView.setVisibility(data.isShowBottomLine ? View.VISIBLE : View.GONE);

            rankView.setText(data.ranking);
            stepCountView.setText(data.steepNum);
            nameView.setText(data.nikeName);
            // A null or empty heartImg loads the bundled small user icon directly. Otherwise
            // heartImg is loaded, with that same icon passed along as the third argument.
            if (TextUtils.isEmpty(data.heartImg)){
                ImageLoader.load(iconView,R.drawable.ic_user_icon_small);
            }else {
                ImageLoader.load(iconView, data.heartImg, R.drawable.ic_user_icon_small);
            }

            // In the friends scope the spacer is always hidden. In other scopes it shows only when
            // the user's own entry sits at position 0, and then the bottom line is hidden too.
            // Every path sets emptyView explicitly, so a recycled row never keeps a stale spacer.
            if(rankingType == RankingScope.RANKING_FRIENDS){
                emptyView.setVisibility(View.GONE);
            }else {
                if(position == 0 && data.isMySelf){
                    emptyView.setVisibility(View.VISIBLE);
                    lineView.setVisibility(View.GONE);
                }else {
                    emptyView.setVisibility(View.GONE);
                }
            }
        }
    }
}
