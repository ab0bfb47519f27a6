// Stand-in for the short name of QuerySnapshot (Firestore, not served): iterable over its documents.
package c.g.c.p;

import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.Iterator;
import java.util.List;

import c.g.c.p.m0.CoreQuery;

public class c0 extends QuerySnapshot implements Iterable<b0> {
    public c0(FirebaseFirestore firestore, List<CoreQuery.Doc> docs, List<DocumentChange> changes) {
        super(firestore, docs, changes);
    }

    @Override
    public Iterator<b0> iterator() {
        return c_4.b.iterator();
    }
}
