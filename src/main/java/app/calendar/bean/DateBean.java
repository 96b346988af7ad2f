package app.calendar.bean;

/**
 * One cell of a month grid: its year, month (0-based), day text and "yyyy-MM-dd" key, whether it
 * belongs to the shown month and where it lies from today.
 */
public class DateBean {

    public enum MonthType { PRE_MONTH, CUR_MONTH, NEXT_MONTH }

    public enum TodayType { TODAY_BEFORE, TODAY, TODAY_AFTER }

    public int year;
    /**
     * 0-based, as in Calendar.MONTH.
     */
    public int month;
    public String dateStr;
    public String fullDateStr;
    public MonthType monthType;
    public TodayType todayType;

    /**
     * 复制日期字段到一个新的子类对象
     */
    public static <T extends DateBean> T getNewSubDateBean(DateBean src, Class<T> clazz) {
        try {
            T bean = clazz.newInstance();
            bean.year = src.year;
            bean.month = src.month;
            bean.dateStr = src.dateStr;
            bean.fullDateStr = src.fullDateStr;
            bean.monthType = src.monthType;
            bean.todayType = src.todayType;
            return bean;
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }
}
