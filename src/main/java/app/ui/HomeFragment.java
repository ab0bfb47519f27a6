/*
 * Builds the home screen in onCreateView and connects it to Firestore data under the collection
 * named by the user's country. It listens to the user's newest notification until onDestroyView
 * removes the listener, and reads the slider document once. It fills seven fixed categories and
 * starts a live adapter over the five latest shops. Products load page by page through
 * loadProducts, which keeps the last document of a full page in lastVisible so that the next call
 * resumes after it. Each clickable view gets its own listener class holding this fragment.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.PopularCategoryAdapter;
import app.ui.adapter.ProductAdapter;
import app.ui.holder.MultiTextHolder;
import app.ui.menu.AppConstants;
import com.firebase.ui.firestore.ClassSnapshotParser;
import com.firebase.ui.firestore.FirestoreArray;

import com.velritra.HomeBoutiqueAdapter;
import com.velritra.R;
import com.velritra.model.Categorie;
import com.velritra.model.CategorieItem;
import com.velritra.model.Produit;
import com.velritra.model.SliderItem;
import com.firebase.ui.firestore.FirestoreRecyclerAdapter;
import com.github.islamkhsh.CardSliderViewPager;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.MetadataChanges;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;

/**
 * Home screen: a banner slider, a fixed row of categories, a row of shops and a paged grid of
 * products. All of them read from the collection named by AppConstants.currentUser.getPays().
 */
public class HomeFragment extends Fragment {

    /**
     * Products use a two-column grid; categories and shops use horizontal rows.
     */
    public RecyclerView productRecycler,categoryRecycler,brandRecycler;
    public CardSliderViewPager sliderPager;

    /**
     * The signed-in user when the view was created; null skips the notification listener entirely.
     */
    public FirebaseUser currentUser;
    public RelativeLayout notificationLayout;
    public View view;
    public FirebaseAuth auth;
    public FirebaseFirestore  db;

    public ArrayList<SliderItem> sliderItems;
    /** The unread-badge listener, removed with the view. */
    public ListenerRegistration notificationListener;
    public String pendingName, pendingPhone, pendingCode, pendingPayment;

    public ArrayList<CategorieItem> categoryItems;
    public PopularCategoryAdapter popularCategoryAdapter;

    //produkt
    public ProductAdapter productAdapter;
    /**
     * Pages are appended here and the list is never cleared, so the grid shows every page loaded
     * so far.
     */
    public ArrayList<Produit> produits;

