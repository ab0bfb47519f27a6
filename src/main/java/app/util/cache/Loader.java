/*
 * Converts a source model of type S into a value of type T.
 */
package app.util.cache;

public interface Loader<S, T> {
    T load(S model);
}
