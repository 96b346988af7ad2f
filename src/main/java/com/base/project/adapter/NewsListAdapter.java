/*
 * Lists NewsBean entries, each row showing an icon, a title, a description and a start time. All
 * four values come from the NewsXMMessageBean nested in each entry. bindViewHolder passes each
 * entry to the holder's bindData, and row taps reach the shared item click listener with the
 * position read at tap time.
 */
package com.base.project.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.project.R;
import com.base.project.app.base.BaseRecyclerViewAdapter;
import com.base.project.app.base.BaseViewHolder;
import com.base.project.app.bean.mine.NewsBean;
import com.base.project.app.bean.mine.NewsXMMessageBean;

public class NewsListAdapter extends BaseRecyclerViewAdapter<NewsBean, NewsListAdapter.NewsViewHolder> {

    public NewsListAdapter(Context context) {
        super(context);
    }

    @Override
    public NewsViewHolder createViewHolder(View itemView, int viewType) {
        return new NewsViewHolder(itemView);
    }

    @Override
    public int getLayoutResId(int viewType) {
        return R.layout.item_news_list;
    }

    @Override
    public void bindItemClick(final NewsViewHolder viewHolder) {
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, getPosition(viewHolder));
                }
            }
        });
    }

    @Override
    public void bindViewHolder(final NewsViewHolder viewHolder, final NewsBean model, int position) {
        viewHolder.bindData(model, position);
    }

    /**
     * Holds the icon view and the three text views that bindViews finds by id in the
     * item_news_list layout.
     */
    public static class NewsViewHolder extends BaseViewHolder<NewsBean> {

        public ImageView iconImageView;
        public TextView timeTextView;
        public TextView titleTextView;
        public TextView descTextView;

        public NewsViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindViews(View itemView) {
            iconImageView = findView(R.id.item_news_list_iv_icon);
            timeTextView = findView(R.id.item_news_list_tv_time);
            titleTextView = findView(R.id.item_news_list_tv_title);
            descTextView = findView(R.id.item_news_list_tv_desc);
        }

        @Override
        public void bindData(NewsBean model, int position) {
            NewsXMMessageBean xmMessage = model.xmMessage;
            // An entry without a nested message leaves all four views as they are, so they keep
            // whatever they showed before.
            if (xmMessage != null) {
                // iconResId is applied directly as a drawable resource id, so it must name an
                // existing resource.
                iconImageView.setImageResource(xmMessage.iconResId);
                titleTextView.setText(model.xmMessage.title);
                descTextView.setText(model.xmMessage.content);
                // startTime is shown as given; no date formatting happens here.
                timeTextView.setText(model.xmMessage.startTime);
            }
        }
    }
}
