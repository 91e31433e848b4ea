/*
 * Looks up the name and city behind a phone number without sending the number itself, by privately
 * querying a remote caller-identity database. `getCallerIdentity` checks a feature flag, serves
 * results from a memory cache, and otherwise calls `findCaller` under two nested mutexes.
 * `findCaller` runs three steps in order. `blindTag` turns the phone into a server-signed tag,
 * `findTagIndexes` downloads the tag list of one bucket, and `queryBucket` sends an encrypted
 * slot-selection vector and decrypts the answer. The encryption keys, encryptor and decryptor live
 * lazily in the companion object and are shared by every instance.
 */
package app.ui

import android.app.role.RoleManager
import app.state.CacheContainer
import messaging.network.CallerId
import model.Environment
import context.ParmsId
import hashing.sha
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import iterator.PolyIter
import java.io.ByteArrayOutputStream
import java.math.BigInteger
import java.security.SecureRandom
import java.util.Arrays
import java.util.Base64
import kotlin.time.Duration.Companion.seconds
import kotlin.time.TimeSource
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import modarith.barrettReduce64
import modarith.multiplyUintMod
import modarith.writeCiphertext
import app.model.CallerIdentity
import app.model.CallerIdentityBlindSignRequest
import app.model.CallerIdentityBucketRequest
import app.model.CallerIdentityPirQueryRequest
import polyarith.addPolyCoeffMod
import polyarith.inverseNtt
import polyarith.schemeEquals
import seal.Ciphertext
import seal.Decryptor
import seal.Encryptor
import seal.KeyGenerator
import seal.Plaintext
import sealutil.addUint64
import sealutil.divideUint128Inplace
import sealutil.isMetadataValidFor
import sealutil.isValidFor
import sealutil.multiplyUint64
import unnamed.ServiceLocator
import unnamed.isDebugBuild
import app.misc.AppHelper

/**
 * Gets `app`, `helper`-driven config loading and `updateIfCallerEnabled` from `CallerIdUpdater`,
 * and overrides its call-screening check.
 */
class CallerIdManager(app: ServiceLocator) : CallerIdUpdater(app) {

    /**
     * `callerMutex` is taken first in `getCallerIdentity` and `phoneMutex` second in `findCaller`;
     * kotlinx `Mutex` is not reentrant, so neither function may be called again while its own lock
     * is held.
     */
    private val phoneMutex = Mutex()
    private val callerMutex = Mutex()

    init {
        // Warms up the config and the crypto objects off the calling thread, so the first lookup
        // does not pay for key generation.
        launchInBackground { initialize() }
    }

    /**
     * Reading the lazy properties here only forces their construction; the values are discarded.
     */
    suspend fun initialize() {
        helper.resolveIdentity(app, CacheStrategy.ReuseCachedIfAny)
        AppHelper.sealContext
        AppHelper.batchEncoder
        encryptor
        decryptor
    }

    /**
     * Returns null when the feature is off or no record matches. `onStatus` gets `AnyFound` or
     * `NotFound` during the lookup, before the result is returned.
     */
    suspend fun getCallerIdentity(
        phone: Long,
        onStatus: (CallerId) -> Unit
    ): CallerIdentity? {
        if (!(app.environment as AppViewModel).isFeatureEnabled("caller-id")) {
            app.logger.log("CallerID: Not supported")
            return null
        }
        // Serialises lookups, so a second caller for the same phone waits and then finds the
        // cached entry instead of querying again.
        callerMutex.withLock(null) {
            val key = "caller-identity?phone=$phone"
            // The cache stores a `CacheContainer` even when the identity is null, so a number
            // already found to be unknown is not looked up again.
            val cached = app.memoryCache.get(key) as CacheContainer?
            var identity: CallerIdentity? = cached?.value as CallerIdentity?
            if (cached == null) {
                var isCacheValid = false
                // The first try reuses any cached config; if it fails, the second try forces a
                // remote reload before looking up again.
                callSafely(null) {
                    identity = findCaller(phone, onStatus, CacheStrategy.ReuseCachedIfAny)
                    isCacheValid = true
                }.onFailure {
                    identity = findCaller(phone, onStatus, CacheStrategy.ReloadRemote)
                    isCacheValid = true
                }
                // Only a lookup that got through `findCaller` is cached; if the reload attempt
                // also throws, nothing is stored.
                if (isCacheValid) {
                    app.memoryCache.put(key, CacheContainer(identity))
                }
            }
            return identity
        }
    }

