package app.enummaps

/**
 * A banner's kind; BannerView saves and restores it by ordinal, in this order.
 */
enum class BannerType {
    PRIMARY,
    SECONDARY,
    TERTIARY,
}
