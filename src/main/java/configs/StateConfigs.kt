package configs

import app.navigation.types.AlertConfig

/** A request's failure reporting with every default: shown as a dialog. */
fun defaultStateConfig(): AlertConfig = AlertConfig()
