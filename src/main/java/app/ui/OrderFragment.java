/*
 * Builds the My orders screen. It inflates the layout and wires the menu and copy buttons; then,
 * if a user is signed in, it queries that user's top-level orders in the country's Commande list.
 * The same query feeds two consumers: CommandeLoadCallback, which drives the empty state and the
 * spinner, and a FirestoreRecyclerOptions adapter tied to the view lifecycle. The static bind
 * methods fill a ClientHolder row and attach the click listener for that order. The public fields
 * are the state shared with those listeners and with the edit form.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.MailSender;
import app.format.DateLabels;
import app.ui.holder.ClientHolder;
import app.ui.menu.AppConstants;
import app.util.StatusBar;

import com.velritra.CommandeAdapter;
import com.velritra.R;
import com.bumptech.glide.Glide;
import com.velritra.model.Commande;
import com.firebase.ui.firestore.FirestoreRecyclerOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.MetadataChanges;
import com.google.firebase.firestore.Query;

/**
 * My orders: the signed-in user's orders (single-product orders and cart orders, whose items are
 * listed in their own sheet), with the detail sheet, editing and cancelling through the listeners.
 */
public class OrderFragment extends Fragment {

    public View rootView;
    public RecyclerView recyclerView;
    public RecyclerView multiRecyclerView;
    public FirebaseFirestore firestore;
    public FirebaseAuth auth;

    /**
     * Closed by CommandeDetailCloseListener, which reads this field when it is clicked.
     */
    public BottomSheetDialog detailSheet;
    public BottomSheetDialog sheetDialog;
    public AlertDialog progressDialog;

    // working values of the edit form (CommandeModifyClickListener, TimeSetListener,
    // OrderSubmitClickListener)
    public int quantity;
    public String date, time, place, clientNumber, clientName;
    public TextView timeText;

    public String codeText;
    /** The listener of the empty state and the spinner, removed with the view. */
    public ListenerRegistration loadListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // AppConstants.currentUser must already be set, because its code and its country are both
        // read during view creation.
        rootView = inflater.inflate(R.layout.main_commande, container, false);
        StatusBar.applyColor(getContext());

        recyclerView = rootView.findViewById(R.id.recycler_commande);
        firestore = FirebaseFirestore.getInstance();
        auth = FirebaseAuth.getInstance();

        rootView.findViewById(R.id.iv_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MailSender.openMenu(getContext(), auth);
            }
        });

        // The profile's code, shown with a copy button.
        codeText = AppConstants.currentUser.getCode();
        // A null code hides the whole code row, copy button included.
        if (codeText != null) {
            ((TextView) rootView.findViewById(R.id.tv_code)).setText("Code: " + codeText);
            rootView.findViewById(R.id.iv_copy).setOnClickListener(new CopyCodeClickListener(this));
        } else {
            rootView.findViewById(R.id.llay_code).setVisibility(View.GONE);
        }

        // Signed out there are no orders to read.
        if (auth.getCurrentUser() == null) {
            // With no user, the empty state shows at once and the spinner hides, since nothing is
            // going to load.
            rootView.findViewById(R.id.llay_empty).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.progress_bar_bottom).setVisibility(View.GONE);
            return rootView;
        }

        // The user's top-level orders: a cart's items carry their parent's id and are listed in
        // the parent's sheet.
        Query query = firestore.collection(AppConstants.currentUser.getPays())
                .document("Commande").collection("List")
                .whereEqualTo("commercial_id", auth.getCurrentUser().getUid())
                .whereEqualTo("parent", null);

        // The empty state and the spinner follow this listener.
        loadListener = query.addSnapshotListener(MetadataChanges.EXCLUDE, new CommandeLoadCallback(this));

        // The parent filter matches only documents whose parent field is stored as null; in
        // Firestore, a document that lacks the field does not match. setLifecycleOwner ties the
        // adapter's listening to the view's lifecycle.
        FirestoreRecyclerOptions<Commande> options = new FirestoreRecyclerOptions.Builder<Commande>()
                .setQuery(query, MetadataChanges.EXCLUDE, Commande.class).setLifecycleOwner(getViewLifecycleOwner()).build();
        CommandeAdapter adapter = new CommandeAdapter(this, options);

        // The list size changes as snapshots arrive.
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.startListening();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // loadListener is still null when onCreateView returned early for a signed-out user, hence
        // the check.
        if (loadListener != null) {
            loadListener.remove();
        }
    }

    /**
     * A single-product order (or an item of a cart order): quantity and name, client, price and
     * delivery; a click opens its detail sheet.
     */
    public static void bindNamedOrder(OrderFragment fragment, ClientHolder holder, Commande commande) {
        // Quantity 3 of an order named Savon shows "(3) Savon".
        holder.nameView.setText("(" + commande.getQuantite() + ") " + commande.getNom());
        holder.clientView.setText("Client: " + commande.getClient());
        if (commande.getPrix() != null && commande.getQuantite() != null) {
            // The total is quantite × prix, both cut to int, so 3 at 1500 shows "4500 FCFA". If
            // either value is null, the text is left unchanged.
            holder.countView.setText(commande.getQuantite().intValue() * commande.getPrix().intValue() + " FCFA");
        }
        holder.detailView.setText(deliveryLabel(commande));
        // A recycled row shows no earlier order's picture.
        holder.iconView.setVisibility(View.GONE);
        // Glide loads the image into the row asynchronously; with a null image the icon stays
        // hidden.
        if (commande.getImage() != null) {
            holder.iconView.setVisibility(View.VISIBLE);
            Glide.with(fragment.getContext()).load(commande.getImage()).into(holder.iconView);
        }
        // A new listener on every bind ties the click to the order that now fills this row.
        holder.clickLayout.setOnClickListener(new CommandeDetailClickListener(fragment, commande));
    }

    /**
     * A cart order (no name of its own): client and delivery; a click lists its items.
     */
    public static void bindAnonymousOrder(OrderFragment fragment, ClientHolder holder, Commande commande) {
        holder.nameView.setText("Commande de plusieurs produits");
        holder.clientView.setText("Client: " + commande.getClient());
        // Cleared so that a recycled row shows no earlier total.
        holder.countView.setText("");
        holder.detailView.setText(deliveryLabel(commande));
        holder.iconView.setVisibility(View.GONE);
        // OrderDetailClickListener is used here instead of CommandeDetailClickListener, so the
        // click lists the cart's items.
        holder.clickLayout.setOnClickListener(new OrderDetailClickListener(fragment, commande));
    }

    /**
     * Returns "" when there is no delivery date. Otherwise it returns "Livraison: " plus the
     * DateLabels day label, ": " and the stored hour; a null heure is printed as "null".
     */
    public static String deliveryLabel(Commande commande) {
        if (commande.getDate() == null) {
            return "";
        }
        return "Livraison: " + DateLabels.formatDayLabel(commande.getDate()) + ": " + commande.getHeure();
    }
}
