/*
 * Reuses the country-picker layout to let the user change country: onCreate retitles the screen
 * "Changer de Pays" and wires card listeners distinct from those used on first-use selection, plus
 * PaysChangeClickListener on the continue card. subscribeToCountry asks for the device's instance
 * id and passes the screen and phone to PaysChangeTokenListener when that request completes.
 */
package com.velritra;

import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.ui.BeninCardListener;
import app.ui.CoteDivoireCardListener;
import app.ui.PaysChangeClickListener;
import app.ui.PaysChangeTokenListener;
import app.ui.TogoCardListener;
import app.util.StatusBar;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.iid.InstanceIdResult;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.iid.FirebaseInstanceId;

public class PaysScreenChange extends AppCompatActivity {

    public String pays;

    public AlertDialog progressDialog;

    public ProgressBar progressBar;
    public TextView connectionText;
    public CardView togoCard;
    public CardView beninCard;
    public CardView coteCard;
    public CardView suivantCard;


    public FirebaseAuth auth;
    public FirebaseFirestore firestore;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pays_screen);


        StatusBar.applyColor(this);

        togoCard = (CardView) findViewById(R.id.cv_togo);
        beninCard = (CardView) findViewById(R.id.cv_benin);
        coteCard = (CardView) findViewById(R.id.cv_cote);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        connectionText = (TextView) findViewById(R.id.tv_connection);

        auth = FirebaseAuth.getInstance();
        firestore = FirebaseFirestore.getInstance();


        // The layout is shared with first-use selection, so only this label tells the two screens
        // apart.
        connectionText.setText("Changer de Pays");

        // Same white SRC_IN tint as on first-use selection, for the spinner on the coloured
        // background.
        progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(android.R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);

        findViewById(R.id.cv_suivant).setOnClickListener(new PaysChangeClickListener(this));
        togoCard.setOnClickListener(new TogoCardListener(this));
        beninCard.setOnClickListener(new BeninCardListener(this));
        coteCard.setOnClickListener(new CoteDivoireCardListener(this));


    }

    /**
     * Static, so callers pass the screen explicitly. PaysChangeTokenListener receives both the screen
     * and the phone when the token task reports back.
     */
    public static void subscribeToCountry(PaysScreenChange change, final String phone) {

        // The instance id is fetched asynchronously; nothing here waits for it.
        Task<InstanceIdResult> task = FirebaseInstanceId.getInstance().getInstanceId();
        // addOnCompleteListener runs the listener on success and on failure alike, on the main
        // thread so it may update the screen's views.
        task.addOnCompleteListener(TaskExecutors.MAIN_THREAD, new PaysChangeTokenListener(change, phone));
    }



}
