package app.ui;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import app.format.DateLabels;

/**
 * Stores the chosen delivery time and shows it next to the date label.
 */
public class TimeSetListener implements TimePickerDialog.OnTimeSetListener {

    private final OrderFragment fragment;

    public TimeSetListener(OrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTimeSet(TimePicker timePicker, int hour, int minute) {
        // No zero padding is added: 9:05 becomes "9h5min" and 14:30 becomes "14h30min". This exact
        // string is what gets saved as "heure".
        String heure = String.valueOf(hour) + "h" + String.valueOf(minute) + "min";
        fragment.time = heure;
        fragment.timeText.setText(DateLabels.formatDayLabel(fragment.date) + ": " + heure);
    }
}
