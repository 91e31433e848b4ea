package controls.mts

import app.common.BaseCallback

/** Holds a single callback; without an argument it defaults to a no-op. */
class MtsButtonCallback(val callback: (Any?) -> Unit = {}) : BaseCallback()
