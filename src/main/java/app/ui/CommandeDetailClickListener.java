/*
 * Opens a bottom sheet with the details of one order when its row is tapped. Each tap builds a new
 * sheet and stores it on the fragment, where the modify listener later dismisses it. The sheet's
 * back, modify and cancel buttons get listeners that share the same fragment and order. The sheet
 * shows the order's image, a "(quantity) name" title, the total price, the place, and the delivery
 * day and hour.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velritra.R;
import com.velritra.model.Commande;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.format.DateLabels;

public class CommandeDetailClickListener implements View.OnClickListener {
    
    public final Commande commande;

    public final OrderFragment owner;

    public CommandeDetailClickListener(OrderFragment f, Commande c) {
        owner = f;
        commande = c;
    }

    @Override
    public void onClick(View view) {
        (owner.detailSheet = new BottomSheetDialog(owner.getContext(), R.style.BottomSheetDialogTheme))
                .setContentView(R.layout.sheet_main_commande_detail);
        ImageView imageView = (ImageView) owner.detailSheet.findViewById(R.id.iv_image);
        TextView nameText = (TextView) owner.detailSheet.findViewById(R.id.tv_nom);
        TextView priceText = (TextView) owner.detailSheet.findViewById(R.id.tv_prix);
        TextView infoText = (TextView) owner.detailSheet.findViewById(R.id.tv_information);
        // The location icon is made visible only when the order has a location; this method never
        // hides it.
        if (commande.getLocalisation() != null) {
            owner.detailSheet.findViewById(R.id.iv_localisation).setVisibility(View.VISIBLE);
        }
        if (commande.getDelivery() != null) {
            commande.getDelivery().booleanValue();
        }
        owner.detailSheet.findViewById(R.id.iv_backButton).setOnClickListener(new CommandeDetailCloseListener(owner));
        owner.detailSheet.findViewById(R.id.cv_modifier).setOnClickListener(new CommandeModifyClickListener(owner, commande));
        owner.detailSheet.findViewById(R.id.cv_annuler).setOnClickListener(new CancelOrderClickListener(owner, commande));
        com.bumptech.glide.Glide.with(owner.getContext()).load(commande.getImage()).into(imageView);
        nameText.setText("(" + commande.getQuantite() + ") " + commande.getNom());
        int prix = commande.getPrix();
        // The total is quantity times unit price in int arithmetic, e.g. 3 × 1500 shows "4500
        // FCFA"; a null quantity throws on unboxing.
        priceText.setText(commande.getQuantite().intValue() * prix + " FCFA");
        infoText.setText("Lieux: " + commande.getLieux() + "\nLivraison: " + DateLabels.formatDayLabel(commande.getDate()) + ": " + commande.getHeure());
        owner.detailSheet.show();
    }
}
