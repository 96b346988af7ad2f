/*
 * Talks to a watch over Bluetooth LE as a shared GATT callback. It connects, finds the 0xFFF0
 * service with its 0xFFF6 write and 0xFFF7 notify characteristics, and enables notifications. Only
 * after that does it mark itself connected and start the phone-side notification, call and SMS
 * monitors. Commands are 16-byte packets from createPacket, with a command byte first and a
 * checksum last, sent through writePacket; write outcomes come back in onCharacteristicWrite and
 * are posted on EventBus by command. Watch data arrives in onCharacteristicChanged, where
 * handlePacket picks a parser by the first byte; each parser reads fixed byte offsets into beans
 * and posts them under string tags. History downloads span many packets, gathered into per-type
 * lists that are posted once a packet's length is not a multiple of the record size.
 */
package app.util;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import com.base.project.app.service.NotificationMonitorService;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.base.project.app.bean.ble.AlarmBean;
import com.base.project.app.bean.ble.HeartRateBean;
import com.base.project.app.bean.ble.HrvBean;
import com.base.project.app.bean.ble.MonitorBean;
import com.base.project.app.bean.ble.OwnerBean;
import com.base.project.app.bean.ble.RealTimeTestBean;
import com.base.project.app.bean.ble.SleepBean;
import com.base.project.app.bean.ble.SportBean;
import com.base.project.app.bean.ble.SportSpacingBean;
import com.base.project.app.bean.ble.StepDetailBean;
import com.base.project.app.bean.ble.StepTotalBean;
import com.base.project.app.bean.ble.TemperatureBean;
import com.base.project.app.bean.ble.WatchHeartbeatBean;
import com.base.project.app.bean.ble.WatchSetting;
import com.base.project.app.receiver.SmsReceiver;

import app.model.type.TransportMode;
import app.phone.CallStateListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.simple.eventbus.EventBus;

/**
 * GATT callbacks from the platform arrive on a binder thread, not the main thread. The parsers and
 * EventBus posts therefore run there, while the connection callback and the phone-side monitor
 * setup are moved to the main thread through handler.
 */
public class WatchBleClient extends BluetoothGattCallback {

    public Context context;
    /**
     * Set by connect and nulled by disconnect. Every write and the teardown go through this
     * handle.
     */
    public BluetoothGatt gatt;
    public Handler handler;
    /**
     * Becomes true only in onDescriptorWrite after notifications are enabled, not when the link
     * itself comes up. writePacket and checkConnected both gate on it.
     */
    public boolean connected;
    /**
     * Optional listener for connection outcomes. Each connect call replaces it, so only the latest
     * caller is told the result.
     */
    public WatchBleClient.ResultCallback callback;
    /**
     * Found during service discovery. writePacket uses it without a null check, which is only
     * reached once connected is true, and that in turn requires discovery to have run.
     */
    public BluetoothGattCharacteristic writeCharacteristic;

    public WatchBleClient(Context context) {
        // The application context is kept so the long-lived shared client does not hold on to a
        // shorter-lived context passed in by a screen.
        this.context = context.getApplicationContext();
        // A main-looper handler, used to deliver ResultCallback, to register the phone monitors
        // and to run the one-second poll.
        this.handler = new Handler(this.context.getMainLooper());
    }

    /**
     * Lazily created shared client. Later getInstance calls ignore their context argument once
     * this is set.
     */
    public static WatchBleClient instance;
    public SmsReceiver smsReceiver;

    /**
     * Double-checked creation: the first caller's context becomes the client's application
     * context, and every later call returns the same object.
     */
    public static WatchBleClient getInstance(Context context) {
        if (instance == null) {
            synchronized (WatchBleClient.class) {
                if (instance == null) {
                    instance = new WatchBleClient(context);
                }
            }
        }
        return instance;
    }

    public void connect(String mac) {
        connect(mac, null);
    }

