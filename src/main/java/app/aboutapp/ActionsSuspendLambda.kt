package app.aboutapp

import analysis.NavigationRoute
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import app.ui.AccountRepository
import app.ui.AppContext
import app.ui.AuthManager
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import unnamed.ServiceLocator

/**
 * Request bodies that screens run through the service locator, chosen by kind (arity is the
 * lambda's, 2). Kinds whose screens are not in the build yet are added with them.
 */
class ActionsSuspendLambda(private val arity: Int, private val kind: Int) : suspend (ServiceLocator) -> Unit {

    constructor(arity: Int, kind: Int, continuation: Continuation<*>?) : this(arity, kind)

    override suspend fun invoke(locator: ServiceLocator) {
        when (kind) {
            // The biometric unlock of the secure code screen: where biometric unlock was set up
            // (BiometricCryptoCallback stores its token), the device offers strong biometrics and
            // a code is set, a confirmed prompt unlocks with the stored code.
            7 -> {
                val activity = AppContext.activity ?: return
                if (locator.secureStorage.getStringPref("encrypted-biometric-token") == null) return
                val code = locator.secureStorage.getString("secure-code") ?: return
                if (BiometricManager.from(activity).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)
                    != BiometricManager.BIOMETRIC_SUCCESS) return
                val confirmed = withContext(Dispatchers.Main) {
                    suspendCancellableCoroutine { continuation ->
                        val prompt = BiometricPrompt(activity, ContextCompat.getMainExecutor(activity),
                            object : BiometricPrompt.AuthenticationCallback() {
                                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                                    if (continuation.isActive) continuation.resume(true)
                                }

                                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                                    if (continuation.isActive) continuation.resume(false)
                                }
                            })
                        prompt.authenticate(
                            BiometricPrompt.PromptInfo.Builder()
                                .setTitle("Вход по биометрии")
                                .setNegativeButtonText("Ввести код")
                                .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
                                .build()
                        )
                        continuation.invokeOnCancellation { prompt.cancelAuthentication() }
                    }
                }
                if (confirmed) (locator.auth as AuthManager).verifySecureCode(code)
            }
            // The chat: its start connects the chat's hub, its end closes it.
            3 -> (locator.messaging as AccountRepository).connect()
            4 -> (locator.messaging as AccountRepository).hub?.stop()
            // The print sheet's computer card: the computer's print queue.
            10 -> locator.navigation.navigate(NavigationRoute.printComputerRoute)
            else -> throw IllegalStateException("ActionsSuspendLambda kind $kind")
        }
    }
}
