package app.ui;

import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.SideCategoryAdapter;
import com.velritra.model.Categorie;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Builds the category list and its adapter once the category read completes.
 */
public class CategoriesLoadListener implements c.g.a.a.i.c_2<c.g.c.p.c0> {
    public final CategorieFragment fragment;

    @Override
    public void a(c.g.a.a.i.g_2<c.g.c.p.c0> task) {
        if (task.k()) {

            // A fresh list on every completion, so repeated loads do not append duplicates.
            fragment.categories = new ArrayList<>();

            c.g.c.p.c0 docs = task.h();
            Iterator<c.g.c.p.b0> iterator = docs.iterator();
            while (iterator.hasNext()) {

                String nom = iterator.next().e("nom", String.class);


                // Only the name comes from the document. The first constructor argument is the
                // same literal for every entry.
                fragment.categories.add(new Categorie("dfsdf", nom));

            }


            // Binding reads fragment.categories by position, so it must stay in step with the list
            // given to the constructor.
            fragment.adapter = new SideCategoryAdapter(fragment.l(), fragment.categories){

                @Override
                public void onBindViewHolder
                        (RecyclerView.ViewHolder viewHolder, int position) {
                    SideCategoryHolder holder = (SideCategoryHolder) viewHolder;

                    Categorie categorie = fragment.categories.get(position);
                    holder.nameText.setText(categorie.getNom());

                    // Each row's listener holds its own Categorie, so a click opens that row's
                    // category.
                    holder.container.setOnClickListener
                            (new SideCategorieClickListener(CategoriesLoadListener.this,categorie));

                }
            };
            fragment.recyclerView.setLayoutManager(new LinearLayoutManager(fragment.l()));

            fragment.adapter.notifyDataSetChanged();
            fragment.recyclerView.setAdapter(fragment.adapter);
        } else {

            // Every failure is reported as a connection problem, whatever its cause.
            Toast.makeText(fragment.l(), "Vérifier votre connection internet...", Toast.LENGTH_SHORT).show();
        }
    }


    public CategoriesLoadListener(CategorieFragment fragment) {
        this.fragment = fragment;

    }

}
