/*
 * Lets the user pick a country on first use: each of three country cards and the continue card get
 * their own click listener, each given this screen so it can read or set country and the views.
 * instance keeps the most recently created screen in a static field for code outside it.
 */
package com.velritra;

import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.BeninSelectListener;
import app.ui.CoteDivoireSelectListener;
import app.ui.TogoSelectListener;
import app.ui.PaysContinueClickListener;

public class PaysScreen extends AppCompatActivity {
    /**
     * Set in onCreate, so it refers to the latest created screen and keeps that screen reachable
     * after it finishes.
     */
    public static PaysScreen instance;


    public String country;

    public ProgressBar progressBar;

    public CardView togoCard;
    public CardView beninCard;
    public CardView coteCard;
    public CardView suivantCard;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pays_screen);
        instance = this;

        togoCard = (CardView) findViewById(R.id.cv_togo);
        beninCard = (CardView) findViewById(R.id.cv_benin);
        coteCard = (CardView) findViewById(R.id.cv_cote);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);

        // Tints the indeterminate spinner white with SRC_IN, which keeps its shape and replaces
        // its colour.
        progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(android.R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);


        findViewById(R.id.cv_suivant).setOnClickListener(new PaysContinueClickListener(this));
        togoCard.setOnClickListener(new TogoSelectListener(this));
        beninCard.setOnClickListener(new BeninSelectListener(this));
        coteCard.setOnClickListener(new CoteDivoireSelectListener(this));


    }

}
