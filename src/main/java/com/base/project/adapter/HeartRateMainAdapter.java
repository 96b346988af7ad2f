/*
 * Lists heart-rate comparison entries in item_heart_rate_main rows. Holders bind five views with
 * ButterKnife when they are created. onBindItem writes the entry's values into three text views
 * and shows at most one arrow, chosen by the sign of the compare value. Row taps go to the
 * inherited itemListener with the holder's position.
 */
package com.base.project.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.project.R;
import com.base.project.app.base.BaseRecyclerViewAdapter;
import com.base.project.app.bean.home.HeartRateDetailBean;

/**
 * 心率的adapter
 */
public class HeartRateMainAdapter extends BaseRecyclerViewAdapter<HeartRateDetailBean.CompareListBean,
        HeartRateMainAdapter.HeartRateViewHolder> {
    public HeartRateMainAdapter(Context context) {
        super(context);
    }

    @Override
    public HeartRateViewHolder onCreateViewHolder(View itemView, int viewType) {
        return new HeartRateViewHolder(itemView);
    }

    @Override
    public void setItemClick(final HeartRateViewHolder holder) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.onItemClick(v, getPosition(holder));
                }
            }
        });
    }

    @Override
    public void onBindItem(final HeartRateViewHolder holder, HeartRateDetailBean.CompareListBean bean, final int position) {
        // timeTextView receives getSportheart, and minNumTextView gets getTime with 分钟 appended.
        holder.timeTextView.setText(bean.getSportheart());
        holder.minNumTextView.setText(bean.getTime()+"分钟");
        // The raw compare string is shown unchanged, and the arrows below carry its sign.
        holder.blTextView.setText(bean.getCompare());
        // Null or empty compare text counts as 0. Any other text is parsed with Float.valueOf,
        // which throws NumberFormatException for non-numeric input.
        float f = bean.getCompare() == null || "".equals(bean.getCompare()) ? 0 : Float.valueOf(bean.getCompare());
        // Both arrows are hidden first, so a recycled holder keeps no arrow from a previous row.
        holder.ImgRise.setVisibility(View.GONE);
        holder.ImgDecline.setVisibility(View.GONE);
        // Example: compare "2.5" gives f = 2.5 and shows the rise arrow, "-1" shows the decline
        // arrow, and "0" or "" leaves both hidden.
        if (f > 0) {
            holder.ImgRise.setVisibility(View.VISIBLE);
        } else if (f < 0) {
            holder.ImgDecline.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_heart_rate_main;
    }

    /**
     * ButterKnife fills all five annotated views in the constructor.
     */
    public class HeartRateViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.timeTextView)
        public TextView timeTextView;
        @BindView(R.id.minNumTextView)
        public TextView minNumTextView;
        @BindView(R.id.blTextView)
        public TextView blTextView;
        @BindView(R.id.jsz_decline)
        public ImageView ImgDecline;
        @BindView(R.id.jsz_rise)
        public ImageView ImgRise;

        public HeartRateViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
