/*
 * Time-picker callback for the cart. It stores the delivery time and shows it after the delivery
 * date's day label.
 */
package app.ui;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.velritra.MainPanier;

import app.format.DateLabels;

public class PanierTimeListener implements TimePickerDialog.OnTimeSetListener {
    public final MainPanier panier;

    public PanierTimeListener(MainPanier panier) {
        this.panier = panier;
    }

    @Override
    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
        // No zero padding is applied, so 14 and 0 give "14h0min".
        String time = selectedHour + "h" + selectedMinute + "min";
        this.panier.deliveryTime = time;
        // deliveryDate must already hold a yyyy-MM-dd date, or formatDayLabel throws while
        // splitting it.
        this.panier.timeView.setText(DateLabels.formatDayLabel(this.panier.deliveryDate) + ": " + time);
    }
}
