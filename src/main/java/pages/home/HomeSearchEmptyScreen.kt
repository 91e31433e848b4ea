/*
 * Fills the search area when there is no result list. It shows recent searches while ready to
 * search, or a full not-found screen when a search found nothing.
 */
package pages.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.ime
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.home.SearchState
import controls.EmptyScreen
import controls.screen.Dimens
import controls.screen.VerticalSpacer
import ru.telvolin.app.images.SharedResourcesImages
import display.getScreenHeight
import viewmodels.home.HomeViewModel

@Composable
fun HomeSearchEmptyScreen(
    state: SearchState,
    viewModel: HomeViewModel
) {
    val modifier = Modifier.fillMaxWidth()
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        when (state) {
            SearchState.ReadyForSearch -> {
                // collectAsState subscribes to filteredItems, so the recent searches redraw as the
                // list changes, and only each item's title is passed on. An empty list draws
                // nothing at all, spacers included.
                val suggestions =
                    viewModel.filteredItems.collectAsState()
                if (suggestions.value.isNotEmpty()) {
                    VerticalSpacer(Dimens.sectionSpacing)
                    RecentSearchesWidget(suggestions.value.map { it.title }, viewModel)
                    Spacer(modifier = Modifier.weight(1f))
                }
            }

            SearchState.NoSearchResults -> {
                val keyboard = WindowInsets.ime
                // The not-found screen takes three quarters of the screen height minus the
                // keyboard. A 800 dp screen with a 300 dp keyboard gives 300.dp, and 600.dp once
                // the keyboard hides. Reading the ime insets here recomposes the screen as the
                // keyboard moves.
                val imeBottom =
                    keyboard.asPaddingValues().calculateBottomPadding().value
                // The title and description are fixed strings, not taken from the state or the
                // view model.
                EmptyScreen(
                    title = "Ничего не найдено",
                    modifier = Modifier
                        .height(
                            height = (getScreenHeight().value * .75f - imeBottom).dp
                        ),
                    description = "Попробуйте сформулировать запрос иначе",
                    iconRes = SharedResourcesImages.nothing_found,
                )
            }
        }
    }
}
