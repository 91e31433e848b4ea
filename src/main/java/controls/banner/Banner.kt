package controls.banner

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.enummaps.BannerType
import app.enummaps.InfoIcon
import controls.mts.MTSBanner

/**
 * A banner on a white surface: [typeIcon] before [text] (a PRIMARY banner shows no icon); the design system's view
 * banner (controls.mts.MTSBanner, app.banner.BannerView) draws it.
 */
@Composable
fun Banner(
    text: String,
    modifier: Modifier = Modifier,
    typeIcon: InfoIcon? = InfoIcon.INFO,
    type: BannerType = BannerType.TERTIARY,
) {
    MTSBanner(text = text, modifier = modifier, infoIcon = typeIcon, type = type)
}
