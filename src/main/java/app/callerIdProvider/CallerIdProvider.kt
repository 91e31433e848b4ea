package app.callerIdProvider

import app.tasks.ImageLambda

import android.content.Context
import android.os.ParcelFileDescriptor

import app.reflect.calls.SupportUtils

import d0.StringUtils

import dj.Pair2

import fo.a0_2

import controls.screen.CallbackLambda

import app.ui.SessionState

import app.api.StatusException

import sj.ValueCallback2

import app.factory.JsonContentType

/**
 * The dialer's caller-ID provider (app/tasks/CoroutineTask case 8 queries it): its lookups, moved
 * here from app.support.MiscHelpers, where the shrinker had merged them. Not in the build yet: the
 * provider itself and the lookup chain these call (SupportUtils.collectUntilDone,
 * CallerIdentityRequest, ImageLambda, the short names) are the caller-ID part's gap.
 */
class CallerIdProvider {
    companion object {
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
}
