package app.banner

import activities.StartCommand
import android.view.View
import android.widget.TextView
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.ui.FragmentHelper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pages.forms.ComposeFragment
import ru.telvolin.app.R

/** The modal page over the started app: its title and content, FragmentHelper waiting on it, the close icon. */
@RunWith(RobolectricTestRunner::class)
class MTSModalPageFragmentTest {
    class Content : ComposeFragment() {
        @Composable
        override fun Content() {
            Text("Содержимое страницы")
        }
    }

    @Test
    fun thePageShowsItsTitleAndContentAndClosesFromItsIcon() {
        val activity = StartCommand.launchMain()
        val page = MTSModalPageFragment(titleText = "Заголовок", closeIconVisibleByDefault = true, contentFragment = Content())
        page.show(activity.supportFragmentManager, "c7.g")
        StartCommand.idle(1000)

        val root = page.requireView()
        assertEquals("Заголовок", root.findViewById<TextView>(R.id.header)!!.text.toString())
        assertTrue(StartCommand.nodes(activity).any { n -> n.config.toString().contains("Содержимое страницы") })
        // While the page is on screen, fragment work waits for it and gives up (null).
        assertNull(runBlocking { FragmentHelper.runWithFragmentManager { _, _ -> "ran" } })

        root.findViewById<View>(R.id.closeIconView)!!.performClick()
        StartCommand.idle(1000)
        assertNull(activity.supportFragmentManager.findFragmentByTag("c7.g"))
        assertEquals("ran", runBlocking { FragmentHelper.runWithFragmentManager { _, _ -> "ran" } })
    }
}
