/*
 * Lists months of sign-in dates, each row holding a month title and a nested seven-column grid of
 * dates driven by its own SignInMonthAdapter. The grid in every month row takes its cells from one
 * RecycledViewPool owned by this adapter, so month rows can reuse each other's date cells. Each
 * holder configures its grid once, in bindViews, and bindData only swaps the month text and the
 * date list.
 */
package com.base.project.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.project.R;
import com.base.project.app.base.BaseRecyclerViewAdapter;
import com.base.project.app.base.BaseViewHolder;
import com.base.project.app.bean.mine.SignMonthBean;
import com.base.project.app.util.list.SpacingDecoration;

import app.filecache.DisplayUtils;

public class SignInAdapter extends BaseRecyclerViewAdapter<SignMonthBean, SignInAdapter.SignInViewHolder> {

    /**
     * Created once per adapter and handed to every month holder through bindItemClick.
     */
    public RecyclerView.RecycledViewPool recycledViewPool;

    public SignInAdapter(Context context) {
        super(context);
        recycledViewPool = new RecyclerView.RecycledViewPool();
    }

    @Override
    public SignInViewHolder createViewHolder(View itemView, int viewType) {
        return new SignInViewHolder(itemView);
    }

    @Override
    public int getLayoutResId(int viewType) {
        return R.layout.item_sign_in;
    }

    @Override
    public void bindItemClick(SignInViewHolder viewHolder) {
        // This hook is used to attach the shared pool instead of a click listener, so taps on
        // month rows are not reported to itemClickListener.
        viewHolder.setRecycledPool(recycledViewPool);
    }

    @Override
    public void bindViewHolder(final SignInViewHolder viewHolder, final SignMonthBean model, int position) {
        viewHolder.bindData(model, position);
    }

    public static class SignInViewHolder extends BaseViewHolder<SignMonthBean> {

        public TextView monthTextView;
        public RecyclerView datesRecyclerView;
        public SignInMonthAdapter monthAdapter;

        public SignInViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindViews(View itemView) {
            monthTextView = findView(R.id.tv_month);
            datesRecyclerView = findView(R.id.rv_date);

            // 一周有7天, 每行7个格子
            int size = DisplayUtils.dp2px(context, 15F);
            // The spacing is 15dp converted to pixels for the current screen density.
            SpacingDecoration decoration = new SpacingDecoration(size, 0, true);
            datesRecyclerView.addItemDecoration(decoration);

            GridLayoutManager layoutManager = new GridLayoutManager(context, 7);
            datesRecyclerView.setLayoutManager(layoutManager);
            // The inner grid neither takes focus nor scrolls on its own, so scrolling is left to
            // the outer list.
            datesRecyclerView.setFocusable(false);
            datesRecyclerView.setNestedScrollingEnabled(false);

            // Each holder gets one inner adapter, which is reused for every month later bound to
            // that holder.
            monthAdapter = new SignInMonthAdapter(context);
            datesRecyclerView.setAdapter(monthAdapter);
        }

        @Override
        public void bindData(SignMonthBean model, int position) {
            monthTextView.setText(model.monthString);
            monthAdapter.setData(model.dates);
        }

        /**
         * Relies on datesRecyclerView having already been found in bindViews; called before that,
         * it would hit a null field.
         */
        public void setRecycledPool(RecyclerView.RecycledViewPool recycledViewPool) {
            datesRecyclerView.setRecycledViewPool(recycledViewPool);
        }
    }
}
