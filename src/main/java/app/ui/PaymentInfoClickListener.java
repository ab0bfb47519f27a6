package app.ui;

import android.view.View;

import b.a.k.AlertController;

import com.velritra.InscriptionScreen;

/**
 * Shows a dialog with an "Ok" button that explains what the payment number is used for.
 */
public class PaymentInfoClickListener implements View.OnClickListener {
    public final InscriptionScreen screen;

    public PaymentInfoClickListener(InscriptionScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        b.a.k.g_2.a_2 builder = new b.a.k.g_2.a_2(screen);
        AlertController.b_2 params = builder.a;
        params.h = "Le numéro de paiement c'est le numéro sur lequel vous recevrai les commissions que vous avez gagnés.";
        params.i = "Ok";
        params.j = null;
        builder.b();
    }
}
