// Stand-in for the short name of Firestore Query (not served); a_2 holds the Direction constants under their short name.
package c.g.c.p;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;

import c.g.c.p.m0.CoreQuery;

public class a0 extends Query {

    /** Short name of Query.Direction. */
    public interface a_2 {
        Query.Direction DESCENDING = Query.Direction.DESCENDING;
    }

    public a0(CoreQuery query, FirebaseFirestore firestore) {
        super(query, firestore);
    }
}
