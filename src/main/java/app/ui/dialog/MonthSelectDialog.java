/*
 * Bottom-anchored, full-width dialog for picking a year and month with two NumberPickers. bindView
 * wires the pickers and the confirm button while the base constructor runs. The pickers' listener
 * keeps selectedYear and selectedMonth in step with the wheels. The confirm button hands the pair
 * and a formatted label to onMonthSelected, then dismisses.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.base.project.R;

import java.util.Calendar;
import java.util.Locale;

import app.filecache.DisplayUtils;
import app.ui.base.dialog.BaseDialog;

/**
 * 日期弹窗
 */
public abstract class MonthSelectDialog extends BaseDialog {

    public Calendar calendar;
    public int selectedYear;
    /**
     * Months here run from 1 to 12, not Calendar's 0-based values.
     */
    public int selectedMonth;
    public NumberPicker yearPicker;
    public NumberPicker monthPicker;
    public TextView confirmButton;

    public MonthSelectDialog(Context context) {
        super(context, R.layout.dialog_month_select, R.style.bottomPopDialog);
    }

    @Override
    public void bindView(View dialog) {
        yearPicker = (NumberPicker) dialog.findViewById(R.id.dialog_month_select_year);
        monthPicker = (NumberPicker) dialog.findViewById(R.id.dialog_month_select_month);
        confirmButton = (TextView) dialog.findViewById(R.id.dialog_month_select_btn);
        // Runs inside the base constructor, so the pickers start at the current year and month
        // before any subclass code.
        initPickers();
    }

    @Override
    public void configureWindow(WindowManager.LayoutParams lp) {
        lp.gravity = Gravity.BOTTOM;
        lp.width = DisplayUtils.getScreenWidth(context);
        applyLayoutParams(lp);
    }

    private void initPickers() {
        calendar = Calendar.getInstance(Locale.getDefault());
        int currentYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so 1 is added to match the picker's 1 to 12 range.
        int currentMonth = calendar.get(Calendar.MONTH) + 1;
        selectedYear = currentYear;
        selectedMonth = currentMonth;
        confirmButton.setOnClickListener(new MonthConfirmListener());
        // The year wheel spans 100 years either side of now, 201 values in all.
        yearPicker.setMinValue(currentYear - 100);
        yearPicker.setMaxValue(currentYear + 100);
        yearPicker.setValue(currentYear);
        yearPicker.setOnValueChangedListener(new MonthValueChangeListener());
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        monthPicker.setValue(currentMonth);
        monthPicker.setOnValueChangedListener(new MonthValueChangeListener());
    }

    public class MonthValueChangeListener implements NumberPicker.OnValueChangeListener {
        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            switch (picker.getId()) {
                case R.id.dialog_month_select_year:
                    selectedYear = newVal;
                    break;
                case R.id.dialog_month_select_month:
                    selectedMonth = newVal;
                    break;
            }
        }
    }

    /**
     * The fields are set directly because changing a NumberPicker value from code does not fire
     * its value-change listener.
     */
    public void setSelectedDate(int year, int month) {
        selectedYear = year;
        selectedMonth = month;
        yearPicker.setValue(year);
        monthPicker.setValue(month);
    }

    public class MonthConfirmListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.dialog_month_select_btn:
                    // The month is not zero-padded: selectedMonth 3 gives a label ending in 3月.
                    String dateText = selectedYear + "年" + selectedMonth + "月";
                    // The callback runs before dismiss, so it sees the dialog still showing.
                    onMonthSelected(dateText, selectedYear, selectedMonth);
                    dismiss();
                    break;
            }
        }
    }

    public abstract void onMonthSelected(String date, int year, int month);
}
