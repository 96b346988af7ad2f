package com.base.project.app.bean.ble;

public class WatchSetting {

    /**
     * The KM/MILE pair and the 24/12 pair share the values 0 and 1; they belong to different
     * fields.
     */
    public final static int UNIT_KM = 0;
    public final static int UNIT_MILE = 1;
    public final static int UNIT_24 = 0;
    public final static int UNIT_12 = 1;
    public boolean liftShow;
    /**
     * NOTE  距离单位 ： 0-公里 1-英里
     */
    public int distanceUnit;
    /**
     * NOTE  时间单位 ： 0-24 1-12
     */
    public int timeUnit;
    /**
     * NOTE  来电通知总开关
     */
    public boolean totalSwitch;
    /**
     * NOTE  来电通知开关
     */
    public boolean call;
    /**
     * NOTE  消息推送开关
     */
    public boolean msg;

    /**
     * NOTE  whatsApp推送开关
     */
    public boolean whatsApp;

    /**
     * NOTE  facebook推送开关
     */
    public boolean facebook;

    /**
     * NOTE  telegram推送开关
     */
    public boolean telegram;

    /**
     * NOTE  weChat推送开关
     */
    public boolean weChat;

    /**
     * NOTE  qq推送开关
     */
    public boolean qq;

    /**
     * Raw flag and byte arrays whose layout is set by the code that fills them.
     */
    public char[] ancs;
    public byte[] data;
}
