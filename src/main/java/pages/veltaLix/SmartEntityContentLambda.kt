/*
 * Draws the top bar and the description card of the entity screen, chosen by mode. The card pass
 * builds a mode 2 copy of itself with the same model and view model for its inner content, so both
 * read the description from the one screenState. The secondary constructor takes the view model
 * first and always gives mode 0, the top bar.
 */
package pages.veltaLix

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.LocalThemeColors
import app.ui.text.LocalDesignSystemTypography
import controls.screen.NavBar
import controls.screen.VerticalSpacer
import pages.forms.NavBarAction
import pages.forms.items.FormCardActionHeader
import ru.telvolin.app.R
import veltalix.models.SmartEntityComplexModel
import viewmodels.veltaLix.VeltaLixEntityViewModel

/**
 * Content blocks of the entity screen: [mode] 0 is the top bar, 1 the description card
 * and 2 the inner content of that card.
 */
class SmartEntityContentLambda(
    val screenState: SmartEntityComplexModel?,
    val viewModel: VeltaLixEntityViewModel,
    val mode: Int
) {
    constructor(viewModel: VeltaLixEntityViewModel, screenState: SmartEntityComplexModel?) :
        this(screenState, viewModel, 0)

    @Composable
    operator fun invoke(receiver: Any?) {
        // Modes 0 and 1 are matched exactly, so every other value draws the card's inner content,
        // not only 2.
        when (mode) {
            0 -> {
                val modifier = Modifier.padding(horizontal = 20.dp)
                // The title comes from the view model, not the screen model, so the bar has a
                // title even while screenState is null.
                val title = viewModel.title
                // Copy and share actions are only offered once the entity is loaded
                val navBarActions = if (screenState == null) {
                    null
                } else {
                    // Keyed on viewModel, remember keeps the same bound method reference across
                    // recompositions, so each action only changes when the view model does.
                    val copyAction = remember(viewModel) { viewModel::copyId }
                    val navBarAction = NavBarAction(R.drawable.ic_copy_size_24_style_outline, copyAction)
                    val shareAction = remember(viewModel) { viewModel::shareLink }
                    val navBarAction2 = NavBarAction(R.drawable.ic_share_size_24_style_outline, shareAction)
                    listOf(
                        navBarAction,
                        navBarAction2
                    )
                }
                // actions is null, not an empty list, while no model is loaded.
                NavBar(title, modifier, actions = navBarActions)
            }
            1 -> {
                val description = screenState?.description
                // The description card is hidden while there is no text to show
                if (description != null && !description.isBlank()) {
                    // The whole card is clickable, and its action object is remembered per view
                    // model like the nav bar callbacks.
                    val onClick = remember(viewModel) { SmartEntityAction(viewModel, 1) }
                    SmartEntityColumn(Modifier.clickable(onClick = onClick)) {
                        // The inner pass ignores its receiver, so passing the card's scope here
                        // has no effect on it.
                        SmartEntityContentLambda(screenState, viewModel, 2)(this)
                    }
                }
            }
            else -> {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    val headerStyle = LocalDesignSystemTypography.current.headline.medium
                    // The header's action calls openDescriptionScreen on the view model,
                    // remembered per view model like the other callbacks.
                    val onMoreClick = remember(viewModel) { viewModel::openDescriptionScreen }
                    FormCardActionHeader(
                        title = "\u041e\u043f\u0438\u0441\u0430\u043d\u0438\u0435",
                        textStyle = headerStyle,
                        actionText = "\u041f\u043e\u0434\u0440\u043e\u0431\u043d\u0435\u0435",
                        onActionClick = onMoreClick
                    )
                }
                VerticalSpacer(18.dp)
                // The empty fallback only matters if this pass runs without a model. The card pass
                // reaches here only after checking that the description is present and not blank.
                val description = screenState?.description ?: ""
                val bodyStyle = LocalDesignSystemTypography.current.body.regular
                // The preview uses the theme's secondary text colour, and text running past five
                // lines ends in an ellipsis.
                val colors = LocalThemeColors.current
                // Only a short preview is shown here; the full text opens on its own screen
                Text(
                    text = description,
                    color = colors.textSecondary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 5,
                    style = bodyStyle
                )
            }
        }
    }
}
