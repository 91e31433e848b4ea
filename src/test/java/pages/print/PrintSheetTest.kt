package pages.print

import activities.StartCommand
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.ui.RouteService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The print sheet from the start: the services tab's "Печать" (a service of the app's print feature) opens the sheet
 * (PrintBottomSheetFragment) with its two cards; the computer's card closes it and opens the computer's print queue.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PrintSheetTest {

    @Test
    fun thePrintServiceOpensTheSheetWhoseComputerCardOpensTheQueue() {
        val activity = StartCommand.launchMain()
        StartCommand.signIn(activity)
        StartCommand.perform(activity, "route:/services")
        StartCommand.waitUntil("the services") { shows(activity, "Печать") }
        StartCommand.perform(activity, "tap:Печать")
        StartCommand.waitUntil("the print sheet") { shows(activity, "Компьютер") && shows(activity, "Телефон") }
        StartCommand.perform(activity, "tap:Компьютер")
        StartCommand.waitUntil("the computer's queue") {
            RouteService.controller.currentDestination?.route == "/print/computer" && !shows(activity, "Телефон")
        }
    }

    /** Each card's title sits on the card's ground (the pixel inside its top-left corner), not under its image. */
    @Test
    fun theComputerCardsTitleIsNotCoveredByItsImage() {
        val activity = StartCommand.launchMain()
        StartCommand.signIn(activity)
        StartCommand.perform(activity, "route:/services")
        StartCommand.waitUntil("the services") { shows(activity, "Печать") }
        StartCommand.perform(activity, "tap:Печать")
        StartCommand.waitUntil("the print sheet") { shows(activity, "Компьютер") && shows(activity, "Телефон") }
        fun all(m: FragmentManager): List<Fragment> = m.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        val view = all((activity as FragmentActivity).supportFragmentManager).filterIsInstance<PrintBottomSheetFragment>().single().requireView()
        val shot = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
        fun ground(title: String) = StartCommand.nodes(activity)
            .first { it.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text == title }
            .boundsInRoot.topLeft.let { shot.getPixel(it.x.toInt() + 1, it.y.toInt() + 1) }
        assertEquals(ground("Телефон"), ground("Компьютер"))
    }

    private fun shows(activity: Activity, text: String) = StartCommand.texts(activity).any { it.contains(text) }
}
