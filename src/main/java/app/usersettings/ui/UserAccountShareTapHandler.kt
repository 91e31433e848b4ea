/*
 * Handles long presses for pointer input. When invoked in a pointer-input scope, it waits for tap
 * gestures and reacts only to long presses.
 */
package app.usersettings.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import pages.ppinfo.DispatchLambda
import viewmodels.userSettings.UserShareQrViewModel

class UserAccountShareTapHandler(
    val hapticFeedback: HapticFeedback,
    val viewModel: UserShareQrViewModel
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // Single taps and double taps get no callback here.
        detectTapGestures(onLongPress = DispatchLambda(17, hapticFeedback, viewModel))
    }
}
