/*
 * Backs an AdapterView list of time slots, with each row showing a TimeSlotBean's start and end as
 * hour:minute-hour:minute. getView reuses the row the list hands back and keeps its
 * ButterKnife-bound ViewHolder in the view's tag. That way view lookups happen once per inflated
 * row, not on every bind.
 */
package com.base.project.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.project.R;
import com.base.project.app.bean.ble.TimeSlotBean;

import java.util.List;

/**
 * 时间段列表
 */
public class TimeSlotAdapter extends BaseAdapter {
  public Context context;

  public List<TimeSlotBean> timeSlots;

  public TimeSlotAdapter(Context context, List<TimeSlotBean> timeSlots) {
    this.context = context;
    this.timeSlots = timeSlots;
  }

  @Override
  public int getCount() {
    // Only getCount tolerates a null list. getItem and getView index timeSlots directly and expect
    // it to be set.
    return timeSlots == null ? 0 : timeSlots.size();
  }

  @Override
  public Object getItem(int position) {
    return timeSlots.get(position);
  }

  @Override
  public long getItemId(int position) {
    // Ids are plain positions, so an item's id changes whenever items before it are inserted or
    // removed.
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder viewHolder;
    if (convertView == null) {
      convertView = LayoutInflater.from(context).inflate(R.layout.item_time_slot, null);
      viewHolder = new ViewHolder(convertView);
      convertView.setTag(viewHolder);
    } else {
      viewHolder = (ViewHolder) convertView.getTag();
    }
    TimeSlotBean timeSlotBean = timeSlots.get(position);
    // The four values are concatenated as they are, with no padding: 8, 5, 9 and 30 give 8:5-9:30.
    viewHolder.tvContent.setText(
        timeSlotBean.startHour + ":" + timeSlotBean.startMinute + "-" + timeSlotBean.endHour + ":"
            + timeSlotBean.endMinute);
    return convertView;
  }

  public static final class ViewHolder {
    @BindView(R.id.tv_item_time_slot_content) public TextView tvContent;
    @BindView(R.id.tv_item_time_slot_switch) public ImageView ivSwitch;

    public ViewHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }
}
