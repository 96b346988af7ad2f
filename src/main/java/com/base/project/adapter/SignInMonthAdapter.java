/*
 * Renders one cell of a sign-in month grid from a SignDateBean. The adapter only supplies the item
 * layout and a plain view holder. All styling is chosen in the holder's bindData from the bean's
 * month type, today type and isSignIn flag, setting the date text, circle background, text colour
 * and marker visibility. initViewHolder is left empty because the holder needs no click or
 * per-holder setup.
 */
package com.base.project.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.base.project.R;
import com.base.project.app.base.BaseRecyclerViewAdapter;
import com.base.project.app.base.BaseViewHolder;
import com.base.project.app.bean.mine.SignDateBean;

import app.calendar.bean.DateBean;

public class SignInMonthAdapter extends BaseRecyclerViewAdapter<SignDateBean, SignInMonthAdapter.SignInMonthViewHolder> {

    public SignInMonthAdapter(Context context) {
        super(context);
    }

    @Override
    public SignInMonthViewHolder createViewHolder(View view, int viewType) {
        return new SignInMonthViewHolder(view);
    }

    @Override
    public void bindViewHolder(SignInMonthViewHolder holder, SignDateBean data, int position) {
        holder.bindData(data,position);
    }

    @Override
    public void initViewHolder(SignInMonthViewHolder holder) {}

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_sign_in_month;
    }

    public static class SignInMonthViewHolder extends BaseViewHolder<SignDateBean> {

        public TextView dateView;
        public TextView triangleView;

        public SignInMonthViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void findViews(View view) {
            dateView = (TextView) findView(R.id.tv_date);
            triangleView = (TextView) findView(R.id.iv_triangle);
        }

        /**
         * Each branch sets the background again because holders are rebound to other days. Without
         * that, a reused cell could keep a green or orange circle from its previous date.
         */
        @Override
        public void bindData(SignDateBean signDateBean, int position) {
            // Only cells whose month type is CUR_MONTH get a date and styling. Cells of any other
            // month type fall through to the blanking branch at the end.
            if(signDateBean.monthType == DateBean.MonthType.CUR_MONTH){
                dateView.setText(signDateBean.dateStr);
                setTriangleVisible(signDateBean.todayType == DateBean.TodayType.TODAY);

                // Today gets a green filled circle with white text once signed in. Otherwise it
                // gets a white circle with an orange outline and common_color text.
                if(signDateBean.todayType == DateBean.TodayType.TODAY){
                    dateView.setBackgroundResource(signDateBean.isSignIn ? R.drawable.bg_green_8dc584_solid_circle_corner_shape :
                            R.drawable.bg_white_solid_orange_stroke_1dp_circle_corner_shape);
                    dateView.setTextColor(signDateBean.isSignIn ? ContextCompat.getColor(context,R.color.white) : ContextCompat.getColor(context,R.color.common_color));
                }else if(signDateBean.todayType == DateBean.TodayType.TODAY_AFTER){
                    dateView.setBackground(null);
                    dateView.setTextColor(ContextCompat.getColor(context, R.color.grey_d1d1d1));
                }else {
                    dateView.setBackgroundResource(signDateBean.isSignIn ? R.drawable.bg_orange_solid_circle_corner_shape :
                            R.drawable.bg_grey_d6d6d6_solid_circle_corner_shape);
                    dateView.setTextColor(ContextCompat.getColor(context,R.color.white));
                }
            }else {
                // Other-month cells are emptied rather than hidden, so the view keeps its place in
                // the grid. The text colour is left unchanged, since the text is empty.
                dateView.setText("");
                dateView.setBackground(null);
                setTriangleVisible(false);
            }
        }

        /**
         * INVISIBLE rather than GONE keeps the marker's space reserved, so the cell lays out the
         * same whether or not the marker shows.
         */
        private void setTriangleVisible(boolean visible){
            triangleView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
