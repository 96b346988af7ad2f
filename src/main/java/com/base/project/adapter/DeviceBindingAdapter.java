/*
 * Lists found watch devices; each row shows the name, the uppercased address and either a bind
 * button or a spinning loading view. The button's click handler is set once per holder and reads
 * the device from the button's tag. setData refreshes that tag on every bind, so the click reports
 * the device the row currently shows. The device's binding flag decides whether the button or the
 * spinner is visible.
 */
package com.base.project.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.base.project.R;
import com.base.project.app.base.BaseRecyclerViewAdapter;
import com.base.project.app.base.BaseViewHolder;
import com.base.project.app.bean.ble.WatchDevice;
import com.base.project.app.view.ChrysanthemumView;

/**
 * 设备绑定
 */
public class DeviceBindingAdapter extends BaseRecyclerViewAdapter<WatchDevice, DeviceBindingAdapter.DeviceBindingViewHolder> {

    /**
     * The callback for bind taps, set through setBindListener; this field is separate from the
     * bindListener(holder) override despite sharing its name.
     */
    public DeviceBindListener bindListener;

    public DeviceBindingAdapter(Context context) {
        super(context);
    }

    @Override
    public DeviceBindingViewHolder createHolder(View view, int viewType) {
        return new DeviceBindingViewHolder(view);
    }

    @Override
    public void bindListener(final DeviceBindingViewHolder holder) {
        holder.bindView.setOnClickListener(v -> {
            // No callback fires until a listener is set and the row has been bound at least once.
            if (bindListener != null && holder.bindView.getTag() != null) {
                WatchDevice device = (WatchDevice) holder.bindView.getTag();
                bindListener.onBindClick(device);
            }
        });
    }

    @Override
    public void bindData(final DeviceBindingViewHolder holder, WatchDevice device, final int position) {
        holder.setData(device, position);
    }

    public void setBindListener(DeviceBindListener listener) {
        this.bindListener = listener;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_device_binding;
    }

    /**
     * 绑定点击
     */
    public interface DeviceBindListener {
        void onBindClick(WatchDevice device);
    }

    public static class DeviceBindingViewHolder extends BaseViewHolder<WatchDevice> {
        public TextView nameView;
        public TextView explainView;
        public TextView bindView;
        public ChrysanthemumView loadingView;

        public DeviceBindingViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void initView(View itemView) {
            nameView = (TextView) findView(R.id.tv_item_name);
            explainView = (TextView) findView(R.id.tv_item_explain);
            bindView = (TextView) findView(R.id.tv_item_bind);
            loadingView = (ChrysanthemumView) findView(R.id.iv_item_loading);
        }

        @Override
        public void setData(WatchDevice item, int position) {
            nameView.setText(item.name);
            explainView.setText(item.device.getAddress().toUpperCase());
            bindView.setTag(item);
            // When not binding, the button is shown and the spinner is hidden and stopped; when
            // binding, it is the reverse, and the spinner is stopped and then started again on
            // every bind.
            if (!item.binding) {
                bindView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
                loadingView.stopAnimation();
            } else {
                bindView.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                loadingView.stopAnimation();
                loadingView.startAnimation();
            }
        }

    }
}
