package image

import android.content.Context
import files.FileSystem
import geometry.Precision
import geometry.Scale
import geometry.Size2
import image.Extras

/**
 * Defines parameters for configuring an image loading operation.
 *
 * This data class holds the configuration details of a single request.
 *
 * @property context The [Context] used for the image lookup.
 * @property size The desired image size.
 * @property scale The scaling mode to apply.
 * @property precision The precision level for scaling.
 * @property diskCacheKey An optional key for disk caching.
 * @property fileSystem The [FileSystem] for file I/O operations.
 * @property memoryCachePolicy The policy for memory cache operations.
 * @property diskCachePolicy The policy for disk cache operations.
 * @property networkCachePolicy The policy for network operations.
 * @property extras Custom data to pass between pipeline elements.
 */
data class Options(
    val context: Context,
    val size: Size2,
    val scale: Scale,
    val precision: Precision,
    val diskCacheKey: String?,
    val fileSystem: FileSystem,
    val memoryCachePolicy: CachePolicy,
    val diskCachePolicy: CachePolicy,
    val networkCachePolicy: CachePolicy,
    val extras: Extras,
)
