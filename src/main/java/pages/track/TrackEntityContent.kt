/*
 * Holds a track entity's UI state and its view model, and draws two sections inside a column. The
 * top bar titles itself with the view model's entityId. It shows a share action only when the
 * state carries shareText. The description section waits on NullBasedShimmeringScreenState and
 * uses an empty shimmer block. It then picks one of two layouts, or renders nothing when neither
 * description source is present.
 */
package pages.track

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.compose.locals.LocalThemeColors
import app.theme3.LocalTypography
import app.ui.news.NullBasedShimmeringScreenState
import controls.mts.ExpandableTextColors
import controls.screen.Dimens
import controls.screen.NavBarWithActions
import controls.screen.VerticalSpacer
import controls.text.ExpandableText
import pages.forms.NavBarAction
import pages.forms.items.FormCardHeader
import pages.forms.items.FormCardTitle
import ru.telvolin.app.R
import track.coroutines.TrackEntityComplexModel
import viewmodels.track.TrackEntityViewModel

class TrackEntityContent(
    val uiState: TrackEntityComplexModel?,
    val viewModel: TrackEntityViewModel
) {

    /**
     * Same as the primary constructor with the arguments swapped. It only delegates.
     */
    constructor(
        viewModel: TrackEntityViewModel,
        uiState: TrackEntityComplexModel?
    ) : this(uiState, viewModel)

    @Composable
    fun ColumnScope.TrackEntityTopBar() {

        // actions is null rather than an empty list when shareText is null, including when uiState
        // itself is null.
        NavBarWithActions(
            title = viewModel.entityId,
            modifier = Modifier.padding(horizontal = Dimens.content_side_paddings),
            actions = if (uiState?.shareText != null) listOf(
                NavBarAction(
                    icon = R.drawable.ic_share_size_24_style_outline,
                    onClick = viewModel::share
                )
            ) else null
        )
    }

    @Composable
    fun ColumnScope.TrackEntityDescription() {

        NullBasedShimmeringScreenState(uiState, shimmer = {}, content = {
            val email = descriptionEmptyScreen
            if (email != null) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    FormCardTitle(
                        title = "Описание",
                        style = LocalTypography.current.h2.medium
                    )
                    VerticalSpacer(Dimens.space * 2)
                    // A null description inside descriptionEmptyScreen shows as an empty string,
                    // so the title still appears with no body text.
                    Text(
                        text = email.description ?: "",
                        color = LocalThemeColors.current.secondaryText,
                        style = LocalTypography.current.p1.regular
                    )
                }
            } else if (shortDescription != null) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Unlike the other branch, this header carries a button that calls
                    // viewModel.openDescription.
                    FormCardHeader(
                        title = "Описание",
                        style = LocalTypography.current.h2.medium,
                        onButtonClick = viewModel::openDescription,
                        buttonTitle = "Посмотреть"
                    )
                    VerticalSpacer(Dimens.space * 2)
                    // The arguments are positional, so their order must match ExpandableText's
                    // parameter list. The background and expand colours switch on
                    // isSystemInDarkTheme: elevatedBackground in dark mode, primaryBackground in
                    // light mode. Both trailing callbacks are empty.
                    ExpandableText(
                        shortDescription,
                        Modifier.fillMaxWidth(),
                        LocalThemeColors.current.cardBackground,
                        5,
                        false,
                        LocalTypography.current.p1.regular.copy(color = LocalThemeColors.current.primaryText),
                        3,
                        if (isSystemInDarkTheme()) LocalThemeColors.current.elevatedBackground else LocalThemeColors.current.primaryBackground,
                        LocalThemeColors.current.primaryText,
                        Color.Transparent,
                        false,
                        ExpandableTextColors(
                            if (isSystemInDarkTheme()) LocalThemeColors.current.elevatedBackground else LocalThemeColors.current.primaryBackground,
                            LocalThemeColors.current.primaryText,
                            LocalThemeColors.current.secondaryText,
                            LocalThemeColors.current.elevatedBackground,
                            LocalThemeColors.current.elevatedBackground.copy(alpha = 0.45f)
                        ),
                        {},
                        {}
                    )
                }
            }
        })

    }
}
