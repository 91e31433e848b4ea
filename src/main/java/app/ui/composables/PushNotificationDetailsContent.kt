package app.ui.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.compose.locals.LocalCustomColors
import app.theme3.LocalTypography
import app.ui.color.ComposeMlHelpers
import controls.cells.CellValueText
import controls.mts.MTSSelectableText
import controls.mts.ellipsizeHelper
import controls.screen.Dimens
import controls.screen.VerticalSpacer
import notifications2.PushNotificationModel
import viewmodels.pushNotifications.PushNotificationDetailsViewModel

/**
 * Holds what the details page needs besides the notification. Calling it as a composable with a
 * model draws the title, time and body in one scrollable column.
 */
internal class PushNotificationDetailsContent(
    private val backgroundColor: Color,
    private val topPadding: Dp,
    private val viewModel: PushNotificationDetailsViewModel,
    private val bottomPadding: Dp,
    private val hasActions: Boolean
) {
    @Composable
    operator fun invoke(model: PushNotificationModel) {
        val isDark = isSystemInDarkTheme()
        val colors = LocalCustomColors.current
        // In dark theme the colour comes from ComposeMlHelpers.readPrimaryLong, otherwise from
        // textBackground. It is only used as the backColor of the expanded title and body.
        val primaryColor = if (isDark) ComposeMlHelpers.readPrimaryLong(currentComposer, colors) else colors.textBackground

        // Modifier order matters: background before padding fills the full width, including the
        // side padding. verticalScroll comes last so the padded content scrolls inside a viewport
        // bounded by fillMaxSize.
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
            // The caller's topPadding is added on top of the fixed header spacing.
            VerticalSpacer(topPadding + Dimens.headerSpacing)

            Column(
                verticalArrangement = Arrangement.spacedBy(Dimens.smallSpacing),
                horizontalAlignment = Alignment.Start
            ) {
                // The expanded title is used only when it is non-null and non-empty. It is capped
                // at three lines with ellipsize, and links in it go to a handler of type 0. An
                // empty or null value falls back to the plain title.
                if (!model.expandedTitle.isNullOrEmpty()) {
                    // remember keyed on viewModel keeps one handler instance across recompositions
                    // until the view model changes.
                    CellValueText(
                        text = model.expandedTitle,
                        color = LocalCustomColors.current.linkText,
                        isSelectable = true,
                        style = LocalTypography.current.headline.regular.copy(
                            color = LocalCustomColors.current.primaryText
                        ),
                        maxLines = 3,
                        backColor = primaryColor,
                        textColor = LocalCustomColors.current.primaryText,
                        ellipsize = ellipsizeHelper,
                        onLinkClick = remember(viewModel) { LinkClickHandler(viewModel, 0) },
                    )
                } else {
                    MTSSelectableText(
                        text = model.title,
                        style = LocalTypography.current.headline.regular,
                        color = LocalCustomColors.current.primaryText
                    )
                }

                MTSSelectableText(
                    text = model.timeLabel,
                    style = LocalTypography.current.caption.small,
                    color = LocalCustomColors.current.secondaryText
                )
            }

            VerticalSpacer(12.dp)

            // Same rule as the title: a non-empty expandedBody wins and its link handler has type
            // 1. Otherwise the plain body is shown.
            if (!model.expandedBody.isNullOrEmpty()) {
                CellValueText(
                    text = model.expandedBody,
                    color = LocalCustomColors.current.linkText,
                    isSelectable = true,
                    style = LocalTypography.current.body.regular.copy(
                        color = LocalCustomColors.current.primaryText
                    ),
                    maxLines = 3,
                    backColor = primaryColor,
                    textColor = LocalCustomColors.current.primaryText,
                    ellipsize = ellipsizeHelper,
                    onLinkClick = remember(viewModel) { LinkClickHandler(viewModel, 1) }
                )
            } else {
                MTSSelectableText(
                    text = model.body,
                    style = LocalTypography.current.body.regular,
                    color = LocalCustomColors.current.primaryText
                )
            }
            VerticalSpacer(bottomPadding)
            // When actions are shown, twice actionSpacing is added after bottomPadding at the end
            // of the scroll.
            if (hasActions) {
                VerticalSpacer(Dimens.actionSpacing * 2)
            }
        }
    }
}
