/*
 * An abstract pool-state type with one subclass, whose flag is volatile so that a change made on
 * one thread is seen by the others.
 */
package app.pool;

/**
 * Pool state of a Poolable object.
 */
public abstract class StateVerifier {

    /**
     * Kept by FactoryPools: released is true while the object sits in its pool.
     */
    public static class DefaultStateVerifier extends StateVerifier {
        public volatile boolean released;
    }
}
