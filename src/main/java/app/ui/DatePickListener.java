/*
 * Calendar flow for the delivery field: a date picker opens on today, and after a date is chosen a
 * time picker follows.
 */
package app.ui;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.view.View;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Locale;

/**
 * The order edit form's delivery label: picks the date (yyyy-MM-dd) into the fragment, then the
 * time through TimeSetListener.
 */
public class DatePickListener implements View.OnClickListener {

    public final OrderFragment fragment;

    public DatePickListener(OrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(fragment.getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker picker, int year, int month, int dayOfMonth) {
                // DatePicker months start at 0, hence month + 1, so month index 2 with day 5 is
                // stored as yyyy-03-05. Locale.US keeps the digits ASCII whatever the device
                // locale.
                fragment.date = String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, dayOfMonth);
                Calendar now = Calendar.getInstance();
                // The time picker opens only after a date is set, starting at the current hour and
                // minute in 24-hour mode. Cancelling the date picker leaves date as it was.
                new TimePickerDialog(fragment.getContext(), new TimeSetListener(fragment),
                        now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true).show();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