    private suspend fun findCaller(
        phone: Long,
        status: (CallerId) -> Unit,
        strategy: CacheStrategy
    ): CallerIdentity? {
        // Every lookup runs the blind-sign, bucket fetch and encrypted query strictly one after
        // another for a single phone at a time.
        phoneMutex.withLock(null) {
            app.logger.log("CallerID: Find phone -> ${phone.maskIfProduction()}")
            val startTime = TimeSource.Monotonic.markNow()
            val cache = helper.resolveIdentity(app, strategy)
            val tagTime = TimeSource.Monotonic.markNow()
            // The decimal phone string is the input, so "5551234" and 5551234L produce the same
            // tag.
            val (tag, blindedTag) = blindTag(cache, phone.toString())
            // The signed-hash bytes are read as an unsigned number and reduced by the bucket
            // count. For example, a value of 1030 with 1024 buckets selects bucket 6.
            val tagBucket = BigInteger(1, blindedTag)
                .mod(cache.database.bucketCount.toBigInteger()).toInt()
            if (tagBucket < 0) {
                app.logger.log("CallerID: Unknown caller -> ${phone.maskIfProduction()}")
                status(CallerId.NotFound)
                return null
            }
            val indexTime = TimeSource.Monotonic.markNow()
            val queryTime = TimeSource.Monotonic.markNow()
            // Empty means no entry in the bucket carries this tag; a tag listed twice yields two
            // indexes.
            val tagIndex = findTagIndexes(cache, tag, tagBucket)
            app.logger.log("CallerID: Tag -> ${tag.maskIfProduction()}")
            app.logger.log("CallerID: Tag indexes -> ${tagIndex.joinToString(",")}")
            app.logger.log("CallerID: Bucket index -> $tagBucket")
            app.logger.log("CallerID: Runtime memory -> ${AppHelper.usedMemoryMb}")
            if (tagIndex.isNotEmpty()) {
                status(CallerId.AnyFound)
                val queryStartTime = TimeSource.Monotonic.markNow()
                val queryCallTime = TimeSource.Monotonic.markNow()
                // The decrypted record is split on ";" into name and city; with no ";" the city is
                // an empty string.
                val result = queryBucket(cache, tagIndex, tagBucket)
                val fields = result.split(";")
                val name = fields[0]
                val city = fields.getOrNull(1).orEmpty()
                val queryEndTime = TimeSource.Monotonic.markNow()
                app.logger.log("CallerID: Found record -> ${result.maskIfProduction()}")
                app.logger.log("CallerID: Elapsed tag time -> ${indexTime - tagTime}")
                app.logger.log("CallerID: Elapsed tag index time -> ${queryStartTime - queryTime}")
                app.logger.log("CallerID: Elapsed query time -> ${queryEndTime - queryCallTime}")
                app.logger.log("CallerID: Elapsed total time -> ${queryEndTime - startTime}")
                app.logger.log("CallerID: Runtime memory -> ${AppHelper.usedMemoryMb}")
                return CallerIdentity(phone, name, city)
            } else {
                app.logger.log("CallerID: Unknown caller -> ${phone.maskIfProduction()}")
                status(CallerId.NotFound)
            }
            return null
        }
    }

    private suspend fun findTagIndexes(
        cache: CallerIdentityConfig,
        tag: String,
        tagBucket: Int
    ): List<Int> {
        val queryLoadTime = TimeSource.Monotonic.markNow()
        // Only the bucket number and database id go to the server, not the phone or the tag.
        val bucket = app.api.apiClient.getCallerIdentityBuckets(
            CallerIdentityBucketRequest(
                tagBucket,
                cache.database.id
            )
        )
        val queryTagTime = TimeSource.Monotonic.markNow()
        val queryTagIndexTime = TimeSource.Monotonic.markNow()
        // Indexes are positions in the bucket's tag list and later address plaintext slots, so
        // each must be below the encoder's slot count.
        val tagIndex = bucket.tags
            .mapIndexedNotNull { index, curTag -> if (curTag == tag) index else null }
        val queryTagIndexEndTime = TimeSource.Monotonic.markNow()
        app.logger.log("CallerID: Load bucket time -> ${queryTagTime - queryLoadTime}")
        app.logger.log("CallerID: Find tag index time -> ${queryTagIndexEndTime - queryTagIndexTime}")
        return tagIndex
    }

