/*
 * Represents one friend entry or friend request, and implements Android Parcelable so it can
 * travel inside an Intent or Bundle. writeToParcel writes ten fields in a fixed order, and the
 * Parcel constructor reads them back in the same order, with each boolean packed into one byte.
 * CREATOR hands that constructor to the platform, and type uses TYPE_DEFAULT (0) or TYPE_APPLY
 * (1).
 */
package com.base.project.app.bean.mine;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FriendsBean implements Parcelable {

    /**
     * Kept next to the Parcel constructor so that instances can also be built empty and filled
     * field by field.
     */
    public FriendsBean(){}

    /**
     *  默认
     */
    public static final int TYPE_DEFAULT = 0;
    /**
     *  申请
     */
    public static final int TYPE_APPLY = 1;

    /**
     * 头像
     */
    @SerializedName(value = "headImg",alternate = "heartImg")
    public String headImg;

    /**
     * 昵称
     */
    public String nikeName;

    public String id;

    /**
     * 用户id
     */
    public String userId;

    /**
     * 申请内容
     */
    public String content;

    /**
     * 申请状态类型
     */
    public int type;

    /**
     * 是否是每个Section的第一个
     */
    public boolean startFlag;

    /**
     * 是否是每个Section的最后一个
     */
    public boolean endFlag;

    /**
     * 手机号
     */
    public String phone;

    /**
     * 性别
     */
    public int sex;

    @Override
    public String toString() {
        return "FriendsBean{" +
                "headImg='" + headImg + '\'' +
                ", nikeName='" + nikeName + '\'' +
                ", id='" + id + '\'' +
                ", userId='" + userId + '\'' +
                ", content='" + content + '\'' +
                ", type=" + type +
                ", startFlag=" + startFlag +
                ", endFlag=" + endFlag +
                ", phone='" + phone + '\'' +
                ", sex=" + sex +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here must match the Parcel constructor exactly. For example, writing phone before
     * endFlag would make the constructor read that string's data as the endFlag byte and misread
     * every later field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.headImg);
        dest.writeString(this.nikeName);
        dest.writeString(this.id);
        dest.writeString(this.userId);
        dest.writeString(this.content);
        dest.writeInt(this.type);
        // Each boolean goes out as one byte, 1 for true and 0 for false.
        dest.writeByte(this.startFlag ? (byte) 1 : (byte) 0);
        dest.writeByte(this.endFlag ? (byte) 1 : (byte) 0);
        dest.writeString(this.phone);
        dest.writeInt(this.sex);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them, and any byte other than 0
     * becomes true.
     */
    public FriendsBean(Parcel in) {
        this.headImg = in.readString();
        this.nikeName = in.readString();
        this.id = in.readString();
        this.userId = in.readString();
        this.content = in.readString();
        this.type = in.readInt();
        this.startFlag = in.readByte() != 0;
        this.endFlag = in.readByte() != 0;
        this.phone = in.readString();
        this.sex = in.readInt();
    }

    /**
     * The platform looks up this static field by name to rebuild instances. newArray only
     * allocates an array of the requested size, filled with nulls.
     */
    public static final Creator<FriendsBean> CREATOR = new Creator<FriendsBean>() {
        @Override
        public FriendsBean createFromParcel(Parcel source) {
            return new FriendsBean(source);
        }

        @Override
        public FriendsBean[] newArray(int size) {
            return new FriendsBean[size];
        }
    };
}
