/*
 * Shows a two-column, paged grid of products from the session country's Produit/List collection,
 * newest first by "timestamp". onCreate reads the category or shop extras, picks one of two
 * queries, wraps it in a LiveData paged list of ten-item pages and hands that to an adapter that
 * inflates and binds each tile. The adapter's base class holds this screen, so a tile's click
 * listener can open the product detail from it. The adapter is given this screen as lifecycle
 * owner, so its listening follows the screen's lifecycle.
 */
package com.velritra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.lifecycle.LiveData;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.CategorieCloseClickListener;
import app.ui.ProductDetailClickListener;
import app.ui.holder.MultiTextHolder;
import app.ui.menu.AppConstants;
import app.util.StatusBar;
import com.bumptech.glide.Glide;
import com.firebase.ui.firestore.ClassSnapshotParser;
import com.firebase.ui.firestore.paging.DefaultSnapshotDiffCallback;
import com.firebase.ui.firestore.paging.FirestoreDataSource;
import com.firebase.ui.firestore.paging.FirestorePagingOptions;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.Source;
import com.google.firebase.firestore.FirebaseFirestore;

import com.velritra.model.Produit;
import com.firebase.ui.firestore.paging.FirestorePagingAdapter;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.concurrent.Executor;

public class MainProduitCategorie extends AppCompatActivity {

    public String categorie;
    public String categorieMarket;
    public String categorieMarketId;

    public RecyclerView recyclerView;
    public TextView categorieTextView;



