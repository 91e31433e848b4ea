package app.enummaps

/**
 * The buttons under a primary banner; BannerView saves and restores it by ordinal, in this order.
 */
enum class ButtonsMode {
    YES_NO,
    ACTION_ONLY,
    ACTION_WITH_CANCEL,
}
