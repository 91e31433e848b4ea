/*
 * Draws the birthdays screen and a shimmer placeholder. UserBirthdaysScreen passes the view model
 * to FormSearchableScreen with tabs, search and filters off but the filters button on. It takes
 * the card modifier, search title, title flag and back button from AboutAppRefreshBlock. Shimmer
 * places a spacer of the given height above one rounded column of AboutAppRefreshBlock's shimmer
 * content.
 */
package pages.searchUser

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.compose.locals.LocalThemeColors
import controls.screen.Dimens
import controls.screen.MiddleScreenRoundedColumn
import controls.screen.VerticalSpacer
import pages.forms.ComposableLambda2
import pages.forms.FormScreenParameters
import pages.forms.FormSearchableScreen
import viewmodels.employees.UserBirthdaysViewModel

/**
 * skeletonHeight is the empty space above the placeholder card. For example, 16.dp pushes the card
 * 16 dp down.
 */
@Composable
fun Shimmer(skeletonHeight: Dp) {
    // Uses the same backgroundMinimal colour that UserBirthdaysScreen gives its form, so the
    // placeholder and the loaded screen share a background.
    val localModifier = Modifier.fillMaxWidth().background(LocalThemeColors.current.backgroundMinimal)
    Column(modifier = localModifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        VerticalSpacer(height = skeletonHeight)
        // Insets the card by Dimens.screenPadding on each side and adds 10 dp above and below it.
        MiddleScreenRoundedColumn(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Dimens.screenPadding)
                .padding(vertical = 10.dp),
            content = AboutAppRefreshBlock.shimmerContent,
        )
    }
}

@Composable
fun UserBirthdaysScreen(viewModel: UserBirthdaysViewModel) {
    // Only the filters button is enabled among the form switches. The title is fixed text, and the
    // background is the only setting that comes from the theme.
    FormSearchableScreen(
        params = FormScreenParameters(
            hasTabs = false,
            hasSearch = false,
            hasFilters = false,
            hasFiltersButton = true,
        ),
        viewModel = viewModel,
        title = "Дни рождения",
        cardModifier = AboutAppRefreshBlock.cardModifier,
        searchFieldTitle = AboutAppRefreshBlock.searchFieldTitle,
        titleExists = AboutAppRefreshBlock.titleExists,
        backButton = AboutAppRefreshBlock.backButton,
        backgroundColor = LocalThemeColors.current.backgroundMinimal,
        item = ComposableLambda2(1),
    )
}
