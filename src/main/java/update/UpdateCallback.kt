package update

import com.google.android.play.core.install.InstallState

/** Hears the install states of a running in-app update (InAppUpdater.requestUpdate). */
typealias UpdateCallback = (InstallState) -> Unit
