/*
 * Stand-in for the watch: a BLE peer for Robolectric's Bluetooth shadows. It advertises its name and
 * MAC address to BluetoothAdapter.startLeScan, offers service FFF0 (write FFF6, notify FFF7 with the
 * 2902 descriptor) to connectGatt, and answers the 16-byte commands app.util.WatchBleClient writes
 * with frames in the layout WatchBleClient parses. Written from WatchBleClient and its callers only.
 */
package watch;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static org.robolectric.Shadows.shadowOf;

/**
 * 手表: install(name, mac) 之后, 扫描能看到它, WatchBleClient.connect(mac) 能连上它。
 * The peer sees the app's writes by standing between the app's BluetoothGattCallback and Robolectric's
 * ShadowBluetoothGatt (whose writes only call back the app), and notifies through that callback.
 * Replies go through the main looper, one frame per message, as a real link delivers them later;
 * while not connected it advertises every second (so idle the looper by time, not runToEndOfTasks).
 */
public class FakeWatch {
    static final UUID SERVICE = uuid("fff0"), WRITE = uuid("fff6"), NOTIFY = uuid("fff7"),
            CCCD = uuid("2902");

    public final String name, mac;
    public final BluetoothDevice device;
    /** 写进来的设置, 按读它的命令存整包 (4 设置, 33 名字, 38 久坐, 43 监测, 66 用户, 75 目标, 1 时间) */
    public final Map<Integer, byte[]> kept = new HashMap<>();
    /** 历史记录, 按读它的命令 (81..86, 92, 96; 87 是闹钟), 最新的在前 */
    public final Map<Integer, List<byte[]>> records = new HashMap<>();
    /** setWatchMode 收到的提醒 (0 来电, 1 微信, 2 短信, 3 facebook, 4 whatsApp, 5 telegram, 6 qq) */
    public final List<Integer> alerts = new ArrayList<>();
    public int battery = 80;
    public String version = "1.0.0.1";
    /** 传感器读数: 实时测量和运动时给出 */
    public int heartRate = 72;
    public float temperature = 36.5f;
    /** 命令 71 让手表断开并进入 DFU 模式, 以这个名字在另一个地址 (末字节加一) 广播; 为空时重启后仍在原地址 */
    public String dfuName = "DfuTarg";
    /** DFU 模式下广播的设备; 置空即新固件已启动, 手表回到原地址 */
    public BluetoothDevice dfuDevice;

