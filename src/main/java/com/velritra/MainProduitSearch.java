/*
 * Searches products in the session country's Produit/List collection and shows matches in a
 * two-column paged grid. When the intent extras can be read, onCreate locks the search box, shows
 * the spinner, starts the paged list and, in parallel, a one-document probe with the same filter.
 * The first bound tile ends the loading state; if the probe finds nothing, it ends it instead and
 * shows a toast, since no tile is ever bound for an empty result. Both asynchronous paths touch
 * the same views, and searchTerm decides the query in each.
 */
package com.velritra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.lifecycle.LiveData;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.ProductClickListener;
import app.ui.SearchCloseClickListener;
import app.ui.SearchSubmitClickListener;
import app.ui.holder.MultiTextHolder;
import app.ui.menu.AppConstants;
import app.util.StatusBar;
import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.Source;
import com.firebase.ui.firestore.ClassSnapshotParser;
import com.firebase.ui.firestore.paging.DefaultSnapshotDiffCallback;
import com.firebase.ui.firestore.paging.FirestoreDataSource;
import com.google.firebase.firestore.FirebaseFirestore;

import com.velritra.model.Produit;
import com.firebase.ui.firestore.paging.FirestorePagingAdapter;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.concurrent.Executor;

public class MainProduitSearch extends AppCompatActivity {


    public String searchTerm;

    public EditText searchEditText;
    public ImageView searchButton;
    public ProgressBar progressBar;

    public RecyclerView recyclerView;

