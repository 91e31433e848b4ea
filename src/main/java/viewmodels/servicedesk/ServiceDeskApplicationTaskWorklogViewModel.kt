/*
 * Base for screens that show an application's tasks and worklogs. It keeps the complexId it is
 * given and derives assigneeId and assigneeName from fetchValue with selectors 0 and 1, turning
 * null results into empty strings. Subclasses write nameFlow with a reply form's address and
 * roleFlow with its button text. Screens read both only through the read-only nameState and
 * roleState.
 */
package viewmodels.servicedesk

import app.forms.Identifiable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.servicedesk.WorklogFieldSelector
import analysis.NavigationRoute
import viewmodels.forms.FormSearchableViewModel

abstract class ServiceDeskApplicationTaskWorklogViewModel<TModel : Identifiable>(
    complexId: String,
) : FormSearchableViewModel<TModel>() {

    val complexId: String
    protected val assigneeId: String
    protected val assigneeName: String

    protected val nameFlow: MutableStateFlow<String?>
    protected val roleFlow: MutableStateFlow<String?>

    val nameState: StateFlow<String?>
    val roleState: StateFlow<String?>

    init {
        this.complexId = complexId
        // These fields are set only after the superclass constructor has run, which is why
        // subclasses' fetchPage must tolerate a null assigneeId.
        this.assigneeId = fetchValue(WorklogFieldSelector(this, 0)).orEmpty()
        this.assigneeName = fetchValue(WorklogFieldSelector(this, 1)).orEmpty()

        this.nameFlow = createState(null)
        this.roleFlow = createState(null)

        nameState = nameFlow.asStateFlow()
        roleState = roleFlow.asStateFlow()
    }

    /** Opens the reply form of the task (nameState, the form's address), through which an entry joins its worklog. */
    fun reply() {
        // With no form address yet, reply does nothing.
        val url = nameFlow.value ?: return
        launchIo { runWithState { locator -> locator.navigation.navigate(NavigationRoute.formRoute.withId(url)) } }
    }
}
