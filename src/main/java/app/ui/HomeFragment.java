package app.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.PopularCategoryAdapter;
import app.ui.adapter.ProductAdapter;
import app.ui.holder.MultiTextHolder;
import app.ui.menu.AppConstants;

import com.velritra.HomeBoutiqueAdapter;
import com.velritra.R;
import com.velritra.model.Categorie;
import com.velritra.model.CategorieItem;
import com.velritra.model.Produit;
import com.velritra.model.SliderItem;
import com.firebase.ui.firestore.FirestoreRecyclerAdapter;
import com.github.islamkhsh.CardSliderViewPager;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.ListenerRegistration;

import java.util.ArrayList;

/**
 * Home screen: a banner slider, a fixed row of categories, a row of shops and a paged grid of
 * products. All of them read from the collection named by AppConstants.instance.getPays().
 */
public class HomeFragment extends b.i.a.e_2 {

    public RecyclerView productRecycler,categoryRecycler,brandRecycler;
    public CardSliderViewPager sliderPager;

    public c.g.c.l.p currentUser;
    public RelativeLayout notificationLayout;
    public View view;
    public FirebaseAuth auth;
    public c.g.c.p.n  db;

    public ArrayList<SliderItem> sliderItems;
    /** The unread-badge listener, removed with the view. */
    public ListenerRegistration notificationListener;
    public String pendingName, pendingPhone, pendingCode, pendingPayment;

    public ArrayList<CategorieItem> categoryItems;
    public PopularCategoryAdapter popularCategoryAdapter;

    //produkt
    public ProductAdapter productAdapter;
    public ArrayList<Produit> produits;

    //Load more
    public c.g.c.p.i_2 lastVisible;
    /**
     * Number of products asked for per page. A reply of exactly this size is the only case that
     * shows the "more" button.
     */
    public int mPageSize = 20;

    @Override
    public View E(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.main_home, container, false);

        sliderPager = view.findViewById(R.id.viewPager);
        productRecycler = view.findViewById(R.id.recycler_produit);
        notificationLayout = view.findViewById(R.id.rl_notification);

        ImageView imageView = view.findViewById(R.id.iv_image);
        categoryRecycler = view.findViewById(R.id.recycler_categorie_populaire);

        brandRecycler = view.findViewById(R.id.recycler_marque_populaire);

        BottomNavigationView bottomNavigationView = i().findViewById(R.id.bottom_navigation);



        produits = new ArrayList<>();
        auth = FirebaseAuth.getInstance();



        db = c.g.c.p.n.c();

        currentUser = FirebaseAuth.getInstance().f;
        // The notification listener is attached only for a signed-in user.
        if(currentUser != null) {
            // If anything here throws, the stored "online_user" preferences are wiped and the host
            // is finished. commit() writes them before finish() runs.
            try {
                db.a(AppConstants.instance.getPays()).t("Notification").a(((c.g.c.l.e0.b0)auth.f).c_4.b);
                notificationListener = db.a(AppConstants.instance.getPays()).t("Notification").a(((c.g.c.l.e0.b0)auth.f).c_4.b)
                        .j("timestamp", c.g.c.p.a0.a_2.DESCENDING).g(1L)
                        .a(c.g.c.p.v.EXCLUDE, new ReadStatusListener(this));
            } catch (Exception ex) {
                auth.e();
                SharedPreferences preferences= i().getSharedPreferences("online_user",0);

                SharedPreferences.Editor editor=preferences.edit();
                editor.clear();
                editor.commit();

                i().finish();
            }
        }
        sliderItems = new ArrayList<>();

        c.g.a.a.i.g_2<c.g.c.p.i_2> sliderTask = db.a(AppConstants.instance.getPays())
                .t("Slide").a("Image").t("Link")
                .b();
        ((c.g.a.a.i.b0<c.g.c.p.i_2>) sliderTask).d(c.g.a.a.i.i_2.a, new SliderLoadListener(this));


