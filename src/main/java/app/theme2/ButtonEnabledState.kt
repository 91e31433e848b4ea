package app.theme2

/** Whether a button's label and icon are drawn in their active colours or dimmed. */
enum class ButtonEnabledState {
    ENABLED,
    DISABLED,
}
