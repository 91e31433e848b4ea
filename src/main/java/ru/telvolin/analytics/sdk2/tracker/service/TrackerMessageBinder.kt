/*
 * Turns tracker calls arriving over the ITrackerService binder into Message objects and hands them
 * to the Messenger held in TrackerRegistry. Each entry point builds a Message whose what code
 * marks its kind (100 titled event, 200 plain event, 300 URI event, 400 short link), fills its
 * data Bundle, then passes it to the file-level sendMessage. Calls the guards reject, and calls
 * made while the registry has no messenger, produce no message and report nothing back.
 */
package ru.telvolin.analytics.sdk2.tracker.service

import android.net.Uri
import android.os.Message
import android.os.Messenger
import ru.telvolin.analytics.sdk2.TrackerRegistry
import ru.telvolin.analytics.sdk2.logger.Logger

/**
 * Binder, который упаковывает события в Message и пересылает их трекеру через Messenger
 */
internal class TrackerMessageBinder : ITrackerService.Stub() {
    /**
     * A null or blank eventName ends the call with no message, and failures while building are
     * only logged, so the caller never sees an error.
     */
    override fun sendEventWithTitle(processName: String?, eventName: String?, eventTitle: String?, params: Map<*, *>?) {
        if (eventName != null && !eventName.isBlank()) {
            runCatching {
                // Message.obtain reuses a pooled Message. what = 100 is the only thing that tells
                // the receiver the bundle may hold KEY_EVENT_TITLE, and arg1 and arg2 stay 0.
                val message = Message.obtain(null, 100, 0, 0)
                val messageBundle = message.data
                if (processName != null) {
                    messageBundle.putString("KEY_PROCESS_NAME", processName)
                }
                messageBundle.putString("KEY_EVENT_NAME", eventName)
                if (eventTitle != null) {
                    messageBundle.putString("KEY_EVENT_TITLE", eventTitle)
                }
                // Params go into the same Bundle after the KEY_* entries, so a param key equal to
                // one of them replaces it. With {"step" to 2, null to "x", "a" to null}, the
                // bundle gets "step"="2" and "a"="null", and the null key is dropped.
                if (params != null) {
                    val qualifiedParams = params
                        .filter { it.key != null }
                        .map { it.key to it.value }
                    qualifiedParams.forEach { messageBundle.putString(it.first.toString(), it.second.toString()) }
                }

                // The messenger is read at send time, so a message built while it is null is not
                // sent.
                val messenger = TrackerRegistry.messenger
                if (messenger != null) {
                    sendMessage(messenger, message)
                }
            }.onFailure {
                Logger.v("MA_IPC", "Service failed to obtain message:100")
            }
        }
    }

    /**
     * The steps match sendEventWithTitle, but what = 200 and the bundle has no title entry.
     */
    override fun sendEvent(processName: String?, eventName: String?, params: Map<*, *>?) {
        if (eventName != null && !eventName.isBlank()) {
            runCatching {
                val message = Message.obtain(null, 200, 0, 0)
                val messageBundle = message.data
                if (processName != null) {
                    messageBundle.putString("KEY_PROCESS_NAME", processName)
                }
                messageBundle.putString("KEY_EVENT_NAME", eventName)
                if (params != null) {
                    val qualifiedParams = params
                        .filter { it.key != null }
                        .map { it.key to it.value }
                    qualifiedParams.forEach { messageBundle.putString(it.first.toString(), it.second.toString()) }
                }
                val messenger = TrackerRegistry.messenger
                if (messenger != null) {
                    sendMessage(messenger, message)
                }
            }.onFailure {
                Logger.v("MA_IPC", "Service failed to obtain message:200")
            }
        }
    }

    /**
     * No event name is needed here. The Uri goes into the bundle as a Parcelable under
     * KEY_EVENT_URI.
     */
    override fun sendEventUri(processName: String?, uri: Uri?, params: Map<*, *>?) {
        if (uri != null) {
            runCatching {
                val message = Message.obtain(null, 300, 0, 0)
                val messageBundle = message.data
                if (processName != null) {
                    messageBundle.putString("KEY_PROCESS_NAME", processName)
                }
                messageBundle.putParcelable("KEY_EVENT_URI", uri)
                if (params != null) {
                    val qualifiedParams = params
                        .filter { it.key != null }
                        .map { it.key to it.value }
                    qualifiedParams.forEach { messageBundle.putString(it.first.toString(), it.second.toString()) }
                }
                val messenger = TrackerRegistry.messenger
                if (messenger != null) {
                    sendMessage(messenger, message)
                }
            }.onFailure {
                Logger.v("MA_IPC", "Service failed to obtain message:300")
            }
        }
    }

    override fun sendShortLink(processName: String?, uri: Uri?) {
        if (uri != null) {
            runCatching {
                val message = Message.obtain(null, 400, 0, 0)
                val messageBundle = message.data
                if (processName != null) {
                    messageBundle.putString("KEY_PROCESS_NAME", processName)
                }
                messageBundle.putParcelable("KEY_SHORT_LINK", uri)
                val messenger = TrackerRegistry.messenger
                if (messenger != null) {
                    sendMessage(messenger, message)
                }
            }.onFailure {
                Logger.v("MA_IPC", "Service failed to obtain message:400")
            }
        }
    }
}

/**
 * Errors from Messenger.send, such as a RemoteException when the target is gone, are logged and
 * swallowed, so binder calls return normally.
 */
@Suppress("TooGenericExceptionCaught")
private fun sendMessage(messenger: Messenger, message: Message) {
    try {
        messenger.send(message)
    } catch (e: Exception) {
        Logger.v("MA_IPC", "Service send message error:$e")
    }
}
