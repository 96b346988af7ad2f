/*
 * Carries one image's MediaStore id and file path, and is Parcelable so it can travel in a Bundle
 * or Intent.
 */
package com.bratevel.media.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageDataSubBean implements Parcelable {
	public long id;
	public String filePath;

	public ImageDataSubBean(){}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Fields are written id first, then path; the Parcel constructor must read them in the
		// same order.
		dest.writeLong(id);
		dest.writeString(filePath);

	}

	public static final Parcelable.Creator<ImageDataSubBean> CREATOR = new Creator<ImageDataSubBean>() {
		@Override
		public ImageDataSubBean[] newArray(int size) {
			return new ImageDataSubBean[size];
		}
		@Override
		public ImageDataSubBean createFromParcel(Parcel source) {
			return new ImageDataSubBean(source);
		}
	};

	public ImageDataSubBean(Parcel source) {
		id = source.readLong();
		filePath = source.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	} 
}
