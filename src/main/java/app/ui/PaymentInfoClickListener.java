/*
 * A tap on the registration screen shows an alert explaining that the payment number is where
 * earned commissions are paid; its Ok button has no listener, so it only closes the alert.
 */
package app.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.velritra.InscriptionScreen;

public class PaymentInfoClickListener implements View.OnClickListener {
    public final InscriptionScreen screen;

    public PaymentInfoClickListener(InscriptionScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(screen);
        builder.setMessage("Le numéro de paiement c'est le numéro sur lequel vous recevrai les commissions que vous avez gagnés.");
        builder.setPositiveButton("Ok", null);
        builder.show();
    }
}
