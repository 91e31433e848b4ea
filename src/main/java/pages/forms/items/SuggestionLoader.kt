/*
 * Fetches suggestions for a non-null value through the form repository. A non-null result is
 * stored in state; otherwise state is left unchanged.
 */
package pages.forms.items

import androidx.compose.runtime.MutableState
import app.forms.FormEntityAttributeGroupModel
import app.ui.ServiceDeskRepository
import unnamed.ServiceLocator

suspend fun loadSuggestions(
	scope: ServiceLocator,
	value: String?,
	state: MutableState<FormEntityAttributeGroupModel?>,
	isNeighborhood: Boolean
) {
	if (value != null) {
		(scope.form as ServiceDeskRepository).runWithProgressToast(value, isNeighborhood)?.apply {
			state.value = this
		}
	}

}
