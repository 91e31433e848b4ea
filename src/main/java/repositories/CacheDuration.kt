package repositories

/** How long a cached value lives: the memory cache's levels. */
typealias CacheDuration = app.ui.CacheLevel
