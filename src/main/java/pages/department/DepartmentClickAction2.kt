/*
 * Serves as a click callback that launches a view model action for a given department.
 */
package pages.department

import app.callerid.ViewModelActionCoroutine
import viewmodels.base.BaseViewModel
import viewmodels.department.DepartmentViewModel

class DepartmentClickAction2(
    val viewModel: DepartmentViewModel,
    val department: department.DepartmentModel,
    val actionType: Int,
) : Function0<Any?> {
    /**
     * actionType 0 and every other value launch the same ViewModelActionCoroutine, which carries
     * viewModel and the department.
     */
    override fun invoke(): Any? {
        when (actionType) {
            0 -> {
                BaseViewModel.launch(viewModel, ViewModelActionCoroutine(viewModel, department, null, 29))
            }
            else -> {
                BaseViewModel.launch(viewModel, ViewModelActionCoroutine(viewModel, department, null, 29))
            }
        }
        return Unit
    }
}
