/*
 * Alarm record that can be written to a Parcel and rebuilt from one. writeToParcel and the Parcel
 * constructor must list the fields in the same order, or every later read picks up the wrong
 * value.
 */
package com.base.project.app.bean.ble;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public class AlarmBean implements Parcelable {

    /**
     * Each int type pairs with the _STR label of the same kind. Nothing here maps one to the
     * other.
     */
    public static final int TYPE_NORMAL =1;
    public static final int TYPE_MEDICINE = 2;
    public static final int TYPE_DRINK = 3;
    public static final String TYPE_MEDICINE_STR = "吃药闹钟";
    public static final String TYPE_NORMAL_STR = "普通闹钟";
    public static final String TYPE_DRINK_STR = "喝水闹钟";

    public int total;
    public int id;
    public boolean enable;
    public int type;
    public String hour;
    public String minute;
    public char[] days;

    public AlarmBean() {
    }

    @Override
    public String toString() {
        return "AlarmBean{" +
                "total=" + total +
                ", id=" + id +
                ", enable=" + enable +
                ", type=" + type +
                ", hour='" + hour + '\'' +
                ", minute='" + minute + '\'' +
                ", days=" + Arrays.toString(days) +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.total);
        dest.writeInt(this.id);
        // enable goes out as one byte, 1 or 0. The reader treats any nonzero byte as true.
        dest.writeByte(this.enable ? (byte) 1 : (byte) 0);
        dest.writeInt(this.type);
        dest.writeString(this.hour);
        dest.writeString(this.minute);
        // A null days array is written as length -1, and createCharArray reads it back as null.
        dest.writeCharArray(this.days);
    }

    /**
     * Reads the fields back in write order: total, id, enable, type, hour, minute, days.
     */
    public AlarmBean(Parcel in) {
        this.total = in.readInt();
        this.id = in.readInt();
        this.enable = in.readByte() != 0;
        this.type = in.readInt();
        this.hour = in.readString();
        this.minute = in.readString();
        this.days = in.createCharArray();
    }

    /**
     * Android uses CREATOR to rebuild single instances and arrays when unparceling.
     */
    public static final Creator<AlarmBean> CREATOR = new Creator<AlarmBean>() {
        @Override
        public AlarmBean createFromParcel(Parcel source) {
            return new AlarmBean(source);
        }

        @Override
        public AlarmBean[] newArray(int size) {
            return new AlarmBean[size];
        }
    };
}
