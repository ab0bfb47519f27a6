package app.ui;

import android.view.View;

import com.velritra.MainProduitCommande;

/**
 * No checks here; the activity's submitOrder handles the click.
 */
public class OrderSubmitClickListener2 implements View.OnClickListener {

    public final MainProduitCommande activity;

    public OrderSubmitClickListener2(MainProduitCommande activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MainProduitCommande.submitOrder(activity);
    }
}
