/*
 * A settings screen that switches a connected watch's notification alerts on and off. It asks the
 * watch for its current WatchSetting, and the reply arrives on an EventBus tag that fills the
 * on/off images. Each tap changes that setting object in place, writes the new flags into its raw
 * data bytes and pushes it back to the watch with a loading indicator. The put reply then saves
 * the setting and asks for it again. A master switch turns every per-app switch on or off, and
 * when turned on it can also ask for phone and SMS permissions and open the system
 * notification-access screen.
 */
package com.base.project.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.core.app.NotificationManagerCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.project.R;
import com.base.project.app.base.activity.BaseToolbarActivity;
import com.base.project.app.bean.ble.WatchSetting;

import app.util.HexUtils;
import app.util.Logger;
import app.util.Navigator;
import app.util.ToastUtils;
import app.util.WatchBleClient;
import app.util.WatchManager;
import app.util.throttle.CallThrottle;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class IntelligentNotificationActivity extends BaseToolbarActivity {


    @BindView(R.id.iv_notification_total)
    public ImageView mIvTotal;


    @BindView(R.id.iv_notification_call)
    public ImageView mIvCall;

    @BindView(R.id.iv_notification_wechat)
    public ImageView mIvWechat;

    @BindView(R.id.iv_notification_msg)
    public ImageView mIvMsg;

    @BindView(R.id.iv_notification_fb)
    public ImageView mIvFB;

    @BindView(R.id.iv_notification_whatsapp)
    public ImageView mIvWhatsApp;

    @BindView(R.id.iv_notification_telegra)
    public ImageView mIvTelegram;

    @BindView(R.id.iv_notification_qq)
    public ImageView mIvQQ;

    /**
     * Stays null until the first EB_GET_WATCH_SETTING reply arrives, and both click handlers
     * ignore taps until then. This one object is edited in place, pushed to the watch and saved by
     * onPutSettingSubscribe.
     */
    public WatchSetting setting;

    /**
     * The order of this list sets each switch's bit in the flag mask: index 0 (call) is bit 0 and
     * index 6 (QQ) is bit 6. The master switch is not in it.
     */
    public List<ImageView> switchViews = new ArrayList<>();

    /**
     * Asked for only when the master switch is being turned on.
     */
    public String[] permissions = new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECEIVE_SMS};


    @Override
    public int getLayoutId() {
        return R.layout.activity_intelligent_notification;
    }

    @Override
    public void initViews() {
        setToolbarTitle("智能提醒",true);
        // Reordering these adds changes which bit each app uses in data[7].
        switchViews.add(mIvCall);
        switchViews.add(mIvWechat);
        switchViews.add(mIvMsg);
        switchViews.add(mIvFB);
        switchViews.add(mIvWhatsApp);
        switchViews.add(mIvTelegram);
        switchViews.add(mIvQQ);
    }


    public static void launch(Context context) {
        Navigator.startActivityTo(context, IntelligentNotificationActivity.class);
    }


    /**
     * Replaces the whole setting object and redraws every switch from it. This also sets the image
     * tags that onEachSwichClick reads later.
     */
    @Subscriber(tag = "EB_GET_WATCH_SETTING")
    private void onGetSettingSubscribe(WatchSetting setting) {
        this.setting = setting;
        refreshAll();
    }

    /**
     * On success, saves the pushed setting and asks the watch for it again, so the UI is redrawn
     * from the watch's reply. The loading indicator shown by pushSetting is hidden whether or not
     * the put succeeded.
     */
    @Subscriber(tag = "EB_PUT_WATCH_SETTING")
    private void onPutSettingSubscribe(boolean success) {
        if (success) {
            WatchManager.setSetting(setting);
            WatchBleClient.getInstance(this).requestWatchSetting();
        }
        hideLoading();
    }


    @OnClick({
            R.id.iv_notification_call,
            R.id.iv_notification_wechat,
            R.id.iv_notification_msg,
            R.id.iv_notification_fb,
            R.id.iv_notification_whatsapp,
            R.id.iv_notification_telegra,
            R.id.iv_notification_qq})
    public void onEachSwichClick(View v) {
        // A quick repeat tap on the same view id is dropped before any state changes.
        if(CallThrottle.isThrottled(v.getId())){
            return;
        }
        if (!WatchBleClient.getInstance(activity).isConnected()) {
            ToastUtils.showToast(activity, "请先连接设备");
            return;
        }
        if (setting == null) {
            return;
        }
        // Each case flips one boolean in setting and updates that view's image and tag, so the tag
        // agrees with the new value before the mask is built below.
        ImageView imageView = (ImageView) v;
        switch (v.getId()) {
            case R.id.iv_notification_call: {
                setting.call = !setting.call;
                setSwitchState(imageView, setting.call);
                break;
            }

            case R.id.iv_notification_wechat: {
                setting.weChat = !setting.weChat;
                setSwitchState(imageView, setting.weChat);
                break;
            }

            case R.id.iv_notification_msg: {
                setting.msg = !setting.msg;
                setSwitchState(imageView, setting.msg);
                break;
            }

            case R.id.iv_notification_fb: {
                setting.facebook = !setting.facebook;
                setSwitchState(imageView, setting.facebook);
                break;
            }

            case R.id.iv_notification_whatsapp: {
                setting.whatsApp = !setting.whatsApp;
                setSwitchState(imageView, setting.whatsApp);
                break;
            }

            case R.id.iv_notification_telegra: {
                setting.telegram = !setting.telegram;
                setSwitchState(imageView, setting.telegram);
                break;
            }

            case R.id.iv_notification_qq: {
                setting.qq = !setting.qq;
                setSwitchState(imageView, setting.qq);
                break;
            }

            default:
                break;
        }

        // 16-bit mask: highest bit always set, lowest bits hold the switch states in list order
        char[] arr = new char[16];
        // Index 0 is the most significant character, so only bit 15 starts out set.
        for (int i = 0; i < arr.length; i++) {
            if (i == 0) {
                arr[i] = '1';
            } else {
                arr[i] = '0';
            }
        }

        // Switch i goes to character 15 - i, which is bit i of the number. For example, call on (i
        // = 0) sets arr[15].
        for (int i = 0; i < switchViews.size(); i++) {
            ImageView iv = switchViews.get(i);
            // Expects setSwitchState to have already set every listed view's tag. refreshAll does
            // this when the first setting arrives, and the setting null check above stops taps
            // before that.
            boolean enableView = (boolean) iv.getTag();
            int newIndex = arr.length - i - 1;
            arr[newIndex] = enableView ? '1' : '0';
        }

        String flagBits = new String(arr);
        Logger.getInstance().log("result1 : " + flagBits);
        // Bit 15 is always set and only bits 0 to 6 can be added, so flags falls between 0x8000
        // and 0x807F. Its hex string is therefore always four digits, which makes the two
        // substrings below safe. Example: only call on gives "1000000000000001", which is 0x8001,
        // so high is "80" and low is "01".
        int flags = Integer.parseInt(flagBits, 2);
        String flagsHex = Integer.toHexString(flags);
        Logger.getInstance().log("result1 : " + flagsHex);
        String high = flagsHex.substring(0, 2);
        String low = flagsHex.substring(2, 4);
        Logger.getInstance().log("high : " + high + " low : " + low);

        // The high byte goes into data[8] and the low byte into data[7].
        setting.data[8] = HexUtils.hexToByte(high);
        setting.data[7] = HexUtils.hexToByte(low);
        pushSetting();
    }

    @OnClick(R.id.iv_notification_total)
    public void onTotalSwitchClick() {
        if (!WatchBleClient.getInstance(activity).isConnected()) {
            ToastUtils.showToast(activity, "请先连接设备");
            return;
        }
        if (setting == null) {
            return;
        }
        // Turning off writes 0x80 into data[6], and turning on writes 0x81, one bit higher. The
        // per-app booleans are kept, so they come back when the master switch is turned on again.
        if (setting.totalSwitch) {
            setting.totalSwitch = false;
            setting.data[6] = (byte) 0x80;
            mIvTotal.setImageResource(R.drawable.ic_switch_off);
        } else {
            // If the base class's check calls for the permission dialog, the permission callbacks
            // below decide whether to open notification-access settings. Otherwise that screen
            // opens here, but only when this package is not yet an enabled notification listener.
            if(shouldShowPermissionDialog(permissions)) {
                showPermissionDialog(permissions);
            }else{
                if(!NotificationManagerCompat.getEnabledListenerPackages(this).contains(getPackageName())){
                    openNotificationSettings();
                }
            }
            // Turned on regardless of the permission or settings outcome.
            setting.totalSwitch = true;
            setting.data[6] = (byte) 0x81;
            mIvTotal.setImageResource(R.drawable.ic_switch_on);
        }
        // Redraws the per-app images, enables or disables them to match the master switch, then
        // sends the setting. The mask in data[7] and data[8] is not rebuilt here.
        updateSwitchStates();
        refreshEnabledState();
        pushSetting();
    }

    /**
     * Whether the dialog is canceled, denied or granted, the notification-access screen still
     * opens if this app is not yet an enabled listener. Cancel and deny also show a hint toast.
     */
    @Override
    public void onPermissionCancel() {
        super.onPermissionCancel();
        if(!NotificationManagerCompat.getEnabledListenerPackages(this).contains(getPackageName())){
            openNotificationSettings();
        }
        ToastUtils.showToastRes(activity, R.string.search_ble_location_tips);
    }

    @Override
    public void onPermissionDenied() {
        super.onPermissionDenied();
        if(!NotificationManagerCompat.getEnabledListenerPackages(this).contains(getPackageName())){
            openNotificationSettings();
        }
        ToastUtils.showToastRes(activity, R.string.search_ble_location_tips);
    }

    @Override
    public void onPermissionGranted() {
        super.onPermissionGranted();
        if(!NotificationManagerCompat.getEnabledListenerPackages(this).contains(getPackageName())){
            openNotificationSettings();
        }
    }

    @Override
    public void initData() {
        // Asks the watch for its setting. The reply comes back through onGetSettingSubscribe, not
        // through a return value.
        WatchBleClient.getInstance(activity).requestWatchSetting();
    }

    /**
     * When the master switch is off, all seven images show off and their tags read false, but the
     * stored booleans in setting are left as they are.
     */
    private void updateSwitchStates() {
        if (setting.totalSwitch) {
            setSwitchState(mIvCall, setting.call);
            setSwitchState(mIvWechat, setting.weChat);
            setSwitchState(mIvMsg, setting.msg);
            setSwitchState(mIvFB, setting.facebook);
            setSwitchState(mIvWhatsApp, setting.whatsApp);
            setSwitchState(mIvTelegram, setting.telegram);
            setSwitchState(mIvQQ, setting.qq);
        } else {
            setSwitchState(mIvCall, false);
            setSwitchState(mIvWechat, false);
            setSwitchState(mIvMsg, false);
            setSwitchState(mIvFB, false);
            setSwitchState(mIvWhatsApp, false);
            setSwitchState(mIvTelegram, false);
            setSwitchState(mIvQQ, false);
        }
    }

    /**
     * Redraws the master switch and then the per-app switches from the current setting. Expects
     * setting to be non-null.
     */
    private void refreshAll() {
        setSwitchState(mIvTotal, setting.totalSwitch);
        updateSwitchStates();
        refreshEnabledState();
    }

    /**
     * Disabled views do not receive clicks, so per-app taps only arrive while the master switch is
     * on.
     */
    private void refreshEnabledState() {
        mIvCall.setEnabled(setting.totalSwitch);
        mIvWechat.setEnabled(setting.totalSwitch);
        mIvMsg.setEnabled(setting.totalSwitch);
        mIvFB.setEnabled(setting.totalSwitch);
        mIvWhatsApp.setEnabled(setting.totalSwitch);
        mIvTelegram.setEnabled(setting.totalSwitch);
        mIvQQ.setEnabled(setting.totalSwitch);
    }

    /**
     * The tag holds the boolean state that the mask loop reads back, and the image only shows it.
     */
    private void setSwitchState(ImageView imageView, boolean enable) {
        imageView.setTag(enable);
        imageView.setImageResource(enable ? R.drawable.ic_switch_on : R.drawable.ic_switch_off);
    }


    /**
     * The result comes back on EB_PUT_WATCH_SETTING, whose handler hides this loading indicator.
     */
    private void pushSetting() {
        showLoading();
        WatchBleClient.getInstance(activity).setSetting(setting);
    }

    /**
     * First tries the standard notification-listener settings action. If no activity handles it,
     * it tries an explicit settings component with a fragment extra. Returns true once either
     * launch starts. If both fail it shows a toast, prints both exceptions and returns false.
     */
    private boolean openNotificationSettings() {
        try {
            Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {  //普通情况下找不到的时候需要再特殊处理找一次
            try {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(new ComponentName("com.android.settings","com.android.settings.Settings$NotificationAccessSettingsActivity"));
                intent.putExtra(":settings:show_fragment", "NotificationAccessSettings");
                startActivity(intent);
                return true;
            } catch (Exception e1) {
                e1.printStackTrace();
                ToastUtils.showToast(this, "对不起，您的手机暂不支持");
            }
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void initListeners() {
    }

}
