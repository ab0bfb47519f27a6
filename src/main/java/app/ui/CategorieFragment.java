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
import com.velritra.R;
import com.velritra.model.Categorie;
import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;

/**
 * Reads the country's "Categorie" documents and shows their names in a list. Results are handled
 * by CategoriesLoadListener.
 */
public class CategorieFragment extends Fragment {
    public View rootView;
    public RecyclerView recyclerView;
    public ArrayList<Categorie> categories;
    public c.g.c.p.n db;
    public SideCategoryAdapter adapter;
    public FirebaseAuth auth;

    @Override
    public View onCreateView(LayoutInflater inflater,
                  ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.main_categorie, container, false);
        MailSender.prepare(getContext());

        recyclerView = rootView.findViewById(R.id.recycler_categorie);

        db = c.g.c.p.n.c();

        auth = FirebaseAuth.getInstance();

        // The read completes later. The list is built in CategoriesLoadListener, not here.
        c.g.a.a.i.g_2<c.g.c.p.c0> task = db.a(AppConstants.settings.getPays()).t("Produit").a("Categorie").e();

        ((c.g.a.a.i.b0) task).b(c.g.a.a.i.i_2.a, new CategoriesLoadListener(this));


        rootView.findViewById(R.id.iv_menu).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The menu gets the FirebaseAuth instance obtained above.
                        MailSender.openMenu(getContext(), auth);
                    }
                });


        return rootView;
    }
}
