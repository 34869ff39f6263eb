// Stand-in for the unserved com.tsongkha.spinnerdatepicker library: the date dialog that hands the chosen date to its callback.
package com.tsongkha.spinnerdatepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;
import java.util.Calendar;

/** Made by {@link SpinnerDatePickerDialogBuilder#build()}; OK reports the date, Cancel nothing. */
public class DatePickerDialog extends AlertDialog {

    /** Gets the chosen date; the month is 0-based (January is 0). */
    public interface OnDateSetListener {
        void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth);
    }

    private final DatePicker picker;

    DatePickerDialog(Context context, int dialogTheme, int spinnerTheme, final OnDateSetListener callback,
            Calendar shown, Calendar min, Calendar max) {
        super(context, dialogTheme);
        Context pickerContext = spinnerTheme != 0 ? new ContextThemeWrapper(getContext(), spinnerTheme) : getContext();
        picker = new DatePicker(pickerContext);
        picker.init(shown, min, max);
        setView(picker);
        setButton(BUTTON_POSITIVE, getContext().getString(android.R.string.ok), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                picker.readSpinners();
                if (callback != null) {
                    callback.onDateSet(picker, picker.getYearValue(), picker.getMonthValue(), picker.getDayValue());
                }
            }
        });
        setButton(BUTTON_NEGATIVE, getContext().getString(android.R.string.cancel), (OnClickListener) null);
    }
}
