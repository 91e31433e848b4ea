package controls.mts

import activities.StartCommand
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import calendar.CalendarThemed
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/** The counter's format: a number past the maximum shows as the maximum and "+", after its label; no count, no counter. */
@RunWith(RobolectricTestRunner::class)
class MtsCounterTest {

    @Test
    fun aCountPastTheMaximumIsCutToTheMaximumPlus() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            CalendarThemed {
                Column {
                    MtsCounter(count = 150)
                    MtsCounter(count = 99)
                    MtsCounter(count = null)
                    MtsCounter(count = 5, maxValue = 3, label = "A")
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        val texts = StartCommand.nodes(activity).mapNotNull { node ->
            node.config.getOrNull(SemanticsProperties.Text)?.joinToString("") { it.text }
        }
        assertEquals(listOf("99+", "99", "A3+"), texts)
    }

    @Test
    @Config(qualifiers = "xhdpi")
    fun theCounterKeepsItsOwnWidthOnADenseScreen() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            CalendarThemed {
                Column { MtsCounter(count = 5) }
            }
        }
        // Several frames: each lays the counter out and feeds its measured width back as its minimum width.
        StartCommand.idle(1000)
        val node = StartCommand.nodes(activity).first { n ->
            n.config.getOrNull(SemanticsProperties.Text)?.joinToString("") { it.text } == "5"
        }
        val widthDp = node.size.width / activity.resources.displayMetrics.density
        // "5" with its padding is about 20dp; a pixel width taken as dp doubles every frame up to the screen's width.
        assertTrue("counter is $widthDp dp wide", widthDp < 48f)
    }
}
