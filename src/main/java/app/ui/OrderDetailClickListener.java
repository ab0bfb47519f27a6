/*
 * Shows the item documents of one order in a bottom sheet when that order's view is clicked. Each
 * click builds a new sheet, stores it and its recycler view on the OrderFragment, and fills the
 * list from a live Firestore query for documents whose parent field equals the order id.
 * MultiCommandeAdapter keeps the list updated while the sheet is open, and the back button closes
 * it through DismissDialogListener, which reads the same sheetDialog field.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.holder.ClientHolder;
import app.ui.menu.AppConstants;
import com.firebase.ui.firestore.ClassSnapshotParser;
import com.firebase.ui.firestore.FirestoreArray;
import com.velritra.MultiCommandeAdapter;
import com.velritra.R;
import com.velritra.model.Commande;
import com.firebase.ui.firestore.FirestoreRecyclerAdapter;
import com.google.firebase.firestore.MetadataChanges;
import com.google.firebase.firestore.Query;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class OrderDetailClickListener implements View.OnClickListener {

    public final OrderFragment fragment;
    public final Commande order;

    @Override
    public void onClick(View view) {
        setupBottomSheet(fragment, order);
    }

    private void setupBottomSheet(OrderFragment fragment, Commande commande) {
        // Stored on the fragment first because the lookups below and DismissDialogListener reach
        // the sheet through that field.
        fragment.sheetDialog = new BottomSheetDialog(fragment.getContext(), R.style.BottomSheetDialogTheme);

        // get multi commande bottom sheet dialog
        fragment.sheetDialog.setContentView(R.layout.sheet_commande_multi);

        // recycler view
        fragment.multiRecyclerView = (RecyclerView) fragment.sheetDialog.findViewById(R.id.recyclerViewMulti);
        TextView total = fragment.sheetDialog.findViewById(R.id.tv_total);

        // close command details layout
        fragment.sheetDialog.findViewById(R.id.iv_backButton).setOnClickListener(new DismissDialogListener(fragment));

        // Matches the item documents written by CartOrderSuccessListener, which hold the parent
        // order's id; the order document itself has a null parent and is left out.
        Query query = fragment.firestore.collection(AppConstants.currentUser.getPays())
                .document("Commande").collection("List")
                .whereEqualTo("parent", commande.getId());
        // With EXCLUDE, changes that touch only snapshot metadata, such as pending-write state, do
        // not trigger list updates.
        MetadataChanges metadataChanges = MetadataChanges.EXCLUDE;
        // Each matching snapshot is converted into a Commande for the adapter to bind.
        ClassSnapshotParser parser = new ClassSnapshotParser<>(Commande.class);
        FirestoreArray snapshots = new FirestoreArray<>(query, metadataChanges, parser);
        com.firebase.ui.firestore.FirestoreRecyclerOptions options = new com.firebase.ui.firestore.FirestoreRecyclerOptions.Builder<>().setSnapshotArray(snapshots).build();

        FirestoreRecyclerAdapter<Commande, ClientHolder> multiCommand =
                new MultiCommandeAdapter(fragment, options);

        // Not fixed, since the number of rows grows and shrinks with the query results.
        fragment.multiRecyclerView.setHasFixedSize(false);
        fragment.multiRecyclerView.setLayoutManager(new LinearLayoutManager(fragment.getContext()));
        fragment.multiRecyclerView.setAdapter(multiCommand);

        fragment.multiRecyclerView.setAdapter(multiCommand);
        multiCommand.startListening();
        // Closing the sheet stops the listening, so no opening leaves a listener behind.
        fragment.sheetDialog.setOnDismissListener(dialog -> multiCommand.stopListening());
        fragment.sheetDialog.show();
    }

    public OrderDetailClickListener(OrderFragment fragment, Commande commande) {
        this.fragment = fragment;
        this.order = commande;
    }
}
