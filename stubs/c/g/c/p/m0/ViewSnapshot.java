// Stand-in for Firestore's internal view snapshot (not served): b is the list of documents in the result.
package c.g.c.p.m0;

import java.util.List;

public final class ViewSnapshot {
    public final List<c.g.c.p.b0> b;

    public ViewSnapshot(List<c.g.c.p.b0> documents) {
        this.b = documents;
    }
}