    final Handler handler = new Handler(Looper.getMainLooper());
    final BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
    final BluetoothGattCharacteristic notifyChar = new BluetoothGattCharacteristic(NOTIFY,
            BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
    BluetoothGatt gatt;
    BluetoothGattCallback app;
    boolean notifying;
    final Map<Integer, Integer> cursor = new HashMap<>();
    final List<byte[]> alarmPackets = new ArrayList<>();
    // 运动: 类型 (-1 没有), 开始时刻, 手机报来的距离和配速
    int sportType = -1;
    long sportStart;
    Calendar sportAt;
    float km;
    int paceMin, paceSec;

    public static FakeWatch install(String name, String mac) {
        return new FakeWatch(name, mac);
    }

    FakeWatch(String name, String mac) {
        this.name = name;
        this.mac = mac;
        device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        ShadowBluetoothDevice shadow = shadowOf(device);
        shadow.setName(name);
        shadow.setGattConnectionInterceptor(this::onNewGatt);
        service.addCharacteristic(new BluetoothGattCharacteristic(WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        notifyChar.addDescriptor(new BluetoothGattDescriptor(CCCD,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notifyChar);
        restoreDefaults();
        addDefaultRecords();
        handler.post(advertise);
    }

    /** 没连上时每秒广播一次, 交给正在扫描的回调 */
    final Runnable advertise = new Runnable() {
        @Override
        public void run() {
            if (!isConnected()) {
                for (BluetoothAdapter.LeScanCallback cb : new ArrayList<>(shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks())) {
                    cb.onLeScan(dfuDevice != null ? dfuDevice : device, -60, new byte[0]);
                }
            }
            handler.postDelayed(this, 1000);
        }
    };

    public boolean isConnected() {
        return gatt != null && shadowOf(gatt).isConnected();
    }

    private void onNewGatt(BluetoothGatt g) {
        ShadowBluetoothGatt shadow = shadowOf(g);
        app = shadow.getGattCallback();
        shadow.setGattCallback(new Link());
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(notifyChar);
        gatt = g;
        notifying = false;
        handler.post(() -> shadow.notifyConnection(mac));
    }

    /** 站在 app 的回调前面: 看到写入, 其余照转 */
    class Link extends BluetoothGattCallback {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            app.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            app.onServicesDiscovered(g, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            notifying = Arrays.equals(d.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            app.onDescriptorWrite(g, d, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            receive(c.getValue().clone());
            app.onCharacteristicWrite(g, c, status);
        }
    }

    /** 一条命令: 字节 0 是命令 */
    void receive(byte[] v) {
        int cmd = v[0];
        switch (cmd) {
            case 1: case 2: case 11: case 22: case 37: case 42: // 时间, 用户, 目标, 名字, 久坐, 监测
                int read = cmd == 2 ? 66 : cmd == 11 ? 75 : cmd == 22 ? 33 : cmd == 37 ? 38 : cmd == 42 ? 43 : 1;
                kept.put(read, v.clone());
                break;
            case 3: // 设置: 带 0x80 的字节是要改的值, 其余不变; 通知开关字 (7, 8) 看字节 8 的 0x80
                byte[] s = kept.get(4);
                for (int i : new int[]{1, 2, 3, 6}) {
                    if ((v[i] & 0x80) != 0) s[i] = (byte) (v[i] & 0x7F);
                }
                if ((v[8] & 0x80) != 0) {
                    s[7] = v[7];
                    s[8] = (byte) (v[8] & 0x7F);
                }
                break;
            case 4: case 33: case 38: case 43: case 66: case 75:
                byte[] f = kept.get(cmd).clone();
                f[0] = (byte) cmd;
                send(f);
                break;
            case 19:
                send(frame(19, battery));
                break;
            case 39: // 版本 "a.b.c.d", 每段一个 BCD 字节
                String[] p = version.split("\\.");
                send(frame(39, bcd(Integer.parseInt(p[0])), bcd(Integer.parseInt(p[1])), bcd(Integer.parseInt(p[2])), bcd(Integer.parseInt(p[3]))));
                break;
            case 62: // 蓝牙名
                send(named(62));
                break;
            case 81: case 82: case 83: case 84: case 85: case 86: case 92: case 96:
                sendHistory(cmd, v[1] == 2);
                break;
            case 87: // 读闹钟; 0x99 是全部删除
                if (v[1] == (byte) 0x99) history(87).clear();
                else sendHistory(87, false);
                break;
            case 35: // 一个闹钟一包: 字节 1 总数, 2 序号, 3..7 开关 类型 时 分 星期; 最后一包收到时换掉整个列表
                if (v[2] == 0) alarmPackets.clear();
                alarmPackets.add(v);
                if (v[2] == v[1] - 1) {
                    history(87).clear();
                    for (byte[] a : alarmPackets) {
                        byte[] r = new byte[41];
                        r[0] = 87;
                        System.arraycopy(a, 1, r, 1, 2);
                        System.arraycopy(a, 3, r, 5, 5);
                        history(87).add(r);
                    }
                }
                break;
            case 9: // 实时测量: 开始后每秒报一次, 停止时读数记进历史
                if (v[2] == 1) {
                    handler.removeCallbacks(live);
                    handler.postDelayed(live, 1000);
                } else if (handler.hasCallbacks(live)) {
                    handler.removeCallbacks(live);
                    addHeartRate(Calendar.getInstance(), heartRate);
                    addTemperature(Calendar.getInstance(), temperature);
                }
                break;
            case 25: // 运动开始 (1) / 结束 (4); 已在运动中时拒绝, 回 0
                if (v[1] == 1 && sportType >= 0) {
                    send(frame(25, 0));
                } else if (v[1] == 1) {
                    sportType = v[2];
                    sportStart = SystemClock.elapsedRealtime();
                    sportAt = Calendar.getInstance();
                    km = 0;
                    paceMin = paceSec = 0;
                    send(frame(25, 1));
                } else if (v[1] == 4 && sportType >= 0) {
                    send(heartbeat(true));
                    addSport(sportAt, sportType, heartRate, seconds(), steps(), paceMin, paceSec, kcal(), km);
                    sportType = -1;
                    send(frame(25, 4));
                }
                break;
            case 23: // 手机报来距离 (float, 小端) 和配速, 手表回心跳包
                if (sportType >= 0) {
                    km = Float.intBitsToFloat((v[1] & 0xFF) | (v[2] & 0xFF) << 8 | (v[3] & 0xFF) << 16 | (v[4] & 0xFF) << 24);
                    paceMin = v[5] & 0xFF;
                    paceSec = v[6] & 0xFF;
                    send(heartbeat(false));
                }
                break;
            case 18:
                restoreDefaults();
                break;
            case 77:
                alerts.add((int) v[1]);
                break;
            case 71: // 进入 DFU 模式
                if (dfuName != null) {
                    int last = (Integer.parseInt(mac.substring(15), 16) + 1) & 0xFF;
                    dfuDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac.substring(0, 15) + String.format("%02X", last));
                    shadowOf(dfuDevice).setName(dfuName);
                }
                BluetoothGatt link = gatt;
                handler.post(() -> shadowOf(link).notifyDisconnection(mac));
                handler.removeCallbacks(advertise); // 重启后 0.1 秒开始广播
                handler.postDelayed(advertise, 100);
                break;
            default:
                break;
        }
    }

    final Runnable live = new Runnable() {
        @Override
        public void run() {
            byte[] f = new byte[24];
            f[0] = 9;
            f[21] = (byte) heartRate;
            le(f, 22, 2, Math.round(temperature * 10));
            send(f);
            handler.postDelayed(this, 1000);
        }
    };

    long seconds() {
        return (SystemClock.elapsedRealtime() - sportStart) / 1000;
    }

    /** 跑步的步数 = 距离 / 用户步长 (厘米); 热量按 体重 × 公里 */
    long steps() {
        return sportType == 0 ? (long) (km * 100000 / Math.max(1, kept.get(66)[5] & 0xFF)) : 0;
    }

    float kcal() {
        return (kept.get(66)[4] & 0xFF) * km;
    }

    byte[] heartbeat(boolean end) {
        byte[] f = frame(24, end ? 0xFF : heartRate);
        le(f, 2, 4, steps());
        le(f, 6, 4, Float.floatToIntBits(kcal()));
        le(f, 10, 4, seconds());
        return f;
    }

    /** 从头 (或接着上次) 发一批, 每批最多 50 帧, 一帧一条记录; 发完时跟一个不满一条的结束帧 */
    void sendHistory(int cmd, boolean more) {
        List<byte[]> list = history(cmd);
        int from = more && cursor.containsKey(cmd) ? cursor.get(cmd) : 0;
        int count = 0;
        while (count < 50 && from < list.size()) {
            send(list.get(from++));
            count++;
        }
        if (count < 50) send(new byte[]{(byte) cmd, (byte) 0xFF});
        cursor.put(cmd, from);
    }

    void send(byte[] f) {
        if (f.length == 16) {
            int sum = 0;
            for (int i = 0; i < 15; i++) sum += f[i];
            f[15] = (byte) sum;
        }
        handler.post(() -> {
            if (notifying && isConnected()) {
                notifyChar.setValue(f);
                app.onCharacteristicChanged(gatt, notifyChar, f);
            }
        });
    }

    /** 恢复出厂: 设置回到默认, 历史和闹钟清空 */
    public void restoreDefaults() {
        records.clear();
        kept.clear();
        kept.put(4, frame(4, 0, 0, 1, 0, 0, 1, 0x7F, 0)); // 公里, 24 小时, 抬腕亮屏, 通知总开关和七个开关都开
        kept.put(33, named(33));
        kept.put(38, frame(38, 0x09, 0x00, 0x18, 0x00, 0x3E, 60, 100, 0)); // 09:00-18:00, 周一到周五, 60 分钟, 100 步, 关
        kept.put(43, frame(43, 2, 0, 0, 0, 0, 0, 30, 0)); // 间隔测试, 30 分钟
        kept.put(66, frame(66, 1, 30, 170, 65, 70)); // 性别, 年龄, 身高, 体重, 步长
        kept.put(75, frame(75, 0x10, 0x27)); // 目标 10000 步
    }

    /** 第一次启动有东西可看: 昨天和今天的步数, 昨夜的睡眠, 最近的心率, 体温, HRV */
    void addDefaultRecords() {
        Calendar now = Calendar.getInstance();
        Calendar c = (Calendar) now.clone();
        c.add(Calendar.DAY_OF_MONTH, -1);
        addStepTotal(c, 8500, 4200, 595, 28000, 25);
        addStepTotal(now, 6000, 3000, 420, 21000, 15);
        c.set(Calendar.HOUR_OF_DAY, 18);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        for (int s = 0; s < 4; s++) { // 18:00 到 02:00, 每条 24 × 5 分钟; 末条 00:00 起, 不晚于现在
            int[] q = new int[24];
            for (int j = 0; j < 24; j++) q[j] = (j / 6) % 2 == 0 ? 12 : 60;
            addSleep(c, q);
            c.add(Calendar.HOUR_OF_DAY, 2);
        }
        c = (Calendar) now.clone();
        c.add(Calendar.HOUR_OF_DAY, -1);
        addStepDetail(c, 900, 3150, 63, 80, 95, 100, 90, 85, 100, 110, 80, 90, 70);
        addGainHeartRate(c, 70, 71, 73, 72, 74, 75, 73, 72, 71, 70, 72, 74, 73, 72, 71);
        addHeartRate(c, 70);
        addHrv(c, 55, 30);
        addTemperature(c, 36.4f);
    }

    // 记录: 字节 0 命令, 1..2 序号 (步数总计只有字节 1), 然后 年 月 日 (时 分 秒) 各一个 BCD 字节, 多字节数都是小端

    /** 每天一条: 距离单位 10 米, 热量单位 0.01 千卡, 快速运动单位分钟, 目标取当前步数目标 */
    public void addStepTotal(Calendar day, long step, long sportTime, long distance, long calorie, long fastSportTime) {
        byte[] r = rec(81, 27, day);
        le(r, 5, 4, step);
        le(r, 9, 4, sportTime);
        le(r, 13, 4, distance);
        le(r, 17, 4, calorie);
        System.arraycopy(kept.get(75), 1, r, 21, 2);
        le(r, 23, 4, fastSportTime);
    }

    /** 最多 10 个分段步数 */
    public void addStepDetail(Calendar time, long step, long calorie, long distance, int... list) {
        byte[] r = rec(82, 25, time);
        le(r, 9, 2, step);
        le(r, 11, 2, calorie);
        le(r, 13, 2, distance);
        for (int i = 0; i < list.length && i < 10; i++) r[15 + i] = (byte) list[i];
    }

    /** 最多 24 个值, 每个 5 分钟 */
    public void addSleep(Calendar start, int... quality) {
        byte[] r = rec(83, 34, start);
        r[9] = (byte) Math.min(24, quality.length);
        for (int i = 0; i < r[9]; i++) r[10 + i] = (byte) quality[i];
    }

    /** 15 个心率值 */
    public void addGainHeartRate(Calendar time, int... rates) {
        byte[] r = rec(84, 24, time);
        for (int i = 0; i < rates.length && i < 15; i++) r[9 + i] = (byte) rates[i];
    }

    public void addHeartRate(Calendar time, int rate) {
        rec(85, 10, time)[9] = (byte) rate;
    }

    public void addHrv(Calendar time, int hrv, int fatigue) {
        byte[] r = rec(86, 15, time);
        r[9] = (byte) hrv;
        r[12] = (byte) fatigue;
    }

    public void addTemperature(Calendar time, float celsius) {
        le(rec(96, 11, time), 9, 2, Math.round(celsius * 10));
    }

    /** 类型 0 跑步 1 骑行 6 冥想; 时长秒; 热量千卡和距离公里是 float */
    public void addSport(Calendar start, int type, int heartRate, long time, long step, int speedMinute, int speedSecond, float calorie, float distance) {
        byte[] r = rec(92, 25, start);
        r[9] = (byte) type;
        r[10] = (byte) heartRate;
        le(r, 11, 2, time);
        le(r, 13, 2, step);
        r[15] = (byte) speedMinute;
        r[16] = (byte) speedSecond;
        le(r, 17, 4, Float.floatToIntBits(calorie));
        le(r, 21, 4, Float.floatToIntBits(distance));
    }

    public List<byte[]> history(int cmd) {
        List<byte[]> list = records.get(cmd);
        if (list == null) records.put(cmd, list = new ArrayList<>());
        return list;
    }

    private byte[] rec(int cmd, int len, Calendar t) {
        List<byte[]> list = history(cmd);
        byte[] r = new byte[len];
        r[0] = (byte) cmd;
        int at = cmd == 81 ? 2 : 3;
        le(r, 1, at - 1, list.size() + 1);
        int[] parts = {t.get(Calendar.YEAR) % 100, t.get(Calendar.MONTH) + 1, t.get(Calendar.DAY_OF_MONTH),
                t.get(Calendar.HOUR_OF_DAY), t.get(Calendar.MINUTE), t.get(Calendar.SECOND)};
        for (int i = 0; i < (cmd == 81 ? 3 : 6); i++) r[at + i] = bcd(parts[i]);
        list.add(0, r);
        return r;
    }

    static byte[] frame(int cmd, int... body) {
        byte[] f = new byte[16];
        f[0] = (byte) cmd;
        for (int i = 0; i < body.length; i++) f[1 + i] = (byte) body[i];
        return f;
    }

    byte[] named(int cmd) {
        byte[] f = frame(cmd);
        System.arraycopy(name.getBytes(), 0, f, 1, Math.min(14, name.getBytes().length));
        return f;
    }

    static byte bcd(int v) {
        return (byte) ((v / 10) << 4 | v % 10);
    }

    static void le(byte[] a, int off, int n, long v) {
        for (int i = 0; i < n; i++) a[off + i] = (byte) (v >> (8 * i));
    }

    static UUID uuid(String s) {
        return UUID.fromString("0000" + s + "-0000-1000-8000-00805f9b34fb");
    }
}
