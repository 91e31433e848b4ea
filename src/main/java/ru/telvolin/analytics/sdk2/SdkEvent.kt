/*
 * Closed set of event kinds, each carrying its own payload. Because the interface is sealed, a
 * when over SdkEvent can cover every case without an else branch.
 */
package ru.telvolin.analytics.sdk2

internal sealed interface SdkEvent {
    object Empty : SdkEvent

    class Url(val url: String) : SdkEvent

    /**
     * The three maps are nullable, so a missing map stays distinct from an empty one.
     */
    class Deeplink(
        val deeplinkRoute: String,
        val routeParams: Map<String, Any?>?,
        val queryParams: Map<String, Any?>?,
        val extraParams: Map<String, Any?>?
    ) : SdkEvent

    class Error(val throwable: Throwable) : SdkEvent

    class FpTests(val fpTests: FingerprintTests) : SdkEvent

    class ThreadsStates(val threadsStates: ru.telvolin.analytics.sdk2.ThreadsStates) : SdkEvent

    class ShortLink(val shortLink: String, val params: Map<String, Any?>?) : SdkEvent

    class SessionList(val sessions: List<InstallationInfo>?) : SdkEvent

    class SessionBatch(val sessions: List<InstallationInfo>?) : SdkEvent
}
