package com.bratevel.media.bean;

import java.io.Serializable;

/**
 * A selected item handed to the next step; type 1 means image, and only picPath is set for images.
 */
public class SendDataBean implements Serializable{
	public static final long serialVersionUID = -353944628267894022L;
  /**
   * 类型: 1 图片
   */ 
  public int type;
  public String picPath;
  public String videoPath;
  public String coverPath;
}
