/*
 * Acts as a lazy value supplier for a ServiceLocator: each instance is fixed to one selector, and
 * every invoke() reads or triggers the matching piece of owner state at call time, so nothing is
 * cached. Selectors 0 to 11 return configuration, auth and device values, and 14 to 17 start
 * navigation work and return Unit. Any selector without its own branch falls back to
 * owner.provider.get().
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.datetime.TimeZone
import kotlinx.datetime.UtcOffset
import kotlinx.datetime.toJavaZoneId
import app.ui.AppViewModel
import app.ui.AuthManager
import app.ui.ChannelReadCoroutine
import app.ui.RouteService
import java.time.Instant

// Selectors 12 and 13 (the sync requests) are in AppInfoSupplier.2.kt until their classes compile.
class AppInfoSupplier(val owner: ServiceLocator, val selector: Int) : () -> Any? {

    /**
     * Each call evaluates its branch again, so results reflect the owner's state at that moment.
     * The casts to AuthManager or AppViewModel throw ClassCastException if the owner holds another
     * type.
     */
    override fun invoke(): Any? {
        return when (selector) {
            0 -> {
                // A null here is treated like an unset lateinit property and fails with that
                // exception type; branches 7, 10 and 11 follow the same rule.
                owner.httpClientFactory
                    ?: throw UninitializedPropertyAccessException("lateinit property httpClientFactory has not been initialized")
            }

            1 -> {
                owner.date
                // The offset is computed on every call, so calls on either side of a
                // daylight-saving change give different results, for example +01:00 before and
                // +02:00 after.
                val timeZone = TimeZone.currentSystemDefault()
                val instant = Instant.now()
                // offset of the current time zone at the current moment
                val offset = timeZone.toJavaZoneId().rules.getOffset(instant)
                UtcOffset(offset)
            }

            2 -> {
                (owner.auth as AuthManager).appId
            }

            3 -> {
                (owner.environment as AppViewModel).developerMode
            }

            4 -> {
                (owner.environment as AppViewModel).demoMode
            }

            5 -> {
                (owner.environment as AppViewModel).environment
            }

            6 -> {
                (owner.auth as AuthManager).accessToken
            }

            7 -> {
                (owner.environment as AppViewModel).appVersion
                    ?: throw UninitializedPropertyAccessException("lateinit property appVersion has not been initialized")
            }

            8 -> {
                (owner.environment as AppViewModel).platformInfo
            }

            9 -> {
                (owner.environment as AppViewModel).appPlatform
            }

            10 -> {
                (owner.environment as AppViewModel).appOsVersion
                    ?: throw UninitializedPropertyAccessException("lateinit property appOsVersion has not been initialized")
            }

            11 -> {
                (owner.environment as AppViewModel).appDevice
                    ?: throw UninitializedPropertyAccessException("lateinit property appDevice has not been initialized")
            }

            14 -> {
                // Selectors 14 and 15 do the same refresh, and returning Unit keeps the result
                // non-null.
                owner.navigation.refresh()
                Unit
            }

            15 -> {
                owner.navigation.refresh()
                Unit
            }

            16 -> {
                val routeService = owner.navigation as RouteService
                // Main.immediate starts the coroutine in place when already on the main thread
                // instead of dispatching it later; selector 17 repeats this branch.
                routeService.launchOn(
                    Dispatchers.Main.immediate,
                    ChannelReadCoroutine(routeService, 2, null)
                )
                Unit
            }

            17 -> {
                val routeService = owner.navigation as RouteService
                routeService.launchOn(
                    Dispatchers.Main.immediate,
                    ChannelReadCoroutine(routeService, 2, null)
                )
                Unit
            }

            else -> owner.provider.get()
        }
    }

}
