/*
 * Receives list changes with their new and old indices, loaded elements, and clear calls.
 */
package app.util.cache;

public interface ListObserver<S, E> {
    void onChange(ChangeType type, S snapshot, int newIndex, int oldIndex);

    void onItemReady(E element);

    void clear();
}
