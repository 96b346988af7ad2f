/*
 * Lists exercise-duration entries in a RecyclerView. getLayoutRes gives the base adapter
 * item_kcal_main for each row, and onCreateViewHolder wraps the row in a holder whose two text
 * views ButterKnife fills. onBindItem writes the entry's date and formatted duration into those
 * views. setItemClick forwards a tap on the whole row to the inherited itemListener with the
 * holder's position.
 */
package com.base.project.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.project.R;
import com.base.project.app.base.BaseRecyclerViewAdapter;
import com.base.project.app.bean.home.SportTimeDetailBean;
import app.util.TimeFormatter;

/**
 * 运动时间的adapter
 */
public class ExcerciseDurationAdapter extends BaseRecyclerViewAdapter<SportTimeDetailBean.DatalistBean,
        ExcerciseDurationAdapter.ExcerciseDurationViewHolder> {
    public ExcerciseDurationAdapter(Context context) {
        super(context);
    }

    @Override
    public ExcerciseDurationViewHolder onCreateViewHolder(View itemView, int viewType) {
        return new ExcerciseDurationViewHolder(itemView);
    }

    @Override
    public void setItemClick(final ExcerciseDurationViewHolder holder) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps are ignored.
                if (itemListener != null) {
                    itemListener.onItemClick(v, getPosition(holder));
                }
            }
        });
    }

    @Override
    public void onBindItem(final ExcerciseDurationViewHolder holder, SportTimeDetailBean.DatalistBean  bean, final int position) {
            holder.timeTextView.setText(bean.getRiqi());
            // getData goes through TimeFormatter.formatHumanDuration and 钟 is appended to the
            // result, so the kcal-named view shows a duration.
            String second= TimeFormatter.formatHumanDuration(bean.getData());
            holder.kcalNumTextView.setText(second+ "钟");
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_kcal_main;
    }

    /**
     * Inner class whose constructor binds both views, so they exist before any bind call.
     */
    public class ExcerciseDurationViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.timeTextView)
        public TextView timeTextView;
        @BindView(R.id.kcalNumTextView)
        public TextView kcalNumTextView;
        public ExcerciseDurationViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
