package com.velritra;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.holder.TextHolder;
import app.ui.menu.AppConstants;
import com.firebase.ui.firestore.ClassSnapshotParser;
import com.firebase.ui.firestore.FirestoreArray;
import com.firebase.ui.firestore.FirestoreRecyclerOptions;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.MetadataChanges;

import com.velritra.model.NotificationModel;
import com.firebase.ui.firestore.FirestoreRecyclerAdapter;
import com.google.firebase.auth.FirebaseAuth;

import java.util.HashMap;

/**
 * Shows the signed-in user's notifications; the list, its adapter and its listener exist only when
 * auth.getCurrentUser() is non-null on create.
 */
public class MainNotification extends AppCompatActivity {

    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;

    public FirebaseFirestore firestore;
    public FirebaseAuth auth;

    public FirestoreRecyclerAdapter<NotificationModel, TextHolder> adapter; //Our Adapter



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_notification);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        firestore = FirebaseFirestore.getInstance();
        auth = FirebaseAuth.getInstance();

        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        layoutManager.setReverseLayout(true);

        findViewById(R.id.iv_backButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // When no user is signed in, no adapter is set, so the screen shows an empty list and
        // updateNotify is never reached.
        if (auth.getCurrentUser() != null) {
            // The path is country from the session, then "Notification", then the collection named
            // by the user's uid; rows are ordered newest first by "timestamp".
            Query query = firestore.collection(AppConstants.currentUser.getPays()).document("Notification").collection(auth.getCurrentUser().getUid())
                    .orderBy("timestamp", Query.Direction.DESCENDING).limit(10L);

            MetadataChanges metadataChanges = MetadataChanges.EXCLUDE;
            ClassSnapshotParser parser = new ClassSnapshotParser<>(NotificationModel.class);
            FirestoreArray snapshots = new FirestoreArray<>(query, metadataChanges, parser);
            FirestoreRecyclerOptions options = new FirestoreRecyclerOptions.Builder<>().setSnapshotArray(snapshots).setLifecycleOwner(this).build();


            adapter = new FirestoreRecyclerAdapter<NotificationModel, TextHolder>(options) {

                @Override
                public TextHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    return createNotificationHolder(parent);
                }

                @Override
                public void onBindViewHolder(TextHolder holder, int i, final NotificationModel notifyModel) {
                    holder.text1View.setText(notifyModel.getMessage());

                    //Formatage de la date
                    String date = notifyModel.getDate();
                    String split[] = date.split("-");
                    String annee = split[0];
                    String mois;
                    String jour = split[2];


                    // A month outside 1 to 12 leaves the name empty instead of failing, so the row
                    // still shows day and year.
                    int m = Integer.parseInt(split[1]);
                    if (m == 1) {
                        mois = "Janvier";
                    } else if (m == 2) {
                        mois = "Février";
                    } else if (m == 3) {
                        mois = "Mars";
                    } else if (m == 4) {
                        mois = "Avril";
                    } else if (m == 5) {
                        mois = "Mai";
                    } else if (m == 6) {
                        mois = "Juin";
                    } else if (m == 7) {
                        mois = "Juillet";
                    } else if (m == 8) {
                        mois = "Août";
                    } else if (m == 9) {
                        mois = "Septembre";
                    } else if (m == 10) {
                        mois = "Octobre";
                    } else if (m == 11) {
                        mois = "Novembre";
                    } else if (m == 12) {
                        mois = "Decembre";
                    } else {
                        mois = "";
                    }

                    // Produces text like "Recu le 07 Mars <year>: <heure>", with day and year kept
                    // exactly as stored.
                    holder.text2View.setText("Recu le " + jour + " " + mois + " " + annee + ": " + notifyModel.getHeure());


                    //Update Notification: each one shown is marked read
                    updateNotify(notifyModel.getId());
                }

            };

            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            adapter.startListening();
        }


    }

    /**
     * The view is inflated with the parent for layout params but not attached, because the
     * RecyclerView attaches it.
     */
    public TextHolder createNotificationHolder(ViewGroup parent) {
        final View view = this.getLayoutInflater().inflate(R.layout.ligne_notification, parent, false);
        return new TextHolder(view);
    }

    /**
     * Writes {"read": true} to document idChecked under the same country and Notification path the
     * list reads. It reads the uid of auth.getCurrentUser(), so it relies on the non-null check
     * done in onCreate.
     */
    public void updateNotify(final String idChecked) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("read", true);
        firestore.collection(AppConstants.currentUser.getPays()).document("Notification").collection(auth.getCurrentUser().getUid())
                .document(idChecked).update(data);
    }


}
