/*
 * Wraps a platform DatePickerDialog. Its positive button copies the picked day into calendar and
 * passes it to onDateSelected as yyyy-MM-dd text, and its negative button just closes it. The
 * picker starts at the given Calendar or at today. release clears every field, so show and dismiss
 * do nothing afterwards.
 */
package app.ui.dialog;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public abstract class DateDialog {

    public DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    public Calendar calendar;
    public DatePickerDialog datePickerDialog;

    public DateDialog(Context context) {
        this(context, null);
    }

    public DateDialog(Context context, Calendar cal) {
        if (cal == null) {
            calendar = Calendar.getInstance(Locale.getDefault());
        } else {
            // The caller's Calendar object is kept, not copied, so a confirmed pick changes it
            // too.
            calendar = cal;
        }
        // The date listener is null because the picker is read in the positive button handler
        // instead.
        datePickerDialog =
                new DatePickerDialog(context, null, calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.setCancelable(true);
        datePickerDialog.setCanceledOnTouchOutside(true);
        setupButtons();
    }

    private void setupButtons() {
        datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        DatePicker datePicker = datePickerDialog.getDatePicker();
                        int year = datePicker.getYear();
                        // DatePicker months are 0-based like Calendar.MONTH, so the value goes
                        // into the calendar unchanged; the MM pattern later prints month 0 as 01.
                        int month = datePicker.getMonth();
                        int day = datePicker.getDayOfMonth();
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, month);
                        calendar.set(Calendar.DAY_OF_MONTH, day);
                        // Only year, month and day are set, so the time-of-day fields keep
                        // whatever calendar held, which the date-only format ignores.
                        onDateSelected(dateFormat.format(calendar.getTime()));
                    }
                });
        datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dismiss();
                    }
                });
    }

    public void release() {
        dismiss();
        dateFormat = null;
        calendar = null;
        datePickerDialog = null;
    }

    public abstract void onDateSelected(String date);

    public void dismiss() {
        if (datePickerDialog != null && datePickerDialog.isShowing()) {
            datePickerDialog.dismiss();
        }
    }

    public void show() {
        if (datePickerDialog != null && !datePickerDialog.isShowing()) {
            datePickerDialog.show();
        }
    }

}