    /**
     * Blinds the hashed phone with a random factor so the signing server never sees the hash
     * itself. It then unblinds the reply and hashes the result, returning that hash both
     * Base64-encoded (the tag) and raw (for bucket selection).
     */
    private suspend fun blindTag(
        config: CallerIdentityConfig,
        tag: String
    ): Pair<String, ByteArray> {
        val tagBytes = tag.toByteArray(Charsets.UTF_8)
        val tagHash = sha.digest(tagBytes)
        val tagHashInt = BigInteger(1, tagHash)
        val n = config.modulus
        // Random blinding factor in (0, n) that is coprime to n
        var r: BigInteger
        // Rejection sampling: draws numbers of n's bit length until one is in (0, n) and
        // invertible mod n, which `modInverse` below requires.
        do {
            r = BigInteger(n.bitLength(), random)
        } while (r <= BigInteger.ZERO || r >= n || r.gcd(n) != BigInteger.ONE)
        // Blinded = hash · r^e mod n. For example, with hash 5, r 2, e 3 and n 33, r^e is 8 and 40
        // mod 33 gives 7.
        val blinded = (tagHashInt * r.modPow(config.publicExponent, n)).mod(n)
        // Unsigned big-endian form: drop the leading sign byte
        var blindedBytes: ByteArray
        if (blinded.signum() == 0) {
            blindedBytes = byteArrayOf(0)
        } else {
            // `toByteArray` gives two's complement, so 200 becomes [0x00, 0xC8]; dropping the sign
            // byte leaves the unsigned [0xC8].
            blindedBytes = blinded.toByteArray()
            if (blindedBytes[0] == 0.toByte() && blindedBytes.size > 1) {
                blindedBytes = blindedBytes.copyOfRange(1, blindedBytes.size)
            }
        }
        val blindResp = app.api.apiClient.blindSignCallerId(
            CallerIdentityBlindSignRequest(
                Base64.getEncoder().encodeToString(blindedBytes),
                config.database.id
            )
        )
        val sBlind = BigInteger(1, Base64.getDecoder().decode(blindResp.blindedSigned))
        // Multiplying by r⁻¹ removes the blinding. In the example, if the server returns 28, then
        // r⁻¹ mod 33 is 17 and 28·17 mod 33 gives 14, which equals 5⁷ mod 33.
        val sFinal = (sBlind * r.modInverse(n)).mod(n)
        var sFinalBytes: ByteArray
        if (sFinal.signum() == 0) {
            sFinalBytes = byteArrayOf(0)
        } else {
            sFinalBytes = sFinal.toByteArray()
            if (sFinalBytes[0] == 0.toByte() && sFinalBytes.size > 1) {
                sFinalBytes = sFinalBytes.copyOfRange(1, sFinalBytes.size)
            }
        }
        // The unsigned unblinded signature is hashed, so the tag depends on the server's signature
        // and not only on the phone.
        val sHash = sha.digest(sFinalBytes)
        return Pair(Base64.getEncoder().encodeToString(sHash), sHash)
    }

