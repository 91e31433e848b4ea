/*
 * Draws one of five composable bodies chosen by kind, each reading captured and index in its own
 * way and casting the single argument to the type that body expects. Kind 0 draws a clickable
 * remove icon. Kinds 1 and 3 draw an MTSTabLayout with index as the selected tab. Kind 2 lays out
 * an equipment title and its subtitle lines inside a flow row, and any other kind fills a Box with
 * an image from AsyncImageWithPlaceholderRequest. Pairing a kind with the wrong captured value or
 * argument fails at composition time with a ClassCastException.
 */
package controls.mts

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.approvals.models.DetailedApprovalModel
import app.compose.locals.CompositionLocals
import app.duty.ActionHandler
import app.theme3.LocalTypography
import app.util3.ListUtils
import controls.screen.AsyncImageWithPlaceholderRequest
import controls.screen.Dimens
import pages.forms.items.FormAttributeCellGroup
import pages.home.HomeActions
import app.ims.models.ImsLocationEquipmentModel
import track.coroutines.TrackEntityModel
import viewmodels.approvals.ApprovalDetailsViewModel
import viewmodels.home.HomeViewModel

/** Composable content shared by several screens; [kind] selects which body is drawn. */
class ContentLambda2 : @Composable (Any?) -> Unit {
    /**
     * Picks the branch in invoke: 0, 1, 2 and 3 each have their own body, and every other value
     * falls through to the image branch.
     */
    @JvmField
    val kind: Int

    /**
     * Meaning depends on kind: a drawable resource id for kind 0, the selected tab for kinds 1 and
     * 3, maxLines for every subtitle in kind 2, and an argument passed straight to
     * AsyncImageWithPlaceholderRequest otherwise.
     */
    @JvmField
    val index: Int

    /**
     * Cast by each branch to its own type: a remove callback, HomeViewModel,
     * ImsLocationEquipmentModel, ApprovalDetailsViewModel or TrackEntityModel.
     */
    @JvmField
    val captured: Any?

    constructor(index: Int, captured: Any?, kind: Int) {
        this.kind = kind
        this.index = index
        this.captured = captured
    }

    /**
     * Sets the same three fields as the first constructor with captured and index swapped in the
     * parameter list; the two overloads can coexist because their parameter types come in a
     * different order.
     */
    constructor(captured: Any?, index: Int, kind: Int) {
        this.kind = kind
        this.captured = captured
        this.index = index
    }

    /**
     * The argument is the enclosing layout or animation scope for kinds 0, 1, 2 and the default,
     * but kind 3 treats it as the DetailedApprovalModel to show.
     */
    @Composable
    override fun invoke(scope: Any?) {
        when (kind) {
            0 -> {
                val onRemove = captured as () -> Unit
                scope as RowScope
                // clip comes before clickable, so the press indication stays inside the 24 dp
                // circle instead of filling a square.
                androidx.compose.material3.Icon(
                    painterResource(index),
                    "Remove this file",
                    Modifier
                        .clip(CircleShape)
                        .size(24.dp)
                        .clickable(onClick = onRemove),
                    CompositionLocals.localValue.current.getColor38(),
                )
            }

            1 -> {
                val viewModel = captured as HomeViewModel
                val animatedScope = scope as AnimatedVisibilityScope
                // sectionTitles become the tab labels and index marks the selected one.
                val list = viewModel.sectionTitles
                val modifier = Modifier.padding(vertical = 6.dp)
                // Keying remember on viewModel keeps one HomeActions across recompositions and
                // builds a new one only when a different view model arrives, so onSelect stays
                // stable.
                val actions = remember(viewModel) { HomeActions(viewModel, 1) }
                MTSTabLayout(list, index, modifier, onSelect = actions)
            }

            2 -> {
                val equipment = captured as ImsLocationEquipmentModel
                val flowScope = scope as FlowRowScope
                val title = equipment.title
                val subtitles = equipment.subtitles
                // A null title skips only the title text; subtitles are still drawn below.
                if (title != null) {
                    val color = CompositionLocals.localValue.current.getColor8()
                    // Line height is pinned to 15 sp, and autoSize may shrink the text in 2 sp
                    // steps down to 60 percent of the p3 size before the two-line ellipsis
                    // applies, for example from 15 sp down to 9 sp.
                    val typography = LocalTypography.current.p3.medium.copy(lineHeight = 15.sp)
                    BasicText(
                        title,
                        Modifier
                            .fillMaxWidth()
                            .padding(bottom = 2.dp),
                        typography,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        color = { color },
                        autoSize = androidx.compose.foundation.text.TextAutoSize.StepBased(
                            (typography.fontSize.value * 0.6f).sp,
                            typography.fontSize.value.sp,
                            2.sp
                        )
                    )
                }
                // The colour and style are read once, outside the loop, and shared by every
                // subtitle.
                val secondaryColor = CompositionLocals.localValue.current.getColor3()
                val baseStyle = LocalTypography.current.c1.regular
                if (subtitles != null) {
                    subtitles.forEachIndexed { i, line ->
                        val textModifier = if (i == subtitles.size - 1) {
                            with(flowScope) { Modifier.weight(1.0f) }
                        } else {
                            Modifier.wrapContentWidth()
                        }
                        // Subtitles may shrink to 80 percent of the c1 size in 2 sp steps, for
                        // example from 12 sp down to 9.6 sp.
                        val autoSize = androidx.compose.foundation.text.TextAutoSize.StepBased(
                            (baseStyle.fontSize.value * 0.8f).sp,
                            baseStyle.fontSize.value.sp,
                            2.sp
                        )
                        BasicText(
                            line,
                            textModifier,
                            baseStyle,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = index,
                            color = { secondaryColor },
                            autoSize = autoSize
                        )
                    }
                }
            }

            3 -> {
                // The tab row and the attribute group shown beneath it are both driven by index,
                // so selecting a tab changes which group is drawn.
                val viewModel = captured as ApprovalDetailsViewModel
                val details = scope as DetailedApprovalModel
                val baseModifier = Modifier.fillMaxWidth()
                val verticalArr = Arrangement.Top
                val horizontalAlign = Alignment.Start
                androidx.compose.foundation.layout.Column(baseModifier, verticalArr, horizontalAlign) {
                    val groupNames = details.attributeGroupNames
                    val spacing = Dimens.tabSpacing
                    MTSTabLayout(
                        groupNames,
                        index,
                        Modifier.padding(vertical = 6.dp),
                        spacing,
                        onSelect = remember(viewModel) { ActionHandler(viewModel, 13) }
                    )
                    // When itemOrNull yields null for this index, only the tabs are drawn and no
                    // cell group follows.
                    val group = ListUtils.itemOrNull(index, details.attributeGroups)
                    if (group != null) {
                        FormAttributeCellGroup(group)
                    }
                }
            }

            else -> {
                val entity = captured as TrackEntityModel
                val boxScope = scope as BoxScope
                // matchParentSize makes the image take the Box's size without taking part in how
                // the Box measures itself. The call receives the entity's theme image URL, index
                // and title, together with Dimens values and a rounded shape.
                AsyncImageWithPlaceholderRequest(
                    boxScope.matchParentSize(Modifier),
                    entity.themeImageUrl,
                    index,
                    0L,
                    entity.title,
                    Dimens.strokeWidth,
                    RoundedCornerShape(Dimens.cornerRadius),
                    true,
                    null
                )
            }
        }
    }
}
