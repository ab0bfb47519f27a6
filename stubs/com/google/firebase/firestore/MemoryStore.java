// Stand-in for the Firestore backend (not served): the in-memory documents and the snapshot listeners over them.
package com.google.firebase.firestore;

import com.google.firebase.MainLooperTasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Documents by path ("Togo/Produit/List/abc"). Every write is applied at once; the listeners of
 * each query whose results changed get a snapshot with the document changes, posted to the main
 * looper. FirebaseStandIn.reset() empties it.
 */
public final class MemoryStore {

    /** One write of a batch or a single call. */
    public interface Write {
        /** Applies the write to the documents, or throws when it cannot be applied. */
        void apply(Map<String, Map<String, Object>> docs) throws FirebaseFirestoreException;
    }

    final class Registration implements ListenerRegistration {
        final CoreQuery query;
        final FirebaseFirestore firestore;
        final EventListener<QuerySnapshot> listener;
        List<CoreQuery.Doc> last;
        volatile boolean active = true;

        Registration(CoreQuery query, FirebaseFirestore firestore, EventListener<QuerySnapshot> listener) {
            this.query = query;
            this.firestore = firestore;
            this.listener = listener;
        }

        @Override
        public void remove() {
            active = false;
            registrations.remove(this);
        }
    }

    private static MemoryStore instance = new MemoryStore();

    private final Map<String, Map<String, Object>> docs = new TreeMap<>();
    private final List<Registration> registrations = new CopyOnWriteArrayList<>();

    public static synchronized MemoryStore get() {
        return instance;
    }

    public static synchronized void reset() {
        for (Registration r : instance.registrations) {
            r.active = false;
        }
        instance = new MemoryStore();
    }

    /** The stored data of a document, or null. */
    public synchronized Map<String, Object> read(String path) {
        Map<String, Object> data = docs.get(path);
        return data == null ? null : Values.frozen(data);
    }

    public synchronized List<CoreQuery.Doc> run(CoreQuery query) {
        return query.run(all());
    }

    private List<CoreQuery.Doc> all() {
        List<CoreQuery.Doc> all = new ArrayList<>(docs.size());
        for (Map.Entry<String, Map<String, Object>> e : docs.entrySet()) {
            all.add(new CoreQuery.Doc(e.getKey(), Values.frozen(e.getValue())));
        }
        return all;
    }

    /** Applies all writes or none, then tells the listeners. */
    public synchronized void commit(List<Write> writes) throws FirebaseFirestoreException {
        // No security rules are checked when writes are applied, unlike Firestore, whose server
        // can refuse a write with PERMISSION_DENIED. A write fails here only when its own apply
        // throws, and then the whole list is dropped.
        Map<String, Map<String, Object>> next = new TreeMap<>();
        for (Map.Entry<String, Map<String, Object>> e : docs.entrySet()) {
            next.put(e.getKey(), Values.normalizeMap(e.getValue()));
        }
        for (Write w : writes) {
            w.apply(next);
        }
        docs.clear();
        docs.putAll(next);
        for (Registration r : registrations) {
            dispatch(r);
        }
    }

    public synchronized ListenerRegistration listen(CoreQuery query, FirebaseFirestore firestore,
                                                    EventListener<QuerySnapshot> listener) {
        Registration r = new Registration(query, firestore, listener);
        registrations.add(r);
        dispatch(r);
        return r;
    }

    public synchronized int listenerCount() {
        return registrations.size();
    }

    /** Computes the registration's new results and, when they changed, posts the snapshot. */
    private void dispatch(final Registration r) {
        List<CoreQuery.Doc> now = r.query.run(all());
        final List<DocumentChange> changes = r.last == null
                ? initialChanges(r.firestore, now)
                : changes(r.firestore, r.query, r.last, now);
        boolean first = r.last == null;
        r.last = now;
        if (!first && changes.isEmpty()) {
            return;
        }
        final QuerySnapshot snapshot = new QuerySnapshot(r.firestore, now, changes);
        MainLooperTasks.post(new Runnable() {
            @Override
            public void run() {
                if (r.active) {
                    // The error argument is always null in this stub. Firestore can instead end a
                    // listener with an error such as PERMISSION_DENIED and no snapshot.
                    r.listener.onEvent(snapshot, null);
                }
            }
        });
    }

    static List<DocumentChange> initialChanges(FirebaseFirestore firestore, List<CoreQuery.Doc> docs) {
        List<DocumentChange> changes = new ArrayList<>();
        for (int i = 0; i < docs.size(); i++) {
            changes.add(new DocumentChange(DocumentChange.Type.ADDED, snapshot(firestore, docs.get(i)), -1, i));
        }
        return changes;
    }

    /**
     * The changes that turn the old results into the new ones when applied one after another:
     * removals first, then additions and modifications in query order, each index taken on the
     * list as it stands at that step.
     */
    private static List<DocumentChange> changes(FirebaseFirestore firestore, CoreQuery query,
                                                List<CoreQuery.Doc> old, List<CoreQuery.Doc> now) {
        Map<String, CoreQuery.Doc> oldByPath = new HashMap<>();
        for (CoreQuery.Doc d : old) {
            oldByPath.put(d.path, d);
        }
        Map<String, CoreQuery.Doc> nowByPath = new LinkedHashMap<>();
        for (CoreQuery.Doc d : now) {
            nowByPath.put(d.path, d);
        }
        List<CoreQuery.Doc> tracker = new ArrayList<>(old);
        List<DocumentChange> changes = new ArrayList<>();
        for (CoreQuery.Doc d : old) {
            if (!nowByPath.containsKey(d.path)) {
                int oldIndex = indexOf(tracker, d.path);
                tracker.remove(oldIndex);
                changes.add(new DocumentChange(DocumentChange.Type.REMOVED, snapshot(firestore, d), oldIndex, -1));
            }
        }
        for (CoreQuery.Doc d : now) {
            CoreQuery.Doc before = oldByPath.get(d.path);
            if (before != null && before.data.equals(d.data)) {
                continue;
            }
            int oldIndex = -1;
            if (before != null) {
                oldIndex = indexOf(tracker, d.path);
                tracker.remove(oldIndex);
            }
            int newIndex = 0;
            while (newIndex < tracker.size() && query.comparator().compare(tracker.get(newIndex), d) < 0) {
                newIndex++;
            }
            tracker.add(newIndex, d);
            changes.add(new DocumentChange(before == null ? DocumentChange.Type.ADDED : DocumentChange.Type.MODIFIED,
                    snapshot(firestore, d), oldIndex, newIndex));
        }
        return changes;
    }

    private static int indexOf(List<CoreQuery.Doc> docs, String path) {
        for (int i = 0; i < docs.size(); i++) {
            if (docs.get(i).path.equals(path)) {
                return i;
            }
        }
        return -1;
    }

    static QueryDocumentSnapshot snapshot(FirebaseFirestore firestore, CoreQuery.Doc doc) {
        return new QueryDocumentSnapshot(firestore, doc.path, doc.data);
    }

    static List<QueryDocumentSnapshot> snapshots(FirebaseFirestore firestore, List<CoreQuery.Doc> docs) {
        List<QueryDocumentSnapshot> out = new ArrayList<>();
        for (CoreQuery.Doc d : docs) {
            out.add(snapshot(firestore, d));
        }
        return Collections.unmodifiableList(out);
    }
}
