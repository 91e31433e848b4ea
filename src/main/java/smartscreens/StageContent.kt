package smartscreens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.compose.locals.LocalColors
import app.theme3.LocalTypography
import controls.screen.Dimens
import pages.veltaLix.Group
import veltalix.models.SmartChangeApprovalStageModel

/**
 * A change's approval stage in its card ([kind] is the caller's site): the stage's title and short description, and
 * while [expanded] holds, its groups of approvers as the approval progress draws them.
 */
fun StageContent(
    kind: Int,
    stage: SmartChangeApprovalStageModel,
    expanded: MutableState<Boolean>,
): @Composable ColumnScope.() -> Unit = {
    stage.title?.let {
        Text(
            it,
            modifier = Modifier.padding(horizontal = Dimens.horizontalPadding),
            color = LocalColors.current.textPrimary,
            style = LocalTypography.current.h4.textStyle
        )
    }
    stage.shortDescription?.let {
        Text(
            it,
            modifier = Modifier.padding(horizontal = Dimens.horizontalPadding),
            color = LocalColors.current.textSecondary,
            style = LocalTypography.current.caption.small
        )
    }
    if (expanded.value) {
        stage.groups.orEmpty().forEach { Group(this, it) }
    }
}
