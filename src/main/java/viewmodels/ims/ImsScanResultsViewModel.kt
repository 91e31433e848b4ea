/*
 * Shows the barcodes passed in the route as a list of scan results. Each "scanResult" argument is
 * read in order and becomes a placeholder row, marked loading and not found, and the rows are
 * sorted by code. A summary counts them in Russian plural forms, and init starts one lookup per
 * row. Every page returns the whole list. Tapping a row opens its found entity's link, or falls
 * back to an IMS search by the scanned code.
 */
package viewmodels.ims

import app.forms.FormState
import app.forms.ListQuery
import app.ims.models.ImsScanResultModel
import analysis.NavigationRoute
import texts.pluralize
import app.ui.deepLinks
import app.ui.sendLink
import unnamed.ServiceLocator
import urls.decodeUrlComponent
import viewmodels.forms.GenericFormSearchableViewModel

class ImsScanResultsViewModel(
    route: NavigationRoute,
) : GenericFormSearchableViewModel<ImsScanResultModel>(route) {

    /**
     * Returns the index-th "scanResult" argument, URL-decoded, or null when there are fewer. Any
     * exception is printed and read as null.
     */
    private fun NavigationRoute.scanResultAt(
        index: Int,
    ): String? = try {
        arguments
            .filter { it.key == "scanResult" }
            .drop(index)
            .firstOrNull()
            ?.value
            ?.let { decodeUrlComponent(it) }
    } catch (e: Throwable) {
        println(e)
        null
    }

    var scanResults: List<ImsScanResultModel> = buildList<String?> {
        // Collection stops at the first null, so a value that fails to decode also drops every
        // later code. With three codes, indexes 0 to 2 are read, then index 3 returns null and the
        // loop ends.
        var result = route.scanResultAt(index = 0)
        var index = 1
        while (result != null) {
            add(result)
            result = route.scanResultAt(index = index)
            index++
        }
    }.mapNotNull { code ->
        code?.let {
            ImsScanResultModel(
                id = it,
                title = it,
                subtitle = null,
                loading = true,
                found = false,
                foundEntity = null,
            )
        }
    }.sortedBy {
        // After sorting, row order can differ from route order, and the index given to each lookup
        // is its position in this sorted list.
        it.id
    }

    /**
     * Computed once from the list built above, so the count does not change as lookups finish.
     */
    val summary: String = run {
        buildString {
            append(
                pluralize(
                    scanResults.size,
                    "Найден",
                    "Найдено",
                    "Найдено"
                )
            )

            append(" ")

            append(scanResults.size)

            append(" ")

            append(
                pluralize(
                    scanResults.size,
                    "штрих-код",
                    "штрих-кода",
                    "штрих-кодов"
                )
            )
        }
    }

    init {
        // Starts one coroutine per row, passing the row and its index in the sorted list.
        scanResults.forEachIndexed { index, item ->
            launchIo {
                ImsScanResultLookup(
                    viewModel = this@ImsScanResultsViewModel,
                    resultCode = item,
                    parameter = index,
                )
            }
        }
    }

    override suspend fun onItemSelected(
        serviceLocator: ServiceLocator,
        item: ImsScanResultModel,
        longItem: Boolean,
    ) {
        val entity = item.foundEntity
        // With no entity for this code, IMS is searched for the code itself, passed as the
        // "searchQuery" argument that ImsViewModel reads.
        if (entity == null) {
            serviceLocator.linkHandler.sendLink(NavigationRoute.imsRoute.withArgument(item.id, "searchQuery"))
            return
        }
        val link = entity.tapLink
        if (link == null) {
            serviceLocator.linkHandler.sendLink(NavigationRoute.imsRoute.withArgument(item.id, "searchQuery"))
            return
        }
        // Fall back to a search by the scanned code when the link can't be opened
        if (serviceLocator.deepLinks.open(link) == null) {
            serviceLocator.linkHandler.sendLink(NavigationRoute.imsRoute.withArgument(item.id, "searchQuery"))
        }
    }

    /**
     * The query is not used; every page returns the full list built from the route. The loads that
     * the base starts from its constructor can run before that list is set, and find it empty.
     */
    override suspend fun fetchPage(serviceLocator: ServiceLocator, query: ListQuery): FormState {
        return FormState(
            items = (scanResults as List<ImsScanResultModel>?).orEmpty()
        )
    }
}
