/*
 * Builds the category screen: inflates the layout, starts a one-time Firestore read of the
 * categories for the user's country and hands the result to CategoriesLoadListener. That listener
 * fills this fragment's categories and adapter fields and attaches the list. The menu icon opens
 * the app menu through MailSender.openMenu.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.common.MailSender;
import app.ui.adapter.SideCategoryAdapter;
import app.ui.menu.AppConstants;
import app.util.StatusBar;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.velritra.R;
import com.velritra.model.Categorie;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;

public class CategorieFragment extends Fragment {
    public View rootView;
    public RecyclerView recyclerView;
    /**
     * Stays null until the read succeeds; each successful completion replaces it with a new list.
     */
    public ArrayList<Categorie> categories;
    public FirebaseFirestore db;
    public SideCategoryAdapter adapter;
    public FirebaseAuth auth;

    @Override
    public View onCreateView(LayoutInflater inflater,
                  ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.main_categorie, container, false);
        StatusBar.applyColor(getContext());

        recyclerView = rootView.findViewById(R.id.recycler_categorie);

        db = FirebaseFirestore.getInstance();

        auth = FirebaseAuth.getInstance();

        // The path is the collection named by currentUser.getPays(), then document "Produit", then
        // subcollection "Categorie"; currentUser must already be set, or this line throws.
        Task<QuerySnapshot> task = db.collection(AppConstants.currentUser.getPays()).document("Produit").collection("Categorie").get();

        task.addOnCompleteListener(TaskExecutors.MAIN_THREAD, new CategoriesLoadListener(this));


        rootView.findViewById(R.id.iv_menu).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MailSender.openMenu(getContext(), auth);
                    }
                });


        return rootView;
    }
}
