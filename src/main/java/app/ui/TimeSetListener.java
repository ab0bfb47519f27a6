package app.ui;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import app.format.DateLabels;
import com.velritra.MainProduitDetail;

/**
 * Stores the picked time on the detail screen, or the chosen delivery time on the order screen,
 * and shows it next to the chosen date.
 */
public class TimeSetListener implements TimePickerDialog.OnTimeSetListener {

    public final MainProduitDetail detail;

    private final OrderFragment fragment;

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        if (fragment != null) {
            int hour = hourOfDay;
            // No zero padding is added: 9:05 becomes "9h5min" and 14:30 becomes "14h30min". This exact
            // string is what gets saved as "heure".
            String heure = String.valueOf(hour) + "h" + String.valueOf(minute) + "min";
            fragment.time = heure;
            fragment.timeText.setText(DateLabels.formatDayLabel(fragment.date) + ": " + heure);
            return;
        }

        // Minutes are not zero-padded: 9:05 gives "9h5min".
        String time = hourOfDay + "h" + minute + "min";
        detail.selectedTime = time;

        // Uses selectedDate as already set, so the date should be picked before the time.
        detail.timeView.setText(DateLabels.formatDayLabel(detail.selectedDate) + ": " + time);

    }

    public TimeSetListener(MainProduitDetail detail) {
        this.detail = detail;
        this.fragment = null;
    }

    public TimeSetListener(OrderFragment fragment) {
        this.detail = null;
        this.fragment = fragment;
    }
}
