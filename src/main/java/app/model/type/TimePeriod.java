/*
 * Time granularities day, week, month and year, plus an UNKNOWN constant first.
 */
package app.model.type;

public enum TimePeriod {
    UNKNOWN,
    DAY,
    WEEK,
    MONTH,
    YEAR
}
