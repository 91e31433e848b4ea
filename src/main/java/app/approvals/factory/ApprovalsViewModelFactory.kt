/*
 * Supplies a ViewModelProvider with an ApprovalsBottomSheetViewModel built from the options,
 * title, subtitle, read-only flag and listener given to this factory.
 */
package app.approvals.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.approvals.models.ApprovalActionModel
import viewmodels.approvals.ApprovalsBottomSheetViewModel

class ApprovalsViewModelFactory(
    private val options: List<ApprovalActionModel>,
    private val title: String?,
    private val subtitle: String?,
    private val readOnly: Boolean,
    private val listener: (() -> Unit)?,
) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Every request yields this view model, whatever modelClass asks for. A null listener
        // becomes an empty lambda, so the view model always gets a callback.
        return ApprovalsBottomSheetViewModel(
            options,
            title,
            subtitle,
            readOnly,
            listener ?: {},
        ) as T
    }
}
