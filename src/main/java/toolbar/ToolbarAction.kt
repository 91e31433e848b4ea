package toolbar

/** A bar's button: the page scaffold's [scaffold.ToolbarAction] under the name the chat's bar gives it. */
typealias ToolbarAction = scaffold.ToolbarAction
