package app.ui

import java.math.BigInteger

/**
 * The caller-ID configuration that CallerIdentityLoader resolves, as CallerIdManager reads it: the
 * directory's database and the RSA key (decimal numbers) whose blind signatures make the tags.
 */
class IdentityResult(val config: app.model.CallerIdentityConfig?) {
    val database: Database get() = Database(config!!.id, config.bucketsCount)
    val modulus: BigInteger get() = BigInteger(config!!.rsa.modulus)
    val publicExponent: BigInteger get() = BigInteger(config!!.rsa.publicExponent)

    class Database(val id: String, val bucketCount: Int)
}

/** CallerIdManager's name for the resolved configuration. */
typealias CallerIdentityConfig = IdentityResult

/** Whether CallerIdentityLoader may reuse the stored configuration or must load it from the server. */
enum class CacheStrategy { ReuseCachedIfAny, ReloadRemote }
