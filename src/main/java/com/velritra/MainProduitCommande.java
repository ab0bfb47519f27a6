/*
 * Builds a single-product order from form input held in the activity's public fields and writes it
 * as one Firestore document. onCreate shows the product and wires listeners that fill quantity,
 * date, time, colour and size; the date picker runs first and hands off to a time listener.
 * placeOrder and onCommissionLoaded both build the map through buildOrder, and the latter adds
 * rebate fields. writeOrder stores the map and reports success or failure to listeners on the main
 * thread.
 */
package com.velritra;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.ColorSelectAdapter;
import app.ui.CommandeTimeListener;
import app.ui.CommissionErrorListener;
import app.ui.OrderSentListener;
import app.ui.DeliveryDateClickListener;
import app.ui.PlaceOrderListener;
import app.ui.ProduitCloseListener;
import app.ui.ProduitCommandeAdapter;
import app.ui.QuantityMinusListener;
import app.ui.QuantityPlusListener;
import app.ui.menu.AppConstants;
import app.util.StatusBar;
import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import com.velritra.model.Produit;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Order form for the one product passed as the "produit" extra: quantity, delivery date and time,
 * client name, number and place, colour and size. PlaceOrderListener checks the form and the
 * order is written to Commande/List by placeOrder or onCommissionLoaded.
 */
public class MainProduitCommande extends AppCompatActivity {

    /**
     * Read once from the intent in onCreate; every later method takes the price, images and
     * options from it.
     */
    public Produit produit;
    public FirebaseFirestore firestore;
    public FirebaseAuth auth;

    /**
     * Starts at 1; the minus and plus listeners change it, and buildOrder writes it as "quantite".
     */
    public int quantity = 1;
    public TextView quantityText;

    /**
     * Both stay null until the pickers run, and buildOrder writes them as "date" and "heure".
     */
    public String selectedDate, selectedTime;
    public TextView timeView;

    /**
     * buildOrder reads the String fields below, not these EditTexts, so the strings must be filled
     * from them before an order is built.
     */
    public EditText clientNameEdit, clientPhoneEdit, deliveryPlaceEdit;
    public String clientName, clientPhone, deliveryPlace;

    // colour choice (ColorSelectAdapter, ColorSelectClickListener)
    public List<String> colors;
    /**
     * Null until a colour is chosen; buildOrder then leaves out "couleur".
     */
    public String selectedColor;
    public TextView selectedView;

    // size choice (ProduitCommandeAdapter, ProduitSelectListener)
    public List<String> labels;
    /**
     * Null until a size is chosen; buildOrder then leaves out "taille".
     */
    public String selectedLabel;
    public CardView selectedCard;
    public TextView selectedText;

    // unpaid sale read by CommissionFetchListener when the user has no code
    public Long commission, commissionQuantity;
    public String commissionId;

