/*
 * Time-picker callback for an order. It stores the chosen time on the order screen and shows it
 * after the selected date's day label.
 */
package app.ui;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.velritra.MainProduitCommande;

import app.format.DateLabels;

public class CommandeTimeListener implements TimePickerDialog.OnTimeSetListener {
    public final MainProduitCommande commande;

    public CommandeTimeListener(MainProduitCommande commande) {
        this.commande = commande;
    }

    @Override
    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
        // No zero padding is applied, so 9 and 5 give "9h5min".
        String time = selectedHour + "h" + selectedMinute + "min";
        this.commande.selectedTime = time;
        this.commande.timeView.setText(DateLabels.formatDayLabel(this.commande.selectedDate) + ": " + time);
    }
}
