// Stand-in for Firestore's delete mutation (not served, short name c.g.c.p.o0.r.b_2): deletes the document at a path.
package c.g.c.p.o0.r;

import com.google.firebase.firestore.MemoryStore;
import com.google.firebase.firestore.Writes;

public class b_2 extends Mutation {
    private final String path;

    public b_2(String path, k precondition) {
        this.path = path;
    }

    @Override
    public MemoryStore.Write write() {
        return Writes.delete(path);
    }
}