    public AlertDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_produit_commande);
        StatusBar.applyColor(this);

        firestore = FirebaseFirestore.getInstance();
        auth = FirebaseAuth.getInstance();
        // The extra must hold a Produit, since the lines below dereference it at once.
        produit = (Produit) getIntent().getSerializableExtra("produit");

        // Prefers thumb0 and falls back to thumb, the same choice buildOrder makes for the stored
        // image.
        if (produit.getThumb0() != null) {
            Glide.with(getApplicationContext()).load(produit.getThumb0()).into((ImageView) findViewById(R.id.iv_image));
        } else {
            Glide.with(getApplicationContext()).load(produit.getThumb()).into((ImageView) findViewById(R.id.iv_image));
        }
        ((TextView) findViewById(R.id.tv_nom)).setText(produit.getNom());
        // The price goes through intValue and French thousand grouping, so 25000 is shown as "25
        // 000 FCFA".
        DecimalFormat formatter = (DecimalFormat) NumberFormat.getInstance(Locale.FRANCE);
        ((TextView) findViewById(R.id.tv_prix)).setText(formatter.format((long) produit.getPrix().intValue()) + " FCFA");

        quantityText = findViewById(R.id.tv_quantite);
        quantityText.setText(quantity + "");
        timeView = findViewById(R.id.tv_dateLivraison);
        clientNameEdit = findViewById(R.id.et_client);
        clientPhoneEdit = findViewById(R.id.et_phone);
        deliveryPlaceEdit = findViewById(R.id.et_lieuxLivraison);

        // Colours and sizes are shown only when the product has some.
        colors = produit.getCouleur() != null ? produit.getCouleur() : new ArrayList<String>();
        labels = produit.getTaille() != null ? produit.getTaille() : new ArrayList<String>();
        // Empty lists hide their sections, yet both recyclers below still get adapters.
        if (colors.isEmpty()) {
            findViewById(R.id.llay_couleur).setVisibility(View.GONE);
        }
        if (labels.isEmpty()) {
            findViewById(R.id.llay_taille).setVisibility(View.GONE);
        }
        RecyclerView colorRecycler = findViewById(R.id.recycler_couleur);
        colorRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        colorRecycler.setAdapter(new ColorSelectAdapter(this, this, colors));
        RecyclerView sizeRecycler = findViewById(R.id.recycler_taille);
        sizeRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        sizeRecycler.setAdapter(new ProduitCommandeAdapter(this, this, labels));

        findViewById(R.id.iv_backButton).setOnClickListener(new ProduitCloseListener(this));
        // tv_mois takes the minus listener and tv_plus the plus one; both act on quantity through
        // this activity.
        findViewById(R.id.tv_mois).setOnClickListener(new QuantityMinusListener(this));
        findViewById(R.id.tv_plus).setOnClickListener(new QuantityPlusListener(this));
        timeView.setOnClickListener(new DeliveryDateClickListener(this));
        findViewById(R.id.cv_commander).setOnClickListener(new PlaceOrderListener(this));
    }

    /**
     * The delivery date label's click: picks the date (yyyy-MM-dd), then the time through
     * CommandeTimeListener. The order itself is sent by PlaceOrderListener.
     */
    public static void pickDeliveryDate(final MainProduitCommande activity) {
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months start at 0, hence month + 1, so month 0 is written as 01.
                // Locale.US keeps the digits ASCII.
                activity.selectedDate = String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, dayOfMonth);
                Calendar now = Calendar.getInstance();
                // The time dialog opens at the current time in 24-hour mode. Cancelling it leaves
                // selectedDate set and selectedTime unchanged.
                new TimePickerDialog(activity, new CommandeTimeListener(activity),
                        now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true).show();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * A user with a code: the order carries the code, so its commission goes to that code.
     */
    public static void placeOrder(MainProduitCommande activity, String commandeId) {
        // No rebate fields are added on this path.
        writeOrder(activity, commandeId, buildOrder(activity, commandeId));
    }

    /**
     * A user without a code, after CommissionFetchListener read the user's first sale whose
     * rebate is not paid: when one was found, its commission times its quantity goes with the
     * order as the rebate.
     */
    public static void onCommissionLoaded(MainProduitCommande activity, String commandeId) {
        // When commissionId is set, commission and commissionQuantity must be set too, because
        // both are unboxed in the product below.
        Map<String, Object> order = buildOrder(activity, commandeId);
        if (activity.commissionId != null) {
            // The long product is cast to int, so commission 750 and quantity 4 store 3000; a
            // product past the int range would wrap.
            order.put("ristourneCommission", (int) (activity.commission * activity.commissionQuantity));
            // ristourneId ties the order to the sale whose rebate it carries.
            order.put("ristourneId", activity.commissionId);
        }
        writeOrder(activity, commandeId, order);
    }

    /**
     * Collects product, form and current-user fields into the document map.
     * AppConstants.currentUser and the signed-in Firebase user must both be present, since their
     * getters are called without checks.
     */
    public static Map<String, Object> buildOrder(MainProduitCommande activity, String commandeId) {
        Produit produit = activity.produit;
        Map<String, Object> order = new HashMap<>();
        order.put("id", commandeId);
        // Same thumbnail choice as the screen: thumb0 when present, otherwise thumb.
        order.put("image", (produit.getThumb0() != null) ? produit.getThumb0() : produit.getThumb());
        order.put("nom", produit.getNom());
        // prix and commission are stored as the product returns them, not through intValue as on
        // screen.
        order.put("prix", produit.getPrix());
        order.put("quantite", activity.quantity);
        order.put("commission", produit.getCommission());
        order.put("client", activity.clientName);
        order.put("client_number", activity.clientPhone);
        // The seller fields come from AppConstants.currentUser; the buyer fields come from the
        // form.
        order.put("commercial", AppConstants.currentUser.getNom());
        order.put("commercial_number", AppConstants.currentUser.getPhone());
        order.put("commercial_id", activity.auth.getCurrentUser().getUid());
        order.put("nomCode", AppConstants.currentUser.getNomCode());
        order.put("code", AppConstants.currentUser.getCode());
        order.put("date", activity.selectedDate);
        order.put("heure", activity.selectedTime);
        order.put("lieux", activity.deliveryPlace);
        // A single-product order has no parent, like the parent order of a cart.
        order.put("parent", null);
        // Optional fields are left out rather than stored as null, so an order without a choice
        // has no couleur or taille key.
        if (activity.selectedColor != null)
            order.put("couleur", activity.selectedColor);
        if (activity.selectedLabel != null)
            order.put("taille", activity.selectedLabel);
        return order;
    }

    public static void writeOrder(MainProduitCommande activity, String commandeId, Map<String, Object> order) {
        // The path is the collection named by getPays, then document "Commande", subcollection
        // "List", and document commandeId. set replaces any document already stored at that id.
        Task<Void> task = activity.firestore.collection(AppConstants.currentUser.getPays())
                .document("Commande").collection("List").document(commandeId).set(order);
        // MAIN_THREAD runs both listeners on the UI thread, so they may touch views directly.
        task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new OrderSentListener(activity));
        task.addOnFailureListener(TaskExecutors.MAIN_THREAD, new CommissionErrorListener(activity));
    }
}
