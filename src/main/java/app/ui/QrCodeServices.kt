package app.ui

import app.data.response.Platform
import hw.CodeResult
import hw.CodeStatus
import io.ktor.http.URLBuilder
import io.ktor.http.URLProtocol
import messaging.network.ContextProvider
import messaging.network.Dispatcher
import messaging.network.ExtraStore
import messaging.network.UserService
import unnamed.ServiceLocator

// The services that the code detector (QrCodeDetector) reaches through the locator's slots, on the classes that
// fill them.

/** Runs [block] on the authenticator's repository; a failure gives null. */
@Suppress("UNCHECKED_CAST")
suspend fun <T> ContextProvider.runAndAwait(block: suspend AccountRepository.() -> T): T? =
    (this as AccountRepository).let { repository -> repository.runCatchingTask { repository.block() } as T? }

/** A scanned authenticator's `otpauth:` link, titled with its issuer and account; null for another code. */
fun AccountRepository.processQrCode(code: CodeResult): CodeResult? {
    val params = parseOtpUrl(code.value) ?: return null
    return code.copy(title = listOfNotNull(params.issuer, params.label).joinToString(": ").ifEmpty { "Аутентификатор" },
        status = CodeStatus.Found, icon = "ic_lock_size_24_style_outline")
}

fun ExtraStore.parseUrl(url: String?): URLBuilder? = (this as LinkHandler).parseUrl(url)

/** A link's scheme ("https", "mailto", ...) and its address. */
val URLBuilder.schemeInfo: URLProtocol get() = protocol
val URLProtocol.scheme: String get() = name
val URLBuilder.url: String get() = buildString()

suspend fun UserService.parseVcard(code: CodeResult): CodeResult? = (this as ContactRepository).parseVcard(code)

val Dispatcher.developerMode: Boolean get() = (this as AppViewModel).developerMode

/** The app's settings, which its environment holds. */
val ServiceLocator.settings: AppViewModel get() = environment as AppViewModel

/** How many sightings confirm a barcode: 5 on Android, 1 elsewhere. */
val AppViewModel.appDetectionThreshold: Float get() = if (appPlatform == Platform.Android) 5.0F else 1.0F