    public void connect(String mac, WatchBleClient.ResultCallback callback) {
        // BluetoothAdapter.getRemoteDevice rejects a malformed address with
        // IllegalArgumentException, so mac must be a valid colon-separated hardware address.
        connect(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac), callback);
    }

    public void connect(BluetoothDevice device) {
        connect(device, null);
    }

    /**
     * connectGatt with autoConnect false makes a direct connection attempt. This object receives
     * all GATT callbacks, and the returned handle replaces gatt.
     */
    public void connect(BluetoothDevice device, WatchBleClient.ResultCallback callback) {
        this.callback = callback;
        this.gatt = device.connectGatt(this.context, false, this);
    }

    public WatchBleClient.ResultCallback getCallback() {
        return callback;
    }

    public void setCallback(WatchBleClient.ResultCallback callback) {
        this.callback = callback;
    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * Guard used by startRealTimeTest and startSport, which tell the user why nothing happened.
     * The toast asks to connect when a device is already bound and to bind one otherwise. Other
     * commands rely on writePacket silently dropping packets instead.
     */
    private boolean checkConnected() {
        if (!this.isConnected()) {
            if (WatchManager.hasBoundDevice()) {
                ToastUtils.showToast(context, "请先连接设备");
            } else {
                ToastUtils.showToast(context, "请先绑定设备");
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        super.onConnectionStateChange(gatt, status, newState);
        if (newState == BluetoothGatt.STATE_CONNECTED) {
            gatt.discoverServices();
        } else if (newState == BluetoothGatt.STATE_DISCONNECTED) {
            onConnectionChanged(false);
        }
    }

    private void startServices() {
        // Posted to the main thread because registering a receiver and a PhoneStateListener is
        // done there. It starts the notification service, listens for call state changes and
        // registers the SMS receiver for the SMS_RECEIVED broadcast.
        handler.post(() -> {
            Logger.getInstance().log("onNotificationPosted  start");

            Intent intent = new Intent(context, NotificationMonitorService.class);
            context.startService(intent);

            callStateListener = new CallStateListener(context);
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            tm.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);

            smsReceiver = new SmsReceiver();
            IntentFilter filter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
            context.registerReceiver(smsReceiver, filter);
        });
    }

    public CallStateListener callStateListener;

    /**
     * Undoes startServices. The null checks and the nulling of each field let it run on every
     * disconnect, even when nothing was started or it has already run.
     */
    private void stopServices() {
        Intent intent1 = new Intent(context, NotificationMonitorService.class);
        context.stopService(intent1);
        if (callStateListener != null) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            tm.listen(callStateListener, PhoneStateListener.LISTEN_NONE);
            callStateListener = null;
        }

        if (smsReceiver != null) {
            context.unregisterReceiver(smsReceiver);
            smsReceiver = null;
        }

    }

    /**
     * The parameter shadows the connected field and does not change it. On failure, disconnect
     * closes the link and stops the monitors right away on the calling thread. The ResultCallback
     * is always posted to the main thread.
     */
    private void onConnectionChanged(boolean connected) {
        if (connected) {
            startServices();
        } else {
            disconnect();
        }
        if (callback != null) {
            handler.post(() -> callback.onResult(connected));
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        super.onServicesDiscovered(gatt, status);
        // A null service list means discovery gave nothing usable, so the connection is treated as
        // failed.
        List<BluetoothGattService> services = gatt.getServices();
        if (services == null) {
            onConnectionChanged(false);
        } else {
            boolean serviceFound = false;
            int characteristicCount = 0;
            boolean descriptorDone = false;
            Iterator<BluetoothGattService> serviceIterator = services.iterator();

            // The loop never ends normally. It only leaves through the return inside the inner
            // do-while once all services have been scanned, so the final check runs exactly once.
            while (true) {
                BluetoothGattService service;
                String uuid;
                // skip to the next 0xFFF0 service; after the last one, check what was found
                do {
                    if (!serviceIterator.hasNext()) {
                        // Example: if only 0xFFF6 is found, characteristicCount is 1 and
                        // descriptorDone is false, so failure is reported.
                        if (!serviceFound || characteristicCount < 2 || !descriptorDone) {
                            onConnectionChanged(false);
                        }
                        return;
                    }

                    service = serviceIterator.next();
                    // UUIDs are upper-cased and matched with contains, so the short 16-bit IDs are
                    // found inside the full 128-bit form, such as "0000FFF0-...".
                    uuid = service.getUuid().toString().toUpperCase();
                } while (!uuid.contains("FFF0"));

                Logger.getInstance().log("find service " + "0xFFF0");
                List<BluetoothGattCharacteristic> characteristics = service.getCharacteristics();
                Iterator<BluetoothGattCharacteristic> characteristicIterator = characteristics.iterator();

                while (characteristicIterator.hasNext()) {
                    BluetoothGattCharacteristic characteristic = characteristicIterator.next();
                    uuid = characteristic.getUuid().toString().toUpperCase();
                    if (uuid.contains("FFF6")) {
                        Logger.getInstance().log("find write characteristic : " + uuid);
                        // Kept for writePacket. Results of writes through it come back in
                        // onCharacteristicWrite.
                        writeCharacteristic = characteristic;
                        characteristicCount++;
                    } else if (uuid.contains("FFF7")) {
                        Logger.getInstance().log("find read characteristic : " + uuid);
                        characteristicCount++;
                        // 0x2902 is the standard Client Characteristic Configuration descriptor.
                        // Writing ENABLE_NOTIFICATION_VALUE to it tells the watch to push 0xFFF7
                        // changes, and setCharacteristicNotification makes the phone stack deliver
                        // them to onCharacteristicChanged.
                        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
                        if (descriptor != null) {
                            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                            gatt.writeDescriptor(descriptor);
                            gatt.setCharacteristicNotification(characteristic, true);
                            descriptorDone = true;
                        } else {
                            onConnectionChanged(false);
                        }
                    }
                }
                serviceFound = true;
            }
        }
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic characteristic, int status) {
        super.onCharacteristicWrite(bluetoothGatt, characteristic, status);
        Logger.getInstance().log("onCharacteristicWrite status ： " + status);
        Logger.getInstance().log("onCharacteristicWrite data : " + HexUtils.bytesToHex(characteristic.getValue()));

        byte[] bytes = characteristic.getValue();
        // The command byte is widened with its sign, but every command matched here is below 128,
        // so the values compare as written.
        int cmd = bytes[0];
        // Status 0 is BluetoothGatt.GATT_SUCCESS; any other status posts false.
        boolean result = status == 0;
        if (cmd == 3) {
            EventBus.getDefault().post(result, "EB_PUT_WATCH_SETTING");
        } else if (cmd == 11) {
            EventBus.getDefault().post(result, "EB_PUT_STEP_TARGET");
        } else if (cmd == 42) {
            EventBus.getDefault().post(result, "EB_PUT_MONITOR_TIME");
        } else if (cmd == 18) {
            EventBus.getDefault().post(result, "EB_RESTORE");
        } else if (cmd == 2) {
            EventBus.getDefault().post(result, "EB_PUT_USER_INFO");
        } else if (cmd == 37) {
            EventBus.getDefault().post(result, "EB_SET_SPORT_SPACING");
        } else if (cmd == 35) {
            // Only the write of the last alarm (index alarmCount - 1, written in byte 2) reports a
            // result, so earlier alarm writes are never reported.
            int index = Integer.parseInt(HexUtils.byteToHex(bytes[2]), 16);
            if (index == (alarmCount - 1)) {
                EventBus.getDefault().post(result, "EB_SET_ALARM");
            }
        } else if (cmd == 22) {
            EventBus.getDefault().post(result, "EB_SET_NAME");
        }
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        super.onDescriptorWrite(gatt, descriptor, status);
        Logger.getInstance().log("onDescriptorWrite status ： " + status);
        if (status == BluetoothGatt.GATT_SUCCESS) {
            connected = true;
            onConnectionChanged(true);
        } else {
            onConnectionChanged(false);
        }
    }

    /**
     * Packets are dropped silently while not connected, so callers get no event at all in that
     * case. The boolean returned by writeCharacteristic is not checked; the outcome is only seen
     * in onCharacteristicWrite.
     */
    private void writePacket(byte[] bytes) {
        if (!isConnected()) {
            return;
        }
        writeCharacteristic.setValue(bytes);
        gatt.writeCharacteristic(writeCharacteristic);
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic characteristic) {
        super.onCharacteristicChanged(bluetoothGatt, characteristic);
        Logger.getInstance().log("displayData : " + HexUtils.bytesToHex(characteristic.getValue()));
        Logger.getInstance().log("length : " + characteristic.getValue().length);
        this.handlePacket(characteristic.getValue());
    }

    /**
     * Dispatches on the first byte. Bytes of 0x80 and above turn negative when widened to int and
     * match no case, and unknown commands are ignored. The reply command does not always equal the
     * request command: a sport-control request is 25, while real-time data comes back as 9.
     */
    private void handlePacket(byte[] bytes) {
        int cmd = bytes[0];
        if (cmd == 4) {
            this.parseWatchSetting(bytes);
        } else if (cmd == 87) {
            this.parseAlarms(bytes);
        } else if (cmd == 19) {
            this.parseBattery(bytes);
        } else if (cmd == 62) {
            this.parseDeviceName(bytes);
        } else if (cmd == 84) {
            this.parseGainHeartRate(bytes);
        } else if (cmd == 33) {
            this.parseName(bytes);
        } else if (cmd == 24) {
            this.parseWatchHeartbeat(bytes);
        } else if (cmd == 43) {
            this.parseMonitor(bytes);
        } else if (cmd == 9) {
            this.parseRealTimeTest(bytes);
        } else if (cmd == 25) {
            this.parseSportControl(bytes);
        } else if (cmd == 92) {
            this.parseSport(bytes);
        } else if (cmd == 38) {
            this.parseSportSpacing(bytes);
        } else if (cmd == 82) {
            this.parseStepDetail(bytes);
        } else if (cmd == 75) {
            this.parseStepTarget(bytes);
        } else if (cmd == 81) {
            this.parseStepTotal(bytes);
        } else if (cmd == 83) {
            this.parseSleep(bytes);
        } else if (cmd == 85) {
            this.parseIntervalHeartRate(bytes);
        } else if (cmd == 86) {
            this.parseHrv(bytes);
        } else if (cmd == 96) {
            this.parseTemperature(bytes);
        } else if (cmd == 66) {
            this.parseOwner(bytes);
        } else if (cmd == 39) {
            this.parseVersion(bytes);
        }
    }

    /**
     * 断开连接
     */
    public void disconnect() {
        // Monitors are stopped before the GATT check, so they stop even when no link exists.
        // connected is cleared only when gatt was non-null.
        stopServices();
        if (this.gatt != null) {
            this.gatt.close();
            this.gatt.disconnect();
            this.connected = false;
            this.gatt = null;
        }

    }

    /**
     * Also removes every pending post on the handler, including a queued pollRunnable, and then
     * drops the handler.
     */
    public void release() {
        this.disconnect();
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
            this.handler = null;
        }
    }

    /**
     * Keeps the raw packet in data so setSetting can send it back. Bytes 1, 2, 3 and 6 become
     * flags: zero is off and anything else is on.
     */
    private void parseWatchSetting(byte[] bytes) {
        WatchSetting setting = new WatchSetting();
        setting.data = bytes;
        setting.distanceUnit = (bytes[1] == 0x00 ? 0 : 1);
        setting.timeUnit = bytes[2] == 0x00 ? 0 : 1;
        setting.liftShow = bytes[3] != 0;
        setting.totalSwitch = bytes[6] != 0;
        // Bytes 7 and 8 form a little-endian 16-bit mask, with byte 8 as the high half. Example:
        // byte 7 = 0x05 and byte 8 = 0x00 give "0005", then 5.
        String str = HexUtils.byteToHex(bytes[8]) + HexUtils.byteToHex(bytes[7]);

        Logger.getInstance().log("parseWatchSetting ancs 16: " + str);
        // toBinaryString drops leading zeros. Mask 5 becomes "101", which has only three
        // characters.
        str = Integer.toBinaryString(Integer.parseInt(str, 16));
        Logger.getInstance().log("parseWatchSetting ancs 2: " + str);

        setting.ancs = str.toCharArray();
        // The loop stops at the binary length, so bits above the highest set bit are never
        // assigned. With "101", call and msg become true, weChat becomes false, and facebook
        // through qq are left as they were.
        int count = str.length();

        // bits are read from the lowest one upwards
        int i = 0;
        while (i < 7 && i < count) {
            boolean mode = setting.ancs[count - 1 - i] == '1';
            if (i == 0) {
                setting.call = mode; // 电话
            } else if (i == 1) {
                setting.weChat = mode; // 微信
            } else if (i == 2) {
                setting.msg = mode; // 短信
            } else if (i == 3) {
                setting.facebook = mode; // 脸书
            } else if (i == 4) {
                setting.whatsApp = mode;
            } else if (i == 5) {
                setting.telegram = mode; // 电报
            } else if (i == 6) {
                setting.qq = mode; // qq
            }
            ++i;
        }

        // 通知、短信和来电转发读的是这份设置: 每次读到都记下 (首页同步时也会读)
        WatchManager.setSetting(setting);
        EventBus.getDefault().post(setting, "EB_GET_WATCH_SETTING");
    }

    /**
     * Only setting.data is sent, with its command byte changed from 4 to 3 and the checksum
     * recomputed. Changing the parsed boolean fields does not alter the packet, so data must come
     * from parseWatchSetting or be edited directly. clone keeps the stored packet unchanged.
     */
    public void setSetting(WatchSetting setting) {
        byte[] bytes = setting.data.clone();
        bytes[0] = 3;
        addChecksum(bytes);
        writePacket(bytes);
    }

    /**
     * Alarms come in 41-byte record slots. Fields are read from offsets 5 to 9 of each slot, and
     * the list is posted when the packet length is not a multiple of 41. This parser asks for no
     * more packets and never clears alarmList, so clearAlarms must empty it before a read.
     */
    private void parseAlarms(byte[] bytes) {
        int count = bytes.length / 41;
        int mod = bytes.length % 41;
        boolean callback = mod != 0;
        for (int i = 0; i < count; i++) {
            AlarmBean bean = new AlarmBean();
            // Enable and type are parsed as decimal text, while hour and minute are kept as hex
            // text, the same form setAlarms feeds back to hexToByte.
            bean.enable = Integer.parseInt(HexUtils.byteToHex(bytes[5 + i * 41])) == 1;
            bean.type = Integer.parseInt(HexUtils.byteToHex(bytes[6 + i * 41]));
            bean.hour = HexUtils.byteToHex(bytes[7 + i * 41]);
            bean.minute = HexUtils.byteToHex(bytes[8 + i * 41]);
            bean.days = HexUtils.hexToBinary(HexUtils.byteToHex(bytes[9 + i * 41])).toCharArray();
            Logger.getInstance().log("AlarmBean : " + bean.toString());
            alarmList.add(bean);
        }
        if (callback) {
            Logger.getInstance().log("mAlarmList size  : " + alarmList.size());
            EventBus.getDefault().post(alarmList, "EB_GET_ALARM");
        }
    }

    /**
     * Empties the local list and sends command 87 with no payload, which is also the command
     * parseAlarms answers. This is how a fresh alarm read is started.
     */
    public void clearAlarms() {
        alarmList.clear();
        byte[] bytes = createPacket();
        bytes[0] = 87;
        addChecksum(bytes);
        writePacket(bytes);
    }

    /**
     * Each alarm goes in its own packet with command 35, total count, index and fields. No
     * checksum is added. Byte 2 carries the index that onCharacteristicWrite matches against
     * alarmCount.
     */
    public void setAlarms(List<AlarmBean> alarms) {
        int size = alarms.size();
        // An empty list does not write alarms. It sends one checksummed command-87 packet with
        // 0x99 in byte 1: the sum 87 + (byte)0x99 is 87 - 103 = -16, so the checksum byte is 0xF0.
        if (size <= 0) {
            alarmList.clear();
            byte[] bytes = createPacket();
            bytes[0] = 87;
            bytes[1] = (byte) 0x99;
            addChecksum(bytes);
            writePacket(bytes);
            return;
        }

        // Read by onCharacteristicWrite, so only the write with index size - 1 posts EB_SET_ALARM.
        alarmCount = size;
        for (int i = 0; i < size; i++) {

            byte[] bytes;
            // Only the last packet is 39 bytes long, with 35 and 0xFF appended at bytes 37 and 38;
            // earlier packets are 37 bytes.
            if (i == (size - 1)) {
                bytes = new byte[39];
                bytes[37] = (byte) 35;
                bytes[38] = (byte) 0xFF;
            } else {
                bytes = new byte[37];
            }

            AlarmBean bean = alarms.get(i);
            bytes[0] = 35;
            bytes[1] = HexUtils.hexToByte(Integer.toHexString(size));
            bytes[2] = HexUtils.hexToByte(Integer.toHexString(i));
            bytes[3] = HexUtils.hexToByte(Integer.toHexString(bean.enable ? 1 : 0));
            bytes[4] = HexUtils.hexToByte(Integer.toHexString(bean.type));
            bytes[5] = HexUtils.hexToByte(bean.hour);
            bytes[6] = HexUtils.hexToByte(bean.minute);
            // days is a char array of binary digits, turned into hex text and then a byte, the
            // reverse of what parseAlarms and parseSportSpacing do when reading.
            bytes[7] = HexUtils.hexToByte(HexUtils.binaryToHex(new String(bean.days)));

            writePacket(bytes);
            // The sleep blocks the calling thread for 150 ms per alarm, so five alarms hold it for
            // about 750 ms. This must not be called on the main thread with long lists.
            try {
                Thread.sleep(150);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Refuses to start while any test is running and returns false. Stopping is always allowed and
     * resets testMode. The mode is updated even if writePacket drops the packet because the watch
     * is disconnected.
     */
    public boolean startHeartTest(boolean start) {
        if (start && testMode != MODE_NONE) return false;
        byte[] bytes = createPacket();
        bytes[0] = 9;
        bytes[2] = start ? (byte) 0x01 : (byte) 0x00;
        testMode = start ? MODE_HEART_RATE : MODE_NONE;
        addChecksum(bytes);
        writePacket(bytes);
        return true;
    }

    /**
     * testMode values. parseRealTimeTest only compares against MODE_HEART_RATE and routes any
     * other value, including MODE_NONE, to the temperature event.
     */
    public static final int MODE_NONE = -1;
    public static final int MODE_HEART_RATE = 1;
    public static final int MODE_TEMPERATURE = 2;


    /**
     * Sends the same command-9 packet as startHeartTest. Only testMode differs, and it decides
     * whether replies are posted as EB_TEST_HEART or EB_TEST_TEMPERATURE.
     */
    public boolean startTemperatureTest(boolean start) {
        if (start && testMode != MODE_NONE) return false;
        byte[] bytes = createPacket();
        bytes[0] = 9;
        bytes[2] = start ? (byte) 0x01 : (byte) 0x00;
        testMode = start ? MODE_TEMPERATURE : MODE_NONE;
        addChecksum(bytes);
        writePacket(bytes);
        return true;
    }

    /**
     * Once scheduled, it sends sendSportUpdate(0, 0, 0, 0x03) every second and reposts itself. It
     * stops only when removed by startRealTimeTest, startSport or release.
     */
    public Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            sendSportUpdate(0, 0, 0, 0x03);
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * Sends command 25 with 0x01 to start or 0x04 otherwise, plus fixed bytes 2 and 4. Polling
     * runs only while started.
     */
    public void startRealTimeTest(boolean start) {
        if (!checkConnected()) return;
        byte[] bytes = createPacket();
        bytes[0] = 25;
        bytes[1] = start ? (byte) 0x01 : (byte) 0x04;
        bytes[2] = 0x06;
        bytes[4] = 0x02;
        addChecksum(bytes);
        writePacket(bytes);

        // Removing before posting keeps at most one poll in the queue, so repeated starts do not
        // multiply the one-second updates.
        handler.removeCallbacks(pollRunnable);
        if (start) {
            handler.postDelayed(pollRunnable, 1000);
        }
    }

    // the last byte carries the sum of the first 15 bytes
    private void addChecksum(byte[] arr) {
        int sum = 0;
        for (int i = 0; i < 15; i++) {
            sum += arr[i];
        }
        // Bytes are added as signed values, and only the low eight bits are kept. Example:
        // requestBattery has 19 in byte 0 and zeros elsewhere, so byte 15 becomes 19. A shorter
        // array, such as an alarm packet read by index, would still need 16 bytes.
        arr[15] = (byte) (sum & 0xFF);
    }

    /**
     * 0:跑步，1:骑行
     *
     * @param mode      运动类型
     * @param createNew 为 true 时发送 0x01，否则发送 0x04
     */
    public void startSport(TransportMode mode, boolean createNew) {
        // Uses the same command 25 as startRealTimeTest. Byte 2 selects the sport, and any other
        // mode leaves it 0, the same as GO_RUN. Any running poll is cancelled.
        if (!checkConnected()) return;
        byte[] bytes = createPacket();
        bytes[0] = 25;
        bytes[1] = createNew ? (byte) 0x01 : (byte) 0x04;
        if (mode == TransportMode.GO_RUN) {
            bytes[2] = 0;
        } else if (mode == TransportMode.GO_BIKE) {
            bytes[2] = 1;
        }
        addChecksum(bytes);
        writePacket(bytes);
        handler.removeCallbacks(pollRunnable);
    }


    /**
     * Command 23. Calorie, use time and speed are each one byte, converted through hex text. A
     * distance of zero or below leaves bytes 1 to 4 as zero.
     */
    public void sendSportUpdate(float distance, int calorie, int useTime, int speed) {
        byte[] bytes = createPacket();
        bytes[0] = 23;
        if (distance > 0) {
            // float bits, written little-endian
            String str = Integer.toHexString(Float.floatToIntBits(distance));
            byte[] arr = HexUtils.hexToBytes(str);
            // The bytes are written only when the hex text gives exactly four bytes. Example: 1.0f
            // has bits 0x3F800000, so bytes 1 to 4 become 0x00, 0x00, 0x80, 0x3F, lowest byte
            // first.
            if (arr.length == 4) {
                bytes[4] = arr[0];
                bytes[3] = arr[1];
                bytes[2] = arr[2];
                bytes[1] = arr[3];
            }
        }
        bytes[5] = HexUtils.hexToByte(Integer.toHexString(calorie));
        bytes[6] = HexUtils.hexToByte(Integer.toHexString(useTime));
        bytes[7] = HexUtils.hexToByte(Integer.toHexString(speed));
        addChecksum(bytes);
        writePacket(bytes);
    }

    public void syncTime() {
        // Each field is taken from its decimal digits and read as hex, so the watch gets
        // digit-per-nibble values. Minute 45 becomes "45" and then 0x45. Calendar months start at
        // 0, hence the + 1.
        Calendar calendar = Calendar.getInstance();
        byte[] bytes = createPacket();
        bytes[0] = 1;
        // substring(2) keeps the last two digits of a four-digit year.
        bytes[1] = HexUtils.hexToByte(String.valueOf(calendar.get(Calendar.YEAR)).substring(2));
        bytes[2] = HexUtils.hexToByte(String.valueOf(calendar.get(Calendar.MONTH) + 1));
        bytes[3] = HexUtils.hexToByte(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
        bytes[4] = HexUtils.hexToByte(String.valueOf(calendar.get(Calendar.HOUR_OF_DAY)));
        bytes[5] = HexUtils.hexToByte(String.valueOf(calendar.get(Calendar.MINUTE)));
        bytes[6] = HexUtils.hexToByte(String.valueOf(calendar.get(Calendar.SECOND)));

        addChecksum(bytes);
        writePacket(bytes);
    }

    /**
     * Plain request: only the command byte and checksum are set. The reply, command 19, is handled
     * by parseBattery.
     */
    public void requestBattery() {
        byte[] arr = createPacket();
        arr[0] = 19;
        addChecksum(arr);
        writePacket(arr);
    }

    /**
     * mode is sent as given in byte 1. No reply command is handled for 77.
     */
    public void setWatchMode(byte mode) {
        byte[] bytes = createPacket();
        bytes[0] = 77;
        bytes[1] = mode;
        addChecksum(bytes);
        writePacket(bytes);
    }

    /**
     * The write result is posted as EB_RESTORE by onCharacteristicWrite.
     */
    public void restoreDefaults() {
        byte[] arr = createPacket();
        arr[0] = 18;
        addChecksum(arr);
        writePacket(arr);
    }

    /**
     * The reply comes back under the same command 39 and is decoded by parseVersion.
     */
    public void requestVersion() {
        byte[] arr = createPacket();
        arr[0] = 39;
        addChecksum(arr);
        writePacket(arr);
    }

    /**
     * Sex is sent as 0 for OwnerBean.FEMALE and 1 for anything else. Age, height, weight and step
     * length each take one byte through hex text. The result is posted as EB_PUT_USER_INFO.
     */
    public void setOwnerInfo(OwnerBean bean) {
        byte[] arr = createPacket();
        arr[0] = 2;
        arr[1] = (byte) (bean.sexy == OwnerBean.FEMALE ? 0x00 : 0x01);
        arr[2] = HexUtils.hexToByte(Integer.toHexString(bean.age));
        arr[3] = HexUtils.hexToByte(Integer.toHexString(bean.height));
        arr[4] = HexUtils.hexToByte(Integer.toHexString(bean.weight));
        arr[5] = HexUtils.hexToByte(Integer.toHexString(bean.stepLength));
        addChecksum(arr);
        writePacket(arr);
    }

    /**
     * The reply, command 66, is decoded by parseOwner into the same OwnerBean fields.
     */
    public void requestOwnerInfo() {
        byte[] arr = createPacket();
        arr[0] = 66;
        addChecksum(arr);
        writePacket(arr);
    }

    /**
     * Hour and minute fields are hex text, the form parseSportSpacing produces, so a bean read
     * from the watch can be written back byte for byte. The result is posted as
     * EB_SET_SPORT_SPACING.
     */
    public void setSportSpacing(SportSpacingBean bean) {
        byte[] bytes = createPacket();
        bytes[0] = 37;
        bytes[1] = HexUtils.hexToByte(bean.startHour);
        bytes[2] = HexUtils.hexToByte(bean.startMinute);
        bytes[3] = HexUtils.hexToByte(bean.endHour);
        bytes[4] = HexUtils.hexToByte(bean.endMinute);
        bytes[5] = HexUtils.hexToByte(HexUtils.binaryToHex(new String(bean.days)));
        bytes[6] = HexUtils.hexToByte(Integer.toHexString(bean.spcaing));
        bytes[7] = HexUtils.hexToByte(Integer.toHexString(bean.step));
        bytes[8] = HexUtils.hexToByte(Integer.toHexString(bean.enable ? 1 : 0));
        addChecksum(bytes);
        writePacket(bytes);
    }

    /**
     * Same command number as the reply; parseSportSpacing handles command 38.
     */
    public void requestSportSpacing() {
        byte[] bytes = createPacket();
        bytes[0] = 38;
        addChecksum(bytes);
        writePacket(bytes);
    }

    /**
     * The reply, command 4, goes to parseWatchSetting, which also stores it through
     * WatchManager.setSetting.
     */
    public void requestWatchSetting() {
        byte[] bytes = createPacket();
        bytes[0] = 4;
        addChecksum(bytes);
        writePacket(bytes);
    }

    /**
     * The reply, command 43, goes to parseMonitor. Its raw packet can later be passed to
     * setMonitorTime.
     */
    public void requestMonitor() {
        byte[] bytes = createPacket();
        bytes[0] = 43;
        addChecksum(bytes);
        writePacket(bytes);
    }

    /**
     * The reply is command 62, decoded by parseDeviceName.
     */
    public void requestDeviceName() {
        byte[] arr = createPacket();
        arr[0] = 62;
        addChecksum(arr);
        writePacket(arr);
    }

    public void requestDeviceInfo() {
        byte[] bytes = createPacket();
        bytes[0] = 71;
        addChecksum(bytes);
        writePacket(bytes);
    }


    /**
     * The reply is command 33, decoded by parseName. Renaming uses the separate command 22 in
     * setName.
     */
    public void requestName() {
        byte[] bytes = createPacket();
        bytes[0] = 33;
        addChecksum(bytes);
        writePacket(bytes);
    }

    /**
     * The reply is command 75, decoded by parseStepTarget as a four-byte little-endian count.
     */
    public void requestStepTarget() {
        byte[] bytes = createPacket();
        bytes[0] = 75;
        addChecksum(bytes);
        writePacket(bytes);
    }

    /**
     * target is decimal text, which is turned into hex bytes and stored reversed from byte 1.
     * Example: "10000" is 0x2710, giving bytes 1 and 2 as 0x10 and 0x27, which parseStepTarget
     * reads back as 10000.
     */
    public void setStepTarget(String target) {
        byte[] bytes = createPacket();
        bytes[0] = 11;
        byte[] arr = HexUtils.hexToBytes(Integer.toHexString(Integer.parseInt(target)));
        int len = arr.length;
        for (int i = 0; i < len; i++) {
            bytes[1 + i] = arr[len - (1 + i)];
        }
        addChecksum(bytes);
        writePacket(bytes);
    }

    /**
     * Changes the caller's array in place: byte 0 becomes 42 and byte 15 the checksum. The array
     * must be at least 16 bytes, such as a MonitorBean.data taken from parseMonitor.
     */
    public void setMonitorTime(byte[] arr) {
        byte[] bytes = arr;
        bytes[0] = 42;
        addChecksum(bytes);
        writePacket(bytes);
    }

    /**
     * false starts a fresh download by clearing the list and its packet counter. true asks for the
     * next batch with 0x02 in byte 1 and is sent by parseStepTotal every 50 packets. The same
     * pattern is used by every history request below.
     */
    public void requestStepTotal(boolean more) {
        byte[] bytes = createPacket();
        bytes[0] = 81;
        if (more) {
            bytes[1] = 0x02;
        } else {
            stepTotalList.clear();
            stepTotalCount = 0;
        }
        addChecksum(bytes);
        writePacket(bytes);
    }

    /**
     * Replies with command 92 are parsed by parseSport in 25-byte records.
     */
    public void requestSport(boolean more) {
        byte[] bytes = createPacket();
        bytes[0] = 92;
        if (more) {
            bytes[1] = 0x02;
        } else {
            sportList.clear();
            sportCount = 0;
        }
        addChecksum(bytes);
        writePacket(bytes);
    }

    /**
     * Replies with command 82 are parsed by parseStepDetail in 25-byte records.
     */
    public void requestStepDetail(boolean more) {
        byte[] bytes = createPacket();
        bytes[0] = 82;
        if (more) {
            bytes[1] = 0x02;
        } else {
            stepDetailList.clear();
            stepDetailCount = 0;
        }
        addChecksum(bytes);
        writePacket(bytes);
    }

    /**
     * Replies with command 83 are parsed by parseSleep in 34-byte records.
     */
    public void requestSleep(boolean more) {
        byte[] bytes = createPacket();
        bytes[0] = 83;
        if (more) {
            bytes[1] = 0x02;
        } else {
            sleepList.clear();
            sleepCount = 0;
        }
        addChecksum(bytes);
        writePacket(bytes);
    }

    /**
     * Replies with command 86 are parsed by parseHrv in 15-byte records.
     */
    public void requestHrv(boolean more) {
        byte[] bytes = createPacket();
        bytes[0] = 86;
        if (more) {
            bytes[1] = 0x02;
        } else {
            hrvList.clear();
            hrvCount = 0;
        }
        addChecksum(bytes);
        writePacket(bytes);
    }

    /**
     * Replies with command 85 are parsed by parseIntervalHeartRate in 10-byte records.
     */
    public void requestIntervalHeartRate(boolean more) {
        byte[] bytes = createPacket();
        bytes[0] = 85;
        if (more) {
            bytes[1] = 0x02;
        } else {
            intervalHeartRateList.clear();
            intervalHeartRateCount = 0;
        }
        addChecksum(bytes);
        writePacket(bytes);
    }

    /**
     * Replies with command 84 are parsed by parseGainHeartRate in 24-byte records.
     */
    public void requestGainHeartRate(boolean more) {
        byte[] bytes = createPacket();
        bytes[0] = 84;
        if (more) {
            bytes[1] = 0x02;
        } else {
            gainHeartRateList.clear();
            gainHeartRateCount = 0;
        }
        addChecksum(bytes);
        writePacket(bytes);
    }

    /**
     * Replies with command 96 are parsed by parseTemperature in 11-byte records.
     */
    public void requestTemperature(boolean more) {
        byte[] bytes = createPacket();
        bytes[0] = 96;
        if (more) {
            bytes[1] = 0x02;
        } else {
            temperatureList.clear();
            temperatureCount = 0;
        }
        addChecksum(bytes);
        writePacket(bytes);
    }

    public void setName(String name) {
        byte[] bytes = createPacket();
        bytes[0] = 22;
        // The name bytes use the platform default charset and are copied from byte 1 onward.
        // Only the first 14 bytes are copied, since byte 15 holds the checksum.
        byte[] arr = name.getBytes();
        int len = Math.min(arr.length, 14);
        for (int i = 0; i < len; i++) {
            bytes[1 + i] = arr[i];
        }
        addChecksum(bytes);
        writePacket(bytes);
    }

    /**
     * Besides emptying the local list, this and the other clear methods below also send a fresh
     * history request to the watch.
     */
    public void clearStepTotal() {
        requestStepTotal(false);
    }

    public void clearSport() {
        requestSport(false);
    }

    public void clearStepDetail() {
        requestStepDetail(false);
    }

    public void clearSleep() {
        requestSleep(false);
    }

    public void clearIntervalHeartRate() {
        requestIntervalHeartRate(false);
    }

    public void clearGainHeartRate() {
        requestGainHeartRate(false);
    }

    public void clearHrv() {
        requestHrv(false);
    }

    public void clearTemperature() {
        requestTemperature(false);
    }


    /**
     * Each list gathers one history download and is posted as the same object when it ends. The
     * next request(false) empties that object, so a subscriber that keeps the list must copy it.
     * Each counter counts packets since the last post or clear.
     */
    public ArrayList<StepTotalBean> stepTotalList = new ArrayList<>();
    public int stepTotalCount = 0;

    public ArrayList<HeartRateBean> intervalHeartRateList = new ArrayList<>();
    public int intervalHeartRateCount = 0;

    public ArrayList<HeartRateBean> gainHeartRateList = new ArrayList<>();
    public int gainHeartRateCount = 0;

    public ArrayList<SleepBean> sleepList = new ArrayList<>();
    public int sleepCount = 0;

    public ArrayList<TemperatureBean> temperatureList = new ArrayList<>();
    public int temperatureCount = 0;

    public ArrayList<StepDetailBean> stepDetailList = new ArrayList<>();
    public int stepDetailCount = 0;

    public ArrayList<HrvBean> hrvList = new ArrayList<>();
    public int hrvCount = 0;

    public ArrayList<SportBean> sportList = new ArrayList<>();
    public int sportCount = 0;

    /**
     * alarmCount is the size of the last non-empty setAlarms call, not the size of alarmList.
     */
    public ArrayList<AlarmBean> alarmList = new ArrayList<>();
    public int alarmCount = 0;

    /**
     * Example: a 270-byte packet holds ten records and is not the last. A 28-byte packet holds one
     * record and one extra byte, so the list is posted and the counter reset.
     */
    private void parseStepTotal(byte[] bytes) {
        // Each record takes a 27-byte slot whose first byte is not read, so records after the
        // first start at 27, 54 and so on.
        int count = bytes.length / 27;
        int mod = bytes.length % 27;
        boolean callback = mod != 0;
        for (int i = 0; i < count; i++) {
            StepTotalBean bean = new StepTotalBean();
            bean.id = Integer.parseInt(HexUtils.byteToHex(bytes[1 + i * 27]), 16);
            // Date parts are parsed as decimal text, matching the digit-per-nibble form syncTime
            // sends: a byte 0x12 gives month 12, not 18.
            bean.year = Integer.parseInt(HexUtils.byteToHex(bytes[2 + i * 27]));
            bean.month = Integer.parseInt(HexUtils.byteToHex(bytes[3 + i * 27]));
            bean.day = Integer.parseInt(HexUtils.byteToHex(bytes[4 + i * 27]));
            // Four bytes little-endian: byte 8 is the highest. With bytes 5 to 8 as 0x10, 0x27,
            // 0x00, 0x00, the text is "00002710", giving 10000.
            bean.step = Long.parseLong(
                    HexUtils.byteToHex(bytes[8 + i * 27]) +
                            HexUtils.byteToHex(bytes[7 + i * 27]) +
                            HexUtils.byteToHex(bytes[6 + i * 27]) +
                            HexUtils.byteToHex(bytes[5 + i * 27]), 16);
            bean.sportTime = Long.parseLong(
                    HexUtils.byteToHex((bytes[12 + i * 27])) +
                            HexUtils.byteToHex(bytes[11 + i * 27]) +
                            HexUtils.byteToHex(bytes[10 + i * 27]) +
                            HexUtils.byteToHex(bytes[9 + i * 27]), 16);
            bean.distance = Long.parseLong(
                    HexUtils.byteToHex((bytes[16 + i * 27])) +
                            HexUtils.byteToHex(bytes[15 + i * 27]) +
                            HexUtils.byteToHex(bytes[14 + i * 27]) +
                            HexUtils.byteToHex(bytes[13 + i * 27]), 16);
            bean.calorie = Long.parseLong(
                    HexUtils.byteToHex((bytes[20 + i * 27])) +
                            HexUtils.byteToHex(bytes[19 + i * 27]) +
                            HexUtils.byteToHex(bytes[18 + i * 27]) +
                            HexUtils.byteToHex(bytes[17 + i * 27]), 16);
            bean.target = Long.parseLong(
                    HexUtils.byteToHex((bytes[22 + i * 27])) +
                            HexUtils.byteToHex(bytes[21 + i * 27]), 16) + "";
            bean.fastSportTime = Long.parseLong(
                    HexUtils.byteToHex((bytes[26 + i * 27])) +
                            HexUtils.byteToHex(bytes[25 + i * 27]) +
                            HexUtils.byteToHex(bytes[24 + i * 27]) +
                            HexUtils.byteToHex(bytes[23 + i * 27]), 16);
            stepTotalList.add(bean);
            Logger.getInstance().log("StepTotalBean : " + bean.toString());
        }
        // The counter is raised before the test, so the 50th non-final packet triggers
        // requestStepTotal(true); a final packet resets it to 0 instead.
        stepTotalCount++;
        if (callback) {
            Logger.getInstance().log("mStepTotalList size  : " + stepTotalList.size());
            stepTotalCount = 0;
            EventBus.getDefault().post(stepTotalList, "EB_STEP_TOTAL");
        } else if (stepTotalCount % 50 == 0) {
            requestStepTotal(true);
        }
    }

    private void parseSport(byte[] bytes) {
        int count = bytes.length / 25;
        int mod = bytes.length % 25;
        boolean callback = mod != 0;
        for (int i = 0; i < count; i++) {
            SportBean bean = new SportBean();
            bean.id = Long.parseLong(HexUtils.byteToHex(bytes[2 + i * 25]) + HexUtils.byteToHex(bytes[1 + i * 25]), 16);
            bean.year = Integer.parseInt(HexUtils.byteToHex(bytes[3 + i * 25]));
            bean.month = Integer.parseInt(HexUtils.byteToHex(bytes[4 + i * 25]));
            bean.day = Integer.parseInt(HexUtils.byteToHex(bytes[5 + i * 25]));
            bean.hour = Integer.parseInt(HexUtils.byteToHex(bytes[6 + i * 25]));
            bean.minute = Integer.parseInt(HexUtils.byteToHex(bytes[7 + i * 25]));
            bean.second = Integer.parseInt(HexUtils.byteToHex(bytes[8 + i * 25]));
            bean.type = Integer.parseInt(HexUtils.byteToHex(bytes[9 + i * 25]), 16);
            bean.heartRate = Integer.parseInt(HexUtils.byteToHex(bytes[10 + i * 25]), 16);
            bean.time = Long.parseLong(HexUtils.byteToHex(bytes[12 + i * 25]) + HexUtils.byteToHex(bytes[11 + i * 25]), 16);
            bean.step = Long.parseLong(HexUtils.byteToHex(bytes[14 + i * 25]) + HexUtils.byteToHex(bytes[13 + i * 25]), 16);
            bean.speedMinute = Integer.parseInt(HexUtils.byteToHex(bytes[15 + i * 25]), 16);
            bean.speedSecond = Integer.parseInt(HexUtils.byteToHex(bytes[16 + i * 25]), 16);
            String str = HexUtils.byteToHex(bytes[20 + i * 25]) +
                    HexUtils.byteToHex(bytes[19 + i * 25]) +
                    HexUtils.byteToHex(bytes[18 + i * 25]) +
                    HexUtils.byteToHex(bytes[17 + i * 25]);
            // The four little-endian bytes are the IEEE 754 bits of a float. The next line cuts
            // it, not rounds it, to two decimals, so 3.1415927 becomes 3.14.
            bean.calorie = Float.intBitsToFloat(Integer.valueOf(str, 16));
            bean.calorie = new BigDecimal(bean.calorie).setScale(2, BigDecimal.ROUND_DOWN).floatValue();
            str = HexUtils.byteToHex(bytes[24 + i * 25]) +
                    HexUtils.byteToHex(bytes[23 + i * 25]) +
                    HexUtils.byteToHex(bytes[22 + i * 25]) +
                    HexUtils.byteToHex(bytes[21 + i * 25]);
            bean.distance = Float.intBitsToFloat(Integer.valueOf(str, 16));
            bean.distance = new BigDecimal(bean.distance).setScale(2, BigDecimal.ROUND_DOWN).floatValue();
            Logger.getInstance().log("SportBean : " + bean.toString());
            sportList.add(bean);
        }
        sportCount++;
        if (callback) {
            Logger.getInstance().log("mSportList size  : " + sportList.size());
            sportCount = 0;
            EventBus.getDefault().post(sportList, "EB_SPORT_DATA");
        } else if (sportCount % 50 == 0) {
            requestSport(true);
        }
    }

    /**
     * Records are 25 bytes: id, date and time, three two-byte totals, and ten one-byte values at
     * slot offsets 15 to 24.
     */
    private void parseStepDetail(byte[] bytes) {
        int count = bytes.length / 25;
        int mod = bytes.length % 25;
        boolean callback = mod != 0;
        for (int i = 0; i < count; i++) {
            StepDetailBean bean = new StepDetailBean();
            bean.id = Long.parseLong(HexUtils.byteToHex(bytes[2 + i * 25]) + HexUtils.byteToHex(bytes[1 + i * 25]), 16);
            bean.year = Integer.parseInt(HexUtils.byteToHex(bytes[3 + i * 25]));
            bean.month = Integer.parseInt(HexUtils.byteToHex(bytes[4 + i * 25]));
            bean.day = Integer.parseInt(HexUtils.byteToHex(bytes[5 + i * 25]));
            bean.hour = Integer.parseInt(HexUtils.byteToHex(bytes[6 + i * 25]));
            bean.minute = Integer.parseInt(HexUtils.byteToHex(bytes[7 + i * 25]));
            bean.second = Integer.parseInt(HexUtils.byteToHex(bytes[8 + i * 25]));
            bean.step = Long.parseLong(HexUtils.byteToHex(bytes[10 + i * 25]) + HexUtils.byteToHex(bytes[9 + i * 25]), 16);
            bean.calorie = Long.parseLong(HexUtils.byteToHex(bytes[12 + i * 25]) + HexUtils.byteToHex(bytes[11 + i * 25]), 16);
            bean.distance = Long.parseLong(HexUtils.byteToHex(bytes[14 + i * 25]) + HexUtils.byteToHex(bytes[13 + i * 25]), 16);
            ArrayList<Integer> arr = new ArrayList<>();
            for (int j = 0; j < 10; j++) {
                arr.add(Integer.parseInt(HexUtils.byteToHex(bytes[15 + i * 25 + j]), 16));
            }
            bean.list = arr;
            stepDetailList.add(bean);
            Logger.getInstance().log("StepDetailBean : " + bean.toString());
        }
        stepDetailCount++;
        if (callback) {
            Logger.getInstance().log("mStepDetailList size  : " + stepDetailList.size());
            stepDetailCount = 0;
            EventBus.getDefault().post(stepDetailList, "EB_STEP_DETAIL");
        } else if (stepDetailCount % 50 == 0) {
            requestStepDetail(true);
        }
    }

    /**
     * Records are 34 bytes. Byte 9 gives how many quality values follow, but the loop reads at
     * most 24, so a length of 30 still yields 24 entries.
     */
    private void parseSleep(byte[] bytes) {
        int count = bytes.length / 34;
        int mod = bytes.length % 34;
        boolean callback = mod != 0;
        for (int i = 0; i < count; i++) {

            SleepBean bean = new SleepBean();
            bean.id = Long.parseLong(HexUtils.byteToHex(bytes[2 + i * 34]) + HexUtils.byteToHex(bytes[1 + i * 34]), 16);
            bean.year = Integer.parseInt(HexUtils.byteToHex(bytes[3 + i * 34]));
            bean.month = Integer.parseInt(HexUtils.byteToHex(bytes[4 + i * 34]));
            bean.day = Integer.parseInt(HexUtils.byteToHex(bytes[5 + i * 34]));
            bean.hour = Integer.parseInt(HexUtils.byteToHex(bytes[6 + i * 34]));
            bean.minute = Integer.parseInt(HexUtils.byteToHex(bytes[7 + i * 34]));
            bean.second = Integer.parseInt(HexUtils.byteToHex(bytes[8 + i * 34]));
            bean.len = Integer.parseInt(HexUtils.byteToHex(bytes[9 + i * 34]), 16);
            ArrayList<Integer> arr = new ArrayList<>();
            int len = 24;
            for (int j = 0; j < len; j++) {
                if (j < bean.len) {
                    arr.add(Integer.parseInt(HexUtils.byteToHex(bytes[10 + i * 34 + j]), 16));
                }
            }
            bean.quality = arr;
            Logger.getInstance().log("quality : " + arr.size());
            Logger.getInstance().log("SleepBean : " + bean.toString());
            sleepList.add(bean);
        }
        sleepCount++;
        if (callback) {
            Logger.getInstance().log("mSleepList size  : " + sleepList.size());
            sleepCount = 0;
            EventBus.getDefault().post(sleepList, "EB_SLEEP_DATA");
        } else if (sleepCount % 50 == 0) {
            requestSleep(true);
        }
    }

    /**
     * Records are 15 bytes. Only the one-byte values at slot offsets 9 and 12 are read after the
     * timestamp.
     */
    private void parseHrv(byte[] bytes) {
        int count = bytes.length / 15;
        int mod = bytes.length % 15;
        boolean callback = mod != 0;
        for (int i = 0; i < count; i++) {
            HrvBean bean = new HrvBean();
            bean.id = Long.parseLong(HexUtils.byteToHex(bytes[2 + i * 15]) + HexUtils.byteToHex(bytes[1 + i * 15]), 16);
            bean.year = Integer.parseInt(HexUtils.byteToHex(bytes[3 + i * 15]));
            bean.month = Integer.parseInt(HexUtils.byteToHex(bytes[4 + i * 15]));
            bean.day = Integer.parseInt(HexUtils.byteToHex(bytes[5 + i * 15]));
            bean.hour = Integer.parseInt(HexUtils.byteToHex(bytes[6 + i * 15]));
            bean.minute = Integer.parseInt(HexUtils.byteToHex(bytes[7 + i * 15]));
            bean.second = Integer.parseInt(HexUtils.byteToHex(bytes[8 + i * 15]));
            bean.hrv = Integer.parseInt(HexUtils.byteToHex(bytes[9 + i * 15]), 16);
            bean.fatigue = Integer.parseInt(HexUtils.byteToHex(bytes[12 + i * 15]), 16);
            Logger.getInstance().log("HrvBean : " + bean.toString());
            hrvList.add(bean);
        }
        hrvCount++;
        if (callback) {
            Logger.getInstance().log("mHrvList size  : " + hrvList.size());
            hrvCount = 0;
            EventBus.getDefault().post(hrvList, "EB_HRV_DATA");
        } else if (hrvCount % 50 == 0) {
            requestHrv(true);
        }
    }

    /**
     * Records are 10 bytes: two-byte id, six date and time bytes, and one rate byte.
     */
    private void parseIntervalHeartRate(byte[] bytes) {
        int count = bytes.length / 10;
        int mod = bytes.length % 10;
        boolean callback = mod != 0;
        for (int i = 0; i < count; i++) {
            HeartRateBean bean = new HeartRateBean();
            bean.id = Long.parseLong(HexUtils.byteToHex(bytes[2 + i * 10]) + HexUtils.byteToHex(bytes[1 + i * 10]), 16);
            bean.year = Integer.parseInt(HexUtils.byteToHex(bytes[3 + i * 10]));
            bean.month = Integer.parseInt(HexUtils.byteToHex(bytes[4 + i * 10]));
            bean.day = Integer.parseInt(HexUtils.byteToHex(bytes[5 + i * 10]));
            bean.hour = Integer.parseInt(HexUtils.byteToHex(bytes[6 + i * 10]));
            bean.minute = Integer.parseInt(HexUtils.byteToHex(bytes[7 + i * 10]));
            bean.second = Integer.parseInt(HexUtils.byteToHex(bytes[8 + i * 10]));
            bean.rateValue = Integer.parseInt(HexUtils.byteToHex(bytes[9 + i * 10]), 16);
            intervalHeartRateList.add(bean);
            Logger.getInstance().log("HeartRateBean : " + bean.toString());
        }
        intervalHeartRateCount++;
        if (callback) {
            Logger.getInstance().log("mIntervalHeartRateList size  : " + intervalHeartRateList.size());
            intervalHeartRateCount = 0;
            EventBus.getDefault().post(intervalHeartRateList, "EB_INTERVAL_HEART_RATE");
        } else if (intervalHeartRateCount % 50 == 0) {
            requestIntervalHeartRate(true);
        }
    }


    /**
     * Records are 24 bytes, and each ends with 15 one-byte rates at slot offsets 9 to 23.
     */
    private void parseGainHeartRate(byte[] bytes) {
        int count = bytes.length / 24;
        int mod = bytes.length % 24;
        boolean callback = mod != 0;
        for (int i = 0; i < count; i++) {
            HeartRateBean bean = new HeartRateBean();
            bean.id = Long.parseLong(HexUtils.byteToHex(bytes[2 + i * 24]) + HexUtils.byteToHex(bytes[1 + i * 24]), 16);
            bean.year = Integer.parseInt(HexUtils.byteToHex(bytes[3 + i * 24]));
            bean.month = Integer.parseInt(HexUtils.byteToHex(bytes[4 + i * 24]));
            bean.day = Integer.parseInt(HexUtils.byteToHex(bytes[5 + i * 24]));
            bean.hour = Integer.parseInt(HexUtils.byteToHex(bytes[6 + i * 24]));
            bean.minute = Integer.parseInt(HexUtils.byteToHex(bytes[7 + i * 24]));
            bean.second = Integer.parseInt(HexUtils.byteToHex(bytes[8 + i * 24]));
            ArrayList<Integer> arr = new ArrayList<>();
            bean.rateList = arr;
            for (int j = 9; j < 24; j++) {
                arr.add(Integer.parseInt(HexUtils.byteToHex(bytes[j + i * 24]), 16));
            }
            gainHeartRateList.add(bean);
            Logger.getInstance().log("HeartRateBean : " + bean.toString());
        }
        gainHeartRateCount++;
        if (callback) {
            Logger.getInstance().log("mGainHeartRateList size  : " + gainHeartRateList.size());
            gainHeartRateCount = 0;
            EventBus.getDefault().post(gainHeartRateList, "EB_GAIN_HEART_RATE");
        } else if (gainHeartRateCount % 50 == 0) {
            requestGainHeartRate(true);
        }
    }

    /**
     * Records are 11 bytes, with a two-byte little-endian reading in tenths of a degree at offsets
     * 9 and 10.
     */
    private void parseTemperature(byte[] bytes) {
        int count = bytes.length / 11;
        int mod = bytes.length % 11;
        boolean callback = mod != 0;
        for (int i = 0; i < count; i++) {
            TemperatureBean bean = new TemperatureBean();
            bean.id = Long.parseLong(HexUtils.byteToHex(bytes[2 + i * 11]) + HexUtils.byteToHex(bytes[1 + i * 11]), 16);
            bean.year = Integer.parseInt(HexUtils.byteToHex(bytes[3 + i * 11]));
            bean.month = Integer.parseInt(HexUtils.byteToHex(bytes[4 + i * 11]));
            bean.day = Integer.parseInt(HexUtils.byteToHex(bytes[5 + i * 11]));
            bean.hour = Integer.parseInt(HexUtils.byteToHex(bytes[6 + i * 11]));
            bean.minute = Integer.parseInt(HexUtils.byteToHex(bytes[7 + i * 11]));
            bean.second = Integer.parseInt(HexUtils.byteToHex(bytes[8 + i * 11]));
            String str = HexUtils.byteToHex((bytes[10 + i * 11])) + HexUtils.byteToHex(bytes[9 + i * 11]);
            int value = Integer.parseInt(str, 16);
            // new BigDecimal(0.1) is slightly above 0.1, so the product never falls below the
            // intended tenth before ROUND_DOWN. Example: a raw value of 365 gives
            // 36.500000000000002..., which becomes "36.5".
            bean.temperature = "" + new BigDecimal(value).multiply(new BigDecimal(0.1)).setScale(1, BigDecimal.ROUND_DOWN).toString();
            Logger.getInstance().log("TemperatureBean : " + bean.toString());
            temperatureList.add(bean);
        }
        temperatureCount++;
        if (callback) {
            Logger.getInstance().log("mTemperatureTotalList size  : " + temperatureList.size());
            temperatureCount = 0;
            EventBus.getDefault().post(temperatureList, "EB_TEMPERATURE_TOTAL");
        } else if (temperatureCount % 50 == 0) {
            requestTemperature(true);
        }

    }

    /**
     * mode is the raw signed byte 1. spacing is bytes 7 and 8 little-endian: 0x3C then 0x00 gives
     * 60.
     */
    private void parseMonitor(byte[] bytes) {
        MonitorBean bean = new MonitorBean();
        bean.data = bytes;
        bean.mode = bytes[1];
        bean.spacing = Integer.parseInt(HexUtils.byteToHex(bytes[8]) + HexUtils.byteToHex(bytes[7]), 16);
        EventBus.getDefault().post(bean, "EB_GET_MONITOR_TIME");
    }

    /**
     * Hours, minutes and the day mask are kept as text so setSportSpacing can send them back
     * unchanged. The other fields are plain byte values.
     */
    private void parseSportSpacing(byte[] bytes) {
        SportSpacingBean bean = new SportSpacingBean();
        bean.startHour = HexUtils.byteToHex(bytes[1]);
        bean.startMinute = HexUtils.byteToHex(bytes[2]);
        bean.endHour = HexUtils.byteToHex(bytes[3]);
        bean.endMinute = HexUtils.byteToHex(bytes[4]);
        bean.days = HexUtils.hexToBinary(HexUtils.byteToHex(bytes[5])).toCharArray();
        bean.spcaing = Integer.parseInt(HexUtils.byteToHex(bytes[6]), 16);
        bean.step = Integer.parseInt(HexUtils.byteToHex(bytes[7]), 16);
        bean.enable = Integer.parseInt(HexUtils.byteToHex(bytes[8]), 16) == 1;
        Logger.getInstance().log("SportSpacingBean : " + bean.toString());
        EventBus.getDefault().post(bean, "EB_GET_SPORT_SPACING");
    }

    private void parseVersion(byte[] arr) {
        String version;
        String hw0 = HexUtils.byteToHex(arr[1]);
        String hw1 = HexUtils.byteToHex(arr[2]);
        String sw0 = HexUtils.byteToHex(arr[3]);
        String sw1 = HexUtils.byteToHex(arr[4]);
        version = Integer.parseInt(hw0) + "." + Integer.parseInt(hw1) + "." + Integer.parseInt(sw0) + "." + Integer.parseInt(sw1);
        EventBus.getDefault().post(version, "EB_GET_VERSION");
    }

    /**
     * Sex comes back as the raw number 0 or 1 that setOwnerInfo wrote, not mapped to OwnerBean
     * constants.
     */
    private void parseOwner(byte[] arr) {
        OwnerBean bean = new OwnerBean();
        bean.sexy = Integer.parseInt(HexUtils.byteToHex(arr[1]), 16);
        bean.age = Integer.parseInt(HexUtils.byteToHex(arr[2]), 16);
        bean.height = Integer.parseInt(HexUtils.byteToHex(arr[3]), 16);
        bean.weight = Integer.parseInt(HexUtils.byteToHex(arr[4]), 16);
        bean.stepLength = Integer.parseInt(HexUtils.byteToHex(arr[5]), 16);
        Logger.getInstance().log("OwnerBean : " + bean.toString());
        EventBus.getDefault().post(bean, "EB_GET_USER_INFO");
    }


    /**
     * Live data pushed with command 24: heart rate, step count, calorie float and a time count,
     * each read little-endian.
     */
    private void parseWatchHeartbeat(byte[] arr) {
        WatchHeartbeatBean bean = new WatchHeartbeatBean();
        // -1 is byte 0xFF, which marks the end and leaves heartRate unset. Steps, calories and
        // time are still read from the same packet.
        if (arr[1] == -1) {
            bean.end = true;
        } else {
            bean.heartRate = Integer.parseInt(HexUtils.byteToHex((arr[1])), 16);
        }
        String hex = HexUtils.byteToHex(arr[5]) +
                HexUtils.byteToHex(arr[4]) +
                HexUtils.byteToHex(arr[3]) +
                HexUtils.byteToHex(arr[2]);
        bean.step = Long.parseLong(hex, 16);
        hex = HexUtils.byteToHex(arr[9]) +
                HexUtils.byteToHex(arr[8]) +
                HexUtils.byteToHex(arr[7]) +
                HexUtils.byteToHex(arr[6]);
        // The calorie value is decoded and truncated to two decimals the same way as in
        // parseSport.
        bean.calorie = Float.intBitsToFloat(Integer.valueOf(hex, 16));
        bean.calorie = new BigDecimal(bean.calorie).setScale(2, BigDecimal.ROUND_DOWN).floatValue();
        hex = HexUtils.byteToHex(arr[13]) +
                HexUtils.byteToHex(arr[12]) +
                HexUtils.byteToHex(arr[11]) +
                HexUtils.byteToHex(arr[10]);
        bean.time = Long.parseLong(hex, 16);
        Logger.getInstance().log("WatchHeartbeatBean : " + bean.toString());
        EventBus.getDefault().post(bean, "EB_HEARTBEAT_WATCH");
    }

    private void parseName(byte[] arr) {
        // Bytes 1 to length-2 are read, leaving out the command byte and the final checksum. A
        // 16-byte packet gives 14 candidate bytes.
        int count = arr.length - 2;
        String name = "";
        for (int i = 0; i < count; i++) {
            // The signed comparison keeps only bytes 21 to 127. Zero padding, control bytes and
            // any byte of 0x80 or above are dropped, and each kept byte is decoded on its own.
            if (arr[1 + i] > 20) {
                String str = new String(new byte[]{arr[1 + i]});
                name += str;
            }
        }
        Logger.getInstance().log("parseGetName : " + name);
        EventBus.getDefault().post(name, "EB_GET_NAME");
    }

    /**
     * Battery level is one unsigned byte, posted under two tags so both screens receive it.
     */
    private void parseBattery(byte[] bytes) {
        int value = Integer.parseInt(HexUtils.byteToHex(bytes[1]), 16);
        Logger.getInstance().log("battery : " + value);
        EventBus.getDefault().post(value, "EB_ELECTRIC_QUANTITY_HOME");
        EventBus.getDefault().post(value, "EB_ELECTRIC_QUANTITY_OTHER");
    }

    /**
     * Reply to the command-9 test packets. It holds four-byte little-endian counters, a one-byte
     * rate, and a two-byte temperature in tenths computed as in parseTemperature.
     */
    private void parseRealTimeTest(byte[] arr) {
        RealTimeTestBean bean = new RealTimeTestBean();
        bean.step = Long.parseLong(HexUtils.byteToHex(arr[4]) +
                HexUtils.byteToHex(arr[3]) +
                HexUtils.byteToHex(arr[2]) +
                HexUtils.byteToHex(arr[1]), 16);

        bean.calorie = Long.parseLong(HexUtils.byteToHex(arr[8]) +
                HexUtils.byteToHex(arr[7]) +
                HexUtils.byteToHex(arr[6]) +
                HexUtils.byteToHex(arr[5]), 16);

        bean.distance = Long.parseLong(HexUtils.byteToHex(arr[12]) +
                HexUtils.byteToHex(arr[11]) +
                HexUtils.byteToHex(arr[10]) +
                HexUtils.byteToHex(arr[9]), 16);

        bean.sportTime = Long.parseLong(HexUtils.byteToHex(arr[16]) +
                HexUtils.byteToHex(arr[15]) +
                HexUtils.byteToHex(arr[14]) +
                HexUtils.byteToHex(arr[13]), 16);

        bean.fastSportTime = Long.parseLong(HexUtils.byteToHex(arr[20]) +
                HexUtils.byteToHex(arr[19]) +
                HexUtils.byteToHex(arr[18]) +
                HexUtils.byteToHex(arr[17]), 16);

        bean.rateValue = Integer.parseInt(HexUtils.byteToHex(arr[21]), 16);

        int value = Integer.parseInt(HexUtils.byteToHex(arr[23]) + HexUtils.byteToHex(arr[22]), 16);
        bean.temperature = "" + new BigDecimal(value).multiply(new BigDecimal(0.1)).setScale(1, BigDecimal.ROUND_DOWN).toString();
        Logger.getInstance().log("RealTimeTestBean : " + bean.toString());
        // The route depends only on testMode at the time the reply arrives, so a reply after a
        // stop goes to EB_TEST_TEMPERATURE.
        if (testMode == MODE_HEART_RATE) {
            Logger.getInstance().log("post : EB_TEST_HEART");
            EventBus.getDefault().post(bean, "EB_TEST_HEART");
        } else {
            Logger.getInstance().log("post : EB_TEST_TEMPERATURE");
            EventBus.getDefault().post(bean, "EB_TEST_TEMPERATURE");
        }
    }

    /**
     * Set by startHeartTest and startTemperatureTest, and read when real-time replies are routed.
     */
    public int testMode = MODE_NONE;

    /**
     * An event is posted only for packets longer than two bytes with byte 1 equal to 0, so the
     * posted mode is always 0.
     */
    private void parseSportControl(byte[] arr) {
        if (arr.length > 2) {
            if (arr[1] == 0x00) {
                int mode = arr[1];
                Logger.getInstance().log("parseSportControl : " + mode);
                EventBus.getDefault().post(mode, "EB_START_SPORT_RS");
            }
        }
    }

    /**
     * Same filtering as parseName: bytes 1 to length-2, keeping only values 21 to 127.
     */
    private void parseDeviceName(byte[] arr) {
        int count = arr.length - 2;
        String name = "";
        for (int i = 0; i < count; i++) {
            if (arr[1 + i] > 20) {
                String str = new String(new byte[]{arr[1 + i]});
                name += str;
            }
        }
        Logger.getInstance().log("parseDeviceName : " + name);
        EventBus.getDefault().post(name, "EB_GET_DEVICE_NAME");
    }

    /**
     * The inverse of setStepTarget: four bytes little-endian, returned as decimal text, so 0x10,
     * 0x27, 0, 0 gives "10000".
     */
    private void parseStepTarget(byte[] bytes) {
        String value = Long.parseLong(HexUtils.byteToHex(bytes[4]) +
                HexUtils.byteToHex(bytes[3]) +
                HexUtils.byteToHex(bytes[2]) +
                HexUtils.byteToHex(bytes[1]), 16) + "";
        Logger.getInstance().log("parseStepTarget : " + value);
        EventBus.getDefault().post(value, "EB_GET_STEP_TARGET");
    }

    /**
     * Called on the main thread: true after the notify descriptor write succeeds, false on
     * disconnect or any setup failure.
     */
    public interface ResultCallback {
        void onResult(boolean connected);
    }

    /**
     * Zero-filled 16-byte frame: byte 0 holds the command, bytes 1 to 14 the payload, and byte 15
     * the checksum from addChecksum.
     */
    private byte[] createPacket(){
        return new byte[16];
    }
}
