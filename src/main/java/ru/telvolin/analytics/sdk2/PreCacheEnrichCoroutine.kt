/*
 * Enriches an event before caching by merging config data into its content and fetching meta keyed
 * by auth state while consent is applied to the session. It rebuilds the event with session
 * fields, a deeplink priority and the current flow's experiment variants, and keeps the original
 * fingerprint tests.
 */
package ru.telvolin.analytics.sdk2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/** @suppress */
class PreCacheEnrichCoroutine(
    private val event: InternalEvent,
    private val enricher: MergedDataRepository
) {

    suspend operator fun CoroutineScope.invoke(): InternalEvent {
        val originEvent = event.mmEvent
        val flowsMeta = event.meta.appStatic.fingerprintTests
        val content = originEvent.contentObject
        // The error flag is set for error events and for the sdk_error and custom_error types.
        val v = event.isErrorEvent || originEvent.eventType == "sdk_error" ||
            originEvent.eventType == "custom_error"
        // Only a performance event named app_start sets this flag.
        val v2 = originEvent.eventType == "performance" &&
            originEvent.event == "app_start"
        var mergedData = enricher.loadMergedConfig(content, v, v2)
        val policy = enricher.sdkInitPolicy
        if (policy != SdkInitPolicy.DEFAULT) {
            // Map plus lets these two keys override same-named keys from the merged config.
            mergedData = mergedData + mapOf(
                "ma_sdk_policy" to policy,
                "ma_allow_fallback" to enricher.configProvider.stateFlow().value.allowFallbackMode
            )
        }
        // The meta fetch runs concurrently with applyConsent below, so the scope receiver is
        // required.
        val c1 = async { MetaFetchCoroutine(event, enricher).invoke() }
        val s = enricher.sessionController.applyConsent(true, event.isSystemEvent)
        val updatedEvent = originEvent.copy(contentObject = mergedData)
        val meta = c1.await()
        val sessionMeta = InternalMetaSession(s.sessionId, s.eventIndexInSession, s.sessionIndex.toLong(), s.sessionCountForDevice.toInt())
        // Deeplink events with a known session and route get the route priority
        val priority = if (originEvent.event == "deeplink") {
            // Priority stays null when the route is missing or not a String.
            s.sessionId.let { sessionId ->
                (originEvent.contentObject["deeplink_route"] as? String)?.let { route ->
                    enricher.sessionController.lookupPriority(sessionId, route)
                }
            }
        } else {
            null
        }
        val updatedSession = sessionMeta.copy(deeplinkMc = priority)
        // The original fingerprint tests replace whatever the fetched meta carried.
        val appStatic = meta.appStatic.copy(fingerprintTests = flowsMeta)
        // The experiment variants active for the flow (the remote config's store).
        val flowId = enricher.configProvider.stateFlow().value.flowId
        // Variants stay null unless the fetched value is FlowVariants.
        val variants = (enricher.experimentVariantsRepository.fetch(flowId) as? FlowVariants)?.let { ExperimentVariants(it.variants) }
        return InternalEvent(
            updatedEvent,
            meta.copy(session = updatedSession, appStatic = appStatic, experimentVariants = variants)
        )
    }
}
