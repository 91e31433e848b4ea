package ru.telvolin.design

import android.os.Parcelable
import android.util.SparseArray
import android.view.ContextThemeWrapper
import app.banner.InputMode
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.telvolin.app.R

// The input field's formats: the phone prefix, the time mask, where the currency symbol stands.
@RunWith(RobolectricTestRunner::class)
class InputTest {
    private fun input() = Input(
        ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_App),
        Robolectric.buildAttributeSet().build(),
    )

    @Test
    fun phoneKeepsItsPrefixAndTimeIsClampedToADay() {
        val phone = input()
        phone.textType = InputMode.PHONE_NUMBER
        assertEquals("+7", phone.text)
        phone.text = ""
        assertEquals("+7", phone.text)

        val time = input()
        time.textType = InputMode.TIME
        time.editText.setText("2975")
        assertEquals("23:59", time.text)
        time.editText.setText("1")
        assertEquals("1ч:мм", time.text)
    }

    @Test
    fun aTypedPhoneDigitLeavesTheCursorRightAfterIt() {
        val phone = input()
        phone.textType = InputMode.PHONE_NUMBER
        val field = phone.editText
        field.setSelection(field.length())
        // Typed one by one at the cursor, as a keyboard does.
        "91612".forEach { d -> field.text!!.insert(field.selectionStart, d.toString()) }
        assertEquals("+7 916 12", phone.text)
        assertEquals(phone.text.length, field.selectionStart)
        // A digit typed after the "9" goes in there, and the cursor stays right after it.
        field.setSelection(4)
        field.text!!.insert(4, "5")
        assertEquals("+7 951 612", phone.text)
        assertEquals(5, field.selectionStart)
    }

    @Test
    fun theCurrencySymbolFollowsTheLocalesOrder() {
        val money = input()
        money.textType = InputMode.MONEY
        money.hint = "Сумма"
        money.currencyLocale = Locale.GERMANY
        assertEquals("Сумма €", money.editText.hint.toString())
        money.currencyLocale = Locale.US
        assertEquals("$ Сумма", money.editText.hint.toString())
    }

    @Test
    fun aRestoredMoneyFieldStillFormatsTheAmount() {
        val money = input()
        money.id = 1
        money.textType = InputMode.MONEY
        money.currencyLocale = Locale.US
        val states = SparseArray<Parcelable>()
        money.saveHierarchyState(states)
        money.restoreHierarchyState(states)
        money.editText.setText("1234")
        assertEquals("$ 12,34", money.text)
    }
}
