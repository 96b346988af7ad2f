/*
 * Holds extra keys, image extensions, send-type codes and a selection limit, plus a check that a
 * path ends in a known image extension.
 */
package com.bratevel.media.util;

import android.text.TextUtils;

public class ConstanUtil {

	/**	选择文件夹界面返回路径*/
	public static final String TARGET_IMAGE_DIRECTORY="imgpath";
	/** 存放视频文件的文件夹*/
	public static final String TARGET_VIDEO_DIRECTORY="targetvideodir";
	/** 返回视频文件的路径*/
	public static final String TARGET_VIDEO_FILE="tgvideofile";
	
	/** 用来存放图片文件的文件夹*/
	public static final String TAGERT_PIC_DIRECTORY="tpicdir";
	/** 临时视频文件的文件夹*/
	public static final String TEMP_VIDEO_DIRECTORY="tempvideodir";
	/** 目标图片文件路径*/
	public static final String TAGERT_PIC_FILE="tpicfile";
	
	public static final String IMAGE_JPEG=".jpeg";
	
	public static final String IMAGE_JPG=".jpg";
	
	public static final String IMAGE_PNG=".png";
	
	/**	发送类型*/
	public static final int SEND_ACTION_PIC=1;
	public static final int SEND_ACTION_VIDEO=2;
	public static final int SEND_ACTION_TEXT=3;
	public static final int SEND_ACTION_MAGZINE=4;
	public static final int SEND_ACTION_ARTICAL=5;
	public static final int SEND_ACTION_NEWS=6;

	public static final int SELECT_MAX_SIZE = 10;

	public static boolean isValidImage(String url) {
		// Null or empty paths are rejected before the suffix check.
		if (TextUtils.isEmpty(url)) {
			return false;
		}
		// The match is case-sensitive and on the suffix only: "a.png" returns true, while "a.PNG"
		// or "a.jpg?x=1" return false.
		return url.endsWith(ConstanUtil.IMAGE_PNG) || url.endsWith(ConstanUtil.IMAGE_JPG) || url.endsWith(ConstanUtil.IMAGE_JPEG);
	}
}
