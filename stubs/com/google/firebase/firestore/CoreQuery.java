// Stand-in for Firestore's core query (not served): collection, filters, order, limit and bounds, run over the in-memory documents.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public final class CoreQuery {

    public static final class Filter {
        final String field;
        final boolean arrayContains;
        final Object value;

        Filter(String field, boolean arrayContains, Object value) {
            this.field = field;
            this.arrayContains = arrayContains;
            this.value = value;
        }
    }

    public static final class Order {
        public final String field;
        public final boolean descending;

        Order(String field, boolean descending) {
            this.field = field;
            this.descending = descending;
        }
    }

    /** A stored document as a query sees it. */
    public static final class Doc {
        public final String path;
        public final Map<String, Object> data;

        public Doc(String path, Map<String, Object> data) {
            this.path = path;
            this.data = data;
        }
    }

    /** A cursor position (values for the order fields in order; a value past them is the document path) and whether the cursor sits before it. */
    public static final class Bound {
        public final List<Object> position;
        /** True: the cursor sits before the position (startAt includes it, endBefore excludes it). */
        public final boolean before;

        public Bound(List<Object> position, boolean before) {
            this.position = Collections.unmodifiableList(position);
            this.before = before;
        }
    }

    public final String collectionPath;
    public final List<Filter> filters;
    public final List<Order> orders;
    public final long limit;
    public final Bound start;
    public final Bound end;

    public CoreQuery(String collectionPath) {
        this(collectionPath, Collections.<Filter>emptyList(), Collections.<Order>emptyList(), -1, null, null);
    }

    private CoreQuery(String collectionPath, List<Filter> filters, List<Order> orders, long limit, Bound start, Bound end) {
        this.collectionPath = collectionPath;
        this.filters = filters;
        this.orders = orders;
        this.limit = limit;
        this.start = start;
        this.end = end;
    }

    public CoreQuery withFilter(String field, boolean arrayContains, Object value) {
        List<Filter> f = new ArrayList<>(filters);
        f.add(new Filter(field, arrayContains, Values.normalize(value)));
        return new CoreQuery(collectionPath, Collections.unmodifiableList(f), orders, limit, start, end);
    }

    public CoreQuery withOrder(String field, boolean descending) {
        List<Order> o = new ArrayList<>(orders);
        o.add(new Order(field, descending));
        return new CoreQuery(collectionPath, filters, Collections.unmodifiableList(o), limit, start, end);
    }

    public CoreQuery withLimit(long limit) {
        return new CoreQuery(collectionPath, filters, orders, limit, start, end);
    }

    /** With this start bound. */
    public CoreQuery withStart(Bound bound) {
        return new CoreQuery(collectionPath, filters, orders, limit, bound, end);
    }

    /** With this end bound. */
    public CoreQuery withEnd(Bound bound) {
        return new CoreQuery(collectionPath, filters, orders, limit, start, bound);
    }

    private static String parentOf(String path) {
        int slash = path.lastIndexOf('/');
        return slash < 0 ? "" : path.substring(0, slash);
    }

    private boolean matches(Doc doc) {
        if (!parentOf(doc.path).equals(collectionPath)) {
            return false;
        }
        for (Order o : orders) {
            // Field names, dotted ones included, are looked up as single top-level keys, unlike
            // Firestore, where a dot separates nested field names.
            if (!doc.data.containsKey(o.field)) {
                return false;
            }
        }
        for (Filter f : filters) {
            if (!doc.data.containsKey(f.field)) {
                return false;
            }
            Object v = doc.data.get(f.field);
            if (f.arrayContains) {
                if (!(v instanceof List)) {
                    return false;
                }
                boolean found = false;
                for (Object element : (List<?>) v) {
                    if (Values.compare(element, f.value) == 0) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    return false;
                }
            } else if (Values.compare(v, f.value) != 0) {
                return false;
            }
        }
        return true;
    }

    private boolean lastDescending() {
        return !orders.isEmpty() && orders.get(orders.size() - 1).descending;
    }

    /** The order of results: the order fields, then the document path in the last field's direction. */
    public Comparator<Doc> comparator() {
        return new Comparator<Doc>() {
            @Override
            public int compare(Doc a, Doc b) {
                for (Order o : orders) {
                    int c = Values.compare(a.data.get(o.field), b.data.get(o.field));
                    if (c != 0) {
                        return o.descending ? -c : c;
                    }
                }
                int c = a.path.compareTo(b.path);
                return lastDescending() ? -c : c;
            }
        };
    }

    /** Compares a document with a bound over the bound's length. */
    private int compareToBound(Doc doc, Bound bound) {
        for (int i = 0; i < bound.position.size(); i++) {
            int c;
            boolean descending;
            if (i < orders.size()) {
                Order o = orders.get(i);
                c = Values.compare(doc.data.get(o.field), bound.position.get(i));
                descending = o.descending;
            } else {
                c = doc.path.compareTo(String.valueOf(bound.position.get(i)));
                descending = lastDescending();
            }
            if (c != 0) {
                return descending ? -c : c;
            }
        }
        return 0;
    }

    /** The documents this query returns, in order. */
    public List<Doc> run(Iterable<Doc> all) {
        List<Doc> out = new ArrayList<>();
        for (Doc d : all) {
            if (!matches(d)) {
                continue;
            }
            if (start != null) {
                int c = compareToBound(d, start);
                if (start.before ? c < 0 : c <= 0) {
                    continue;
                }
            }
            if (end != null) {
                int c = compareToBound(d, end);
                if (end.before ? c >= 0 : c > 0) {
                    continue;
                }
            }
            out.add(d);
        }
        Collections.sort(out, comparator());
        if (limit >= 0 && out.size() > limit) {
            out = new ArrayList<>(out.subList(0, (int) limit));
        }
        return out;
    }
}
