/*
 * Shows a live list of the orders that match one commercial code, held in xcode. onCreate reads
 * the "online_user" preferences. When a commercial session was saved there, it shows the
 * commercial panel and calls loadCommandes at once. Otherwise it asks Firebase Auth for the ID
 * token and passes the result to CommercialDataListener. loadCommandes puts two live readers on
 * one Firestore query: a one-document snapshot listener kept in countListener, and a
 * FirestoreRecyclerAdapter whose rows are filled by bindProduit or bindLivraison.
 * saveCommercialSession stores the flag and the code that let a later onCreate skip the token
 * step.
 */
package com.velritra;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.AuthStateListener;
import app.ui.CommandesClickListener;
import app.ui.CommercialAuthClickListener;
import app.ui.CommercialClickListener;
import app.ui.CommercialDataListener;
import app.ui.FinishClickListener;
import app.ui.NoOpClickListener;
import app.ui.SalesClickListener;
import app.ui.SalesEventListener;
import app.ui.menu.AppConstants;
import app.ui.holder.ClientHolder;
import app.ui.holder.LinkHolder;

import app.format.DateLabels;

import com.velritra.model.Commande;
import com.velritra.model.Vente;
import com.firebase.ui.firestore.ClassSnapshotParser;
import com.firebase.ui.firestore.FirestoreArray;
import com.firebase.ui.firestore.FirestoreRecyclerAdapter;
import com.firebase.ui.firestore.FirestoreRecyclerOptions;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.MetadataChanges;
import com.google.firebase.firestore.Query;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class MainCommercial extends AppCompatActivity {
    public TextView titleView;
    public RecyclerView recyclerView;
    public int itemCount = 0;
    public long total = 0L;
    public TextView totalView;
    public FirebaseFirestore firestore;
    public String dateLimit;
    public FirebaseAuth auth;
    public FirebaseUser user;
    /**
     * Commercial code that orders must carry in their "code" field; loadCommandes reads it, so it
     * has to be set first, and saveCommercialSession persists it.
     */
    public String xcode;
    public int mode;
    public FirestoreRecyclerAdapter<Vente, LinkHolder> adapter;
    public AlertDialog progressDialog;
    /** The listener of the shown list's empty state and spinner, replaced when a list is loaded. */
    public ListenerRegistration countListener;
    public AuthStateListener authStateListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_commercial);
        titleView = findViewById(R.id.tv_title);
        recyclerView = findViewById(R.id.recyclerView);
        totalView = findViewById(R.id.tv_total);

        firestore = FirebaseFirestore.getInstance();
        auth = FirebaseAuth.getInstance();
        user = auth.getCurrentUser();

        // date three days before today
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -3);
        // The pattern pads month and day to two digits, so these strings sort in the same order as
        // the dates they name.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        dateLimit = dateFormat.format(calendar.getTime());

        SharedPreferences preferences = getSharedPreferences("online_user", MODE_PRIVATE);
        // Defaults to false when the key is absent, as before any session is saved, which sends
        // control to the token branch below.
        Boolean commercial = preferences.getBoolean("commercial", false);
        String code = preferences.getString("Xcode", null);

        if (commercial) {
            findViewById(R.id.llay_commercial).setVisibility(View.VISIBLE);
            findViewById(R.id.progress_bar_bottom).setVisibility(View.VISIBLE);
            xcode = code;
            loadCommandes();
        } else {
            // Passing false returns the cached token unless it has expired; user must be signed
            // in, since it is dereferenced here. Only success is observed, and its listener runs
            // on the main thread.
            user.getIdToken(false)
                    .addOnSuccessListener(TaskExecutors.MAIN_THREAD, new CommercialDataListener(this));
        }

        // registers the auth state listener and posts its first notification
        authStateListener = new AuthStateListener(this);
        // FirebaseAuth is a shared instance that keeps a reference to this listener, so onDestroy
        // removes it again.
        auth.addAuthStateListener(authStateListener);

        findViewById(R.id.iv_backButton).setOnClickListener(new FinishClickListener(this));
        findViewById(R.id.iv_refresh).setOnClickListener(new CommercialAuthClickListener(this));
        findViewById(R.id.iv_vente).setOnClickListener(new SalesClickListener(this));
        findViewById(R.id.iv_commande).setOnClickListener(new CommandesClickListener(this));
    }

    /**
     * Static helper taking the activity; apply writes in the background and returns at once. xcode
     * must already hold the code, because a null value removes the "Xcode" key instead.
     */
    public static void saveCommercialSession(MainCommercial mainCommercial) {
        SharedPreferences.Editor editor = mainCommercial.getSharedPreferences("online_user", MODE_PRIVATE).edit();
        editor.putBoolean("commercial", true);
        editor.putString("Xcode", mainCommercial.xcode);
        editor.apply();
    }

    /**
     * Layout for orders with a name; a null commercial still prints as "Commercial: null" through
     * string concatenation, and a tap goes to CommercialClickListener.
     */
    public static void bindProduit(MainCommercial mainCommercial, ClientHolder clientHolder, Commande commande) {
        clientHolder.nameView.setText("Produit: " + commande.getNom());
        clientHolder.clientView.setText("Commercial: " + commande.getCommercial());
        clientHolder.clickLayout.setOnClickListener(new CommercialClickListener(mainCommercial));
    }

    /**
     * Layout for orders without a name: the first line names the commercial, the second the
     * delivery day from DateLabels, and the row gets a NoOpClickListener.
     */
    public static void bindLivraison(MainCommercial mainCommercial, ClientHolder clientHolder, Commande commande) {
        clientHolder.nameView.setText("Commercial: " + commande.getCommercial());
        clientHolder.clientView.setText("Livraison le " + DateLabels.formatDayLabel(commande.getDate()));
        clientHolder.clickLayout.setOnClickListener(new NoOpClickListener(mainCommercial));
    }

    /**
     * Only orders whose "code" equals xcode, inside the country collection from
     * AppConstants.currentUser, are listed.
     */
    public final void loadCommandes() {
        Query query = firestore.collection(AppConstants.currentUser.getPays()).document("Commande").collection("List").whereEqualTo("code", xcode);
        // A separate listener on a derived query sends events to SalesEventListener and ignores
        // metadata-only changes. It replaces the one of the list shown before.
        if (countListener != null) {
            countListener.remove();
        }
        // With limit(1) each snapshot holds at most one document, which is enough to tell whether
        // any order matches without reading the whole list.
        countListener = query.limit(1)
                .addSnapshotListener(MetadataChanges.EXCLUDE, new SalesEventListener(this));

        // Each document is mapped to a Commande; with this activity as lifecycle owner, FirebaseUI
        // starts and stops listening with the activity and cleans up when it is destroyed.
        FirestoreRecyclerOptions<Commande> options = new FirestoreRecyclerOptions.Builder<Commande>().setSnapshotArray(
                new FirestoreArray<>(query, MetadataChanges.EXCLUDE, new ClassSnapshotParser<>(Commande.class))).setLifecycleOwner(this).build();

        FirestoreRecyclerAdapter<Commande, ClientHolder> recyclerAdapter = new FirestoreRecyclerAdapter<Commande, ClientHolder>(options) {
            @NonNull
            @Override
            public ClientHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = getLayoutInflater().inflate(R.layout.ligne_commande, parent, false);
                return new ClientHolder(view);
            }

            @Override
            public void onBindViewHolder(@NonNull ClientHolder clientHolder, int position, @NonNull final Commande commande) {
                // The name decides the row layout; the icon shows only on rows without a name.
                if (commande.getNom() != null) {
                    clientHolder.iconView.setVisibility(View.GONE);
                    bindProduit(MainCommercial.this, clientHolder, commande);
                } else {
                    clientHolder.iconView.setVisibility(View.VISIBLE);
                    bindLivraison(MainCommercial.this, clientHolder, commande);
                }
                // These run for every bound row, so the bottom spinner and the empty-state layout
                // disappear once the first order is shown; they are looked up on the activity, not
                // on the row.
                findViewById(R.id.progress_bar_bottom).setVisibility(View.GONE);
                findViewById(R.id.llay_empty).setVisibility(View.GONE);
            }
        };

        recyclerView.setHasFixedSize(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // notifies the adapter's data observers
        recyclerAdapter.notifyDataSetChanged();
        recyclerView.setAdapter(recyclerAdapter);
        recyclerAdapter.startListening();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter is left to its lifecycle owner; only the count listener and the auth
        // listener are detached here.
        if (countListener != null) {
            countListener.remove();
        }
        auth.removeAuthStateListener(authStateListener);
    }

}
