/*
 * Shows one product passed in the intent and lets the user pick colours, options and a delivery
 * date and time. From there it either hands off to ordering or adds the product to the shared
 * cart. Images without a URL are hidden, and the colour and option lists feed two horizontal
 * adapters. The date picker stores selectedDate and then opens a time picker whose listener
 * receives this activity.
 */
package com.velritra;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.ColorAdapter;
import app.ui.OrderClickListener;
import app.ui.ProductDetailCloseListener;
import app.ui.ProductOptionAdapter;
import app.ui.TimeSetListener;
import app.ui.menu.AppConstants;
import app.util.StatusBar;
import com.bumptech.glide.Glide;

import com.velritra.model.Panier;
import com.velritra.model.Produit;
import com.google.firebase.auth.FirebaseAuth;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Detail of the product passed as the "produit" extra: images, name, price, colours and options,
 * the order button and adding to the cart. The static instance lets OrderSentListener close this
 * screen once the order is sent.
 */
public class MainProduitDetail extends AppCompatActivity {

    /**
     * Replaced in every onCreate, so it refers to the most recently created detail screen.
     */
    public static MainProduitDetail instance;

    public Produit product;
    public FirebaseAuth auth;

    public List<String> colors;
    public List<String> variations;

    /**
     * Null until picked; onDateSet writes the date and TimeSetListener is handed the activity for
     * the time.
     */
    public String selectedDate, selectedTime;
    public TextView timeView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_produit_detail);
        StatusBar.applyColor(this);
        instance = this;

        auth = FirebaseAuth.getInstance();
        // The extra must be a Produit, since it is read just below without a null check.
        product = (Produit) getIntent().getSerializableExtra("produit");

        // Images: each one the product has is shown, the others are hidden.
        showImage((ImageView) findViewById(R.id.iv_image0), product.getImage0());
        // image0, image and image2 fill three fixed ImageViews, so a product with only one URL
        // shows one image.
        showImage((ImageView) findViewById(R.id.iv_image), product.getImage());
        showImage((ImageView) findViewById(R.id.iv_image2), product.getImage2());

        ((TextView) findViewById(R.id.tv_nom)).setText(product.getNom());
        // The price goes through intValue and French grouping, so 8500 is shown as "8 500 FCFA".
        DecimalFormat formatter = (DecimalFormat) NumberFormat.getInstance(Locale.FRANCE);
        ((TextView) findViewById(R.id.tv_prix)).setText(formatter.format((long) product.getPrix().intValue()) + " FCFA");

        // The adapters read these lists by position; an absent list shows no row.
        colors = product.getCouleur() != null ? product.getCouleur() : new ArrayList<String>();
        // A product with no size list gets an empty one, so the option adapter shows no row
        // instead of meeting null.
        variations = product.getTaille() != null ? product.getTaille() : new ArrayList<String>();

        RecyclerView colorRecycler = findViewById(R.id.recycler_couleur);
        colorRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        colorRecycler.setAdapter(new ColorAdapter(this, this, colors));

        RecyclerView optionRecycler = findViewById(R.id.recycler_taille);
        optionRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        optionRecycler.setAdapter(new ProductOptionAdapter(this, this, variations));

        // The date is picked first, then TimeSetListener stores the time next to it.
        timeView = findViewById(R.id.tv_dateLivraison);
        timeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                new DatePickerDialog(MainProduitDetail.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // DatePicker months start at 0, hence month + 1; Locale.US keeps the
                        // digits ASCII.
                        selectedDate = String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, dayOfMonth);
                        Calendar now = Calendar.getInstance();
                        // Opens at the current time in 24-hour mode. Cancelling it leaves
                        // selectedDate set without a new time.
                        new TimePickerDialog(MainProduitDetail.this, new TimeSetListener(MainProduitDetail.this),
                                now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true).show();
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        findViewById(R.id.iv_backButton).setOnClickListener(new ProductDetailCloseListener(this));
        findViewById(R.id.cv_commander).setOnClickListener(new OrderClickListener(this));
        findViewById(R.id.cv_panier).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addToCart();
            }
        });
    }

    /**
     * Puts the product in the cart (AppConstants' cart list) with a quantity of 1.
     */
    public final void addToCart() {
        // Each tap appends a new entry with quantity 1, even when the product is already in the
        // cart, so two taps give two rows rather than one row of 2.
        AppConstants.cartItems.add(new Panier(1, product));
        Toast.makeText(this, "Produit ajouté au panier...", Toast.LENGTH_SHORT).show();
    }

    /**
     * A null URL hides the view with GONE so it takes no space; a non-null URL is loaded with the
     * application context.
     */
    public final void showImage(ImageView imageView, String url) {
        if (url != null) {
            Glide.with(getApplicationContext()).load(url).into(imageView);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }
}