    public FirebaseFirestore firestore;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_produit_categorie);

        StatusBar.applyColor(this);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_produit);
        categorieTextView = (TextView) findViewById(R.id.tv_categorie);

        firestore = FirebaseFirestore.getInstance();

        //Intent
        categorie = getIntent().getExtras().getString("categorie");
        categorieMarket = getIntent().getExtras().getString("categorieMarket");
        categorieMarketId = getIntent().getExtras().getString("categorieMarketId");
        // The title prefers categorie over categorieMarket; when both are null the TextView keeps
        // whatever text the layout gave it.
        if (categorie != null) {
            categorieTextView.setText(categorie);
        } else if (categorieMarket != null) {
            categorieTextView.setText(categorieMarket);
        }


        findViewById(R.id.iv_backButton).setOnClickListener(new CategorieCloseClickListener(this));

        Query query;
        // A shop id takes priority: products are then matched by equality on "boutiqueId";
        // otherwise by membership of categorie in the "categorie" array field. Both branches sort
        // newest first.
        if (categorieMarketId != null){
            query = firestore.collection(AppConstants.currentUser.getPays()).document("Produit")
                    .collection("List").whereEqualTo("boutiqueId", categorieMarketId).orderBy("timestamp",
                            Query.Direction.DESCENDING);
        } else {
            query = firestore.collection(AppConstants.currentUser.getPays()).document("Produit")
                    .collection("List").whereArrayContains("categorie", categorie).orderBy("timestamp",
                            Query.Direction.DESCENDING);

        }

        // With ten items loaded and a prefetch distance of ten, every position is within ten of
        // the end, so the second page is requested as soon as the first rows bind.
        PagedList.Config pagingConfig = new PagedList.Config.Builder()
                .setPageSize(10)
                .setPrefetchDistance(10)
                .setEnablePlaceholders(true)
                .setInitialLoadSizeHint(10)
                .build();
        // Source.DEFAULT reads from the server when it can and may fall back to the local cache
        // when offline.
        Source source = Source.DEFAULT;
        // The same parser maps snapshots to Produit for both the paged data and the diff callback,
        // so rows and comparisons use one mapping.
        ClassSnapshotParser parser = new ClassSnapshotParser<>(Produit.class);
        FirestoreDataSource.Factory dataSourceFactory = new FirestoreDataSource.Factory(query, source);
        Executor ioExecutor = ArchTaskExecutor.getIOThreadExecutor();
        LiveData pagedData = new LivePagedListBuilder(dataSourceFactory, pagingConfig).setFetchExecutor(ioExecutor).build();
        if (pagedData == null) {
            throw new IllegalStateException("Must call setQuery() before calling build().");
        }
        // The diff callback compares old and new snapshots so that only changed tiles are rebound
        // when a page reloads.
        DefaultSnapshotDiffCallback diffCallback = new DefaultSnapshotDiffCallback<>(parser);
        FirestorePagingOptions options = new FirestorePagingOptions.Builder<>().setData(pagedData, parser).setDiffCallback(diffCallback).setLifecycleOwner(this).build();

        // Subclassing OnItemClickListener rather than FirestorePagingAdapter directly gives the
        // adapter a categorieActivity field holding this screen.
        FirestorePagingAdapter<Produit, MultiTextHolder> adapter = new CategorieAdapter.CategorieHolder.OnItemClickListener(options, this) {


            @Override
            public MultiTextHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return createProductHolder(parent);
            }

            @Override
            public void onBindViewHolder(MultiTextHolder holder, int position, Produit produit) {
                bindProduct(holder, produit);
            }

            public MultiTextHolder createProductHolder(ViewGroup parent) {
                final View view = LayoutInflater.from(MainProduitCategorie.this).inflate(R.layout.ligne_produit, parent, false);
                return new MultiTextHolder(view);
            }

            public void bindProduct(MultiTextHolder holder, Produit produit){
                //Image Center
                if (produit.getThumb0() != null) {
                    Glide.with(getApplicationContext()).load(produit.getThumb0()).into(holder.imageView);
                } else {
                    Glide.with(getApplicationContext()).load(produit.getThumb()).into(holder.imageView);
                }

                holder.text0View.setText(produit.getNom());
                holder.text1View.setText("Commission du produit");

                // The price is truncated to whole units, then grouped the French way; for example
                // 15000.7 becomes 15000 and shows as "15 000 FCFA".
                Long prixLong = (long) produit.getPrix().intValue();
                DecimalFormat formatter = (DecimalFormat) NumberFormat.getInstance(Locale.FRANCE);
                String prixFormatted = formatter.format(prixLong);
                holder.text2View.setText(prixFormatted + " FCFA");

                // Visibility is set in both branches because holders are recycled; a tile bound
                // without a user code must not keep the commission line of an earlier tile.
                if (AppConstants.currentUser.getCode() != null) {
                    // Same truncation as the price: a commission of 2500.9 shows as "commission 2
                    // 500 FCFA".
                    Long commissionLong = (long) produit.getCommission().intValue();
                    formatter = (DecimalFormat) NumberFormat.getInstance(Locale.FRANCE);
                    String commisionFormatted = formatter.format(commissionLong);
                    holder.text3View.setText("commission " + commisionFormatted + " FCFA");
                    holder.text3View.setVisibility(View.VISIBLE);
                } else {
                    holder.text3View.setVisibility(View.GONE);
                }

                // Here this is the adapter, not the activity; the listener can reach the screen
                // through its categorieActivity field.
                holder.clickLayout.setOnClickListener(new ProductDetailClickListener(this, produit));

                // Resolves to the screen's findViewById, so the first bound tile hides the bottom
                // spinner and later binds repeat that harmlessly.
                findViewById(R.id.progress_bar_bottom).setVisibility(View.GONE);

            }
        };

        recyclerView.setHasFixedSize(false);
        // Two tiles per row; setHasFixedSize(false) above lets the RecyclerView relayout as pages
        // grow the list.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(adapter);
        adapter.startListening();



    }




    /**
     * Base of the product grid's adapter: it keeps the screen, so that a tile's
     * ProductDetailClickListener can open the detail from it.
     */
    public static class CategorieAdapter {
        /**
         * Pure nesting: CategorieAdapter and CategorieHolder only namespace the abstract adapter
         * base.
         */
        public static class CategorieHolder {
            /**
             * Abstract, so each subclass supplies onCreateViewHolder and onBindViewHolder; this
             * class adds only the screen reference.
             */
            public abstract static class OnItemClickListener extends FirestorePagingAdapter<Produit, MultiTextHolder> {
                /**
                 * Final and set once in the constructor, so it always refers to the screen the
                 * adapter was built for.
                 */
                public final MainProduitCategorie categorieActivity;

                public OnItemClickListener(FirestorePagingOptions<Produit> options, MainProduitCategorie categorieActivity) {
                    super(options);
                    this.categorieActivity = categorieActivity;
                }
            }
        }
    }
}
