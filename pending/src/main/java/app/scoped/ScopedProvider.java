package app.scoped;

import com.google.firebase.perf.FirebasePerformance_Factory;

public final class ScopedProvider implements ScopedSupplier {
    public static final Object UNINITIALIZED = new Object();

    public volatile FirebasePerformance_Factory factory;
    public volatile Object instance = UNINITIALIZED;

    @Override
    public final Object get() {
        // Fast path without locking: once a value is stored, later calls return it directly, and
        // the volatile read makes that value visible to every thread.
        Object result = instance;
        if (result != UNINITIALIZED) return result;
        synchronized (this) {
            result = instance;
            if (result != UNINITIALIZED) return result;
            Object value = factory.get();
            // factory.get() may re-enter this provider and store a value first; a different object
            // from that nested call is rejected as a cycle.
            Object wasInitialized = instance;
            if (wasInitialized != UNINITIALIZED && wasInitialized != value) {
                throw new IllegalStateException("Scoped provider was invoked recursively returning "
                        + "different results: " + wasInitialized + " & " + value + ". This is likely "
                        + "due to a circular dependency.");
            }
            instance = value;
            // Null out the reference to the provider. We are never going to need it again, so we
            // can make it eligible for GC.
            factory = null;
            return value;
        }
    }
}
