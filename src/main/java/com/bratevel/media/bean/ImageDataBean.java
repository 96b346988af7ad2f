/*
 * Holds one group of images: msg is the group's display name and itembeans its entries.
 */
package com.bratevel.media.bean;

import java.util.ArrayList;
import java.util.List;

public class ImageDataBean {
	public String msg;
	public List<ImageDataSubBean> itembeans = new ArrayList<ImageDataSubBean>();
	public ImageDataBean(){
		super();
		itembeans.clear();
	}
}
