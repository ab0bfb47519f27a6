package app.ui;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import app.format.DateLabels;
import com.velritra.MainProduitDetail;

/**
 * Stores the picked time on the detail screen and shows it next to the chosen date.
 */
public class TimeSetListener implements TimePickerDialog.OnTimeSetListener {

    public final MainProduitDetail detail;

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

        // Minutes are not zero-padded: 9:05 gives "9h5min".
        String time = hourOfDay + "h" + minute + "min";
        detail.selectedTime = time;

        // Uses selectedDate as already set, so the date should be picked before the time.
        detail.timeView.setText(DateLabels.formatDayLabel(detail.selectedDate) + ": " + time);

    }

    public TimeSetListener(MainProduitDetail detail) {
        this.detail = detail;
    }
}
