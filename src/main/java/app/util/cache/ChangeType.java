/*
 * Kinds of list change reported through ListObserver.onChange.
 */
package app.util.cache;

public enum ChangeType {
    ADDED, CHANGED, REMOVED, MOVED
}
