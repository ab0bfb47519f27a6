/*
 * Pools reusable objects. A FactoryPool wraps an androidx pool and falls back to its factory when
 * the pool has nothing to hand out. For Poolable objects it flips a released flag on the object's
 * state verifier, setting it false on acquire and true on release. On release it also runs the
 * resetter before handing the object back. create builds a thread-synchronized pool of the given
 * capacity that leaves released objects unchanged.
 */
package app.pool;

import android.util.Log;

import androidx.core.util.Pools;

public final class FactoryPools {

    public interface Poolable {
        StateVerifier getPoolState();
    }

    public interface Factory<T> {
        T newInstance();
    }

    public interface Resetter<T> {
        void reset(T t);
    }

    public static final class FactoryPool<T> implements Pools.Pool<T> {
        public final Factory<T> factory;
        public final Pools.Pool<T> pool;
        public final Resetter<T> resetter;

        public FactoryPool(Pools.Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            T result = this.pool.acquire();
            if (result == null) {
                result = this.factory.newInstance();
                // Creation is logged only when verbose logging is enabled for this tag.
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + result.getClass());
                }
            }
            // getPoolState must return a DefaultStateVerifier, or this cast throws
            // ClassCastException.
            if (result instanceof Poolable) {
                ((StateVerifier.DefaultStateVerifier) ((Poolable) result).getPoolState()).released = false;
            }
            return result;
        }

        @Override
        public boolean release(T instance) {
            T t = instance;
            if (t instanceof Poolable) {
                ((StateVerifier.DefaultStateVerifier) ((Poolable) t).getPoolState()).released = true;
            }
            // The object is marked released and reset even when the wrapped pool then refuses it;
            // that refusal is returned as false, for example when the pool is full.
            this.resetter.reset(t);
            return this.pool.release(t);
        }
    }

    // Leaves released objects unchanged.
    public static final Resetter<Object> NO_OP_RESETTER = new Resetter<Object>() {
        @Override
        public void reset(Object object) {
        }
    };

    public static <T extends Poolable> Pools.Pool<T> create(int size, Factory<T> factory) {
        return new FactoryPool(new Pools.SynchronizedPool(size), factory, NO_OP_RESETTER);
    }
}
