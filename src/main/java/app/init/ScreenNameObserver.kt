package app.init

import kotlin.concurrent.read
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import logging.Logger
import model.CustomEvent
import telemetry.ScreenTelemetry

internal class ScreenNameObserver(initialValue: String?) : ObservableProperty<String?>(initialValue) {
    /**
     * Runs after every assignment; the first non-null value only records Agent.screenName and
     * sends nothing, while each later change to a different non-null name builds and sends one
     * CustomEvent, or does nothing when Agent.holder is null.
     */
    override fun afterChange(property: KProperty<*>, oldValue: String?, newValue: String?) {
        if (Agent.screenName == null && newValue != null) {
            Agent.screenName = newValue
            return
        }
        // A null value, or the same name assigned again, sends no event.
        if (oldValue != newValue && newValue != null) {
            Agent.holder?.let {
                val sessionId = Agent.sessionId ?: run {
                    Logger.logError("Tried send CustomEvent with null sessionId")
                    // This return leaves afterChange itself, because let and run are inline, so no
                    // event is built without a session.
                    return
                }
                val deviceInfo = ScreenTelemetry.buildRefresh(it.primary)

                val polyBlock = Agent.polyBlock
                // "0" and "null" count as no rendering time
                val renderingTime = polyBlock.lock.read { polyBlock.values["eum.screen.rendering.time"] }
                        ?.takeUnless { it == "0" || it == "null" }
                        ?.toLongOrNull() ?: 0L

                val appProfile = Agent.appProfile
                val deviceProfile = Agent.deviceProfile
                val userProfile = Agent.userProfile
                val params = Agent.extras.snapshot()


                // The when covers every Scheme constant with no else branch, so adding a constant
                // fails to compile until it gets a key here.
                val allowedKeys = Scheme.values()
                        .map {
                            when (it) {
                                Scheme.ACTIVITY_CLASS -> "act.class.name"
                                Scheme.ACTIVITY_PATH -> "act.local.path.name"
                                Scheme.ACTIVITY_SCREEN_NAME -> "act.screen.name"
                                Scheme.FRAGMENT_CLASS -> "frag.class.name"
                                Scheme.FRAGMENT_PATH -> "frag.local.path.name"
                                Scheme.FRAGMENT_DISPLAY_NAME -> "frag.screen.name"
                                Scheme.ACTIVE_FRAGMENTS -> "frag.active.screen.list"
                                Scheme.RENDERING_TIME -> "eum.screen.rendering.time"
                            }
                        }
                        .toSet()


                // These keys are accepted alongside the Scheme keys when the attribute snapshot is
                // checked.
                val extensionKeys = setOf<String>(
                        "settings.route.name",
                        "widget.name",
                        "child.widget.name",
                        "child.widget.title",
                        "go.router.path"

                )

                var buildAttrs = polyBlock.snapshot()
                // Any key outside the known screen keys drops all attributes
                run {
                    // For example, a snapshot with "act.class.name" and "foo" is cleared because
                    // "foo" is unknown, and the event is still sent without attributes.
                    val hasExtraAttributes = buildAttrs.keys
                            .any { !allowedKeys.contains(it) && !extensionKeys.contains(it) }
                    if (hasExtraAttributes) buildAttrs = emptyMap()
                }

                val customEvent = CustomEvent(
                        mod = 5,
                        renderingTime = renderingTime * 1,
                        key = "v2Avzl7_RpKLgcV3xuaxVA",
                        sid = sessionId,
                        mobileCpuUsageInfo = 0L,
                        appProfile = appProfile,
                        deviceProfile = deviceProfile,
                        deviceInfo = deviceInfo,
                        userProfile = userProfile
                )

                // Attributes come from the filtered snapshot and params from the Agent.extras
                // snapshot taken above.
                customEvent.setScreenName(newValue)
                buildAttrs.forEach { (t, u) -> customEvent.addAttribute(t, u) }
                params.forEach { (t, u) ->
                    customEvent.addParam(t, u)
                }
                Logger.logInfo(newValue + "View changed with: `name` ")
                // The event goes through the holder's secondary, and returning here ends
                // afterChange.
                it.secondary.send(customEvent)
                return
            }
        }
    }
}
