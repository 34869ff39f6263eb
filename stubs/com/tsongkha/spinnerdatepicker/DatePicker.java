// Stand-in for the unserved com.tsongkha.spinnerdatepicker library: the date view, three NumberPicker spinners (day, month, year).
package com.tsongkha.spinnerdatepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Three spinners in the locale's date order. Months are 0-based (January is 0), as in
 * {@link Calendar}. The date always stays within the dialog's min and max dates; the day
 * spinner offers only the days of the chosen month.
 */
public class DatePicker extends LinearLayout {

    private final NumberPicker dayPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker yearPicker;

    private Calendar minDate = new GregorianCalendar(1900, Calendar.JANUARY, 1);
    private Calendar maxDate = new GregorianCalendar(2100, Calendar.DECEMBER, 31);

    private int year;
    private int month;
    private int day;

    public DatePicker(Context context) {
        this(context, null);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);

        dayPicker = new NumberPicker(context);
        monthPicker = new NumberPicker(context);
        yearPicker = new NumberPicker(context);

        String[] names = new DateFormatSymbols().getShortMonths();
        String[] months = new String[12];
        System.arraycopy(names, 0, months, 0, 12);
        monthPicker.setMinValue(0);
        monthPicker.setMaxValue(11);
        monthPicker.setDisplayedValues(months);
        yearPicker.setMaxValue(maxDate.get(Calendar.YEAR));
        yearPicker.setMinValue(minDate.get(Calendar.YEAR));
        yearPicker.setWrapSelectorWheel(false);

        for (NumberPicker p : new NumberPicker[] {dayPicker, monthPicker, yearPicker}) {
            p.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            p.setOnValueChangedListener((picker, oldVal, newVal) -> readSpinners());
        }

        char[] order;
        try {
            order = android.text.format.DateFormat.getDateFormatOrder(context);
        } catch (RuntimeException e) {
            order = new char[] {'d', 'M', 'y'};
        }
        for (char c : order) {
            NumberPicker p = c == 'd' ? dayPicker : c == 'M' ? monthPicker : yearPicker;
            if (p.getParent() == null) {
                LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                int margin = Math.round(8 * context.getResources().getDisplayMetrics().density);
                lp.setMargins(margin, 0, margin, 0);
                addView(p, lp);
            }
        }

        Calendar today = Calendar.getInstance();
        setDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
    }

    /** Sets the allowed range and the shown date (moved into the range if outside it). */
    void init(Calendar shown, Calendar min, Calendar max) {
        minDate = (Calendar) min.clone();
        maxDate = (Calendar) (max.before(min) ? min : max).clone();
        yearPicker.setMaxValue(maxDate.get(Calendar.YEAR));
        yearPicker.setMinValue(minDate.get(Calendar.YEAR));
        yearPicker.setWrapSelectorWheel(false);
        setDate(shown.get(Calendar.YEAR), shown.get(Calendar.MONTH), shown.get(Calendar.DAY_OF_MONTH));
    }

    /** Takes the date now shown in the spinners (however they were moved) and settles it. */
    void readSpinners() {
        setDate(yearPicker.getValue(), monthPicker.getValue(), dayPicker.getValue());
    }

    int getYearValue() {
        return year;
    }

    int getMonthValue() {
        return month;
    }

    int getDayValue() {
        return day;
    }

    private void setDate(int y, int m, int d) {
        Calendar first = new GregorianCalendar(y, m, 1);
        int lastDay = first.getActualMaximum(Calendar.DAY_OF_MONTH);
        Calendar date = new GregorianCalendar(y, m, Math.max(1, Math.min(d, lastDay)));
        if (date.before(minDate)) {
            date = (Calendar) minDate.clone();
        } else if (date.after(maxDate)) {
            date = (Calendar) maxDate.clone();
        }
        year = date.get(Calendar.YEAR);
        month = date.get(Calendar.MONTH);
        day = date.get(Calendar.DAY_OF_MONTH);

        if (yearPicker.getMinValue() > year || yearPicker.getMaxValue() < year) {
            yearPicker.setMinValue(Math.min(yearPicker.getMinValue(), year));
            yearPicker.setMaxValue(Math.max(yearPicker.getMaxValue(), year));
        }
        dayPicker.setMinValue(1);
        dayPicker.setMaxValue(date.getActualMaximum(Calendar.DAY_OF_MONTH));
        yearPicker.setValue(year);
        monthPicker.setValue(month);
        dayPicker.setValue(day);
    }
}
