/*
 * Watch entry with a name, MAC address, bound and binding flags, and a battery level. It is
 * parcelable so the whole entry can travel in a Parcel.
 */
package com.base.project.app.bean.ble;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;

public class WatchDevice implements Parcelable {
    public String name;
    public String macAddress;
    public transient BluetoothDevice device; // 只在搜索列表里用, 不随绑定设备一起存
    public boolean bound;
    public boolean binding;
    public int battery;//电量

    public WatchDevice() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.macAddress);
        // transient only affects Java serialization and Gson's default settings. The device is
        // still written here, so it survives a Parcel round trip.
        dest.writeParcelable(this.device, flags);
        dest.writeByte(this.bound ? (byte) 1 : (byte) 0);
        dest.writeByte(this.binding ? (byte) 1 : (byte) 0);
        dest.writeInt(this.battery);
    }

    /**
     * Reads the fields in the order writeToParcel wrote them: name, macAddress, device, bound,
     * binding, battery. Changing one order without the other shifts every later field.
     */
    public WatchDevice(Parcel in) {
        this.name = in.readString();
        this.macAddress = in.readString();
        this.device = in.readParcelable(BluetoothDevice.class.getClassLoader());
        this.bound = in.readByte() != 0;
        this.binding = in.readByte() != 0;
        this.battery = in.readInt();
    }

    public static final Creator<WatchDevice> CREATOR = new Creator<WatchDevice>() {
        @Override
        public WatchDevice createFromParcel(Parcel source) {
            return new WatchDevice(source);
        }

        @Override
        public WatchDevice[] newArray(int size) {
            return new WatchDevice[size];
        }
    };
}
