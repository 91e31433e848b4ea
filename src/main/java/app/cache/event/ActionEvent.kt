package app.cache.event

/**
 * What happened to one cache entry: created, updated, evicted, expired or removed.
 */
interface ActionEvent