    public FirebaseFirestore firestore;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_produit_search);

        StatusBar.applyColor(this);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_produit);
        searchEditText = (EditText) findViewById(R.id.et_search);
        searchButton = (ImageView) findViewById(R.id.iv_search);
        progressBar = findViewById(R.id.progress_bar);

        firestore = FirebaseFirestore.getInstance();

        //Intent
        try {
            searchTerm = getIntent().getExtras().getString("mot");
            searchEditText.setText(searchTerm);
            searchEditText.setEnabled(false);
            searchButton.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            // Both calls start asynchronous work; their order only decides which request is sent
            // first, not which reports first.
            loadProductList();
            checkProductExists();
        } catch (Exception e){

        }


        findViewById(R.id.iv_backButton).setOnClickListener(new SearchCloseClickListener(this));
        searchButton.setOnClickListener(new SearchSubmitClickListener(this));



    }


    /**
     * Builds a query from searchTerm and sets a new paged adapter on the grid each time it runs,
     * replacing any previous one.
     */
    public final void loadProductList(){
        Query query;
        if (searchTerm == null){
            // With no term, all products of the country are listed, newest first and then by
            // commission.
            Query ordered =  firestore.collection(AppConstants.currentUser.getPays()).document("Produit")
                    .collection("List").orderBy("timestamp", Query.Direction.DESCENDING)
                    .orderBy("commission");
            // Start after the value 0
            query = ordered.startAfter(0);
        } else {
            // array-contains matches only documents whose "nom_search" array holds an element
            // exactly equal to searchTerm, so the whole term must match one stored entry; results
            // are sorted by ascending commission.
            query =  firestore.collection(AppConstants.currentUser.getPays()).document("Produit")
                    .collection("List").whereArrayContains("nom_search", searchTerm).orderBy("commission");
        }

        // Pages of twenty; as with the category grid, a prefetch distance equal to the page size
        // requests the second page right after the first binds.
        PagedList.Config pagingConfig = new PagedList.Config.Builder()
                .setPageSize(20)
                .setPrefetchDistance(20)
                .setEnablePlaceholders(true)
                .setInitialLoadSizeHint(20)
                .build();
        Source source = Source.DEFAULT;
        ClassSnapshotParser parser = new ClassSnapshotParser<>(Produit.class);
        FirestoreDataSource.Factory dataSourceFactory = new FirestoreDataSource.Factory(query, source);
        Executor ioExecutor = ArchTaskExecutor.getIOThreadExecutor();
        LiveData pagedData = new LivePagedListBuilder(dataSourceFactory, pagingConfig).setFetchExecutor(ioExecutor).build();
        if (pagedData == null) {
            throw new IllegalStateException("Must call setQuery() before calling build().");
        }
        DefaultSnapshotDiffCallback diffCallback = new DefaultSnapshotDiffCallback<>(parser);
        com.firebase.ui.firestore.paging.FirestorePagingOptions options = new com.firebase.ui.firestore.paging.FirestorePagingOptions.Builder<>().setData(pagedData, parser).setDiffCallback(diffCallback).setLifecycleOwner(this).build();

        
        // A plain FirestorePagingAdapter, so inside its methods this refers to the adapter itself.
        FirestorePagingAdapter<Produit, MultiTextHolder> adapter = new FirestorePagingAdapter<Produit, MultiTextHolder>(options) {


            @Override
            public MultiTextHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return createProductHolder(parent);
            }

            @Override
            public void onBindViewHolder(MultiTextHolder holder, int position, Produit productModel) {
                bindProduct(holder, productModel);
            }

            public MultiTextHolder createProductHolder(ViewGroup parent) {
                final View view = LayoutInflater.from(MainProduitSearch.this).inflate(R.layout.ligne_produit, parent, false);
                return new MultiTextHolder(view);
            }

            public void bindProduct(MultiTextHolder holder, final Produit produit){
                //Image Center
                if (produit.getThumb0() != null) {
                    Glide.with(getApplicationContext()).load(produit.getThumb0()).into(holder.imageView);
                } else {
                    Glide.with(getApplicationContext()).load(produit.getThumb()).into(holder.imageView);
                }

                holder.text0View.setText(produit.getNom());
                holder.text1View.setText("Commission du produit");

                // Despite its name, prixLong holds the commission truncated to whole units; 2500.9
                // shows as "2 500 FCFA".
                Long prixLong = (long) produit.getCommission().intValue();
                DecimalFormat formatter = (DecimalFormat) NumberFormat.getInstance(Locale.FRANCE);
                String commisionFormatted = formatter.format(prixLong);
                holder.text2View.setText(commisionFormatted + " FCFA");

                // ProductClickListener receives the adapter as this, together with the bound
                // product.
                holder.clickLayout.setOnClickListener(new ProductClickListener(this, produit));

                // Restores the controls locked in onCreate; every bind repeats this, which has no
                // further effect after the first.
                searchEditText.setEnabled(true);
                progressBar.setVisibility(View.GONE);
                searchButton.setVisibility(View.VISIBLE);
                findViewById(R.id.progress_bar_bottom).setVisibility(View.GONE);

            }
        };

        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(adapter);
        adapter.startListening();

    }

    /**
     * A one-document probe with the list's filter but no ordering, used only to detect an empty
     * result.
     */
    public final void checkProductExists(){
        Task<QuerySnapshot> task;
        if (searchTerm == null) {
            task = firestore.collection(AppConstants.currentUser.getPays())
                    .document("Produit").collection("List").limit(1L).get();
        } else {
            task = firestore.collection(AppConstants.currentUser.getPays())
                    .document("Produit").collection("List").whereArrayContains("nom_search", searchTerm).limit(1L).get();
        }
        // The success listener runs on the main thread, so it can change views directly.
        task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new OnSuccessListener<QuerySnapshot>() {
            @Override
            public void onSuccess(QuerySnapshot doc) {
                // Restores the same controls a bind would, since an empty result never reaches
                // onBindViewHolder, then tells the user nothing was found.
                if (doc.isEmpty()){
                    searchEditText.setEnabled(true);
                    progressBar.setVisibility(View.GONE);
                    searchButton.setVisibility(View.VISIBLE);
                    findViewById(R.id.progress_bar_bottom).setVisibility(View.GONE);
                    Toast.makeText(MainProduitSearch.this, "Aucun produit trouvé dans la base...", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }



}
