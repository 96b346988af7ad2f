/*
 * Lays out one month as whole weeks of DateBean cells by stepping a single Calendar day by day
 * from the first cell and asking DateUtils.toDateBean for each.
 */
package app.calendar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.calendar.bean.DateBean;

/**
 * 月历格子：每行 7 天，从本月 1 号所在周的第一天排到月末所在周的最后一天，
 * 前后补的是上月、下月的日子（monthType 标明）。只排需要的周数（4 到 6 行）。
 */
public class MonthGrid {

    /**
     * @param year        年
     * @param month0      0 起的月份
     * @param mondayFirst true 每周从周一开始，false 从周日开始（与界面的 日 一 … 六 表头一致）
     */
    public static List<DateBean> buildMonthDays(int year, int month0, boolean mondayFirst) {
        Calendar today = Calendar.getInstance();
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month0, 1);
        // 1 号前面要补的天数
        int lead = (c.get(Calendar.DAY_OF_WEEK) - (mondayFirst ? Calendar.MONDAY : Calendar.SUNDAY) + 7) % 7;
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Rounds lead plus days up to whole weeks: 2 + 31 = 33 gives 35 cells, five rows.
        int cells = (lead + days + 6) / 7 * 7;
        c.add(Calendar.DAY_OF_MONTH, -lead);
        List<DateBean> list = new ArrayList<>(cells);
        for (int i = 0; i < cells; i++) {
            DateBean.MonthType type = i < lead ? DateBean.MonthType.PRE_MONTH
                    : i < lead + days ? DateBean.MonthType.CUR_MONTH : DateBean.MonthType.NEXT_MONTH;
            list.add(DateUtils.toDateBean(c, type, today));
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return list;
    }
}
