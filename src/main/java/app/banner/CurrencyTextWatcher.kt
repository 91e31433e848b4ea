package app.banner

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import kotlin.jvm.internal.Ref
import ru.telvolin.design.Input

/**
 * A TextWatcher for formatting currency input.
 *
 * This class formats the text in an EditText as a currency value as the user types,
 * handling cursor position and locale-specific currency formatting.
 *
 * @property editText The EditText to watch and format.
 * @property input The Input associated with this EditText.
 * @property holder A reference holder for the last formatted currency string.
 * @property locale The locale to use for currency formatting.
 */
class CurrencyTextWatcher(
    private val editText: EditText,
    private val input: Input,
    private val holder: Ref.ObjectRef<String>,
    private val locale: Locale
) : TextWatcher {
    /**
     * The selection start before the change.
     */
    private var selectionStart: Int
    /**
     * The length of the text before the change
     */
    private var lastLength: Int
    /**
     * One less than the number of digits in the text before the change
     */
    private var lastDigitCount: Int

    /**
     * -1 marks that beforeTextChanged has not run yet.
     */
    init {
        selectionStart = -1
        lastLength = -1
        lastDigitCount = -1
    }

    /**
     * Called after the text has been changed.
     * This implementation does nothing.
     */
    override fun afterTextChanged(editable: Editable?) {
    }

    /**
     * Called before the text is changed.
     * Captures the current state before the change.
     */
    override fun beforeTextChanged(
        sequence: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
        selectionStart = editText.selectionStart
        lastLength = sequence.toString().length
        var digitCount = 0
        for (element in sequence.toString()) {
            if (element.isDigit()) digitCount++
        }
        // Stored one lower; onTextChanged adds the 1 back in digitCountDiff.
        lastDigitCount = digitCount - 1
    }

    /**
     * Called when text is changed.
     * Formats the input as a currency value and manages cursor position.
     */
    override fun onTextChanged(
        sequence: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
        // Text equal to the last formatted string is skipped. The listener is removed during
        // setText so the change does not call back into itself, and it is re-added at the end.
        if (sequence.toString() != holder.element) {
            editText.removeTextChangedListener(this)
            // Every non-digit is dropped and the rest is read as cents. For example, "1234"
            // becomes 12.34 before formatting.
            val cleanString = sequence.toString().replace("\\D".toRegex(), "")
            val parsed = if (cleanString.isBlank()) 0.0 else cleanString.toDouble()
            val formated = NumberFormat.getCurrencyInstance(locale).format(parsed / 100)
            holder.element = formated
            // A zero or empty value clears the field.
            if (parsed == 0.0) editText.setText("") else {
                val currencySymbolLength = Currency.getInstance(locale).symbol.length
                // A leading digit means the symbol follows the number. The cursor is then kept
                // before the trailing space and symbol at formated.length - (1 + symbol length).
                if (formated[0].isDigit()) {
                    editText.setText(formated)
                    var currentDigitCount = 0
                    for (element in formated) {
                        if (element.isDigit()) currentDigitCount++
                    }
                    val digitCountDiff = currentDigitCount - lastDigitCount - 1
                    if (formated.length < lastLength) if (selectionStart > formated.length) editText.setSelection(
                        formated.length - (1 + currencySymbolLength)) else if (selectionStart != 0) editText.setSelection(
                        selectionStart + 1 + (digitCountDiff - 1 - currencySymbolLength)) else editText.setSelection(
                        0) else if (selectionStart == 0) editText.setSelection(formated.length - (1 + currencySymbolLength)) else if (selectionStart + digitCountDiff + 1 > cleanString.length) editText.setSelection(
                        formated.length - (1 + currencySymbolLength)) else editText.setSelection(selectionStart + 1 + digitCountDiff)
                } else {
                    // For a leading symbol, a space is added after it, grouping commas and ’
                    // become spaces, and the decimal point becomes a comma. For example,
                    // "$1,234.56" becomes "$ 1 234,56".
                    val sb = StringBuilder(formated)
                    sb.insert(currencySymbolLength, ' ')
                    editText.setText(sb.toString().replace(",", " ").replace("\u2019",
                        " ").replace(".", ","))
                    var clipLength = 0
                    for (i in formated.indices) if (formated[i] == ',') clipLength++
                    val clipOffset = clipLength - lastDigitCount
                    if (formated.length + 1 < lastLength) if (selectionStart > formated.length) editText.setSelection(
                        formated.length) else editText.setSelection(selectionStart + clipOffset - 1) else if (selectionStart == 0) editText.setSelection(formated.length + 1) else {
                        val selection = selectionStart + (clipOffset + 1)
                        // A position past the end of the text makes setSelection throw; the old
                        // selection start is used instead.
                        try {
                            editText.setSelection(selection)
                        } catch (e: IndexOutOfBoundsException) {
                            editText.setSelection(selectionStart)
                        }
                    }
                }
            }
            editText.addTextChangedListener(this)
        }
    }

}
