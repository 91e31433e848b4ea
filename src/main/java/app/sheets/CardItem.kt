/*
 * Holds a card's title, description and optional icon resource as screen state.
 */
package app.sheets

class CardItem(
    val title: String,
    val description: String,
    val iconRes: Int?,
) : ScreenState
