/*
 * Shows the shared cart list in a RecyclerView and keeps the total label in step with it. It opens
 * two dialogs, one to choose an item's colour and size and one to collect the checkout details.
 * The static helpers take the activity as an argument and write into its public fields, so client,
 * date, time and place travel through this object to the listeners built with it. The delivery
 * date is picked before the time, and onOrderSubmitted clears the shared list and refreshes the
 * rows.
 */
package com.velritra;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.CartClickListener;
import app.ui.CartConfirmListener;
import app.ui.ColorSwatchBinder;
import app.ui.DialogDismissClickListener;
import app.ui.PanierCloseListener;
import app.ui.PanierTimeListener;
import app.ui.PanierDateClickListener;
import app.ui.QuantityDecreaseListener;
import app.ui.SizeAdapter;
import app.ui.adapter.CartAdapter;
import app.ui.menu.AppConstants;
import app.util.StatusBar;
import com.bumptech.glide.Glide;

import com.velritra.model.Panier;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The cart (AppConstants' cart list): quantity, colour and size of each item, the totals, and the
 * checkout dialog whose CartConfirmListener writes the parent order and then one document per item.
 */
public class MainPanier extends AppCompatActivity {

    /**
     * Set in onCreate and kept on the activity, so code that holds only the activity can reach
     * Firestore and Auth.
     */
    public FirebaseFirestore firestore;
    public FirebaseAuth auth;
    public androidx.appcompat.app.AlertDialog progressDialog;

    public RecyclerView recyclerView;
    public PanierAdapter adapter;
    public TextView totalView;

    // checkout form
    public String clientName, clientNumber, deliveryPlace, deliveryDate, deliveryTime, localisation;
    /**
     * The label of the latest checkout dialog, stored by checkoutPanier so listeners built with
     * only the activity can update it.
     */
    public TextView timeView;
    public String orderId;
    public int orderCount;
    /**
     * CartCallback closes the cart once fewer items than this remain: 1, so after the last item's
     * write.
     */
    public int itemCount = 1;

    // colour and size choice of one item
    public List<String> couleurs, sizes;
    public TextView selectedColorText;
    public CardView selectedSizeCard;
    public TextView selectedSizeText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_panier);
        StatusBar.applyColor(this);

        firestore = FirebaseFirestore.getInstance();
        auth = FirebaseAuth.getInstance();
        // A place saved with the profile goes with each item; CartCallback clears it after the order.
        localisation = getSharedPreferences("online_user", Context.MODE_PRIVATE).getString("geo", null);

        recyclerView = findViewById(R.id.recycler_panier);
        totalView = findViewById(R.id.tv_total);

        // The adapter is built on the shared cart list, the same one updateTotals sums and
        // onOrderSubmitted clears.
        adapter = new PanierAdapter(this, AppConstants.cartItems);
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // The label is filled once here; after that the + handler in PanierAdapter calls
        // updateTotals on each change.
        updateTotals(this);

        findViewById(R.id.iv_backButton).setOnClickListener(new PanierCloseListener(this));
        findViewById(R.id.cv_commander).setOnClickListener(new CartClickListener(this));
    }

    /**
     * Sum of price times quantity over the cart.
     */
    public static void updateTotals(MainPanier panier) {
        long total = 0;
        for (Panier item : AppConstants.cartItems) {
            // The product is widened to long before multiplying, so 60 000 × 40 000 = 2 400 000
            // 000 fits instead of passing the int maximum of 2 147 483 647. Each factor first goes
            // through intValue. Price 15 000 and quantity 3 add 45 000, and an empty cart gives 0.
            total += (long) item.getProduit().getPrix().intValue() * item.getQuantite().intValue();
        }
        // The French locale groups thousands with a space, so 1250000 is shown as "1 250 000
        // FCFA", and a long total never shows decimals.
        DecimalFormat formatter = (DecimalFormat) NumberFormat.getInstance(Locale.FRANCE);
        panier.totalView.setText(formatter.format(total) + " FCFA");
    }

    /**
     * The checkout dialog: client, number, date and time, place; CartConfirmListener checks and
     * sends it.
     */
    public static void checkoutPanier(MainPanier panier) {
        // Inflated with no parent because the dialog supplies its own container.
        View view = LayoutInflater.from(panier).inflate(R.layout.dialog_panier, null);
        EditText nameField = view.findViewById(R.id.et_client);
        EditText phoneField = view.findViewById(R.id.et_phone);
        EditText locationField = view.findViewById(R.id.et_lieuxLivraison);
        panier.timeView = view.findViewById(R.id.tv_dateLivraison);
        // Built with the platform AlertDialog, not the AppCompat one that the progressDialog field
        // uses.
        AlertDialog dialog = new AlertDialog.Builder(panier).setView(view).create();

        view.findViewById(R.id.iv_close).setOnClickListener(new DialogDismissClickListener(panier, dialog));
        panier.timeView.setOnClickListener(new PanierDateClickListener(panier));
        view.findViewById(R.id.cv_valider).setOnClickListener(new CartConfirmListener(panier, locationField, phoneField, nameField, dialog));
        // Outside taps do not close the dialog, so a half-filled form is not lost by a stray tap;
        // the close icon dismisses it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * The checkout dialog's date label: picks the delivery date (yyyy-MM-dd), then the time
     * through PanierTimeListener.
     */
    public static void pickDeliveryDate(final MainPanier panier) {
        // The date picker opens on today's date.
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(panier, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months start at 0, hence month + 1, so month 0 is written as 01.
                // Locale.US keeps the digits ASCII whatever the device locale.
                panier.deliveryDate = String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, dayOfMonth);
                Calendar now = Calendar.getInstance();
                // The time picker opens at the current hour and minute in 24-hour mode. If it is
                // cancelled, deliveryDate stays set while deliveryTime keeps its old value.
                new TimePickerDialog(panier, new PanierTimeListener(panier),
                        now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true).show();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Every item's document is written: the cart is emptied.
     */
    public void onOrderSubmitted() {
        // Clearing the shared list empties the cart for every screen that reads
        // AppConstants.cartItems.
        AppConstants.cartItems.clear();
        // The whole list changed, so a full refresh is used rather than per-item notifications.
        adapter.notifyDataSetChanged();
    }

    /**
     * The colour and size choice of one item, stored on the item by ColorSelectListener and the
     * size listener.
     */
    public final void showOptions(Panier panier) {
        // A product with no colour or size list gets an empty one, so the adapters and the isEmpty
        // checks below never see null.
        couleurs = panier.getProduit().getCouleur() != null ? panier.getProduit().getCouleur() : new ArrayList<String>();
        sizes = panier.getProduit().getTaille() != null ? panier.getProduit().getTaille() : new ArrayList<String>();
        // Cleared so a highlight left by the previous item's dialog does not carry into this one.
        selectedColorText = null;
        selectedSizeCard = null;
        selectedSizeText = null;

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_panier_option, null);
        ((TextView) view.findViewById(R.id.tv_nom)).setText(panier.getProduit().getNom());
        RecyclerView colorRecycler = view.findViewById(R.id.recycler_couleur);
        colorRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        colorRecycler.setAdapter(new ColorSwatchBinder(this, this, couleurs, panier));
        RecyclerView sizeRecycler = view.findViewById(R.id.recycler_taille);
        sizeRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        sizeRecycler.setAdapter(new SizeAdapter(this, this, sizes, panier));
        // A section with nothing to choose is hidden, but its RecyclerView still gets an adapter
        // over the empty list.
        if (couleurs.isEmpty()) {
            view.findViewById(R.id.llay_couleur).setVisibility(View.GONE);
        }
        if (sizes.isEmpty()) {
            view.findViewById(R.id.llay_taille).setVisibility(View.GONE);
        }
        // Unlike the checkout dialog, this one keeps the default, so an outside tap closes it.
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
        view.findViewById(R.id.iv_close).setOnClickListener(new DialogDismissClickListener(this, dialog));
        dialog.show();
    }

    /**
     * The cart's rows: image, name, price, quantity with − and +, and the colour and size choice.
     */
    public static class PanierAdapter extends CartAdapter {
        /**
         * Held for Glide's context, the totals label and the options dialog.
         */
        public final MainPanier mainPanier;

        public PanierAdapter(MainPanier mainPanier, List<Panier> items) {
            super(mainPanier, items);
            this.mainPanier = mainPanier;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            final CartHolder holder = (CartHolder) viewHolder;
            // position indexes items, the list given to the constructor.
            final Panier panier = items.get(position);
            // thumb0 is preferred and thumb is the fallback, the same choice MainProduitCommande
            // makes for the image it stores with an order.
            if (panier.getProduit().getThumb0() != null) {
                // The application context ties the load to the app rather than to this activity.
                Glide.with(mainPanier.getApplicationContext()).load(panier.getProduit().getThumb0()).into(holder.imageView);
            } else {
                Glide.with(mainPanier.getApplicationContext()).load(panier.getProduit().getThumb()).into(holder.imageView);
            }
            holder.nameText.setText(panier.getProduit().getNom());
            DecimalFormat formatter = (DecimalFormat) NumberFormat.getInstance(Locale.FRANCE);
            // Each row shows the unit price, not price times quantity; the total label carries the
            // sum.
            holder.priceText.setText(formatter.format((long) panier.getProduit().getPrix().intValue()) + " FCFA");
            holder.quantityText.setText("" + panier.getQuantite());

            // Listeners are rebuilt on every bind, so a recycled row acts on the item it now
            // shows.
            holder.minusButton.setOnClickListener(new QuantityDecreaseListener(this, panier, holder));
            holder.plusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // There is no upper limit. Each tap adds one, updates only this row's text and
                    // recomputes the total over the whole cart. The adapter is not notified, so
                    // the row is not rebound.
                    panier.setQuantite(panier.getQuantite().intValue() + 1);
                    holder.quantityText.setText("" + panier.getQuantite());
                    MainPanier.updateTotals(mainPanier);
                }
            });

            // The choice is offered only for a product with colours or sizes.
            boolean hasOptions = (panier.getProduit().getCouleur() != null && !panier.getProduit().getCouleur().isEmpty())
                    || (panier.getProduit().getTaille() != null && !panier.getProduit().getTaille().isEmpty());
            holder.detailButton.setVisibility(hasOptions ? View.VISIBLE : View.GONE);
            holder.detailButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog works on the item captured when this row was last bound.
                    mainPanier.showOptions(panier);
                }
            });
        }
    }
}
