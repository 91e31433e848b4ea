/*
 * When invoked, gives the holder a new default remote config, overwriting whatever it held before.
 */
package ru.telvolin.analytics.sdk2

import ru.telvolin.analytics.sdk2.publicapi.remoteconfig.MARemoteConfigCfg

internal object DefaultRemoteConfigInit : Function1<RemoteConfigHolder, Unit> {

    override fun invoke(holder: RemoteConfigHolder) {
        holder.remoteConfig = MARemoteConfigCfg()
    }
}
