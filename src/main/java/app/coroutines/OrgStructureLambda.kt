/*
 * Runs with the ServiceLocator to handle the org-structure entry, either showing a bottom sheet of
 * departments or navigating to a track route.
 */
package app.coroutines

import unnamed.ServiceLocator
import app.files.model.BottomSheetOption
import app.files.model.SharedColor
import app.files.model.ThemeColor
import app.files.sheet.OptionListContent
import analysis.NavigationRoute
import viewmodels.userCard.UserCardViewModel

// 0 shows the departments sheet, otherwise navigates to the user's route.
class OrgStructureLambda(
    private val viewModel: UserCardViewModel,
    private val kind: Int
) : suspend (ServiceLocator) -> Unit {
    override suspend fun invoke(services: ServiceLocator) {
        when (kind) {

            0 -> {
                val sheets = services.bottomSheets()
                // Each department in optionsState becomes one option, titled by its name and given
                // a two-colour ThemeColor. Clicking it runs DepartmentClickAction, and an empty
                // list shows a sheet with no options.
                val items = viewModel.optionsState.value.map { department ->
                    BottomSheetOption(
                        title = department.name,
                        textColor = ThemeColor(SharedColor(0xFF0070E5), SharedColor(0xFF45B6FC)),
                        action = DepartmentClickAction(viewModel, department, 0)
                    )
                }
                sheets.show("Организационная структура", content = OptionListContent(items))
            }

            else -> {
                // This branch needs messageFlow.value and its info to be non-null. Otherwise the
                // !! operators throw a NullPointerException before navigate is called.
                val navigator = services.navigator()
                navigator.navigate(
                    NavigationRoute.trackRoute.withId(
                        viewModel.messageFlow.value!!
                            .info!!.id
                    )
                )
            }
        }
    }
}
