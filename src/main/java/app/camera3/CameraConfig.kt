/*
 * Holds a camera's info and stream configuration map, and exposes a lazily built QuirkList through
 * getState.
 */
package app.camera3

import app.forms.DispatchingSupplier
import camera.CameraInfoImpl
import compat.StreamConfigurationMapCompat
import network.response.CoroutineUtils
import quirks.QuirkList

class CameraConfig(
    val info: CameraInfoImpl?,
    val streamConfigurationMapCompat: StreamConfigurationMapCompat
) {
    // computed on first access
    val stateLazy = CoroutineUtils.createLazy(DispatchingSupplier(this, 13))

    fun getState(): QuirkList {
        // The cast throws ClassCastException when the lazy value is not a QuirkList.
        return stateLazy.value as QuirkList
    }
}
