/*
 * Lists MyWalletBean records, each row showing a description, a time and a preformatted brokerage
 * amount. Rows use the item_my_integral_and_wallet layout, which MyIntegralAdapter also uses.
 * bindViewHolder passes each record to the holder, and row taps reach the shared item click
 * listener with the position read at tap time.
 */
package com.base.project.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.base.project.R;
import com.base.project.app.base.BaseRecyclerViewAdapter;
import com.base.project.app.base.BaseViewHolder;
import com.base.project.app.bean.mine.MyWalletBean;

public class MyWalletAdapter extends BaseRecyclerViewAdapter<MyWalletBean, MyWalletAdapter.WalletViewHolder> {

    public MyWalletAdapter(Context context) {
        super(context);
    }

    @Override
    public WalletViewHolder createViewHolder(View itemView, int viewType) {
        return new WalletViewHolder(itemView);
    }

    @Override
    public int getLayoutResId(int viewType) {
        return R.layout.item_my_integral_and_wallet;
    }

    @Override
    public void bindItemClick(final WalletViewHolder viewHolder) {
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
    public void bindViewHolder(final WalletViewHolder viewHolder, final MyWalletBean model, int position) {
        viewHolder.bindData(model, position);
    }

    public static class WalletViewHolder extends BaseViewHolder<MyWalletBean> {

        public TextView descTextView;
        public TextView timeTextView;
        public TextView countTextView;

        public WalletViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindViews(View itemView) {
            // These ids belong to the shared layout, so renaming them affects MyIntegralAdapter
            // too.
            descTextView = findView(R.id.tv_desc);
            timeTextView = findView(R.id.tv_time);
            countTextView = findView(R.id.tv_count);
        }

        @Override
        public void bindData(MyWalletBean model, int position) {
            // The record's type text fills the description view, and brokerageFormat is shown
            // exactly as given, with no formatting here.
            descTextView.setText(model.type);
            timeTextView.setText(model.time);
            countTextView.setText(model.brokerageFormat);
        }
    }
}
