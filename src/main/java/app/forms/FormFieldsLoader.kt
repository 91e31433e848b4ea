/*
 * Drives a FormViewModel's form. loadForm asks the service locator's form service to fill the view
 * model's fields flow for its route. loadFilters saves the given fields as a draft, then merges
 * each field's content flow, wrapped in SwitchingFlow, and suspends while collecting them.
 */
package app.forms

import androidx.room.r_2
import app.chat.SwitchingFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.merge
import messaging.network.FormProvider
import viewmodels.forms.FormViewModel
import unnamed.ServiceLocator

class FormFieldsLoader(private val viewModel : FormViewModel) {


    suspend fun loadFilters(it: List<BaseFormAttribute>) {
        // An empty list is neither saved nor collected.
        if(it.isNotEmpty()) {
            viewModel.saveDraft(it)
            val flows = it.mapNotNull {
                (it.getContent()?.first as Flow<*>?)
            }

            flows.map { SwitchingFlow(it, 22) }
                .toTypedArray()
                .takeIf { it.isNotEmpty() }
                ?.let { switchingFlows ->
                    merge(*switchingFlows)
                    .collect(r_2(6, viewModel, it))
                }

        }
    }



    suspend fun loadForm(app : ServiceLocator){

        (app.getFormService() as FormProvider).loadForm(
            viewModel.route,
            viewModel.errors.value!!,
            viewModel.fieldsFlow,
            isBottomSheet = viewModel.isBottomSheet
        )
    }


}
