// Stand-in for the services that a release build starts (crash and analytics reporting to the
// maker's back ends), which are not rebuilt: starting them here reports nothing and only records
// that they were asked to start.
package startup

import android.app.Application

object ReleaseServices {
    @Volatile
    var startedFor: Application? = null
        private set

    fun start(application: Application) {
        startedFor = application
    }
}
