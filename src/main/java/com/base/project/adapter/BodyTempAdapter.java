/*
 * Lists body-temperature readings in a RecyclerView using the kcal row layout and holder. Each row
 * shows the reading's time and its value with a Celsius suffix, in red.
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
import com.base.project.app.bean.home.TemperatureDetailBean;

public class BodyTempAdapter extends BaseRecyclerViewAdapter<TemperatureDetailBean.UntemplistBean, BodyTempAdapter.KcalViewHolder> {

    public BodyTempAdapter(Context context) {
        super(context);
    }


    @Override
    public KcalViewHolder createHolder(View view, int viewType) {
        return new KcalViewHolder(view);
    }

    @Override
    public void bindListener(final KcalViewHolder holder) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BodyTempAdapter.this.onItemClickListener != null) {
                    // The clicked position is read from the holder at click time, not taken from
                    // bind.
                    onItemClickListener.onItemClick(v, getHolderPosition(holder));
                }
            }
        });
    }

    @Override
    public void bindData(KcalViewHolder holder, TemperatureDetailBean.UntemplistBean kcalBean, int position) {
        holder.timeTextView.setText(kcalBean.getDateTime());
        // Every row gets the same fever label and the red color below, whatever the value.
        holder.kcalNumTextView.setText(kcalBean.getTemperaData() + "℃ 发烧");
        holder.kcalNumTextView.setTextColor(context.getResources().getColor(R.color.red_DE5858));
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_kcal_main;
    }

    /**
     * Inner rather than static, so each holder keeps a reference to the adapter; ButterKnife.bind
     * fills the two fields through the generated binding class.
     */
    public class KcalViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.timeTextView)
        public TextView timeTextView;
        @BindView(R.id.kcalNumTextView)
        public TextView kcalNumTextView;

        public KcalViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
