package app.banner

import android.view.ContextThemeWrapper
import android.widget.TextView
import chips.ChipSize
import chips.ChipState
import controls.mts.MtsChipFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.telvolin.app.R

// The chip's states: a counter selects it, a disabled state dims it and takes no taps, and unchecking
// a disabled selection keeps it disabled.
@RunWith(RobolectricTestRunner::class)
class ChipViewTest {
    @Test
    fun aCounterSelectsTheChipAndDisabledStatesDimIt() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_App)
        val chip = MtsChipFactory("Фильтр", 0, false, ChipState.INACTIVE, ChipSize.SMALL, false, {}, {}, 0)(context) as ChipView
        assertEquals("Фильтр", (chip.binding.tertiary as TextView).text.toString())

        chip.counter = 3
        assertEquals(ChipState.SELECTED, chip.state)
        assertEquals("3", (chip.binding.primary as TextView).text.toString())

        chip.state = ChipState.DISABLED_SELECTED
        assertEquals(0.6f, chip.alpha, 0.001f)
        assertFalse(chip.isEnabled)
        assertEquals(ChipState.DISABLED, chip.getUncheckedState())
    }
}
