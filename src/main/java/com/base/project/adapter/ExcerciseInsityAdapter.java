/*
 * Lists training-intensity entries using the same item_kcal_main row as the duration list. Holders
 * bind their two text views with ButterKnife when they are created. onBindItem shows the entry's
 * date and its formatted data value, and setItemClick reports taps on the row to the inherited
 * itemListener with the holder's position.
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
import com.base.project.app.bean.home.TrainingDetailBean;
import app.util.TimeFormatter;

/**
 * 运动强度的adapter
 */
public class ExcerciseInsityAdapter extends BaseRecyclerViewAdapter<TrainingDetailBean.DatalistBean,
        ExcerciseInsityAdapter.ExcerciseInsityViewHolder> {
    public ExcerciseInsityAdapter(Context context) {
        super(context);
    }

    @Override
    public ExcerciseInsityViewHolder onCreateViewHolder(View itemView, int viewType) {
        return new ExcerciseInsityViewHolder(itemView);
    }

    @Override
    public void setItemClick(final ExcerciseInsityViewHolder holder) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is looked up through getPosition when the tap happens, rather than
                // captured when the row was bound.
                if (itemListener != null) {
                    itemListener.onItemClick(v, getPosition(holder));
                }
            }
        });
    }

    @Override
    public void onBindItem(final ExcerciseInsityViewHolder holder, TrainingDetailBean.DatalistBean  bean, final int position) {
        holder.timeTextView.setText(bean.getRiqi());
        // Although it comes from a training record, getData is formatted as a duration and
        // suffixed with 钟, exactly as in the duration adapter.
        String second=TimeFormatter.formatHumanDuration(bean.getData());
        holder.kcalNumTextView.setText(second+ "钟");
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_kcal_main;
    }

    /**
     * ButterKnife.bind in the constructor fills both annotated fields.
     */
    public class ExcerciseInsityViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.timeTextView)
        public TextView timeTextView;
        @BindView(R.id.kcalNumTextView)
        public TextView kcalNumTextView;
        public ExcerciseInsityViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
