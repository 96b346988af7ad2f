package com.bratevel.media.util;

import com.bratevel.media.bean.SendDataBean;

import java.util.List;

/**
 * 用来普通集合传递对象
 */
public class ProviderUtil {
	/** 发送实体对象*/
	public static List<SendDataBean> items;
}
