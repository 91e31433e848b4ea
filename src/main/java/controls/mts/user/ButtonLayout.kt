package controls.mts.user

/** How the user view lays out its avatar and texts: in a column under the avatar, or in a row. */
enum class ButtonLayout {
    Column,
    Row,
}
