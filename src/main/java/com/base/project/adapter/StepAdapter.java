/*
 * Shows one row per step record from DateDetailBean.DateListDataBean items: the date, the step
 * count, and the completion percent as both a progress bar and text. The TimePeriod fixed at
 * construction decides how the item's riqi string is parsed and whether the date is shown to the
 * day or only to the month. Views come from ButterKnife-bound fields in StepViewHolder, and row
 * clicks are forwarded to the base adapter's onItemClickListener.
 */
package com.base.project.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.project.R;
import com.base.project.app.base.BaseRecyclerViewAdapter;
import com.base.project.app.bean.home.DateDetailBean;

import app.model.type.TimePeriod;
import app.util.DateUtils2;

import java.util.Calendar;

public class StepAdapter extends BaseRecyclerViewAdapter<DateDetailBean.DateListDataBean, StepAdapter.StepViewHolder> {

  public final TimePeriod periodType;
  public String dateFormat;

  public StepAdapter(Context context, TimePeriod type) {
    super(context);
    this.periodType = type;
    // DAY, WEEK and MONTH items are parsed as full dates and YEAR items as year-month. Any other
    // period leaves dateFormat null.
    if (type == TimePeriod.DAY) {
      dateFormat = "yyyy-MM-dd";
    } else if (type == TimePeriod.WEEK) {
      dateFormat = "yyyy-MM-dd";
    } else if (type == TimePeriod.MONTH) {
      dateFormat = "yyyy-MM-dd";
    } else if (type == TimePeriod.YEAR) {
      dateFormat = "yyyy-MM";
    }
  }

  @Override
  public StepViewHolder createViewHolder(View view, int viewType) {
    return new StepViewHolder(view);
  }

  @Override public void initViewHolder(final StepViewHolder holder) {
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (onItemClickListener != null) {
          // The position is resolved when the click happens, not when the listener is attached,
          // because the same holder is rebound to different items.
          onItemClickListener.onItemClick(v, getHolderPosition(holder));
        }
      }
    });
  }

  @Override
  public void bindViewHolder(StepViewHolder holder, DateDetailBean.DateListDataBean data, int position) {
    Calendar calendar = Calendar.getInstance();
    // riqi must match dateFormat. The parsed date goes through a Calendar only so it can be
    // reformatted for display.
    calendar.setTime(DateUtils2.parseDate(data.getRiqi(), dateFormat));
    if (periodType == TimePeriod.YEAR) {
      holder.dateTextView.setText(DateUtils2.formatDate(calendar, "yyyy年MM月"));
    } else {
      holder.dateTextView.setText(DateUtils2.formatDate(calendar, "yyyy年MM月dd日"));
    }
    holder.countTextView.setText(data.getData() + "步");
    double percent = 0;
    // A null or empty complete string leaves the row at 0, and a non-numeric one makes parseDouble
    // throw NumberFormatException. The int cast truncates, so "87.6" gives progress 87 and the
    // text 完成87%.
    if (!TextUtils.isEmpty(data.getComplete())) {
      percent = Double.parseDouble(data.getComplete());
    }
    holder.percentProgressBar.setProgress((int) percent);
    holder.percentTextView.setText("完成" + ((int) percent) + "%");
  }

  @Override
  public int getItemLayoutId(int viewType) {
    return R.layout.item_step_number;
  }

  public class StepViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.dateTextView) public TextView dateTextView;
    @BindView(R.id.countTextView) public TextView countTextView;
    @BindView(R.id.percentProgressBar) public ProgressBar percentProgressBar;
    @BindView(R.id.percentTextView) public TextView percentTextView;

    public StepViewHolder(@NonNull View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
