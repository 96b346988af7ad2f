/*
 * Lists bank cards in a RecyclerView, showing each card's opening-bank name. It builds on
 * BaseRecyclerViewAdapter and supplies it with the row layout, the holder type, a click hook and
 * the data step.
 */
package com.base.project.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.base.project.R;
import com.base.project.app.base.BaseRecyclerViewAdapter;
import com.base.project.app.base.BaseViewHolder;
import com.base.project.app.bean.mine.BankCardBean;

public class BankCardAdapter extends BaseRecyclerViewAdapter<BankCardBean, BankCardAdapter.BankCardViewHolder> {

    public BankCardAdapter(Context context) {
        super(context);
    }


    @Override
    public BankCardViewHolder createHolder(View view, int viewType) {
        return new BankCardViewHolder(view);
    }

    @Override
    public void bindListener(final BankCardViewHolder holder) {
        // The position is looked up through getHolderPosition when the click happens, not captured
        // at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BankCardAdapter.this.onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, getHolderPosition(holder));
                }
            }
        });
    }

    @Override
    public void bindData(final BankCardViewHolder holder, BankCardBean bankCardBean, final int position) {
        holder.setData(bankCardBean, position);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_bank_card;
    }

    public static class BankCardViewHolder extends BaseViewHolder<BankCardBean> {

        public TextView bankNameView;

        public BankCardViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void initView(View itemView) {
            // setData uses the view found here, so this must run before any setData call.
            bankNameView = (TextView) findView(R.id.tv_bank_name);
        }

        @Override
        public void setData(BankCardBean item, int position) {
            // Only openBank is shown; other card fields are ignored.
            bankNameView.setText(item.openBank);
        }

    }

}
