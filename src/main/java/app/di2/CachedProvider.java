/*
 * Returns a lazily computed value from a Provider, calling the factory only while instance holds
 * the UNINITIALIZED sentinel, then caching the result and dropping the factory. It takes no lock,
 * so simultaneous first calls can each invoke the factory.
 */
package app.di2;

import javax.inject.Provider;

public final class CachedProvider implements ScopedProvider {

  public static final Object UNINITIALIZED = new Object();

  public volatile Provider factory;

  public volatile Object instance;

  @Override
  public final Object get() {
    Object result = instance;
    // Only the sentinel triggers computation; any other value, including null, is returned as is.
    if (result == UNINITIALIZED) {
      Provider factory = this.factory;

      // A cleared factory means another call already stored the value, so the field is read again.
      if (factory == null) {
        return instance;
      }
      result = factory.get();
      instance = result;
      this.factory = null;
    }
    return result;
  }
}
