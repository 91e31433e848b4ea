package app.enummaps

/**
 * The icon a banner shows before its text; BannerView saves and restores it by ordinal, in this order.
 */
enum class InfoIcon {
    SUCCESS,
    INFO,
    ERROR,
    WARNING,
}
