/*
 * Writes one Firestore document per cart item after the parent order document has been stored.
 * Each document copies the item's product data, the client and delivery details held on the
 * MainPanier screen, and the current user's profile. It sets parent to the order id so the items
 * can be queried by order. A CartCallback holding the screen and its item is attached to each
 * write.
 */
package app.ui;

import com.velritra.MainPanier;
import com.velritra.model.Panier;

import app.ui.menu.AppConstants;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import java.util.HashMap;
import java.util.Map;

public class CartOrderSuccessListener implements OnSuccessListener {

    public final MainPanier panier;

    @Override
    public void onSuccess(Object result) {
        // Counts items as their writes are started: a cart of three items leaves orderCount at 3,
        // one increment per loop pass, before any of those writes has completed.
        panier.orderCount = 0;

        for(Panier produit : AppConstants.cartItems)
        {
            panier.orderCount++;
            // Each item gets its own generated id, distinct from the parent order id that goes
            // into its parent field.
            String pro_identify = panier.firestore.collection(AppConstants.currentUser.getPays())
                    .document("Commande").collection("List").document().getId();

            Map<String, Object> order = new HashMap<>();
            order.put("id", pro_identify);
            // Falls back to the plain thumb when thumb0 is null.
            order.put("image", (produit.getProduit().getThumb0() != null) ?
                    produit.getProduit().getThumb0() : produit.getProduit().getThumb());
            order.put("nom", produit.getProduit().getNom());
            order.put("prix", produit.getProduit().getPrix());
            order.put("quantite", produit.getQuantite());
            order.put("commission", produit.getProduit().getCommission());

            order.put("client", panier.clientName);
            order.put("client_number", panier.clientNumber);
            order.put("commercial", AppConstants.currentUser.getNom());
            order.put("commercial_number", AppConstants.currentUser.getPhone());
            order.put("commercial_id", panier.auth.getCurrentUser().getUid());
            order.put("nomCode",AppConstants.currentUser.getNomCode());
            order.put("code",AppConstants.currentUser.getCode());
            order.put("date", panier.deliveryDate);
            order.put("heure", panier.deliveryTime);
            order.put("lieux", panier.deliveryPlace);
            order.put("parent", panier.orderId);
            // Optional values are added only when non-null, so a missing one leaves the key out of
            // the document instead of storing null.
            if(panier.localisation != null)
                order.put("localisation", panier.localisation);
            if(produit.getCouleurSelect() != null)
                order.put("couleur", produit.getCouleurSelect());
            if(produit.getTailleSelect() != null)
                order.put("taille", produit.getTailleSelect());

            Task<Void> task = panier.firestore.collection(AppConstants.currentUser.getPays())
                    .document("Commande").collection("List").document(pro_identify).set(order);
            task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new CartCallback(panier, produit));
        }
    }

    public CartOrderSuccessListener(MainPanier panier) {
        this.panier = panier;
    }
}
