/*
 * Lists the signed-in user's unpaid sales from the country's "Sale" collection, newest first, and
 * prepares a commission total. onCreate builds one query and uses it twice: as a live
 * FirestoreArray behind CommissionSalesAdapter, and in a one-time read whose result goes to
 * CommissionCallback on the main thread. The total is set to zero just before that read is
 * started.
 */
package com.velritra;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.CommissionCallback;
import app.ui.CommissionCloseListener;
import app.ui.menu.AppConstants;
import app.util.StatusBar;

import com.velritra.model.Vente;
import com.firebase.ui.firestore.ClassSnapshotParser;
import com.firebase.ui.firestore.FirestoreArray;
import com.firebase.ui.firestore.FirestoreRecyclerOptions;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.MetadataChanges;
import com.google.firebase.firestore.Query;

public class MainCommission extends AppCompatActivity {

    public FirebaseFirestore firestore;
    public TextView totalView;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    /**
     * Boxed Long, null until onCreate sets it to zero.
     */
    public Long total;
    public FirebaseAuth auth;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_commission);
        StatusBar.applyColor(this);

        totalView = findViewById(R.id.tv_commission_total);
        recyclerView = findViewById(R.id.recycler_vente);
        progressBar = findViewById(R.id.progress_bar);

        auth = FirebaseAuth.getInstance();
        firestore = FirebaseFirestore.getInstance();
        // SRC_IN with white tints the indeterminate spinner drawable white.
        progressBar.getIndeterminateDrawable()
                .setColorFilter(getResources().getColor(android.R.color.white), PorterDuff.Mode.SRC_IN);

        findViewById(R.id.iv_backButton).setOnClickListener(new CommissionCloseListener(this));

        // Reading the uid requires a signed-in user. Firestore needs a composite index for equality
        // filters combined with ordering on another field.
        Query query = firestore.collection(AppConstants.currentUser.getPays())
                .document("Sale").collection("Collection")
                .whereEqualTo("commercial_id", auth.getCurrentUser().getUid())
                .whereEqualTo("pay", false)
                .orderBy("timestamp", Query.Direction.DESCENDING);
        // FirebaseUI maps each document to a Vente and ties the array's listening to this
        // activity's lifecycle.
        FirestoreRecyclerOptions<Vente> options = new FirestoreRecyclerOptions.Builder<Vente>().setSnapshotArray(
                new FirestoreArray<>(query, MetadataChanges.EXCLUDE, new ClassSnapshotParser<>(Vente.class))).setLifecycleOwner(this).build();

        CommissionSalesAdapter commissionAdapter = new CommissionSalesAdapter(this, options);

        recyclerView.setHasFixedSize(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // notifies the adapter's data observers
        commissionAdapter.notifyDataSetChanged();
        recyclerView.setAdapter(commissionAdapter);
        // startListening begins the live reads now, and the lifecycle owner set above keeps them
        // in step with the activity afterwards.
        commissionAdapter.startListening();

        // The success listener is posted to the main thread, where onCreate is still running, so
        // it cannot run before total holds zero here.
        total = 0L;
        // get() reads the matching sales once, so later changes reach the live list above but not
        // this read.
        firestore.collection(AppConstants.currentUser.getPays()).document("Sale").collection("Collection")
                .whereEqualTo("commercial_id", auth.getCurrentUser().getUid())
                .whereEqualTo("pay", false)
                .orderBy("timestamp", Query.Direction.DESCENDING)
                .get()
                .addOnSuccessListener(TaskExecutors.MAIN_THREAD, new CommissionCallback(this));
    }
}
