/*
 * Tag strings for event-bus messages about profile, health, step, sleep, payment, watch-data
 * refresh and firmware updates. Each value carries an "EB_" prefix.
 */
package app.constant;

public interface EventTags {

    String updateAvatarEvent    = "EB_UPDATE_AVATAR";
    String updateNameEvent      = "EB_UPDATE_NAME";
    String healthDateEvent      = "EB_HEALTH_DATE";
    String updateStepEvent      = "EB_UPDATE_STEP";
    String updateSleepEvent     = "EB_UPDATE_SLEEP";
    String millionUserEvent     = "EB_MILLION_USER";
    String payResultEvent       = "EB_PAY_RESULT";
    String refreshWatchDataEvent = "EB_REFRESH_WATCH_DATA";
    String refreshViewDataEvent = "EB_REFRESH_VIEW_DATA";
    String toUpdateFirmwareEvent = "EB_TO_UPDATE_FIRMWARE";
}
