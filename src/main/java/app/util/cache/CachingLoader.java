/*
 * Decorator that memoizes another Loader, keeping up to 100 results in an LRU cache keyed by the
 * input's Firestore document id.
 */
package app.util.cache;

import android.util.LruCache;

import com.google.firebase.firestore.DocumentSnapshot;

public abstract class CachingLoader<S, T> implements Loader<S, T> {

    public final Loader<S, T> loader;

    public final LruCache<String, T> cache = new LruCache<>(100);



    @Override
    public T load(S snapshot) {
        // Keys by getId(), so the snapshot must be a DocumentSnapshot.
        String id = ((DocumentSnapshot) snapshot).getId();
        T value = cache.get(id);
        // LruCache rejects null values, so a wrapped loader that returns null causes a
        // NullPointerException at put.
        if (value == null) {
            value = loader.load(snapshot);
            cache.put(id, value);
        }
        return value;
    }




    public CachingLoader(Loader<S, T> loader) {
        this.loader = loader;
    }
}
