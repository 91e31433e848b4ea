package app.enummaps

import androidx.annotation.DimenRes
import ru.telvolin.app.R

/**
 * A banner's kind; BannerView saves and restores it by ordinal, in this order. [dimenRes] is the card's corner
 * radius and elevation.
 */
enum class BannerType(@DimenRes val dimenRes: Int) {
    PRIMARY(R.dimen.mts_banner_card_primary_radius),
    SECONDARY(R.dimen.mts_banner_card_secondary_radius),
    TERTIARY(R.dimen.mts_banner_card_tertiary_radius),
}
