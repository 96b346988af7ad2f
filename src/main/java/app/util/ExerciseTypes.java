/*
 * Maps integer exercise type codes to a drawable icon and a display name, and builds a title and a
 * time-range label on top of them. Codes 6 and 7 share the meditation icon and name. Any other
 * unlisted code gets the fallback icon and the unknown-type name instead of an error.
 */
package app.util;

import com.base.project.R;

/**
 * 运动类别工具类
 */

public class ExerciseTypes {
    public static final int TYPE_RUN = 0;
    public static final int TYPE_BIKING = 1;
    public static final int TYPE_MEDITATION = 6;
    public static final int TYPE_MEDITATION_ALT = 7;

    public static int getExerciseIcon(int type) {
        switch (type) {
            case TYPE_RUN:
                return R.drawable.ic_exercise_run;
            case TYPE_BIKING:
                return R.drawable.ic_exercise_biking;
            case TYPE_MEDITATION:
            case TYPE_MEDITATION_ALT:
                return R.drawable.ic_exercise_thinking;
            default:
                return R.drawable.ic_exercise_foot;
        }
    }

    /**
     * 返回 运动名称 + 详情
     */
    public static String getExerciseTitle(int type) {
        // The suffix is appended to whatever getExerciseName returns, so an unknown code gives the
        // unknown-type name plus the suffix.
        return getExerciseName(type) + "详情";
    }

    public static String getExerciseName(int type) {
        switch (type) {
            case TYPE_RUN:
                return "跑步";
            case TYPE_BIKING:
                return "骑车";
            case TYPE_MEDITATION:
            case TYPE_MEDITATION_ALT:
                return "冥想";
            default:
                return "未知类型";
        }
    }


    /**
     * 拼接开始时间和结束时间，以 "-" 分隔
     */

    public static String formatDateRange(String startTime, String endTime) {
        // The two sides use different formatters: formatDateTime for the start and formatTime for
        // the end.
        return DateUtils.formatDateTime(startTime) + "-" + DateUtils.formatTime(endTime);
    }

}
