package app.actions

/** The options of a chat that the server gave none: every option at its default. */
val emptyActions: Map<String, Any?> = emptyMap()
