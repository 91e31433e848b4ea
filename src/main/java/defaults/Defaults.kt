package defaults

import app.navigation.types.AlertConfig

/** How a screen's failed load is told to the user when it says nothing else: the default alert. */
fun defaultAlertConfig(): AlertConfig = AlertConfig()
