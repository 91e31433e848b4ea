package app.ui.composables

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.sheets.ViewState
import notifications2.PushNotificationModel
import pages.forms.FormScreenModifier
import viewmodels.pushNotifications.PushNotificationsViewModel

/**
 * A single expandedState and enabledState are shared by every list item this instance draws, so
 * all items see the same opened item and enabled flag.
 */
internal class PushNotificationsScreenContent(
    private val viewModel: PushNotificationsViewModel,
    private val expandedState: MutableState<String?>,
    private val enabledState: State<Boolean>
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        viewState: ViewState,
        index: Int,
        model: PushNotificationModel,
        screenModifier: FormScreenModifier
    ) {
        // Reading enabledState during composition makes this item recompose whenever the enabled
        // flag changes.
        val isEnabled = enabledState.value
        PushNotificationsListWidget(index, model, viewModel, isEnabled, expandedState)
    }
}
