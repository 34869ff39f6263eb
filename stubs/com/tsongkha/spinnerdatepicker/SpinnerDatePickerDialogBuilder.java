// Stand-in for the unserved com.tsongkha.spinnerdatepicker library: the builder of the spinner date dialog.
package com.tsongkha.spinnerdatepicker;

import android.content.Context;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Builds a {@link DatePickerDialog}. Months are 0-based (January is 0) everywhere, as in
 * {@link Calendar}. Without a default date the dialog shows today; without a max date the
 * range ends on 31 December 2100; it starts on 1 January 1900.
 */
public class SpinnerDatePickerDialogBuilder {

    private Context context;
    private int dialogTheme;
    private int spinnerTheme;
    private DatePickerDialog.OnDateSetListener callback;
    private Calendar defaultDate = Calendar.getInstance();
    private final Calendar minDate = new GregorianCalendar(1900, Calendar.JANUARY, 1);
    private Calendar maxDate = new GregorianCalendar(2100, Calendar.DECEMBER, 31);

    public SpinnerDatePickerDialogBuilder() {
    }

    public SpinnerDatePickerDialogBuilder context(Context context) {
        this.context = context;
        return this;
    }

    public SpinnerDatePickerDialogBuilder dialogTheme(int theme) {
        this.dialogTheme = theme;
        return this;
    }

    public SpinnerDatePickerDialogBuilder spinnerTheme(int theme) {
        this.spinnerTheme = theme;
        return this;
    }

    public SpinnerDatePickerDialogBuilder callback(DatePickerDialog.OnDateSetListener callback) {
        this.callback = callback;
        return this;
    }

    public SpinnerDatePickerDialogBuilder defaultDate(int year, int monthOfYear, int dayOfMonth) {
        this.defaultDate = new GregorianCalendar(year, monthOfYear, dayOfMonth);
        return this;
    }

    public SpinnerDatePickerDialogBuilder maxDate(int year, int monthOfYear, int dayOfMonth) {
        this.maxDate = new GregorianCalendar(year, monthOfYear, dayOfMonth);
        return this;
    }

    public DatePickerDialog build() {
        if (context == null) {
            throw new IllegalArgumentException("Context must not be null");
        }
        return new DatePickerDialog(context, dialogTheme, spinnerTheme, callback, defaultDate, minDate, maxDate);
    }
}
