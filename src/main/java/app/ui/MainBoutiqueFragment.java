/*
 * Builds the shop screen: a paged, newest-first Firestore list of the shop entries for the user's
 * country, shown through BoutiqueAdapter, plus a search icon handled by SearchClickListener. The
 * paging source loads pages on the IO executor, and the parser turns each document into a
 * Categorie. The adapter's options tie listening to the view's lifecycle.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.StatusBar;
import app.ui.holder.MultiTextHolder;
import app.ui.menu.AppConstants;
import com.firebase.ui.firestore.ClassSnapshotParser;
import com.firebase.ui.firestore.paging.DefaultSnapshotDiffCallback;
import com.firebase.ui.firestore.paging.FirestoreDataSource;
import com.velritra.BoutiqueAdapter;
import com.velritra.R;
import com.velritra.model.Categorie;
import com.firebase.ui.firestore.paging.FirestorePagingAdapter;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.Source;

import java.util.concurrent.Executor;

public class MainBoutiqueFragment extends Fragment {
    public RecyclerView recyclerView;
    public ImageView searchIcon;
    public FirebaseFirestore db;
    public View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater,
                  ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.main_boutique,container,false);
        StatusBar.applyColor(getContext());

        recyclerView = rootView.findViewById(R.id.recycler_produit);
        searchIcon = rootView.findViewById(R.id.iv_search);
        db = FirebaseFirestore.getInstance();

        // search
        searchIcon.setOnClickListener(new SearchClickListener(this));

        // The path is the collection named by currentUser.getPays(), then document "Boutique",
        // then subcollection "BoutiqueCollection". Ordering by "timestamp" descending puts the
        // newest first and leaves out documents lacking that field.
        Query query = db.collection(AppConstants.currentUser.getPays()).document("Boutique").collection("BoutiqueCollection")
                .orderBy("timestamp", Query.Direction.DESCENDING);

        // Pages hold 20 items with a prefetch distance of 20: once the visible position comes
        // within 20 items of the loaded end, the next 20 are requested. The first load also asks
        // for 20.
        PagedList.Config config = new PagedList.Config.Builder()
                .setPageSize(20)
                .setPrefetchDistance(20)
                .setEnablePlaceholders(true)
                .setInitialLoadSizeHint(20)
                .build();
        // DEFAULT reads from the server and falls back to the local cache when offline.
        Source source = Source.DEFAULT;
        ClassSnapshotParser parser = new ClassSnapshotParser<>(Categorie.class);
        FirestoreDataSource.Factory dataSourceFactory = new FirestoreDataSource.Factory(query, source);
        Executor ioExecutor = ArchTaskExecutor.getIOThreadExecutor();


        // Page loads run on the architecture components' IO executor rather than the main thread.
        LiveData liveData = new LivePagedListBuilder(dataSourceFactory, config).setFetchExecutor(ioExecutor).build();
        if (liveData == null) {
            throw new IllegalStateException("Must call setQuery() before calling build().");
        }

        // Create options for the adapter by assembling the paged data and model type; it stops
        // listening when the view stops and starts again with it.
        DefaultSnapshotDiffCallback diffCallback = new DefaultSnapshotDiffCallback<>(parser);
        com.firebase.ui.firestore.paging.FirestorePagingOptions options = new com.firebase.ui.firestore.paging.FirestorePagingOptions.Builder<>().setData(liveData, parser).setDiffCallback(diffCallback).setLifecycleOwner(getViewLifecycleOwner()).build();


        // BoutiqueAdapter receives this fragment along with the options.
        FirestorePagingAdapter<Categorie, MultiTextHolder> adapter = new BoutiqueAdapter(this,options);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.startListening();

        return rootView;

    }
}
