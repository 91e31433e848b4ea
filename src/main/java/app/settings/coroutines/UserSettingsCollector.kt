/*
 * Runs one of three bodies for UserSettingsViewModel against a ServiceLocator that the calling
 * task supplies. Case 0 feeds theme state into the model, case 1 opens a logout confirmation form,
 * and any other index runs an effect under the model's loading state. Confirming the form
 * re-enters UserSettingsAction2 at case 6.
 */
package app.settings.coroutines

import app.easteregg.ViewModelEffectCoroutine
import app.keyed.ViewModelFlowCollector
import loading.withLoading
import ru.telvolin.app.images.SharedResourcesImages
import unnamed.ServiceLocator
import viewmodels.userSettings.UserSettingsViewModel

// Bodies run with the service locator as receiver on behalf of UserSettingsViewModel, picked by caseIndex.
class UserSettingsCollector(
    private val model: UserSettingsViewModel,
    private val caseIndex: Int,
) {
    suspend fun run(receiver: ServiceLocator) {
        when (caseIndex) {
            0 -> {
                // Collects forever; the state flow never completes.
                receiver.ensures.themeState.collect(ViewModelFlowCollector(model, 18))
            }
            1 -> {
                // The confirm callback only calls UserSettingsAction2 with case 6, so the
                // confirmed action runs through that class's dispatch and not here.
                receiver.getDialog().submitForm(
                    "Выйти из аккаунта?",
                    "Вы перейдёте на экран авторизации",
                    "Выйти",
                    negativeButton = "Отменить",
                    logo = SharedResourcesImages.logout_confirm,
                    onClickConfirm = { UserSettingsAction2(model = model, caseIndex = 6).run() },
                )
            }
            else -> {
                // The effect gets this receiver, and model.loadingState is passed with the
                // "caller-id" key.
                withLoading(model.loadingState, "caller-id", ViewModelEffectCoroutine(receiver, null, 17))
            }
        }
    }
}
