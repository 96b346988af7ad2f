/*
 * Shows AlarmBean entries as ListView rows with the time, a type label, the chosen weekdays and an
 * on/off switch. Rows are recycled through a ViewHolder kept in the view's tag, so getView
 * rewrites every field on each call. Tapping the switch flips the bean's enable flag in place and
 * then tells the AlarmSwitchListener, if one is set.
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
import com.base.project.app.bean.ble.AlarmBean;

import java.util.List;

public class AlarmAdapter extends BaseAdapter {

    public Context context;
    public List<AlarmBean> alarms;
    /**
     * Sunday-first weekday labels: index 0 is Sunday and index 6 is Saturday, which the day-mask
     * mapping in getView relies on.
     */
    public static final String[] WEEK_NAMES = new String[]{"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    public AlarmSwitchListener switchListener;


    public AlarmAdapter(Context context, List<AlarmBean> alarmList) {
        this.context = context;
        this.alarms = alarmList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no row is requested.
        return alarms == null ? 0 : alarms.size();
    }

    @Override
    public Object getItem(int i) {
        return alarms.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Positions double as ids, so ids do not follow an alarm when the list changes.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_alarm, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        AlarmBean alarmBean = alarms.get(i);
        viewHolder.tvTime.setText(alarmBean.hour + ":" + alarmBean.minute);
        if (alarmBean.type == AlarmBean.TYPE_NORMAL) {
            viewHolder.tvType.setText("普通闹钟");
        } else if (alarmBean.type == AlarmBean.TYPE_MEDICINE) {
            viewHolder.tvType.setText("吃药闹钟");
        } else if (alarmBean.type == AlarmBean.TYPE_DRINK) {
            viewHolder.tvType.setText("喝水闹钟");
        }
        viewHolder.ivSwitch.setImageResource(alarmBean.enable ? R.drawable.ic_switch_on : R.drawable.ic_switch_off);
        viewHolder.ivSwitch.setSelected(alarmBean.enable);
        // The bean rides on the switch's tag, so the listener below toggles the bean this recycled
        // view currently shows, not the one it was first created for.
        viewHolder.ivSwitch.setTag(alarmBean);
        // A new listener replaces the old one on each bind; the selected state and the image are
        // both updated so they match the flipped flag.
        viewHolder.ivSwitch.setOnClickListener(v -> {
            AlarmBean alarmBean1 = (AlarmBean) v.getTag();
            alarmBean1.enable = !alarmBean1.enable;
            boolean model = alarmBean1.enable;
            ((ImageView) v).setSelected(alarmBean1.enable);
            ((ImageView) v).setImageResource(model ? R.drawable.ic_switch_on : R.drawable.ic_switch_off);
            if (switchListener != null)
                switchListener.onSwitchChanged(alarmBean1);
        });

        int dayLength = alarmBean.days.length;
        // The days are the watch's bit mask without leading zeros, so the last entry is always
        // Sunday. With 7 entries, days[0] is Saturday; with only 5, days[0] is Thursday.
        int dayOff = WEEK_NAMES.length - dayLength;
        StringBuilder days = new StringBuilder("");
        // Walking j downward emits labels from Sunday onward: for days "1000001" (7 entries), j=6
        // gives index 6-0-6=0, Sunday, and j=0 gives index 6, Saturday, so the text is "周日,周六"
        // before trimming.
        for (int j = dayLength - 1; j >= 0; j--) {
            char day = alarmBean.days[j];
            if (day == '1') {
                days.append(WEEK_NAMES[WEEK_NAMES.length - 1 - dayOff - j]).append(",");
            }
        }
        // Removes the trailing comma; with no days set the text stays empty.
        if (days.length() > 0) {
            days = new StringBuilder(days.substring(0, days.length() - 1));
        }
        String dayString = days.toString();
        viewHolder.tvDays.setText(dayString);

        // The divider is hidden only on the last row, and both branches are needed because a
        // recycled view may carry either state.
        if (i == alarms.size() - 1) {
            viewHolder.viewLine.setVisibility(View.GONE);
        } else {
            viewHolder.viewLine.setVisibility(View.VISIBLE);
        }
        return view;
    }

    public void setSwitchListener(AlarmSwitchListener listener) {
        switchListener = listener;
    }

    public static final class ViewHolder {
        @BindView(R.id.tv_item_alarm_time)
        public TextView tvTime;
        @BindView(R.id.tv_item_alarm_type)
        public TextView tvType;
        @BindView(R.id.tv_item_alarm_days)
        public TextView tvDays;
        @BindView(R.id.iv_item_alarm_switch)
        public ImageView ivSwitch;
        @BindView(R.id.v_item_alarm_line)
        public View viewLine;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 闹钟开关监听
     */
    public interface AlarmSwitchListener {
        void onSwitchChanged(AlarmBean alarm);
    }
}
