// Stand-in for Firestore's query bound (not served, short name c.g.c.p.m0.m): a cursor position and whether it sits before it.
package c.g.c.p.m0;

import java.util.Collections;
import java.util.List;

public class m {
    /** Values for the query's order fields in order; a value past them is the document path. */
    public final List<Object> position;
    /** True: the cursor sits before the position (startAt includes it, endBefore excludes it). */
    public final boolean before;

    public m(List<Object> position, boolean before) {
        this.position = Collections.unmodifiableList(position);
        this.before = before;
    }
}
