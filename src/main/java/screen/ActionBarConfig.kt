package screen

/** The screen bar's buttons: back and the centred logo. */
data class ActionBarConfig(val showBackIcon: Boolean = true, val showCenterIcon: Boolean = false)
