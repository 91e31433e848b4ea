package states

import analysis.AlertLevel
import app.navigation.types.AlertConfig

/** How a request reports its failure: the app's [AlertConfig]. */
typealias StateConfig = AlertConfig

/** The way a failure is shown (a dialog or a toast). */
var StateConfig.alertLevel: AlertLevel
    get() = level
    set(value) { level = value }
