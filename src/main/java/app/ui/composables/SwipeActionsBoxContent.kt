/*
 * Draws the delete icon behind a swiped notification row. The icon fades with the row's alpha and
 * is sized by iconScale.
 */
package app.ui.composables

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.Dp
import app.parse.CallbackAction
import notifications2.PushNotificationModel
import viewmodels.pushNotifications.PushNotificationsViewModel

internal class SwipeActionsBoxContent(
    private val viewModel: PushNotificationsViewModel,
    private val item: PushNotificationModel
) {
    @Composable
    operator fun invoke(scope: BoxScope, rowAlpha: Float, iconScale: Dp, closeActions: (Boolean) -> Unit) {
        // remember keeps one CallbackAction, built from closeActions, the view model, the item and
        // 13. A new one is made only when closeActions, viewModel or item changes.
        DeleteSwipeIcon(
            scope,
            Modifier.alpha(rowAlpha),
            iconScale,
            remember(closeActions, viewModel, item) { CallbackAction(closeActions, viewModel, item, 13) }
        )
    }
}
