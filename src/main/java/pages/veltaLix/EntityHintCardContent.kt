/*
 * Renders a hint card as a rounded column whose header row shows an optional icon, a
 * state-dependent title and a state-dependent trailing control, with an expandable body below. The
 * EntityState value drives two parallel crossfades, one for the title text and one for the
 * trailing slot, so both change together on each state transition. Three flags decide
 * interactivity: isDisabled, actionLabel and isVisible together gate both the header click and the
 * expanded body.
 */
package pages.veltaLix

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme3.AppTheme
import controls.screen.Dimens
import controls.screen.HorizontalSpacer
import veltalix.models.EntityState
import veltalix.models.ErrorState
import veltalix.models.ExpandedState
import veltalix.models.LoadingState
import veltalix.models.PreviewState
import jalnefen.SmartEntityHintResponse

/**
 * Runs in a ColumnScope so that it can be placed directly inside a caller's Column.
 */
@Composable
private fun ColumnScope.EntityHintCardContent(
    background: Brush?,
    backgroundColor: Color,
    isDisabled: Boolean,
    actionLabel: String?,
    onClick: () -> Unit,
    isVisible: Boolean,
    hint: SmartEntityHintResponse,
    state: EntityState,
    contentColor: Color,
    onAction: () -> Unit,
    hintVisibleState: State<Boolean>,
    dismissText: String,
    onDismiss: () -> Unit,
) {
    // The clip comes before the background so that the fill follows the rounded corners. A
    // non-null brush wins; only when background is null does the solid backgroundColor apply.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(Dimens.cornerRadius))
            .let { baseModifier ->
                background?.let { bg -> baseModifier.background(bg) }
                    ?: baseModifier.background(backgroundColor)
            }
    ) {
        // The row is clickable only when isDisabled is false and actionLabel is null. For example,
        // actionLabel = "x" makes the header inert even if isDisabled is false. The end padding is
        // smaller than the start padding because the trailing slot adds its own spacing.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 52.dp)
                .clickable(!isDisabled && actionLabel == null, onClick = onClick)
                .padding(start = Dimens.horizontalPadding, end = Dimens.smallPadding),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon and its spacer are emitted only when a resource id resolves, so a hint
            // without an image starts its text flush at the padding. The tint falls back to
            // iconBlue when no color comes from titleImageColor.
            rememberResourceId(hint.titleImage)?.let { iconId ->
                Icon(
                    painter = painterResource(iconId),

                    contentDescription = null,
                    modifier = Modifier.size(Dimens.iconSize),
                    tint = hint.titleImageColor?.toColor()
                        ?: AppTheme.colors.iconBlue
                )
                // The spacer is inside the let block so that the gap disappears together with the
                // icon.
                HorizontalSpacer(Dimens.smallPadding)
            }
            // The weight of 1f lets the title take all width left after the icon and the
            // wrap-content trailing slot. It uses the same 250 ms tween as the trailing crossfade
            // so that both halves switch in step.
            Crossfade(
                targetState = state,
                modifier = Modifier.weight(1f),
                animationSpec = tween(250),
                label = "Hint header"
            ) { hintState ->
                when (hintState) {
                    is LoadingState -> {
                        // Loading, error and expanded states all use contentColor with the regular
                        // p3 style. Only the loading text shimmers.
                        ShimmeringText(
                            text = hintState.text,
                            style = AppTheme.typography.p3.regular,
                            color = contentColor,
                        )
                    }
                    is ErrorState -> Text(
                        text = hintState.text,
                        color = contentColor,
                        style = AppTheme.typography.p3.regular,
                    )
                    is ExpandedState -> Text(
                        text = hintState.text,
                        color = contentColor,
                        style = AppTheme.typography.p3.regular,
                    )
                    is PreviewState -> {
                        // The preview ignores contentColor and uses text2 with the accent style.
                        // Visible overflow lets the text run past its bounds rather than being cut
                        // with an ellipsis.
                        TextWithGradient(
                            text = hintState.text,
                            style = AppTheme.typography.p3.accent,
                            overflow = TextOverflow.Visible,
                            color = AppTheme.colors.text2
                        )
                    }
                }
            }
            // The trailing slot is keyed on the same state as the title, with CenterEnd alignment
            // keeping each control pinned right during the fade.
            Crossfade(
                targetState = state,
                modifier = Modifier.wrapContentWidth(),
                animationSpec = tween(250),
                label = "Hint action"
            ) { hintState ->
                Box(
                    contentAlignment = Alignment.CenterEnd
                ) {
                    // Every EntityState subtype handled here maps to one control: progress for
                    // loading, a tappable label that calls onAction for error, and the expand icon
                    // for both expanded and preview.
                    when (hintState) {
                        is LoadingState -> EntityHintTrailing {
                            // hintVisibleState is passed as a State rather than a plain Boolean,
                            // so reads happen inside the progress content.
                            HintProgressContent(hintVisibleState, contentColor)
                        }
                        is ErrorState -> Text(
                            text = "Повторить",
                            modifier = clickableNoRipple(
                                Modifier.padding(end = Dimens.horizontalPadding),
                                onAction,
                                true
                            ),
                            color = AppTheme.colors.actionText,
                            style = AppTheme.typography.p3.accent
                        )
                        is ExpandedState, is PreviewState -> EntityHintTrailing {
                            // isVisible drives the icon as well as the body below, so the icon
                            // tracks whether the body is shown.
                            HintExpandIcon(contentColor, isVisible)
                        }
                    }
                }
            }
        }
        // The body shows only when the header is clickable and isVisible is true. For example,
        // isDisabled=false, actionLabel=null and isVisible=true shows it; flipping any one of
        // these hides it. It expands from the top and shrinks toward it over 250 ms, matching the
        // header crossfades.
        AnimatedVisibility(
            visible = !isDisabled && actionLabel == null && isVisible,
            enter = expandVertically(
                animationSpec = tween(250),
                expandFrom = Alignment.Top
            ) + fadeIn(
                animationSpec = tween(250),
                initialAlpha = 0f
            ),
            exit = shrinkVertically(
                animationSpec = tween(250),
                shrinkTowards = Alignment.Top
            ) + fadeOut(
                animationSpec = tween(250),
                targetAlpha = 0f
            )
        ) {
            // dismissText and onDismiss pass straight through, and fillMaxWidth keeps the body as
            // wide as the card.
            EntityHintExpandedContent(
                modifier = Modifier.fillMaxWidth(),
                dismissText = dismissText,
                onDismiss = onDismiss
            )
        }
    }
}
