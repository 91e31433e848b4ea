package app.ui.text

/**
 * The unit the design system's text sizes are given in: SP follows the user's font scale, DP does not.
 */
enum class TextSizeUnit { SP, DP }
