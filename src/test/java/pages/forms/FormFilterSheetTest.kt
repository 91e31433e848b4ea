package pages.forms

import activities.StartCommand
import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import viewmodels.forms.FormFilterBottomSheetViewModel

/**
 * A list's filter from the start: home's incidents list shows the stand-in's "Критичность" filter as a chip, which
 * opens the filter sheet with the filter's values; a value chosen there and applied (the apply button's action)
 * narrows the list to it.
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
        val sheet = fragments((activity as FragmentActivity).supportFragmentManager).filterIsInstance<FormFilterBottomSheet>().single()
        assertTrue((sheet.viewModel as FormFilterBottomSheetViewModel).canApply.value)
        ActionLambda(sheet, 2).invoke()
        StartCommand.waitUntil("the list of medium incidents") { !shows(activity, "Корпоративная почта") }
        assertTrue(shows(activity, "Портал сотрудника"))
    }

    private fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    private fun shows(activity: Activity, text: String) = StartCommand.texts(activity).any { it.contains(text) }
}
