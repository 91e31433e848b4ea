package app.support

import app.tasks.ImageLambda

import app.util3.e_2

import android.content.Context
import android.graphics.Canvas
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.util.Log

import androidx.fragment.app.j0_2
import androidx.room.RoomDatabase

import bb.v_2

import app.reflect.calls.SupportUtils

import com.google.android.gms.internal.mlkit_vision_text_common.zzu

import d0.StringUtils

import dj.Pair2

import ej.z_2

import fo.a0_2
import fo.i_2

import controls.screen.CallbackLambda

import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.util.concurrent.Callable

import k0.d1_2

import kotlin.coroutines.resume

import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

import app.ui.SessionState

import app.api.StatusException

import q0.c0_2

import sj.ValueCallback2

import app.factory.JsonContentType

import app.factory2.m

/**
 * Most interface members below are fixed no-ops or constants; the real logic sits in the
 * caller-identity, hex and Room helpers.
 */
class MiscHelpers(f1: Float, f2: Float) : dt.a_2, bb.e_2, l4.b_2, zzu, o.x_2, r8.a_2, m {
    constructor() : this(0f, 0f)
    companion object {
        @JvmField
        var instance: MiscHelpers? = null
        @JvmStatic
        fun parsePhoneDigits(phoneNumber: String): Long {
            val buf = StringBuilder()
            for (c in phoneNumber) if (Character.isDigit(c)) buf.append(c)
            // Every non-digit is dropped, so "+1 (555) 010-0199" gives 15550100199 and leading
            // zeros are lost. Throws NumberFormatException when no digit remains or the digits
            // exceed Long range.
            return buf.toString().toLong()
        }
        @JvmStatic
        suspend fun fetchCallerIdentity(
            context: unnamed.ServiceLocator,
            phone: Long,
            callback: ValueCallback2
        ): Any?  {
            val channelKey = StringUtils.prefixed(phone, "caller-identity-enriched?phone=")
            return SupportUtils.collectUntilDone(context.client(), channelKey, app.callerid.CallerIdentityRequest(context, phone, callback, null))
        }
        // Smallest power of two not below i, at least 4.
        @JvmStatic
        fun roundUpToPowerOfTwo(i: Int): Int {
            // Subtracting one first keeps exact powers unchanged: 8 gives 7, which smears to 7,
            // then 8. Input 5 gives 4, which smears to 7, then 8.
            var v = i - 1
            v = v or (v ushr 1)
            v = v or (v ushr 2)
            v = v or (v ushr 4)
            v = v or (v ushr 8)
            v = v or (v ushr 16)
            // Zero and negative inputs smear to -1 and return 4. Inputs above 2^30 overflow to a
            // negative result.
            return if (v < 4) 4 else v + 1
        }
        @JvmStatic
        fun hexToBytes(hex: String): i_2 {
            // Each byte needs two characters, so an odd length is rejected before any decoding.
            require(hex.length % 2 == 0) { "Unexpected hex string: $hex" }

            val result = ByteArray(hex.length / 2)
            for (i in result.indices) {
                // The first character of each pair supplies the upper four bits. For "1f" that is
                // 1 shl 4 = 16, plus 15, giving 31.
                val d1 = go.b_2.a(hex[i * 2]) shl 4
                val d2 = go.b_2.a(hex[i * 2 + 1])
                // Sums above 127 wrap to negative bytes through toByte.
                result[i] = (d1 + d2).toByte()
            }
            return i_2(result)
        }
        @JvmStatic
        fun stringToBytes(data: String): i_2 = i_2(data.toByteArray(Charsets.UTF_8)).apply { c = data }

        @JvmStatic
        fun resolveFeatureGroup(sessionConfig: d1_2, lensFacing: c0_2): m0.c_2? {
            val resolver = lu.e_2(lensFacing, 11)
            e_2.n("ResolvedFeatureGroup", "resolveFeatureGroup: sessionConfig = $sessionConfig, lensFacing = ${lensFacing.i()}")

            val requiredFeatures = sessionConfig.g
            val preferredFeatures = sessionConfig.d
            // No required and no preferred features means there is nothing to resolve, and the
            // result is null.
            if (requiredFeatures.isEmpty() && preferredFeatures.isEmpty()) {
                return null
            } else {
                val availableCameraFeatures = sessionConfig.e
                require(!(requiredFeatures.isEmpty() && preferredFeatures.isEmpty())) {
                    "Must have at least one required or preferred feature"
                }

                // A use case of undefined feature type is not supported.
                var findResult: Any? =
                    availableCameraFeatures
                        .firstOrNull {
                            q9.f_2.n(it) == m0.d_2.UNDEFINED
                        }?.let {
                            o0.c_2(it)
                        }
                // The order of checks matters: an undefined-type feature fails first, then a
                // failing required feature, and only then are preferred features resolved.
                if (findResult == null) {
                    // First required feature that misses a dependency, if any
                    var foundRequiredGroup: Any? =
                        requiredFeatures.firstNotNullOfOrNull {
                            lu.e_2.E(it, availableCameraFeatures)
                        }
                    val resolvedCameraFeatureGroup =
                        if (foundRequiredGroup != null) {
                            foundRequiredGroup
                        } else {
                            // Get all supported preferred features.
                            val supportedPreferredFeatures =
                                preferredFeatures
                                    .filter {
                                        // A preferred feature with an error is dropped and logged
                                        // instead of failing the whole group.
                                        val errorStatus =
                                            lu.e_2.E(it, availableCameraFeatures)
                                        if (errorStatus != null) {
                                            e_2.n(
                                                "DefaultFeatureGroupResolver",
                                                "resolveFeatureGroup: filtered out preferred feature due to $errorStatus"
                                            )
                                            false
                                        } else {
                                            true
                                        }
                                    }
                            e_2.n(
                                "DefaultFeatureGroupResolver",
                                "resolveFeatureGroup: filteredPreferredFeatures = $supportedPreferredFeatures"
                            )
                            resolver.C(
                                sessionConfig,
                                supportedPreferredFeatures,
                                0,
                                z_2.a
                            )
                        }
                    findResult = resolvedCameraFeatureGroup
                }

                // Only o0.a_2 yields a group. Every other outcome throws, so callers must be ready
                // for IllegalArgumentException.
                when (findResult) {
                    is o0.a_2 -> {
                        e_2.n(
                            "ResolvedFeatureGroup",
                            "resolvedFeatureGroup = ${findResult.a}"
                        )
                        return findResult.a
                    }
                    is o0.b_2 -> {
                        throw IllegalArgumentException("Feature group is not supported")
                    }
                    is o0.c_2 -> {
                        throw IllegalArgumentException(
                            "${findResult.a} is not supported"
                        )
                    }
                    is o0.d_2 -> {
                        throw IllegalArgumentException(
                            "${findResult.a} must be added for ${findResult.b}"
                        )
                    }
                    else -> {
                        throw j0_2()
                    }
                }
            }
        }
    }

