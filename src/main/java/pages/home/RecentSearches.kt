/*
 * Shows the recent search strings inside the standard screen scaffold with vertical padding, and
 * leaves the list itself to RecentSearchesContent.
 */
package pages.home

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import controls.screen.Dimens
import controls.screen.ScreenScaffold
import viewmodels.home.HomeViewModel

/**
 * The recently searched items menu
 */
@Composable
fun RecentSearchesWidget(
    recentSearches: List<String>,
    viewModel: HomeViewModel,
) {
   ScreenScaffold(
       viewModel = viewModel,
       modifier = Modifier.padding(vertical = Dimens.verticalPadding),
   ) {
       // The same view model goes to both the scaffold and the content.
       RecentSearchesContent(
           recentSearches = recentSearches,
           viewModel = viewModel
       )
   }
}
