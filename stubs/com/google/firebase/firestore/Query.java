// Stand-in for Firestore Query (not served): equality, array-contains, order, limit and cursor bounds over a collection; get and snapshot listeners; short members as the callers name them.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;

import c.g.a.a.i.b0;
import c.g.a.a.i.g_2;
import c.g.c.p.a0;
import c.g.c.p.c0;
import c.g.c.p.j;
import c.g.c.p.m0.CoreQuery;
import c.g.c.p.m0.m;
import c.g.c.p.v;

public class Query {
    public enum Direction {
        ASCENDING, DESCENDING
    }

    /** The core query. */
    public final CoreQuery a;
    public final FirebaseFirestore b;

    protected Query(CoreQuery query, FirebaseFirestore firestore) {
        this.a = query;
        this.b = firestore;
    }

    /** whereEqualTo(field, value). */
    public a0 q(String field, Object value) {
        return new a0(a.withFilter(field, false, value), b);
    }

    /** whereArrayContains(field, value). */
    public a0 p(String field, Object value) {
        return new a0(a.withFilter(field, true, value), b);
    }

    /** orderBy(field, direction). */
    public a0 j(String field, Direction direction) {
        return new a0(a.withOrder(field, direction == Direction.DESCENDING), b);
    }

    /** orderBy(field), ascending. */
    public a0 i(String field) {
        return j(field, Direction.ASCENDING);
    }

    public Query limit(long limit) {
        return g(limit);
    }

    /** limit(n). */
    public a0 g(long limit) {
        return new a0(a.withLimit(limit), b);
    }

    public Query startAfter(DocumentSnapshot snapshot) {
        return l(snapshot);
    }

    /** startAfter(snapshot). */
    public a0 l(DocumentSnapshot snapshot) {
        return new a0(a.m(boundFrom(snapshot, false)), b);
    }

    public Query endBefore(DocumentSnapshot snapshot) {
        return new a0(a.c(boundFrom(snapshot, true)), b);
    }

    /** The bound at a document: its values of the order fields, then its path. */
    private m boundFrom(DocumentSnapshot snapshot, boolean before) {
        List<Object> position = new ArrayList<>();
        for (CoreQuery.Order o : a.orders) {
            position.add(snapshot.data.get(o.field));
        }
        position.add(snapshot.path);
        return new m(position, before);
    }

    /** boundFromFields(method, values, before): the values stand for the order fields in order. */
    public m d(String method, Object[] values, boolean before) {
        List<Object> position = new ArrayList<>();
        for (Object value : values) {
            position.add(Values.normalize(value));
        }
        return new m(position, before);
    }

    /** The in-memory store answers for the server and the cache alike. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Task<QuerySnapshot> get(Source source) {
        return (Task) e();
    }

    /** get(). */
    public g_2<c0> e() {
        return b0.forResult(new c0(b, MemoryStore.get().run(a), null));
    }

    public ListenerRegistration addSnapshotListener(MetadataChanges metadataChanges, EventListener<QuerySnapshot> listener) {
        return MemoryStore.get().listen(a, b, listener);
    }

    /** addSnapshotListener(metadataChanges, listener). */
    @SuppressWarnings("unchecked")
    public ListenerRegistration a(v metadataChanges, j listener) {
        return addSnapshotListener((MetadataChanges) metadataChanges, listener);
    }
}
