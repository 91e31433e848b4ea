/*
 * Wraps a single untyped callback, afterAddAction, as a SeparatorWidget value.
 */
package app.data.response


data class AddFiles(
    val afterAddAction: (Any?) -> Any?
) : SeparatorWidget
