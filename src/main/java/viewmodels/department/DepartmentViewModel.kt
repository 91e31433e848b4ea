package viewmodels.department

import app.forms.FormState
import app.forms.ListQuery
import analysis.NavigationRoute
import androidx.core.app.ShareCompat
import app.ui.AppContext
import department.DepartmentComplexModel
import department.DepartmentModel
import kotlinx.coroutines.flow.asStateFlow
import unnamed.ServiceLocator
import viewmodels.forms.FormSearchableViewModel

/**
 * Represents the view-model for the department item.
 * @param departmentId the unique identifier of the department.
 */
class DepartmentViewModel(val departmentId: String) : FormSearchableViewModel<DepartmentComplexModel>() {
    // Qualifier: a setter for the department model ...
    public val mutable = createState<DepartmentComplexModel?>(null)

    // Qualifier: a getter for the department model ...
    public val department = mutable.asStateFlow()

    /**
     * Fetches a page with the pagination query parameters.
     * @param locator the current service locator instance.
     * @param query the pagination query instance.
     */
    override suspend fun fetchPage(locator: ServiceLocator, query: ListQuery): FormState {
        // Fetch the department object hierarchy ...
        val response = locator.api.apiClient.getDepartment(departmentId)

        // Map the values into the display items ...
        mutable.value = DepartmentComplexModel(response.department.toDisplayItem(),
            parents = response.parents?.map { r -> r.toDisplayItem() }?.toImmutable(),
            children = response.children?.map { r -> r.toDisplayItem() },
            childrenFetchUrl = response.childrenFetchUrl,
            employees = response.employees?.map { r -> r.toDisplayModel(locator) },
            employeesFetchUrl = response.employeesFetchUrl,
            manager = response.manager?.toDisplayModel(locator),
            shareUrl = response.shareUrl,
        )

        // Wrap the department model into the form state ...
        return FormState(items = listOfNotNull(mutable.value))
    }

    /**
     * This does nothing. fetchPage ignores the query's offset and page size and reloads the whole
     * department on every call. It returns a form state holding exactly one item, the model it has
     * just stored in mutable, so state and the form items show the same object.
     */
    override suspend fun fetchAll(locator: ServiceLocator) {
    }

    /** Opens the list of all the department's people (the users picker on its employees' address). */
    fun openEmployees(department: DepartmentComplexModel) {
        val fetchUrl = department.employeesFetchUrl ?: return
        launchIo {
            serviceLocator.navigation.navigate(
                NavigationRoute.usersSearchRoute.withArgument(fetchUrl, "fetchUrl").withArgument(department.department.name, "title")
            )
        }
    }

    /** Opens [model]'s own department screen. */
    fun openDepartment(model: DepartmentModel) {
        launchIo { serviceLocator.navigation.navigate(NavigationRoute.departmentByIdRoute.withId(model.id)) }
    }

    /** Hands the department's link to the share sheet. */
    fun shareDepartment() {
        val url = mutable.value?.shareUrl ?: return
        val activity = AppContext.activity ?: return
        ShareCompat.IntentBuilder(activity).setType("text/plain").setText(url).startChooser()
    }
}
