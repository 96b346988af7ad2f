/*
 * Constants for exchanging data with a watch over Bluetooth LE. They cover event-bus tags for
 * measurement and settings results, the service, characteristic and descriptor UUIDs, single-byte
 * command codes, and response status codes. The tags share the "EB_" prefix used by EventTags, so
 * a tag here must not repeat a value used there.
 */
package app.constant;

public interface WatchConstants {

    String stepTotalEvent               = "EB_STEP_TOTAL";
    String intervalHeartRateEvent       = "EB_INTERVAL_HEART_RATE";
    String sleepDataEvent               = "EB_SLEEP_DATA";
    String temperatureTotalEvent        = "EB_TEMPERATURE_TOTAL";
    String gainHeartRateEvent           = "EB_GAIN_HEART_RATE";
    String sportDataEvent               = "EB_SPORT_DATA";
    String electricQuantityHomeEvent    = "EB_ELECTRIC_QUANTITY_HOME";
    String electricQuantityOtherEvent   = "EB_ELECTRIC_QUANTITY_OTHER";
    String getWatchSettingEvent         = "EB_GET_WATCH_SETTING";
    String putWatchSettingEvent         = "EB_PUT_WATCH_SETTING";
    String stepDetailEvent              = "EB_STEP_DETAIL";
    String hrvDataEvent                 = "EB_HRV_DATA";
    String getStepTargetEvent           = "EB_GET_STEP_TARGET";
    String putStepTargetEvent           = "EB_PUT_STEP_TARGET";
    String getVersionEvent              = "EB_GET_VERSION";
    String getMonitorTimeEvent          = "EB_GET_MONITOR_TIME";
    String putMonitorTimeEvent          = "EB_PUT_MONITOR_TIME";
    String restoreEvent                 = "EB_RESTORE";
    String getUserInfoEvent             = "EB_GET_USER_INFO";
    String putUserInfoEvent             = "EB_PUT_USER_INFO";
    String getSportSpacingEvent         = "EB_GET_SPORT_SPACING";
    String setSportSpacingEvent         = "EB_SET_SPORT_SPACING";
    String getAlarmEvent                = "EB_GET_ALARM";
    String setAlarmEvent                = "EB_SET_ALARM";
    String testHeartEvent               = "EB_TEST_HEART";
    String testTemperatureEvent         = "EB_TEST_TEMPERATURE";
    String heartbeatWatchEvent          = "EB_HEARTBEAT_WATCH";
    String getNameEvent                 = "EB_GET_NAME";
    String getDeviceNameEvent           = "EB_GET_DEVICE_NAME";
    String setNameEvent                 = "EB_SET_NAME";
    String mainRefreshEvent             = "EB_MAIN_REFRESH";
    String dfuCompletedEvent            = "EB_DFU_COMPLETED";
    String startSportResultEvent        = "EB_START_SPORT_RS";

    /**
     * Given in short 16-bit form, unlike the full 128-bit descriptor UUID below.
     */
    String serviceUuid = "FFF0";

    /**
     * Both characteristics sit inside the FFF0 service. They are told apart only by these short
     * UUIDs.
     */
    String notifyCharUuid = "FFF6";
    String writeCharUuid = "FFF7";
    /**
     * This is the standard Bluetooth Client Characteristic Configuration Descriptor. Writing to it
     * on a characteristic turns that characteristic's notifications or indications on or off.
     */
    String descriptorCccdUuid = "00002902-0000-1000-8000-00805f9b34fb";

    /**
     * Most names carry the command as hex and the value is that hex in decimal. For example,
     * commandCode3E is 0x3E = 62 and commandCode19 is 0x19 = 25. Names with a P suffix hold the
     * number itself in decimal: 38, 37 and 9.
     */
    byte commandCode38P_XUEYANGCE_HEALTH = 38;
    byte commandCode37P_HEALTH = 37;
    byte commandCode09P_ADJUST = 9;
    byte commandCode19_SLEEP_DATA_ADJUST = 25;
    byte commandCode17_SLEEP_DATA = 23;
    byte commandCode18_SLEEP_DATA = 24;
    byte commandCode21_SLEEP_ADJUST = 33;
    byte commandCode16_SLEEP_DATA_ADJUST = 22;
    byte commandCode3E_SPORT_DATA = 62;
    byte commandCode47_SPORT_ADJUST = 71;
    byte commandCode01_PHONE_CALL_ADJUST = 1;
    byte commandCode27_REALTIME_HEARTRATE = 39;
    byte commandCode2B_REALTIME_TEMPERATURE = 43;
    byte commandCode2A_REALTIME_UV = 42;
    byte commandCode12_REALTIME_BLOOD_QUALITY = 18;
    byte commandCode42_REALTIME_BLOOD_PRESSURE = 66;
    byte commandCode02_WARNING = 2;
    byte commandCode57_STRESS = 87;
    byte commandCode23_SET_STEP_TARGET = 35;

    /**
     * These follow the same hex rule: commandCode4B is 0x4B = 75 and commandCode60 is 0x60 = 96.
     * Every value stays at or below 127, so it fits Java's signed byte without a cast.
     */
    byte commandCode51_Set_User_Profile = 81;
    byte commandCode52_Set_Device_Name = 82;
    byte commandCode53_Set_Monitoring_Heart_Rate = 83;
    byte commandCode56_Set_Alert_Times = 86;
    byte commandCode54_Get_Monitoring_Heart_Rate = 84;
    byte commandCode60_Get_Device_Name = 96;
    byte commandCode55_Get_Alert_Times = 85;
    byte commandCode4B_Read_Firmware_Verison = 75;
    byte commandCode4D_Restore_Factory_Seetings = 77;
    byte commandCode5C_Set_Manual_Measurement_of_HR = 92;
    byte commandCode13_Set_Manual_Measurement_of_Temperature = 19;
    byte commandCode04_1_Time_heartbeat = 4;
    byte commandCode03_device_ID = 3;
    byte commandCode0B_Start_Sport = 11;

    /**
     * Status bytes checked in device responses: 0 means success and 1 failure. Codes 5 to 7 have
     * no descriptive name.
     */
    byte stateCode0_Success = 0;
    byte stateCode1_Failure = 1;
    byte stateCode2_No_Application_for_Creation_of_Building = 2;
    byte stateCode3_Other_Friends_were_Betd_out = 3;
    byte stateCode4_Device_Is_Busy = 4;
    byte stateCode5 = 5;
    byte stateCode6 = 6;
    byte stateCode7 = 7;

}
