package image

import image.Image2
import memory.MemoryCacheKey
import source.DataSource

/**
 * A concrete implementation of [ImageResult] that signifies a successful image loading operation.
 *
 * @property image The successfully loaded [Image2] object.
 * @property request The original [ImageRequest] that initiated this result.
 * @property dataSource The [DataSource] from which the image was loaded.
 * @property memoryCacheKey The [MemoryCacheKey] used for the in-memory cache, if applicable.
 * @property diskCacheKey The key used for the disk cache, if applicable.
 * @property isSampled `true` if the image was downscaled in size.
 * @property isPlaceholderCached `true` if the placeholder was retrieved from the memory cache.
 */
data class SuccessResult(
    override val image: Image2,
    override val request: ImageRequest,
    val dataSource: DataSource,
    val memoryCacheKey: MemoryCacheKey?,
    val diskCacheKey: String?,
    val isSampled: Boolean,
    val isPlaceholderCached: Boolean,
) : ImageResult