        // The seven categories are fixed in code. They are not read from the database.
        categoryItems = new ArrayList<>();
        categoryItems.add(new CategorieItem(R.drawable.cat3, "Télévision"));
        categoryItems.add(new CategorieItem(R.drawable.cat2, "Electronique"));
        categoryItems.add(new CategorieItem(R.drawable.cat7, "Accessoires"));
        categoryItems.add(new CategorieItem(R.drawable.cat4, "Electroménagers"));
        categoryItems.add(new CategorieItem(R.drawable.cat5, "Sport"));
        categoryItems.add(new CategorieItem(R.drawable.cat6, "Santé"));
        categoryItems.add(new CategorieItem(R.drawable.cat1, "Voiture"));
        popularCategoryAdapter = new CategorieAdapter(this,l(), categoryItems);
        categoryRecycler.setLayoutManager(new LinearLayoutManager(l(),LinearLayoutManager.HORIZONTAL,false));
        categoryRecycler.setAdapter(popularCategoryAdapter);

        loadProducts();

        c.g.c.p.a0 query=db
                .a(AppConstants.instance.getPays()).t("Boutique")
                .a("BoutiqueCollection")
                .j("timestamp", c.g.c.p.a0.a_2.DESCENDING)
                .g(5L);

        c.e.a.b.b_2<Categorie> option=new c.e.a.b.b_2<>(Categorie.class);

        c.e.a.b.c_2<Categorie> options=new c.e.a.b.c_2<>(query, c.g.c.p.v.EXCLUDE,option);

        com.firebase.ui.firestore.FirestoreRecyclerOptions<Categorie> recyclerOptions=new com.firebase.ui.firestore.FirestoreRecyclerOptions.Builder<Categorie>().setSnapshotArray(options).setLifecycleOwner(getViewLifecycleOwner()).build();

        // startListening() makes the adapter follow its query, so the shop row refreshes as its
        // documents change, until the view is stopped (and again once it starts).
        FirestoreRecyclerAdapter<Categorie, MultiTextHolder> firebaseRecyclerAdapter = new HomeBoutiqueAdapter(this, recyclerOptions);
        brandRecycler.setLayoutManager(new LinearLayoutManager(l(),LinearLayoutManager.HORIZONTAL,false));

        brandRecycler.setAdapter(firebaseRecyclerAdapter);
        firebaseRecyclerAdapter.startListening();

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

        view.findViewById(R.id.iv_more).setOnClickListener(new LoadMoreClickListener(this));

        View.OnClickListener searchViewUI=new HomeSearchClickListener(this);
        view.findViewById(R.id.llay_search).setOnClickListener(searchViewUI);

        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (notificationListener != null) {
            notificationListener.remove();
        }
    }

    /**
     * Appends one page of products to produits. Rows from earlier pages are kept, and the grid
     * adapter is rebuilt over the whole list each time.
     */
    public final void loadProducts() {

        c.g.c.p.a0 query=db.a(AppConstants.instance.getPays()).t("Produit")
                .a("List")
                .j("timestamp", c.g.c.p.a0.a_2.DESCENDING);


        // On the first call lastVisible is null, so the query is not anchored. Later calls pass
        // the last document of the previous full page.
        if (lastVisible != null)
            query = query.l(lastVisible);

        c.g.a.a.i.g_2<c.g.c.p.c0> pageTask = query.g(mPageSize).e();
        ((c.g.a.a.i.b0<c.g.c.p.c0>) pageTask).b(c.g.a.a.i.i_2.a, new c.g.a.a.i.c_2<c.g.c.p.c0>() {
            @Override
            public void a(c.g.a.a.i.g_2<c.g.c.p.c0> task) {
                if(task.k()) {
                    for (c.g.c.p.i_2 documentSnapshot : task.h().b()) {
                        Produit produit = documentSnapshot.f(Produit.class);
                        produits.add(produit);
                    }
                    // A full page means more may follow. With a page size of 20, a reply of 20
                    // saves its 20th document and shows iv_more, while a reply of 13 hides it. If
                    // exactly 20 remain, the next call returns 0 and hides it then.
                    if (task.h().c_4.b.size() == mPageSize) {
                        lastVisible = task.h().b().get(task.h().c_4.b.size() - 1);
                        view.findViewById(R.id.iv_more).setVisibility(View.VISIBLE);
                    }
                    else
                        view.findViewById(R.id.iv_more).setVisibility(View.GONE);

                    view.findViewById(R.id.progress_bar_more).setVisibility(View.GONE);
                    // A new adapter and layout manager on every page reset the grid over the
                    // accumulated list.
                    productAdapter = new ProductAdapter(l(), produits);
                    productRecycler.setLayoutManager(new GridLayoutManager(l(), 2));
                    productRecycler.setAdapter(productAdapter);
                } else {
                    Toast.makeText(l(), "Erreur: " + task.g().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

}
