/*
 * Holds a click action and a closeOnClick flag, which defaults to true.
 */
package app.ui

internal data class ButtonClickHandler(
    val closeOnClick: Boolean,
    val action: () -> Unit
) {
    constructor(action: () -> Unit) : this(true, action)
}
