/*
 * Adds lazy-list items for the print screen: a spaced hint banner and a plain bottom spacer.
 */
package pages.print

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.enummaps.BannerType
import app.enummaps.InfoIcon
import controls.banner.Banner
import controls.screen.Dimens
import controls.screen.VerticalSpacer

internal fun LazyListScope.printPhoneHintItem(size: Dp) {
    item {
        // The gap is the caller's size plus the standard spacing, so passing 0.dp still leaves
        // Dimens.spacing above the banner.
        VerticalSpacer(size + Dimens.spacing)
        // Clipped to 16.dp rounded corners so its background keeps that shape.
        Banner(
            text = "Рекомендуем использовать PDF файлы — с другими форматами возможна некорректная конвертация при печати",
            modifier = Modifier.clip(RoundedCornerShape(16.dp)).clipToBounds(),
            typeIcon = InfoIcon.INFO,
            type = BannerType.TERTIARY
        )
    }
}

/**
 * Gives exactly the given size, with no Dimens.spacing added as in the hint item.
 */
internal fun LazyListScope.printPhoneBottomSpacerItem(size: Dp) {
    item {
        VerticalSpacer(size)
    }
}
