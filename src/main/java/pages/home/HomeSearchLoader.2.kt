// The rest of pages.home.HomeSearchLoader, kept out of the build: load(), the dispatcher over its
// cases, rests on classes nobody has yet (HomeSearchTask, HomeEventCollector, HomeSearchCallback,
// app.files.HomeFlowTask/SearchResultsTask, app.obnevex.AppTaskLambda, app.config.ProviderFactory,
// app.pool.ComparatorHolder, zj.g0_2). Join it back into HomeSearchLoader.kt once they compile.
package pages.home

import app.aboutapp.ActionsCoroutine
import app.files.HomeFlowTask
import app.files.SearchResultsTask
import app.helpers.CommonUtils
import app.navigation.types.AlertConfig
import app.pool.ComparatorHolder
import app.obnevex.AppTaskLambda
import app.ui.actions.ActionSuspendLambda
import app.config.ProviderFactory
import analysis.AlertLevel
import dashboard2.SearchItem
import dashboard2.SearchProviderModel
import dashboard2.SearchResultsModel
import viewmodels.home.HomeViewModel
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.merge

class HomeSearchLoader(
    private val viewModel: HomeViewModel,
    private val caseId: Int
) {
    suspend fun load() {
        when (caseId) {
            0 -> {
                zj.g0_2.E(null, HomeSearchTask(viewModel, null, 0))
            }
            1 -> {
                viewModel.runWithState(block = ActionsCoroutine(viewModel, null, 15))
            }
            2 -> {
                viewModel.refreshItems(false)
            }

            3 -> {
                viewModel.runWithState(block = HomeSearchTask(viewModel, null, 1))
            }
            4 -> {
                viewModel.runWithState(block = HomeSearchTask(viewModel, null, 2))
            }
            5 -> {
                // Collecting suspends, so load returns only when this collection ends.
                viewModel.selectedTab
                    .collect(HomeEventCollector(viewModel, 4))
            }
            6 -> viewModel.runWithState(block = HomeSearchTask(viewModel, null, 3))

            7 -> {
                val config = AlertConfig(7)
                config.level = AlertLevel.Toast
                // drop(1) skips only the first emission of the merged flow, not the first value of
                // each source.
                viewModel.collectLatest(
                    merge(viewModel.searchQuery, viewModel.selectedIndex)

                        .drop(1),
                    ProviderFactory(7),
                    config,
                    300L,
                    HomeSearchCallback(viewModel, 4),
                    HomeFlowTask(viewModel, null, 2)
                )
            }
            8 -> {
                viewModel.runWithState(block = AppTaskLambda(2, 13, null))
            }

            9 -> viewModel.runWithState(
                block = ActionSuspendLambda(2, 23, null)
            )
            10 -> viewModel.runWithState(
                block = AppTaskLambda(2, 14, null)
            )

            11 -> {
                // Adds the current query to the recent searches, keeping one entry per title and at most seven.
                val current = listOf(
                    SearchItem(
                        viewModel.searchQuery.value,
                        CommonUtils.now()
                    )
                )

                // distinctBy keeps the first item per title, so the sort order decides which
                // duplicate survives; take(7) runs after it so duplicates never use up slots. An
                // empty filteredItems yields just the current query.
                val recentList = (viewModel.filteredItems.value + current)
                    .sortedWith(ComparatorHolder(17))
                    .distinctBy { it.title }
                    .take(7)

                viewModel.runWithState(block = SearchResultsTask(recentList, null, 2))
            }

            else -> viewModel.runWithState(block = HomeSearchTask(viewModel, null, 5))
        }
    }

}
