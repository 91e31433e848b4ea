package app.ui

import kotlin.coroutines.Continuation
import otp.OtpParams
import secure.SecurePreferences

/**
 * Reads one user's authenticator accounts back from their store: each entry is an otpauth link
 * kept under its secret; links that no longer parse are left out.
 */
class RestoreAccountsBlock(
    private val store: SecurePreferences,
    private val repository: AccountRepository,
    continuation: Continuation<Any?>?,
) : suspend () -> Any {

    override suspend fun invoke(): Any {
        val result = ArrayList<OtpParams>()
        for (value in store.preferences.all.values) {
            val params = (value as? String)?.let { repository.parseOtpUrl(it) }
            if (params != null) {
                result.add(params)
            }
        }
        return result
    }
}
