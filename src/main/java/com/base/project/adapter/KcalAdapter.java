/*
 * Lists per-date values as rows that show the date text and the value with the kilocalorie unit 千卡
 * appended. Rows use the item_kcal_main layout and get their holder from createViewHolder, whose
 * constructor binds the two text views by id. bindViewHolder fills the two views, and
 * bindItemClick passes row taps to the shared item click listener.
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
import com.base.project.app.bean.home.DateDetailBean;

public class KcalAdapter extends BaseRecyclerViewAdapter<DateDetailBean.DateListDataBean, KcalAdapter.KcalViewHolder> {

    public KcalAdapter(Context context) {
        super(context);
    }

    @Override
    public KcalViewHolder createViewHolder(View itemView, int viewType) {
        return new KcalViewHolder(itemView);
    }

    @Override
    public void bindItemClick(final KcalViewHolder holder) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The position is read from the holder when the tap happens, not fixed when
                    // the listener is attached.
                    itemClickListener.onItemClick(v, getPosition(holder));
                }
            }
        });
    }


    @Override
    public void bindViewHolder(KcalViewHolder holder, DateDetailBean.DateListDataBean model, int position) {
        holder.timeTextView.setText(model.getRiqi());
        // String concatenation turns a value of 350 into 350千卡.
        holder.kcalNumTextView.setText(model.getData() + "千卡");
    }

    @Override
    public int getLayoutResId(int viewType) {
        return R.layout.item_kcal_main;
    }

    public class KcalViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.timeTextView)
        public TextView timeTextView;
        @BindView(R.id.kcalNumTextView)
        public TextView kcalNumTextView;

        public KcalViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the two annotated fields from itemView by id before any bind can use them.
            ButterKnife.bind(this, itemView);
        }
    }
}
