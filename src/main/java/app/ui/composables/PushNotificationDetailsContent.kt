/*
 * Draws the scrollable detail view of one push notification as selectable text: a title with its
 * time label below it, then the body. The constructor fixes the background colour, the top and
 * bottom padding and whether actions exist. The model arrives only through invoke, so one instance
 * can draw whichever notification it is given. The screen builds it with a zero top padding and
 * the current action-button flag.
 */
package app.ui.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.compose.locals.LocalThemeColors
import app.theme3.LocalTypography
import controls.mts.MTSSelectableText
import controls.screen.Dimens
import controls.screen.VerticalSpacer
import notifications2.PushNotificationModel
import viewmodels.pushNotifications.PushNotificationDetailsViewModel

internal class PushNotificationDetailsContent(
    private val backgroundColor: Color,
    private val topPadding: Dp,
    private val viewModel: PushNotificationDetailsViewModel,
    private val bottomPadding: Dp,
    private val hasActions: Boolean
) {
    @Composable
    operator fun invoke(model: PushNotificationModel) {
        val colors = LocalThemeColors.current

        // Order matters here: background comes before padding, so the horizontal padding strip is
        // filled with the colour too. verticalScroll comes after padding, so everything inside the
        // padded area scrolls as one column.
        val scrollModifier = Modifier
            .fillMaxSize()
            .background(backgroundColor)
            .padding(horizontal = Dimens.horizontalPadding)
            .verticalScroll(rememberScrollState())

        Column(
            modifier = scrollModifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The top gap is the caller's padding plus headerSpacing. With the 0.dp the screen
            // passes, it is just headerSpacing.
            VerticalSpacer(topPadding + Dimens.headerSpacing)

            // Only the title and time label share smallSpacing between them. The body sits apart,
            // after a fixed 12.dp gap.
            Column(
                verticalArrangement = Arrangement.spacedBy(Dimens.smallSpacing),
                horizontalAlignment = Alignment.Start
            ) {
                // The expanded title is used only when it is non-null and non-empty; links in it
                // are marked and open on a tap. An empty or null value falls back to the plain title.
                MTSSelectableText(
                    text = model.expandedTitle.takeUnless { it.isNullOrEmpty() } ?: model.title,
                    style = LocalTypography.current.h2.medium,
                    color = colors.primaryText,
                    linkColor = colors.textLink,
                )

                MTSSelectableText(
                    text = model.timeLabel,
                    style = LocalTypography.current.caption.regular,
                    color = colors.secondaryText
                )
            }

            VerticalSpacer(12.dp)

            // Same rule as the title: a non-empty expandedBody wins. Otherwise the plain body is shown.
            MTSSelectableText(
                text = model.expandedBody.takeUnless { it.isNullOrEmpty() } ?: model.body,
                style = LocalTypography.current.p1.regular,
                color = colors.primaryText,
                linkColor = colors.textLink,
            )
            // When hasActions is true the column ends with bottomPadding plus twice actionSpacing
            // of empty space. This lets the end of the body scroll up past the action button,
            // which the screen aligns to the bottom over this content.
            VerticalSpacer(bottomPadding)
            if (hasActions) {
                VerticalSpacer(Dimens.actionSpacing * 2)
            }
        }
    }
}
