/*
 * Shows day cells for exercise dates. Each row uses item_exercise_date and a DateViewHolder, which
 * looks up its text and icon in initViews and renders an ExerciseDateBean in bindData; onBindItem
 * only delegates to it. Days of the current month show their date and, when a picture path exists,
 * its image; other days render empty. A row tap reports the icon view, not the row, to
 * itemListener.
 */
package com.base.project.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.project.R;
import com.base.project.app.base.BaseRecyclerViewAdapter;
import com.base.project.app.base.BaseViewHolder;
import com.base.project.app.bean.exercise.ExerciseDateBean;
import app.calendar.bean.DateBean;
import app.util.ImageLoader;

public class ExerciseDateAdapter extends BaseRecyclerViewAdapter<ExerciseDateBean, ExerciseDateAdapter.DateViewHolder> {

    public ExerciseDateAdapter(Context context) {
        super(context);
    }

    @Override
    public DateViewHolder onCreateViewHolder(View itemView, int viewType) {
        return new DateViewHolder(itemView);
    }

    @Override
    public void setItemClick(final DateViewHolder holder) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    // The icon is passed as the clicked view, so the listener receives the
                    // ImageView even though the whole row took the tap.
                    itemListener.onItemClick(holder.icon, getPosition(holder));
                }
            }
        });
    }

    @Override
    public void onBindItem(DateViewHolder holder, ExerciseDateBean data, int position) {
        holder.bindData(data, position);
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_exercise_date;
    }

    public static class DateViewHolder extends BaseViewHolder<ExerciseDateBean> {
        public TextView dateText;
        public ImageView icon;

        public DateViewHolder(View itemView) {
            super(itemView);
        }


        @Override
        public void initViews(View itemView) {
            dateText = (TextView) findView(R.id.item_exercise_date_tv_date);
            icon = (ImageView) findView(R.id.item_exercise_date_iv_icon);
        }

        @Override
        public void bindData(ExerciseDateBean data, int position) {
            if (data.monthType == DateBean.MonthType.CUR_MONTH) {
                // Visibility is set back to VISIBLE because a recycled holder may have been hidden
                // by an out-of-month day.
                icon.setVisibility(View.VISIBLE);
                dateText.setText(data.dateStr);
                // With an empty picPath no image load is made, so the icon is cleared instead;
                // a recycled holder does not show the previous day's picture.
                if (!TextUtils.isEmpty(data.picPath)) {
                    ImageLoader.load(icon, data.picPath, R.color.grey_ECECEC);
                } else {
                    icon.setImageDrawable(null);
                }
            } else {
                // Out-of-month days blank the text and collapse the icon, which leaves an empty
                // cell.
                dateText.setText("");
                icon.setVisibility(View.GONE);
            }
        }
    }

}
