// Stand-in for Firestore's mutation base (not served): one change to a document.
package c.g.c.p.o0.r;

import com.google.firebase.firestore.MemoryStore;

public abstract class Mutation {
    public abstract MemoryStore.Write write();
}