    suspend fun fetchCallerIdentityImage(context: unnamed.ServiceLocator,
                                         appContext: Context,
                                         phone: Long
    ): app.callerid.CallerImage? {
        val token = (context.session() as SessionState).token
        // A null or blank token fails before any lookup is made.
        if (token == null || token.isBlank()) {
            throw StatusException(JsonContentType.MISSING_TOKEN)
        }
        // No identity means no image request is made at all.
        val callerId = fetchCallerIdentity(context, phone, CallbackLambda(15)) as app.callerid.CallerIdentity? ?: return null
        val callerKey = callerId.image
        val channelKey = StringUtils.prefixed(phone, "caller-identity-image?phone=")
        val client = context.client()
        val phoneNumberValue = SupportUtils.collectUntilDone(client,
            channelKey,
            ImageLambda(context, callerKey, appContext, null, 3)
        ) as Pair2?
        if (phoneNumberValue != null) {
            val cacheKey = phoneNumberValue.first as String?
            if (cacheKey != null && cacheKey.length > 0) {
                val diskCache = (q6.u_2.a(appContext) as q6.q_2).a.e.value as u6.f_2?
                val snapshot = diskCache?.a(cacheKey)
                if (snapshot != null) {
                    val lruSnapshot = snapshot.a
                    // A closed snapshot throws rather than returning null, so the caller sees the
                    // failure.
                    if (lruSnapshot.b) {
                        throw IllegalStateException("snapshot is closed")
                    }
                    val path = lruSnapshot.a.c[1] as a0_2?
                    if (path != null) {
                        val file = path.toFile()
                        // The descriptor is opened here and never closed in this method, so it
                        // stays open inside the returned CallerImage. open throws
                        // FileNotFoundException if the cached file is gone.
                        return app.callerid.CallerImage(
                            ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY),
                            file
                        )
                    }
                }
            }
        }
        return null
    }

    suspend fun <V> executeCallable(
        roomDatabase: RoomDatabase,
        z: Boolean,
        callable: Callable<V>
    ): V {
        // Room ties a transaction to its thread. Inside one, the callable runs in place, because
        // switching context would leave the transaction.
        if (roomDatabase.isOpenInternal && roomDatabase.inTransaction()) {
            return callable.call()
        } else {
            val context = e_2.y(roomDatabase, z)
            return withContext(context) {
                callable.call()
            }
        }
    }
    suspend fun <V> executeInTransaction(
        roomDatabase: RoomDatabase,
        cancellationSignal: CancellationSignal?,
        callable: Callable<V>
    ): V {
        // Same rule as executeCallable: an open transaction on this thread is reused directly.
        if (roomDatabase.isOpenInternal && roomDatabase.inTransaction()) {
            return callable.call()
        } else {
            val coroutineContext = e_2.y(
                roomDatabase,
                false
            )
            return suspendCancellableCoroutine<V> { cont ->
                val job = roomDatabase.coroutineScope.launch(coroutineContext) {
                    cont.resume(callable.call())
                }
                // Cancelling the caller also signals the running query and cancels the launched
                // job, so neither outlives the suspension.
                cont.invokeOnCancellation {
                    cancellationSignal?.cancel()
                    job.cancel()
                }
            }
        }
    }

    override fun b(menuBuilder: o.m, isExclusiveCheckable: Boolean): Unit = Unit

    override fun q(menuBuilder: o.m): Boolean {
        return false
    }


    override fun f(rs: Boolean): dt.a_2 {
        return this
    }

    override fun h(rs: Boolean): dt.a_2 {
        return this
    }

    override fun e(unknown: Int): dt.a_2 {
        return this
    }

    override fun a(canvas: Canvas): Boolean {
        return true
    }

    override fun i() = Unit

    override fun g(readable: v_2): Any {
        return hc.e_2(readable.a(bc.h_2::class.java)) }

    override fun destroy() = Unit

    override fun zza(`object`: Any?): Any? {
        // A null string maps to "" so callers never receive null.
        val string = (`object` as kc.b_2).b as String?
        return string?: ""
    }

    @Throws(NoSuchAlgorithmException::class)
    override fun c(s: String, provider: Provider?): Any? {
        // Without a provider, the default provider lookup is used. Both paths throw
        // NoSuchAlgorithmException for an unknown algorithm.
        return if (provider == null) {
            KeyFactory.getInstance(s)
        } else {
            KeyFactory.getInstance(s, provider)
        }
    }

    override fun d(): Long {
        return System.currentTimeMillis()
    }

    /**
     * Code 9 and unknown codes log an empty message.
     */
    override fun n(i: Int, `object`: Any?) {
        var result = ""
        when (i) {
            1 -> {
                result = "RESULT_INSTALL_SUCCESS"
            }

            2 -> {
                result = "RESULT_ALREADY_INSTALLED"
            }

            3 -> {
                result = "RESULT_UNSUPPORTED_ART_VERSION"
            }

            4 -> {
                result = "RESULT_NOT_WRITABLE"
            }

            5 -> {
                result = "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            }

            6 -> {
                result = "RESULT_BASELINE_PROFILE_NOT_FOUND"
            }

            7 -> {
                result = "RESULT_IO_EXCEPTION"
            }

            8 -> {
                result = "RESULT_PARSE_EXCEPTION"
            }

            10 -> {
                result = "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            }

            11 -> {
                result = "RESULT_DELETE_SKIP_FILE_SUCCESS"
            }
        }
        // Codes 6, 7 and 8 log at error level with the object as the cause, so for these the
        // object must be a Throwable or null, else the cast throws.
        if (i == 7 || i == 6 || i == 8) {
            Log.e("ProfileInstaller", result, `object` as Throwable?)
        } else {
            Log.d("ProfileInstaller", result)
        }
    }

    override fun m() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }
}
