/*
 * Monitoring setting: mode takes one of the MODE_ byte constants, and the raw data bytes are kept
 * alongside it.
 */
package com.base.project.app.bean.ble;

public class MonitorBean {

        public final static byte MODE_OFF =  0x00;//	不测试
        public final static byte MODE_SLOT =  0x01;//	区间测试
        public final static byte MODE_SPACING =  0x02;//	间隔测试

        public  byte[] data;
        public  byte mode;
        // 心率区间分钟
        public  int spacing;



}
