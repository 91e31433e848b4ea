package controls.mts

import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class SwipeDragHandlerTest {

    private var vibrations = 0
    private val haptics = object : HapticFeedback {
        override fun performHapticFeedback(hapticFeedbackType: HapticFeedbackType) {
            vibrations++
        }
    }
    private val offset = mutableFloatStateOf(0f)
    private val revealed = mutableStateOf(false)
    private val handler = SwipeDragHandler(80f, 40f, haptics, mutableStateOf<Job?>(null), offset, revealed, mutableStateOf(false))

    @Test
    fun theOffsetStaysWithinTheSwipeRangeAndRevealsPastTheThreshold() {
        handler(-70f)
        handler(-30f)
        assertEquals(-80f, offset.floatValue)
        assertTrue(revealed.value)
        handler(500f)
        assertEquals(0f, offset.floatValue)
        assertFalse(revealed.value)
    }

    @Test
    fun itVibratesOnceEachTimeTheSwipePassesHalfItsRange() {
        handler(-50f)
        handler(-10f)
        assertEquals(1, vibrations)
        handler(30f)
        handler(-30f)
        assertEquals(2, vibrations)
    }
}
