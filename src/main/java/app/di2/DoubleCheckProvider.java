/*
 * Caches a ScopedProvider's value with double-checked locking on volatile fields. A first unlocked
 * read avoids locking once the value exists, and a second read under the wrapper's monitor ensures
 * a single computation. Afterwards the factory is dropped.
 */
package app.di2;

/**
 * Computes the wrapped provider's value once and caches it.
 */
public final class DoubleCheckProvider implements ScopedProvider {

  public static final Object UNINITIALIZED = new Object();

  public volatile ScopedProvider factory;

  public volatile Object instance;

  /**
   * An existing DoubleCheckProvider is returned unchanged, so a provider is never cached twice.
   */
  public static ScopedProvider wrap(ScopedProvider factory) {
    if (factory instanceof DoubleCheckProvider) {
      return factory;
    } else {
      DoubleCheckProvider wrapper = new DoubleCheckProvider();
      wrapper.instance = UNINITIALIZED;
      wrapper.factory = factory;
      return wrapper;
    }
  }

  @Override
  public final Object get() {
    Object result = instance;
    if (result == UNINITIALIZED) {
      synchronized (this) {
        result = instance;
        if (result == UNINITIALIZED) {
          result = factory.get();
          // Because Java monitors are reentrant, factory.get may call back into get on the same
          // thread and store a value. A differing result then throws, and an identical one is
          // accepted.
          Object alreadyComputed = instance;
          if (alreadyComputed != UNINITIALIZED && alreadyComputed != result) {
            throw new IllegalStateException("Scoped provider was invoked recursively returning different results: "
              + alreadyComputed + " & " + result + ". This is likely due to a circular dependency.");
          }
          instance = result;

          // Later calls never reach the factory because instance no longer holds the sentinel, so
          // the reference can be dropped.
          factory = null;
        }
      }
    }
    return result;
  }
}
