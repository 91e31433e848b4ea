/*
 * Handler on the given looper that turns incoming IPC messages into listener callbacks. The
 * message's what code selects the kind of event, and service keys in its data bundle supply the
 * process name, event name, title or URI. The remaining bundle keys become string extras. Each
 * branch reads its keys inside runCatching and calls the listener only when the required name or
 * URI is present. Unknown codes are only logged.
 */
package ru.telvolin.analytics.sdk2

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import ru.telvolin.analytics.sdk2.logger.Logger

class IpcMessageHandler(looper: Looper) : Handler(looper) {
    /**
     * What the tracker does with each message from another process; the extras are the bundle's
     * other keys.
     */
    interface EventsListener {
        fun onEvent(identifier: String?, eventName: String, eventParams: Map<String, String?>)

        fun onCustomEvent(identifier: String?, eventName: String, eventCategoryOrType: String?, eventParams: Map<String, String?>)

        fun onDeepLink(identifier: String?, uri: Uri, extras: Map<String, String?>)

        fun onShortLink(identifier: String?, url: Uri)
    }

    /**
     * Set from outside; while it is null, incoming messages are still parsed, but nothing is
     * delivered.
     */
    var listener: EventsListener? = null

    override fun handleMessage(msg: Message) {
        // Works on a copy of the message's data bundle made with the Bundle copy constructor.
        val bundle = Bundle(msg.data)
        when (msg.what) {
            // Code 200 is a plain event; it is dropped when KEY_EVENT_NAME is missing.
            200 -> {
                // Any exception thrown while reading the bundle becomes null, so a malformed
                // message is skipped instead of crashing the looper thread.
                val processName = runCatching { bundle.getString("KEY_PROCESS_NAME") }.getOrNull()
                val eventName = runCatching { bundle.getString("KEY_EVENT_NAME") }.getOrNull()
                if (eventName != null) listener?.onEvent(processName, eventName, bundle.extraMap())
            }
            // Code 300 is a deep link carried as a Uri parcelable under KEY_EVENT_URI, forwarded
            // with the extras.
            300 -> {
                val processName = runCatching { bundle.getString("KEY_PROCESS_NAME") }.getOrNull()
                val eventUri = runCatching {
                    // API 33 and later use the typed getParcelable overload, and older releases
                    // use the deprecated untyped one.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        bundle.getParcelable("KEY_EVENT_URI", Uri::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        bundle.getParcelable<Uri>("KEY_EVENT_URI")
                    }
                }.getOrNull()
                if (eventUri != null) listener?.onDeepLink(processName, eventUri, bundle.extraMap())
            }
            // Code 400 is a short link under KEY_SHORT_LINK; it is forwarded without extras.
            400 -> {
                val processName = runCatching { bundle.getString("KEY_PROCESS_NAME") }.getOrNull()
                val eventUri = runCatching {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        bundle.getParcelable("KEY_SHORT_LINK", Uri::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        bundle.getParcelable<Uri>("KEY_SHORT_LINK")
                    }
                }.getOrNull()
                if (eventUri != null) listener?.onShortLink(processName, eventUri)
            }
            // Code 100 is a custom event whose title, which may be null, is passed as the
            // category-or-type argument.
            100 -> {
                val processName = runCatching { bundle.getString("KEY_PROCESS_NAME") }.getOrNull()
                val eventName = runCatching { bundle.getString("KEY_EVENT_NAME") }.getOrNull()
                val eventTitle = runCatching { bundle.getString("KEY_EVENT_TITLE") }.getOrNull()
                if (eventName != null) {
                    listener?.onCustomEvent(
                        processName,
                        eventName,
                        eventTitle,
                        bundle.extraMap(),
                    )
                }
            }
            else -> {
                // Any other code is logged at verbose level and otherwise ignored.
                Logger.v("MA_IPC", "Handle not implemented message what:${msg.what}")
            }
        }
    }

    // All bundle entries except the service keys are passed on as event parameters.
    private fun Bundle.extraMap(): Map<String, String?> {
        // KEY_SHORT_LINK is not in this list, but it is read only by the short-link branch, which
        // never builds extras.
        val keys: List<String> = keySet().filterNot { key ->
            key == "KEY_EVENT_NAME" ||
                key == "KEY_PROCESS_NAME" ||
                key == "KEY_EVENT_TITLE" ||
                key == "KEY_EVENT_URI"
        }
        // Bundle.getString returns null for values that are not strings, so such extras appear as
        // keys with null values.
        return keys.associateWith { key -> getString(key) }
    }
}
