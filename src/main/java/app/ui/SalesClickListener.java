/*
 * Switches the commercial screen to its sales view. It builds a query for this commercial's sales
 * between dateLimit and today and attaches a one-document listener that drives the empty view and
 * progress bar. It then replaces the list adapter with a live CommercialSalesAdapter over the same
 * query.
 */
package app.ui;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.menu.AppConstants;
import com.firebase.ui.firestore.ClassSnapshotParser;
import com.firebase.ui.firestore.FirestoreArray;
import com.google.firebase.firestore.MetadataChanges;
import com.google.firebase.firestore.Query;
import com.velritra.MainCommercial;
import com.velritra.CommercialSalesAdapter;
import com.velritra.model.Vente;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SalesClickListener implements View.OnClickListener {
    public final MainCommercial commercial;


    @Override
    public void onClick(View v) {

        commercial.titleView.setText("X-Ventes");
        // Mode 2 marks the sales view, as mode 1 marks the orders view; total is reset to zero
        // before the new list loads.
        commercial.mode = 2;
        MetadataChanges metadataChanges = MetadataChanges.EXCLUDE;
        commercial.total = 0;

        // Only sales whose "code" equals commercial.xcode are read from the country's
        // Sale/Collection path, ordered by "date".
        Query query0 = commercial.firestore.collection(AppConstants.currentUser.getPays()).document("Sale").collection("Collection")
                .whereEqualTo("code", commercial.xcode);
        Query query1 = query0.orderBy("date");
        // sales from the date limit up to today
        Query query2 = query1.startAt(commercial.dateLimit);
        // Today is formatted as a zero-padded year-month-day string, which sorts in calendar
        // order; endAt is inclusive, so sales dated today are included.
        String todayDate = new SimpleDateFormat("yyyy-MM-dd")
                .format(new Date());
        Query query3 = query2.endAt(todayDate);

        // A separate listener on the same query drives the empty view and the progress bar. It
        // replaces the one of the list shown before.
        if (commercial.countListener != null) {
            commercial.countListener.remove();
        }
        // limit(1) is enough because this listener only needs to know whether any sale matches;
        // EXCLUDE skips events caused only by metadata changes.
        commercial.countListener = query3.limit(1L).addSnapshotListener(metadataChanges, new SalesEventListener(commercial));

        ClassSnapshotParser parser = new ClassSnapshotParser<>(Vente.class);
        FirestoreArray snapshots = new FirestoreArray<>(query3, metadataChanges, parser);
        com.firebase.ui.firestore.FirestoreRecyclerOptions options = new com.firebase.ui.firestore.FirestoreRecyclerOptions.Builder<>().setSnapshotArray(snapshots).setLifecycleOwner(commercial).build();

        commercial.adapter = new CommercialSalesAdapter(commercial, options);

        commercial.recyclerView.setHasFixedSize(false);
        commercial.recyclerView.setLayoutManager(new LinearLayoutManager(commercial, LinearLayoutManager.VERTICAL, false));

        commercial.adapter.notifyDataSetChanged();
        commercial.recyclerView.setAdapter(commercial.adapter);
        commercial.adapter.startListening();


    }

    public SalesClickListener(MainCommercial commercial) {
        this.commercial = commercial;
    }
}
