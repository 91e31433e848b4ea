package app.di2;

import cj.a_2;

/**
 * Common type for providers that DoubleCheckProvider and CachedProvider implement. It adds no
 * members to a_2.
 */
public interface ScopedProvider extends a_2 {}
