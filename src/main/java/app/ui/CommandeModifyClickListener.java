/*
 * Lets the user edit an order that is not yet out for delivery. It closes the detail sheet and
 * fills a form dialog with the order's values. It copies quantity, date, time and client number
 * onto the fragment as shared working state. The quantity buttons, the date label and the save
 * button get listeners built on that fragment, and the save listener also receives the form
 * fields, the dialog and the order. When delivery is under way, it only shows a toast.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import com.velritra.R;
import com.velritra.model.Commande;

import app.format.DateLabels;

public class CommandeModifyClickListener implements View.OnClickListener {
    
    public final Commande commande;

    public final OrderFragment owner;

    public CommandeModifyClickListener(OrderFragment f, Commande c) {
        owner = f;
        commande = c;
    }

    @Override
    public void onClick(View view) {
        // Delivery is a Boolean: null or false counts as not yet delivering and allows editing,
        // and only true blocks it.
        if (commande.getDelivery() == null || !commande.getDelivery()) {
            // The detail sheet stored by the detail click listener must exist here; it is closed
            // before the form opens.
            owner.detailSheet.dismiss();
            AlertDialog.Builder builder = new AlertDialog.Builder(owner.getContext());
            View dialogView = LayoutInflater.from(owner.getContext()).inflate(R.layout.dialog_commande, null);
            EditText lieuxField = (EditText) dialogView.findViewById(R.id.et_lieuxLivraison);
            EditText phoneField = (EditText) dialogView.findViewById(R.id.et_phone);
            EditText clientField = (EditText) dialogView.findViewById(R.id.et_client);
            TextView produitText = (TextView) dialogView.findViewById(R.id.tv_produit);
            TextView plusText = (TextView) dialogView.findViewById(R.id.tv_plus);
            TextView minusText = (TextView) dialogView.findViewById(R.id.tv_mois);
            TextView quantityText = (TextView) dialogView.findViewById(R.id.tv_quantite);
            TextView buttonText = (TextView) dialogView.findViewById(R.id.tv_text);
            // The date label is kept on the fragment rather than in a local, because the date-pick
            // listener is given only the fragment.
            owner.timeText = (TextView) dialogView.findViewById(R.id.tv_dateLivraison);
            FrameLayout saveButton = (CardView) dialogView.findViewById(R.id.cv_enregistrer);
            // use the form layout as the dialog content
            builder.setView(dialogView);
            AlertDialog dialog = builder.create();
            buttonText.setText("Enr\u00e9gistrer");
            produitText.setText(commande.getNom());
            clientField.setText(commande.getClient());
            // These fragment fields hold the values the form edits, and they start from the
            // order's own values.
            owner.quantity = commande.getQuantite();
            owner.date = commande.getDate();
            owner.time = commande.getHeure();
            owner.clientNumber = commande.getClient_number();
            // Concatenating with "" turns the quantity into text, e.g. 2 becomes "2".
            quantityText.setText("" + owner.quantity);
            owner.timeText.setText(DateLabels.formatDayLabel(owner.date) + ": " + commande.getHeure());
            lieuxField.setText(commande.getLieux());
            phoneField.setText(commande.getClient_number());
            dialogView.findViewById(R.id.iv_backButton).setOnClickListener(new DismissClickListener(owner, dialog));
            minusText.setOnClickListener(new QuantityDecreaseListener(owner, quantityText));
            plusText.setOnClickListener(new QuantityIncreaseListener(owner, quantityText));
            owner.timeText.setOnClickListener(new DatePickListener(owner));
            saveButton.setOnClickListener(new OrderSubmitClickListener(owner, lieuxField, phoneField, clientField, dialog, commande));
            // Taps outside the dialog do not close it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } else {
            Toast.makeText(owner.getContext(), "Livraison en cours...", Toast.LENGTH_SHORT).show();
        }
    }
}
