/*
 * Lists MoneyRaiseRecordBean records, each row showing the bank card number, bank name and account
 * name, the payment, the creation time, and one status badge chosen from the order status.
 * bindViewHolder hands each record to the holder's bindData, which sets or resets every view it
 * controls, so a recycled row keeps nothing from the record it showed before. Row taps go to the
 * shared item click listener with the position looked up at tap time.
 */
package com.base.project.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.base.project.R;
import com.base.project.app.base.BaseRecyclerViewAdapter;
import com.base.project.app.base.BaseViewHolder;
import com.base.project.app.bean.mine.BankCardBean;
import com.base.project.app.bean.mine.MoneyRaiseRecordBean;

public class MoneyRaiseRecordAdapter extends BaseRecyclerViewAdapter<MoneyRaiseRecordBean, MoneyRaiseRecordAdapter.MoneyRaiseRecordViewHolder> {

    public MoneyRaiseRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public MoneyRaiseRecordViewHolder createViewHolder(View itemView, int viewType) {
        return new MoneyRaiseRecordViewHolder(itemView);
    }

    @Override
    public int getLayoutResId(int viewType) {
        return R.layout.item_money_raise_record;
    }

    @Override
    public void bindItemClick(final MoneyRaiseRecordViewHolder viewHolder) {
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
    public void bindViewHolder(final MoneyRaiseRecordViewHolder viewHolder, final MoneyRaiseRecordBean model, int position) {
        viewHolder.bindData(model, position);
    }

    /**
     * Holds the eight views of one record row; bindData relies on the fields that bindViews
     * assigns.
     */
    public static class MoneyRaiseRecordViewHolder extends BaseViewHolder<MoneyRaiseRecordBean> {

        public TextView moneyAccountTextView;
        public TextView bankNameTextView;
        public TextView accountNameTextView;
        public TextView timeTextView;
        public TextView moneyTextView;
        public TextView applyingTextView;
        public TextView finishTextView;
        public TextView refuseTextView;

        public MoneyRaiseRecordViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindViews(View itemView) {
            moneyAccountTextView = findView(R.id.tv_money_account);
            bankNameTextView = findView(R.id.tv_bank_name);
            accountNameTextView = findView(R.id.tv_account_name);
            timeTextView = findView(R.id.tv_time);
            moneyTextView = findView(R.id.tv_money);
            applyingTextView = findView(R.id.tv_applying);
            finishTextView = findView(R.id.tv_finish);
            refuseTextView = findView(R.id.tv_refuse);
        }

        @Override
        public void bindData(MoneyRaiseRecordBean model, int position) {
            BankCardBean bankCardManage = model.bankCardManage;
            // Without card details the three card fields are cleared, so a recycled row does not
            // keep the previous card's text.
            if (bankCardManage != null) {
                moneyAccountTextView.setText(bankCardManage.bankCardNumber);
                bankNameTextView.setText(model.bankCardManage.openBank);
                accountNameTextView.setText(model.bankCardManage.userName);
            } else {
                moneyAccountTextView.setText("");
                bankNameTextView.setText("");
                accountNameTextView.setText("");
            }

            // Payment and time are set on every bind, so these two views are always rewritten from
            // the current record.
            moneyTextView.setText(model.payment);
            timeTextView.setText(model.createDate);

            // All three badges are hidden first, so at most one is visible after the switch,
            // whatever the previous row showed.
            applyingTextView.setVisibility(View.GONE);
            finishTextView.setVisibility(View.GONE);
            refuseTextView.setVisibility(View.GONE);

            //0,1,2申请中 3完成 4拒绝
            switch (model.orderStatus) {
                // Statuses 0, 1 and 2 all map to the same badge; for example, status 2 shows only
                // applyingTextView.
                case 0:
                case 1:
                case 2:
                    applyingTextView.setVisibility(View.VISIBLE);
                    break;

                case 3:
                    finishTextView.setVisibility(View.VISIBLE);
                    break;

                // Any status outside 0 to 4, such as 5 or -1, matches no case and leaves all three
                // badges hidden.
                case 4:
                    refuseTextView.setVisibility(View.VISIBLE);
                    break;

            }
        }
    }
}