    /**
     * Builds a homomorphically encrypted vector with 1 in each requested slot and 0 elsewhere. The
     * server answers for the bucket without learning which slots were chosen. The returned string
     * holds one decoded byte per requested index, in index order.
     */
    private suspend fun queryBucket(
        config: CallerIdentityConfig,
        tagIndexes: List<Int>,
        tagBucket: Int
    ): String {
        val queryEncodeTime = TimeSource.Monotonic.markNow()
        val valueCount = AppHelper.batchEncoder.slotCount
        val values = LongArray(valueCount)
        // For tag indexes [3, 4], slots 3 and 4 become 1 and every other slot stays 0.
        for (index in tagIndexes) {
            values[index] = 1L
        }

        // Batch-encode the selection vector into the plaintext slots
        val plain = Plaintext()
        val encoder = AppHelper.batchEncoder
        val contextData = encoder.context.firstContextData()
        val slotCount = encoder.slotCount
        if (valueCount > slotCount) {
            throw IllegalArgumentException("values_matrix size is too large")
        }
        plain.resize(slotCount)
        // The zero parms id puts the plaintext at the first parameter level, matching
        // `firstContextData` used by the encoder above.
        plain.parmsId = ParmsId.zero()
        for (i in 0 until valueCount) {
            // `indexMap` places each logical slot at its batching position before the inverse NTT
            // turns slot values into polynomial coefficients.
            plain.data.values[encoder.indexMap[i]] = values[i]
        }
        for (i in valueCount until slotCount) {
            plain.data.values[encoder.indexMap[i]] = 0L
        }
        inverseNtt(plain.data.values, 0, contextData.plainNttTables)

        // Encrypt the encoded plaintext with the public key
        val ciphertext = Ciphertext()
        val encryptor = encryptor
        val context = encryptor.context
        // Both checks must pass before any coefficient arithmetic, or the loops below could index
        // past the key's or plaintext's data.
        if (!isMetadataValidFor(encryptor.publicKey, context)) {
            throw IllegalArgumentException("public key is not set")
        }
        if (!isValidFor(plain, context)) {
            throw IllegalArgumentException("plain is not valid for encryption parameters")
        }
        val scheme = context.keyContextData().parms.scheme
        val isBfv = schemeEquals(scheme, 2)
        val destination = ciphertext.data
        val plainData = plain.data
        // This branch (scheme 2) requires a coefficient-form plaintext; the other branch (scheme
        // 3) requires NTT form.
        if (isBfv) {
            if (plain.isNttForm()) {
                throw IllegalArgumentException("plain cannot be in NTT form")
            }
            // Starts from an encryption of zero at the first level; the scaled plaintext is then
            // added into its first polynomial.
            encryptor.encryptZero(context.firstParmsId, ciphertext)
            val destIter = PolyIter.create(
                ciphertext.polyModulusDegree,
                ciphertext.coeffModulusSize,
                destination.values
            )
            val firstContextData = context.firstContextData()
            val parms = firstContextData.parms
            val coeffCount = plain.coeffCount
            val coeffModulus = parms.coeffModulus
            val coeffModulusSize = coeffModulus.size
            val plainModulus = parms.plainModulus
            val coeffDivPlainModulus = firstContextData.coeffDivPlainModulus
            val upperHalfThreshold = firstContextData.plainUpperHalfThreshold
            val qModT = firstContextData.coeffModulusModPlainModulus
            val product = LongArray(2)
            val numerator = LongArray(2)
            val fix = LongArray(2)
            // Add round(q / t * plain) to the encryption of zero
            for (i in 0 until coeffCount) {
                Arrays.fill(product, 0L)
                Arrays.fill(numerator, 0L)
                // The rounding correction is floor((plain · (q mod t) + upperHalfThreshold) / t).
                // It is computed as a 128-bit product plus threshold, with the carry moved into
                // the high word.
                multiplyUint64(plainData.values[i], qModT, product)
                val carry = addUint64(product[0], upperHalfThreshold, numerator)
                numerator[1] = product[1] + carry
                Arrays.fill(fix, 0L)
                // Divides the numerator in place and leaves the quotient in `fix`; only its low
                // word is used, reduced per modulus.
                divideUint128Inplace(numerator, plainModulus.value, fix)
                for (j in 0 until coeffModulusSize) {
                    val modulus = coeffModulus[j]
                    // Main term: plain · floor(q/t) mod qⱼ, computed separately for each RNS
                    // modulus.
                    val scaled = multiplyUintMod(plainData.values[i], coeffDivPlainModulus[j], modulus)
                    // Both terms are below qⱼ, so one conditional subtraction brings the sum back
                    // into [0, qⱼ).
                    var scaledRounded = barrettReduce64(fix[0], modulus) + scaled
                    if (scaledRounded >= modulus.value) {
                        scaledRounded -= modulus.value
                    }
                    val destCoeffs = destIter.iters[j]
                    // Same single-subtraction reduction when adding into the zero encryption; both
                    // operands are already below qⱼ.
                    var sum = destCoeffs.getCoeff(i) + scaledRounded
                    if (sum >= coeffModulus[j].value) {
                        sum -= coeffModulus[j].value
                    }
                    destCoeffs.setCoeff(i, sum)
                }
            }
        } else {
            // Any scheme value other than 2 or 3 is rejected here; value 4 gets its own message.
            if (!schemeEquals(scheme, 3)) {
                if (schemeEquals(scheme, 4)) {
                    throw IllegalArgumentException("now cannot support BGV")
                }
                throw IllegalArgumentException("unsupported scheme")
            }
            if (!plain.isNttForm()) {
                throw IllegalArgumentException("plain must be in NTT form")
            }
            if (context.getContextData(plain.parmsId) == null) {
                throw IllegalArgumentException("plain is not valid for encryption parameters")
            }
            // Encrypts zero at the plaintext's own level so both polynomials share coefficient
            // count and moduli for the coefficient-wise addition.
            encryptor.encryptZero(plain.parmsId, ciphertext)
            val parms = context.getContextData(plain.parmsId).parms
            val coeffModulus = parms.coeffModulus
            val coeffModulusSize = coeffModulus.size
            val coeffCount = parms.polyModulusDegree
            val plainIter = PolyIter.create(coeffCount, coeffModulusSize, plainData.values)
            val destIter = PolyIter.create(coeffCount, coeffModulusSize, destination.values)
            // Adds the plaintext into the ciphertext's first polynomial in place and carries over
            // the plaintext's scale.
            addPolyCoeffMod(destIter, plainIter, coeffModulusSize, coeffModulus, destIter)
            ciphertext.scale = plain.scale
        }

        val stream = ByteArrayOutputStream()
        // The serialized ciphertext is Base64-encoded and sent together with the bucket number and
        // database id.
        writeCiphertext(ciphertext, stream, 3)
        stream.close()
        val keyMsg = Base64.getEncoder().encodeToString(stream.toByteArray())
        val queryTime = TimeSource.Monotonic.markNow()
        val queryStartTime = TimeSource.Monotonic.markNow()
        var city = ""
        val api = app.api.apiClient
        val request = CallerIdentityPirQueryRequest(keyMsg, tagBucket, config.database.id)
        // Decrypts with the secret key that matches `encryptor`'s public key. Each slot at a
        // requested index is narrowed to one byte, and the bytes are joined as UTF-8. For example,
        // indexes [3, 4] holding 72 and 105 give "Hi".
        val onResponse: suspend (HttpResponse) -> Unit = { response ->
            val encrypted = Base64.getDecoder().decode(response.bodyAsText())
            val decoded = AppHelper.batchEncoder.decode(decryptor.decrypt(encrypted))
            city = String(ByteArray(tagIndexes.size) { decoded[tagIndexes[it]].toByte() }, Charsets.UTF_8)
        }
        val client = api.client
        val url = api.buildUrl("/pir/query")
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.Post
        builder.url(url)
        builder.setBody(request)
        // `execute` runs `onResponse` before returning, so `city` is set by the time it is
        // returned below.
        HttpStatement(builder, client).execute { response -> onResponse(response) }
        val queryEndTime = TimeSource.Monotonic.markNow()
        app.logger.log("CallerID: Encode query time -> ${queryTime - queryEncodeTime}")
        app.logger.log("CallerID: Perform query time -> ${queryEndTime - queryStartTime}")
        return city
    }

