/*
 * Embeds the view-based CdBanner in Compose at full width through AndroidView. The factory builds
 * the view once and copies every parameter onto it, and update copies them again on each
 * recomposition. A null contentDescription or infoIcon is passed through as null, while a null
 * backgroundState or type is skipped.
 */
package controls.mts

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.enummaps.BannerType
import app.enummaps.InfoIcon
import app.background.BackgroundState

@Composable
fun MTSBanner(
    text: String,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    backgroundState: BackgroundState? = BackgroundState.WHITE,
    infoIcon: InfoIcon? = InfoIcon.INFO,
    type: BannerType? = BannerType.TERTIARY
) {
    AndroidView(
        modifier = modifier.fillMaxWidth(),
        factory = {
            CdBanner(it).apply {
                this.text = text
                this.contentDescription = contentDescription
                this.infoIcon = infoIcon
                // Skipping null here and in update means the view keeps the backgroundState or
                // type it already holds instead of being reset.
                backgroundState?.let {
                    this.backgroundState = it
                }
                type?.let {
                    this.type = it
                }
            }
        },
        update = {
            it.text = text
            it.contentDescription = contentDescription
            it.infoIcon = infoIcon
            backgroundState?.let { st ->
                it.backgroundState = st
            }
            type?.let { bannerType ->
                it.type = bannerType
            }
        }
    )
}
