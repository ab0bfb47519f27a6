// Stand-in for Firestore Query (not served): equality, array-contains, order, limit and cursor bounds over a collection; get and snapshot listeners.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.firebase.MainLooperTasks;

import java.util.ArrayList;
import java.util.List;

public class Query {
    public enum Direction {
        ASCENDING, DESCENDING
    }

    /** The core query. */
    final CoreQuery query;
    final FirebaseFirestore firestore;

    Query(CoreQuery query, FirebaseFirestore firestore) {
        this.query = query;
        this.firestore = firestore;
    }

    public Query whereEqualTo(String field, Object value) {
        return new Query(query.withFilter(field, false, value), firestore);
    }

    public Query whereArrayContains(String field, Object value) {
        return new Query(query.withFilter(field, true, value), firestore);
    }

    public Query orderBy(String field, Direction direction) {
        return new Query(query.withOrder(field, direction == Direction.DESCENDING), firestore);
    }

    public Query orderBy(String field) {
        return orderBy(field, Direction.ASCENDING);
    }

    public Query limit(long limit) {
        // A limit of zero or less is accepted here (zero gives no results, a negative one no
        // limit), unlike Firestore, which throws IllegalArgumentException for it.
        return new Query(query.withLimit(limit), firestore);
    }

    public Query startAt(Object... values) {
        return new Query(query.withStart(boundFromFields(values, true)), firestore);
    }

    public Query endAt(Object... values) {
        return new Query(query.withEnd(boundFromFields(values, false)), firestore);
    }

    public Query startAfter(Object... values) {
        return new Query(query.withStart(boundFromFields(values, false)), firestore);
    }

    public Query startAfter(DocumentSnapshot snapshot) {
        return new Query(query.withStart(boundFrom(snapshot, false)), firestore);
    }

    public Query endBefore(DocumentSnapshot snapshot) {
        return new Query(query.withEnd(boundFrom(snapshot, true)), firestore);
    }

    /** The bound at a document: its values of the order fields, then its path. */
    private CoreQuery.Bound boundFrom(DocumentSnapshot snapshot, boolean before) {
        List<Object> position = new ArrayList<>();
        for (CoreQuery.Order o : query.orders) {
            position.add(snapshot.data.get(o.field));
        }
        position.add(snapshot.path);
        return new CoreQuery.Bound(position, before);
    }

    /** The bound at the given values of the order fields, in order. */
    private static CoreQuery.Bound boundFromFields(Object[] values, boolean before) {
        // The number of values is not checked against the order fields, unlike Firestore, which
        // throws IllegalArgumentException when there are more; here a value past them is compared
        // as a document path.
        List<Object> position = new ArrayList<>();
        for (Object value : values) {
            position.add(Values.normalize(value));
        }
        return new CoreQuery.Bound(position, before);
    }

    public Task<QuerySnapshot> get() {
        return MainLooperTasks.forResult(new QuerySnapshot(firestore, MemoryStore.get().run(query), null));
    }

    /** The in-memory store answers for the server and the cache alike. */
    public Task<QuerySnapshot> get(Source source) {
        return get();
    }

    public ListenerRegistration addSnapshotListener(MetadataChanges metadataChanges, EventListener<QuerySnapshot> listener) {
        return MemoryStore.get().listen(query, firestore, listener);
    }
}
