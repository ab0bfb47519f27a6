// Stand-in for Firestore's client (not served): i(mutations) writes them to the in-memory store.
package c.g.c.p.m0;

import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.MemoryStore;

import java.util.ArrayList;
import java.util.List;

import c.g.a.a.i.b0;
import c.g.a.a.i.g_2;
import c.g.c.p.o0.r.Mutation;

public final class FirestoreClient {
    /** write(mutations). */
    public g_2<Void> i(List<? extends Mutation> mutations) {
        List<MemoryStore.Write> writes = new ArrayList<>();
        for (Mutation mutation : mutations) {
            writes.add(mutation.write());
        }
        try {
            MemoryStore.get().commit(writes);
        } catch (FirebaseFirestoreException e) {
            return b0.forException(e);
        }
        return b0.forResult(null);
    }
}