    //Load more
    public DocumentSnapshot lastVisible;
    /**
     * A page that returns exactly this many products is taken to mean more may follow.
     */
    public int mPageSize = 20;

    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.main_home, container, false);

        sliderPager = view.findViewById(R.id.viewPager);
        productRecycler = view.findViewById(R.id.recycler_produit);
        notificationLayout = view.findViewById(R.id.rl_notification);

        ImageView imageView = view.findViewById(R.id.iv_image);
        categoryRecycler = view.findViewById(R.id.recycler_categorie_populaire);

        brandRecycler = view.findViewById(R.id.recycler_marque_populaire);

        BottomNavigationView bottomNavigationView = getActivity().findViewById(R.id.bottom_navigation);



        produits = new ArrayList<>();
        auth = FirebaseAuth.getInstance();



        db = FirebaseFirestore.getInstance();

        currentUser = FirebaseAuth.getInstance().getCurrentUser();
        // With no user, notificationListener stays null, which onDestroyView checks before
        // removing.
        if(currentUser != null) {
            try {
                db.collection(AppConstants.currentUser.getPays()).document("Notification").collection(auth.getCurrentUser().getUid());
                // Only the single newest notification by timestamp is watched, and
                // MetadataChanges.EXCLUDE suppresses events for changes that touch only snapshot
                // metadata.
                notificationListener = db.collection(AppConstants.currentUser.getPays()).document("Notification").collection(auth.getCurrentUser().getUid())
                        .orderBy("timestamp", Query.Direction.DESCENDING).limit(1L)
                        .addSnapshotListener(MetadataChanges.EXCLUDE, new ReadStatusListener(this));
            } catch (Exception ex) {
                // Any exception while registering, such as one from a null
                // AppConstants.currentUser, signs the user out, clears the saved "online_user"
                // session and closes the activity.
                auth.signOut();
                SharedPreferences preferences= getActivity().getSharedPreferences("online_user", Context.MODE_PRIVATE);

                SharedPreferences.Editor editor=preferences.edit();
                editor.clear();
                // commit() writes synchronously, so the cleared session is on disk before finish()
                // runs.
                editor.commit();

                getActivity().finish();
            }
        }
        sliderItems = new ArrayList<>();

        // The slider comes from the single document Slide/Image/Link, read once; only success is
        // listened for, and its handler runs on the main thread.
        Task<DocumentSnapshot> sliderTask = db.collection(AppConstants.currentUser.getPays())
                .document("Slide").collection("Image").document("Link")
                .get();
        sliderTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new SliderLoadListener(this));


        // Categories are fixed in the app, in display order, and do not come from Firestore.
        categoryItems = new ArrayList<>();
        categoryItems.add(new CategorieItem(R.drawable.cat3, "Télévision"));
        categoryItems.add(new CategorieItem(R.drawable.cat2, "Electronique"));
        categoryItems.add(new CategorieItem(R.drawable.cat7, "Accessoires"));
        categoryItems.add(new CategorieItem(R.drawable.cat4, "Electroménagers"));
        categoryItems.add(new CategorieItem(R.drawable.cat5, "Sport"));
        categoryItems.add(new CategorieItem(R.drawable.cat6, "Santé"));
        categoryItems.add(new CategorieItem(R.drawable.cat1, "Voiture"));
        popularCategoryAdapter = new CategorieAdapter(this,getContext(), categoryItems);
        categoryRecycler.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false));
        categoryRecycler.setAdapter(popularCategoryAdapter);

        // lastVisible is still null here, so this first call starts at the newest product.
        loadProducts();

        // Only the five newest shops are shown, ordered newest first.
        Query query=db
                .collection(AppConstants.currentUser.getPays()).document("Boutique")
                .collection("BoutiqueCollection")
                .orderBy("timestamp", Query.Direction.DESCENDING)
                .limit(5L);

        ClassSnapshotParser<Categorie> option=new ClassSnapshotParser<>(Categorie.class);

        // ClassSnapshotParser turns each shop document into a Categorie, and EXCLUDE ignores
        // metadata-only changes.
        FirestoreArray<Categorie> options=new FirestoreArray<>(query, MetadataChanges.EXCLUDE,option);

        com.firebase.ui.firestore.FirestoreRecyclerOptions<Categorie> recyclerOptions=new com.firebase.ui.firestore.FirestoreRecyclerOptions.Builder<Categorie>().setSnapshotArray(options).setLifecycleOwner(getViewLifecycleOwner()).build();

        // startListening() makes the adapter follow its query, so the shop row refreshes as its
        // documents change, until the view is stopped (and again once it starts).
        FirestoreRecyclerAdapter<Categorie, MultiTextHolder> firebaseRecyclerAdapter = new HomeBoutiqueAdapter(this, recyclerOptions);
        brandRecycler.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false));

        brandRecycler.setAdapter(firebaseRecyclerAdapter);
        firebaseRecyclerAdapter.startListening();

        // Each click listener receives this fragment so it can reach its views and fields.
        view.findViewById(R.id.rl_icon_notification).setOnClickListener(new NotificationClickListener(this));
        View.OnClickListener openMenu=new HomeMenuClickListener(this);

        view.findViewById(R.id.iv_menu).setOnClickListener(openMenu);

        View.OnClickListener whatsAppSupport=new WhatsAppClickListener(this);
        view.findViewById(R.id.iv_contact).setOnClickListener(whatsAppSupport);

        // /Slide1
        View.OnClickListener productListIntent=new FragmentSwapClickListener(this);
        view.findViewById(R.id.cv_slide1).setOnClickListener(productListIntent);

        View.OnClickListener promotionIntent=new PromotionClickListener(this);
        view.findViewById(R.id.cv_slide2).setOnClickListener(promotionIntent);

        // This "more" button is shown or hidden by loadProducts depending on whether the last page
        // was full.
        view.findViewById(R.id.iv_more).setOnClickListener(new LoadMoreClickListener(this));

        View.OnClickListener searchViewUI=new HomeSearchClickListener(this);
        view.findViewById(R.id.llay_search).setOnClickListener(searchViewUI);

        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null when no user was signed in or registration threw, so removal is skipped.
        if (notificationListener != null) {
            notificationListener.remove();
        }
    }

    /**
     * Fetches the next mPageSize products, newest first, starting after lastVisible when it is
     * set. On success, it appends them to produits, updates lastVisible and the "more" button, and
     * installs a new ProductAdapter with a new grid layout over the whole accumulated list. On
     * failure, it only shows a toast, so lastVisible is unchanged and the next call asks for the
     * same page again.
     */
    public final void loadProducts() {

        Query query=db.collection(AppConstants.currentUser.getPays()).document("Produit")
                .collection("List")
                .orderBy("timestamp", Query.Direction.DESCENDING);


        // startAfter continues the timestamp ordering just past that document, so no product is
        // fetched twice.
        if (lastVisible != null)
            query = query.startAfter(lastVisible);

        Task<QuerySnapshot> pageTask = query.limit(mPageSize).get();
        pageTask.addOnCompleteListener(TaskExecutors.MAIN_THREAD, new OnCompleteListener<QuerySnapshot>() {
            @Override
            public void onComplete(Task<QuerySnapshot> task) {
                if(task.isSuccessful()) {
                    for (DocumentSnapshot documentSnapshot : task.getResult().getDocuments()) {
                        Produit produit = documentSnapshot.toObject(Produit.class);
                        produits.add(produit);
                    }
                    // With 45 products and a page size of 20, the first two calls return 20 each
                    // and keep the button visible, with lastVisible on the 40th product. The third
                    // call returns 5 and hides the button.
                    if (task.getResult().size() == mPageSize) {
                        lastVisible = task.getResult().getDocuments().get(task.getResult().size() - 1);
                        view.findViewById(R.id.iv_more).setVisibility(View.VISIBLE);
                    }
                    else
                        view.findViewById(R.id.iv_more).setVisibility(View.GONE);

                    // The loading indicator is hidden only on success; after a failure it keeps
                    // its previous visibility.
                    view.findViewById(R.id.progress_bar_more).setVisibility(View.GONE);
                    // The adapter and layout manager are rebuilt on every page rather than
                    // notified of the added items.
                    productAdapter = new ProductAdapter(getContext(), produits);
                    productRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
                    productRecycler.setAdapter(productAdapter);
                } else {
                    Toast.makeText(getContext(), "Erreur: " + task.getException().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

}
