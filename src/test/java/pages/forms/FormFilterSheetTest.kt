package pages.forms

import activities.StartCommand
import android.app.Activity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A list's filter from the start: home's incidents list shows the stand-in's "Критичность" filter as a chip, which
 * opens the filter sheet with the filter's values; a value chosen there draws the sheet's apply footer, and its button
 * narrows the list to that value.
 */
@RunWith(RobolectricTestRunner::class)
class FormFilterSheetTest {

    @Test
    fun aValueChosenInTheFilterSheetNarrowsTheList() {
        val activity = StartCommand.launchMain()
        StartCommand.signIn(activity)
        StartCommand.waitUntil("the incidents list") { shows(activity, "Корпоративная почта") }
        StartCommand.idle(1000)
        StartCommand.perform(activity, "tap:Критичность")
        StartCommand.waitUntil("the filter sheet") { shows(activity, "Средние") }
        StartCommand.perform(activity, "tap:Средние")
        StartCommand.waitShown(activity, "ПРИМЕНИТЬ")
        StartCommand.perform(activity, "tap:ПРИМЕНИТЬ")
        StartCommand.waitUntil("the list of medium incidents") { !shows(activity, "Корпоративная почта") }
        assertTrue(shows(activity, "Портал сотрудника"))
    }

    private fun shows(activity: Activity, text: String) = StartCommand.texts(activity).any { it.contains(text) }
}
