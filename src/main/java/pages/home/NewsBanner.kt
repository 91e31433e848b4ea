package pages.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme3.LocalTypography
import controls.mts.user.ImageStroke
import controls.screen.Dimens

// A news item's banner and its badges/date row, moved out of HomeNewsSection.kt: the home news list
// and the news details screen both show them.

/**
 * FlowRow needs the ExperimentalLayoutApi opt-in. Badges wrap onto new lines, with GapLarge
 * between lines.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun NewsMetaRow(badges: List<String>, date: String, modifier: Modifier = Modifier) {
    FlowRow(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(Dimens.GapMedium),
        verticalArrangement = Arrangement.spacedBy(Dimens.GapLarge),
        itemVerticalAlignment = Alignment.CenterVertically
    ) {
        // Body text: the paragraph style the app's rows use.
        badges.forEach { Text(it, style = LocalTypography.current.p3.style) }
        Text(date, style = LocalTypography.current.p3.style)
    }
}

@Composable
fun NewsBannerImage(imageUrl: String) {
    // The stroked, rounded frame holds the image matched to its size (BannerImageLambda's Box
    // content kind).
    ImageStroke(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(3.13f),
        cornerRadius = Dimens.bannerCornerRadius,
        content = { BannerImageLambda(imageUrl, 2)(this) }
    )
}
