/*
 * Receives the category query result. On success it rebuilds the fragment's category list from
 * each document's "nom" field and creates a SideCategoryAdapter whose rows show the name and open
 * SideCategorieClickListener on tap. It then attaches that adapter with a vertical layout; on
 * failure it only shows a connection notice.
 */
package app.ui;

import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.SideCategoryAdapter;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.velritra.model.Categorie;

import java.util.ArrayList;
import java.util.Iterator;

public class CategoriesLoadListener implements OnCompleteListener<QuerySnapshot> {
    public final CategorieFragment fragment;

    @Override
    public void onComplete(Task<QuerySnapshot> task) {
        if (task.isSuccessful()) {

            fragment.categories = new ArrayList<>();

            QuerySnapshot docs = task.getResult();
            Iterator<QueryDocumentSnapshot> iterator = docs.iterator();
            while (iterator.hasNext()) {

                // A document without "nom" yields null here, and that null name is still added as
                // a category.
                String nom = iterator.next().get("nom", String.class);


                // The first constructor argument is the same constant for every category; only the
                // name comes from the document.
                fragment.categories.add(new Categorie("dfsdf", nom));

            }


            fragment.adapter = new SideCategoryAdapter(fragment.getContext(), fragment.categories){

                @Override
                public void onBindViewHolder
                        (RecyclerView.ViewHolder viewHolder, int position) {
                    SideCategoryHolder holder = (SideCategoryHolder) viewHolder;

                    // Reads from fragment.categories, the list built above and also passed to the
                    // adapter.
                    Categorie categorie = fragment.categories.get(position);
                    holder.nameText.setText(categorie.getNom());

                    holder.container.setOnClickListener
                            (new SideCategorieClickListener(CategoriesLoadListener.this,categorie));

                }
            };
            fragment.recyclerView.setLayoutManager(new LinearLayoutManager(fragment.getContext()));

            fragment.adapter.notifyDataSetChanged();
            fragment.recyclerView.setAdapter(fragment.adapter);
        } else {

            // Every failure ends here, whatever its cause; the list and adapter are left as they
            // were.
            Toast.makeText(fragment.getContext(), "Vérifier votre connection internet...", Toast.LENGTH_SHORT).show();
        }
    }


    public CategoriesLoadListener(CategorieFragment fragment) {
        this.fragment = fragment;

    }

}
