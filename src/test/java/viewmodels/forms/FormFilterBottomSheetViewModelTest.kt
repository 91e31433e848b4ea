@file:OptIn(kotlin.time.ExperimentalTime::class)

package viewmodels.forms

import android.os.Looper
import app.forms.serialization.FormFilterModel
import form.FilterType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pages.forms.ActionLambda
import pages.forms.FormFilterBottomSheet

// The filter sheet's rules, through its view model and its header's and footer's actions: a single choice keeps one
// value; a value with values of its own is stepped into, and applying it writes it back into its parent; applying
// the root hands its values on.
@RunWith(RobolectricTestRunner::class)
class FormFilterBottomSheetViewModelTest {
    private val applied = mutableListOf<Any?>()

    private fun sheet(filter: FormFilterModel): FormFilterBottomSheet {
        val model = FormFilterBottomSheetViewModel(filter) { if (it is List<*>) applied.add(it) }
        return FormFilterBottomSheet { model }
    }

    private fun FormFilterBottomSheet.model() = viewModel as FormFilterBottomSheetViewModel

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun selected(filter: FormFilterModel) = filter.propertyValues.filter { it.isSelected }.map { it.filterId }

    @Test
    fun aSingleChoiceKeepsOneValueAndATapOnItClearsIt() {
        val high = FormFilterModel("high", "Высокие")
        val medium = FormFilterModel("medium", "Средние")
        val model = sheet(FormFilterModel("criticality", "Критичность", propertyValues = listOf(high, medium), filterType = FilterType.Single)).model()

        model.toggleOption(high)
        model.toggleOption(medium)
        idle()
        assertEquals(listOf("medium"), selected(model.filterState.value))
        assertTrue(model.filterState.value.isSelected)
        assertTrue(model.canApply.value)

        model.toggleOption(medium)
        idle()
        assertEquals(emptyList<String>(), selected(model.filterState.value))
        assertFalse(model.canApply.value)
    }

    @Test
    fun aNestedFilterIsSteppedIntoAndAppliedIntoItsParent() {
        val city = FormFilterModel("city", "Город", propertyValues = listOf(FormFilterModel("msk", "Москва"), FormFilterModel("spb", "Санкт-Петербург")))
        val sheet = sheet(FormFilterModel("place", "Место", propertyValues = listOf(city)))
        val model = sheet.model()

        model.toggleOption(city)
        assertEquals("city", model.filterState.value.filterId)
        model.toggleOption(FormFilterModel("spb", "Санкт-Петербург"))
        // The footer's apply: the chosen city goes back into its parent, which is shown again.
        ActionLambda(sheet, 2).invoke()
        val place = model.filterState.value
        assertEquals("place", place.filterId)
        assertTrue(place.isSelected)
        assertEquals(listOf("spb"), selected(place.propertyValues.single()))
        assertTrue(applied.isEmpty())

        // Applied at the root, the values are handed on.
        ActionLambda(sheet, 2).invoke()
        assertEquals(listOf(place.propertyValues), applied)
    }
}
