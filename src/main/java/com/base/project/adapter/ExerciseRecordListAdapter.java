/*
 * Shows an exercise record list that mixes three row kinds. Each ExerciseRecordItemBean carries a
 * ViewType, and getItemViewType returns its ordinal. getLayoutRes and onCreateViewHolder both map
 * that ordinal back through ViewType.values() to pick a layout and a matching holder. TITLE rows
 * show a date and a total time, BOTTOM_LINE rows are static separators, and every other type
 * renders a normal record. onBindItem delegates to the holder's bindData, and clicks reach
 * itemListener only for NORMAL items.
 */
package com.base.project.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.project.R;
import com.base.project.app.base.BaseRecyclerViewAdapter;
import com.base.project.app.base.BaseViewHolder;
import com.base.project.app.bean.exercise.ExerciseRecordItemBean;

public class ExerciseRecordListAdapter extends BaseRecyclerViewAdapter<ExerciseRecordItemBean, BaseViewHolder> {

    public ExerciseRecordListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes(int viewType) {
        // viewType is an ordinal produced by getItemViewType, so values()[viewType] recovers the
        // enum. For example, TITLE's ordinal gives the title layout, while any type not listed
        // falls through to the normal layout.
        ExerciseRecordItemBean.ViewType type = ExerciseRecordItemBean.ViewType.values()[viewType];
        switch (type) {
            case TITLE:
                return R.layout.item_exercise_record_title;
            case BOTTOM_LINE:
                return R.layout.item_exercise_record_line;
            default:
                return R.layout.item_exercise_record_normal;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Both switches decode this same ordinal, so reordering the enum keeps them consistent. A
        // null viewType on an item would throw here.
        return getItem(position).viewType.ordinal();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(View itemView, int viewType) {
        // This must choose the same branch as getLayoutRes, since each holder looks up ids that
        // exist only in its matching layout.
        ExerciseRecordItemBean.ViewType type = ExerciseRecordItemBean.ViewType.values()[viewType];
        switch (type) {
            case TITLE:
                return new TitleViewHolder(itemView);
            case BOTTOM_LINE:
                return new LineViewHolder(itemView);
            default:
                return new NormalViewHolder(itemView);
        }
    }

    @Override
    public void setItemClick(final BaseViewHolder holder) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position and item are fetched when the tap happens, so the type check below
                // uses the row's current data.
                int position = getPosition(holder);
                ExerciseRecordItemBean item = getItem(position);
                // only normal record rows are clickable
                if (item == null || item.viewType != ExerciseRecordItemBean.ViewType.NORMAL)
                    return;
                if (itemListener != null) {
                    itemListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public void onBindItem(BaseViewHolder holder, ExerciseRecordItemBean data, int position) {
        holder.bindData(data, position);
    }


    public static class NormalViewHolder extends BaseViewHolder<ExerciseRecordItemBean> {
        public ImageView iconView;
        public View lineView;
        public TextView startTimeText;
        public TextView typeText;
        public TextView durationText;
        public TextView mileageText;

        public NormalViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void initViews(View itemView) {
            iconView = (ImageView) findView(R.id.iv_icon);
            lineView = findView(R.id.line);
            startTimeText = (TextView) findView(R.id.tv_time_start);
            typeText = (TextView) findView(R.id.tv_sport_type);
            durationText = (TextView) findView(R.id.tv_sport_time);
            mileageText = (TextView) findView(R.id.tv_sport_mil);
        }

        @Override
        public void bindData(ExerciseRecordItemBean data, int position) {
            // Both visibility states are set on every bind, so a recycled holder does not keep
            // another record's separator state.
            lineView.setVisibility(data.isShowItemLine ? View.VISIBLE : View.GONE);
            iconView.setImageResource(data.iconResId);
            typeText.setText(data.sportName);
            startTimeText.setText(data.sportTimeStart);
            durationText.setText(data.sportTimeStr);
            mileageText.setText(data.mileage);
        }
    }

    /**
     * Separator rows have no views to find or fill; their layout is shown as it is.
     */
    public static class LineViewHolder extends BaseViewHolder<ExerciseRecordItemBean> {
        public LineViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void initViews(View itemView) {

        }

        @Override
        public void bindData(ExerciseRecordItemBean data, int position) {
        }
    }

    /**
     * Header row of a group, showing dateTime and sportTimeTotal from its item.
     */
    public static class TitleViewHolder extends BaseViewHolder<ExerciseRecordItemBean> {
        public TextView dateText;
        public TextView sportTimeText;

        public TitleViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void initViews(View itemView) {
            dateText = (TextView) findView(R.id.tv_date);
            sportTimeText = (TextView) findView(R.id.tv_sport_time);
        }

        @Override
        public void bindData(ExerciseRecordItemBean data, int position) {
            dateText.setText(data.dateTime);
            sportTimeText.setText(data.sportTimeTotal);
        }
    }
}
