package controls.mts

/**
 * The colour scheme of a counter badge.
 */
enum class BadgeStyle {
    Brand,
    SecondaryElevated,
    White
}
