/*
 * Draws the blocker card. The mode 0 instance lays out a header with the blocker's title, followed
 * by a user row with name, role and avatar. It hands the header's trailing slot to a mode 1 copy
 * of itself, which puts the blocker's icons into that slot's row.
 */
package pages.veltaLix

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.text.LocalDesignSystemTypography
import controls.mts.HeaderIcons
import controls.mts.user.MTSUserView
import controls.screen.Dimens
import controls.screen.VerticalSpacer
import pages.forms.items.FormCardHeader
import veltalix.models.SmartEntityBlockerModel

/**
 * Blocker block of the entity screen: [mode] 0 is the card body, any other value the
 * icons in its header.
 */
class BlockerLambda(
    val blockerState: SmartEntityBlockerModel,
    val mode: Int
) {
    @Composable
    operator fun invoke(receiver: Any?) {
        // Only 0 builds the card; every other value draws the header icons.
        when (mode) {
            0 -> {
                Column(
                    modifier = Modifier.fillMaxWidth().padding(top = 10.dp),
                    verticalArrangement = Arrangement.SpaceBetween,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The header and the user view share one horizontal padding, so their content
                    // lines up on the left.
                    val horizontalPadding = Dimens.horizontalPadding
                    val headerModifier = Modifier.padding(horizontal = horizontalPadding)
                    val title = blockerState.title
                    val headerStyle = LocalDesignSystemTypography.current.headline.medium
                    FormCardHeader(headerModifier, title, headerStyle) {
                        // The slot's receiver is passed through unchanged, and the mode 1 pass
                        // depends on it being a RowScope.
                        BlockerLambda(blockerState, 1)(this)
                    }
                    VerticalSpacer(8.dp)
                    // The padding is given positionally as horizontal and then vertical, and all
                    // three user fields come from the same blocker model.
                    MTSUserView(
                        Modifier.padding(horizontalPadding, Dimens.verticalPadding),
                        blockerState.userName,
                        blockerState.userRole,
                        blockerState.userAvatar
                    )
                }
            }
            else -> {
                // A receiver that is not a RowScope makes this cast throw. HeaderIcons is called
                // on the row scope, so it cannot run without one.
                val scope = receiver as RowScope
                scope.HeaderIcons(blockerState.icons)
            }
        }
    }
}
