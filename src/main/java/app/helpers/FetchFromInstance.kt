package app.helpers

import app.ui.AppContext

/**
 * Computes a value from the app's running instance (its context): [block] gets the context.
 */
fun <T> fetchFromInstance(block: (Any?) -> T): T = block(AppContext.context)
