package alerts

import app.navigation.types.AlertConfig

/** The alert that a load shows its failure with when it names none: a full alert, cancelable. */
object AlertDefaults {
    fun defaultAlert(): AlertConfig = AlertConfig()
}
