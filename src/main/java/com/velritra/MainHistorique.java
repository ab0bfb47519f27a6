/*
 * Shows the signed-in user's ten newest sales from the country's "Vente" collection in a live
 * list. onCreate builds the query and wraps it in a FirestoreArray that maps each document to a
 * Vente. It then hands that array to HistoriqueSalesAdapter, bound to this activity's lifecycle.
 * The back button gets a HistoriqueCloseListener built with this activity.
 */
package com.velritra;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.HistoriqueCloseListener;
import app.ui.menu.AppConstants;
import app.util.StatusBar;

import com.velritra.model.Vente;
import com.firebase.ui.firestore.ClassSnapshotParser;
import com.firebase.ui.firestore.FirestoreArray;
import com.firebase.ui.firestore.FirestoreRecyclerOptions;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.MetadataChanges;
import com.google.firebase.firestore.Query;

public class MainHistorique extends AppCompatActivity {
    public FirebaseFirestore firestore;
    public RecyclerView recyclerView;
    public FirebaseAuth auth;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_historique);
        StatusBar.applyColor(this);

        recyclerView = findViewById(R.id.recycler_vente);
        auth = FirebaseAuth.getInstance();
        firestore = FirebaseFirestore.getInstance();

        findViewById(R.id.iv_backButton).setOnClickListener(new HistoriqueCloseListener(this));
        // This reads "Vente", while MainCommission reads "Sale". Reading the uid requires a
        // signed-in user. Equality plus ordering on another field needs a composite Firestore
        // index.
        Query query = firestore.collection(AppConstants.currentUser.getPays())
                .document("Vente").collection("Collection")
                .whereEqualTo("commercial_id", auth.getCurrentUser().getUid())
                .orderBy("timestamp", Query.Direction.DESCENDING)
                .limit(10);

        // Unlike MainCommission there is no "pay" filter, so paid and unpaid sales both appear.
        // limit(10) after the descending order keeps only the newest ten, and when a newer sale
        // arrives the oldest one leaves the list.
        FirestoreRecyclerOptions<Vente> options = new FirestoreRecyclerOptions.Builder<Vente>().setSnapshotArray(
                new FirestoreArray<>(query, MetadataChanges.EXCLUDE, new ClassSnapshotParser<>(Vente.class))).setLifecycleOwner(this).build();

        HistoriqueSalesAdapter adapter = new HistoriqueSalesAdapter(this, options);

        recyclerView.setHasFixedSize(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // notifies the adapter's data observers
        adapter.notifyDataSetChanged();
        recyclerView.setAdapter(adapter);
        // The list stays live while the screen is started, so new matching sales appear without a
        // reload.
        adapter.startListening();
    }
}
