package app.di2;

import javax.inject.Provider;

/**
 * Common type for providers that DoubleCheckProvider and CachedProvider implement. It adds no
 * members to javax.inject.Provider.
 */
public interface ScopedProvider extends Provider {}
