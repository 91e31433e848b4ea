@file:JvmName("HapticJvm")

package controls.mts

import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

// HapticFeedbackType is a value class: its getters and the members that take it are compiled under
// names with a '-' that javac can't call. The Java click handlers of this package call them here.

@JvmName("getTextHandleMove_5zf0vsI")
fun getTextHandleMove_5zf0vsI(): HapticFeedbackType = HapticFeedbackType.TextHandleMove

@JvmName("performHapticFeedback_CdsT49E")
fun performHapticFeedback_CdsT49E(hapticFeedback: HapticFeedback, type: HapticFeedbackType) =
    hapticFeedback.performHapticFeedback(type)
