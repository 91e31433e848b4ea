package app.navigation.types

import analysis.AlertLevel

/**
 * How a request reports a failure: the alert level, whether the user may dismiss it, and whether
 * the splash stays up while it runs.
 */
class AlertConfig(
    var level: AlertLevel = AlertLevel.Alert,
    var cancelable: Boolean = true,
    var needSplash: Boolean = true,
) {
    /** The all-defaults form (mask 7 covers the three parameters above). */
    constructor(@Suppress("UNUSED_PARAMETER") defaults: Int) : this()
}
