package app.ui;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.menu.AppConstants;
import com.velritra.MainCommercial;
import com.velritra.CommercialSalesAdapter;
import com.velritra.model.Vente;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Switches to sales mode (mode 2) and lists sales with a matching code from dateLimit up to today.
 */
public class SalesClickListener implements View.OnClickListener {
    public final MainCommercial commercial;


    @Override
    public void onClick(View v) {

        commercial.titleView.setText("X-Ventes");
        commercial.mode = 2;
        c.g.c.p.v queryDirection = c.g.c.p.v.EXCLUDE;
        // The total is reset to 0 each time sales mode is entered.
        commercial.total = 0;

        c.g.c.p.a0 query0 = commercial.firestore.a(AppConstants.settings.getPays()).t("Sale").a("Collection")
                .q("code", commercial.xcode);
        c.g.c.p.a0 query1 = query0.i("date");
        // sales from the date limit up to today
        c.g.c.p.m0.m startBound = query1.d("startAt", new Object[]{commercial.dateLimit}, true);
        c.g.c.p.a0 query2 = new c.g.c.p.a0(query1.a.m(startBound), query1.b);
        // SimpleDateFormat uses the device's default time zone, so "today" is the local date.
        String todayDate = new SimpleDateFormat("yyyy-MM-dd")
                .format(new Date());
        c.g.c.p.m0.m endBound = query2.d("endAt", new Object[]{todayDate}, false);
        c.g.c.p.a0 query3 = new c.g.c.p.a0(query2.a.c(endBound), query2.b);

        // A separate listener on the same query drives the empty view and the progress bar. It
        // replaces the one of the list shown before.
        if (commercial.countListener != null) {
            commercial.countListener.remove();
        }
        commercial.countListener = query3.g(1L).a(queryDirection, new SalesEventListener(commercial));

        c.e.a.b.b_2 parser = new c.e.a.b.b_2<>(Vente.class);
        c.e.a.b.c_2 snapshots = new c.e.a.b.c_2<>(query3, queryDirection, parser);
        com.firebase.ui.firestore.FirestoreRecyclerOptions options = new com.firebase.ui.firestore.FirestoreRecyclerOptions.Builder<>().setSnapshotArray(snapshots).setLifecycleOwner(commercial).build();

        commercial.adapter = new CommercialSalesAdapter(commercial, options);

        commercial.recyclerView.setHasFixedSize(false);
        commercial.recyclerView.setLayoutManager(new LinearLayoutManager(commercial, 1, false));

        commercial.adapter.notifyDataSetChanged();
        commercial.recyclerView.setAdapter(commercial.adapter);
        // Listening starts after the adapter is attached to the list.
        commercial.adapter.startListening();


    }

    public SalesClickListener(MainCommercial commercial) {
        this.commercial = commercial;
    }
}
