package app.navigation.types

import analysis.AlertLevel

/**
 * How a request reports a failure (unnamed.ErrorHandler.handleError): level shows it as a dialog
 * or a toast; cancelable shows it even when the requesting screen is not showing; needSplash lets
 * an unauthorized answer refresh the sign-in and run the request once more instead.
 */
class AlertConfig(
    var level: AlertLevel = AlertLevel.Alert,
    var cancelable: Boolean = true,
    var needSplash: Boolean = true,
) {
    /** The all-defaults form (mask 7 covers the three parameters above). */
    constructor(@Suppress("UNUSED_PARAMETER") defaults: Int) : this()
}
