// Stands in for FirebaseUI's com.firebase.ui.firestore.paging.FirestoreDataSource under its short name c.e.a.b.g.b_2 (its Factory is e_2).
package c.e.a.b.g;

import com.firebase.ui.firestore.paging.FirestoreDataSource;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.Source;

public class b_2 {

    /** FirestoreDataSource.Factory: pages of the query's documents, read from the given source. */
    public static class e_2 extends FirestoreDataSource.Factory {

        public e_2(Query query, c.g.c.p.g0 source) {
            super(query, (Source) source);
        }
    }
}
