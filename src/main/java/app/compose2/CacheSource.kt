package app.compose2

/** Where a requested image already sits in the image loader's caches. */
enum class CacheSource {
    Memory,
    Disk,
    None,
}