    /**
     * The phone, or any logged text about it, is masked only in a non-debug production build
     * without developer mode.
     */
    private fun Any?.maskIfProduction(): Any? = if (
        !isDebugBuild() &&
        (app.environment as AppViewModel).environment == Environment.Production &&
        !(app.environment as AppViewModel).developerMode
    ) {
        "*****"
    } else {
        this
    }

    /**
     * True when the app is the default dialer, or when the system has the call-screening role
     * available and the app holds it; a missing `RoleManager` gives false.
     */
    override fun isCallScreeningAvailable(): Boolean {
        if (AppHelper.isDefaultDialer) {
            return true
        }
        return with(AppContext.context.getSystemService(RoleManager::class.java)) {
            this != null && isRoleAvailable(RoleManager.ROLE_CALL_SCREENING) &&
                isRoleHeld(RoleManager.ROLE_CALL_SCREENING)
        }
    }

    /**
     * Returns false without touching the config when `updateIfCallerEnabled` reports false;
     * otherwise it always reloads the remote config and returns true.
     */
    suspend fun refreshIfNeeded(): Boolean {
        if (!updateIfCallerEnabled()) {
            return false
        }
        helper.resolveIdentity(app, CacheStrategy.ReloadRemote)
        return true
    }

    /**
     * One key set per process: the encryptor and decryptor both come from the same `keyGenerator`,
     * so replies encrypted under `publicKey` can be decrypted with `secretKey`.
     */
    companion object {
        val TIMEOUT = 10.seconds
        /**
         * `SecureRandom` supplies the blinding factor r in `blindTag`.
         */
        private val random = SecureRandom()
        private val helper = CallerIdentityLoader()
        /**
         * Built on first use from `AppHelper.sealContext`, so that context must be ready before
         * any key or encryptor is read.
         */
        private val keyGenerator by lazy {
            KeyGenerator(AppHelper.sealContext)
        }
        private val secretKey by lazy {
            keyGenerator.secretKey()
        }
        private val publicKey by lazy {
            keyGenerator.createPublicKey()
        }
        private val encryptor by lazy {
            Encryptor(AppHelper.sealContext, publicKey)
        }
        private val decryptor by lazy {
            Decryptor(AppHelper.sealContext, secretKey)
        }
        private val relinKeys by lazy {
            keyGenerator.createRelinKeys()
        }
    }
}
