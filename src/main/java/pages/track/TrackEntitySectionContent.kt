package pages.track

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme2.ButtonSize
import app.theme2.ButtonStyle
import controls.mts.MTSButton
import viewmodels.track.TrackEntityViewModel

/**
 * Draws a full-width, medium, secondary-style "Комментарии" button. Tapping it calls
 * viewModel.openComments.
 */
@Composable
fun AnimatedVisibilityScope.TrackEntitySectionContent(viewModel: TrackEntityViewModel) {
    MTSButton(
        text = "Комментарии",
        onClick = viewModel::openComments,
        modifier = Modifier
            .fillMaxWidth(),
        buttonSize = ButtonSize.MEDIUM,
        buttonStyle = ButtonStyle.SECONDARY
    )
}
