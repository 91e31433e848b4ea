/*
 * Keeps an EditText in the form "+7 XXX XXX-XX-XX". beforeTextChanged records the cursor, the
 * length and the count of digits and dashes. onTextChanged then removes itself as listener, strips
 * the text to bare digits after "+7", reformats it, places the cursor by comparing with the
 * recorded values, and re-adds itself.
 */
package app.banner

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.widget.EditText
import ru.telvolin.design.Input

class PhoneTextWatcher(val editText: EditText, val input: Input) : TextWatcher {

    /**
     * All three values stay -1 until the first beforeTextChanged call.
     */
    var selectionBefore = -1
    var lengthBefore = -1
    var digitsBefore = -1

    companion object {

        /**
         * Counts digits and dashes only. For example, "+7 912 345-67" gives 10 digits plus 1 dash,
         * which is 11.
         */
        fun countSignificantChars(str: String): Int {
            var digits = 0
            var other = 0

            for (i in str.indices) {
                val current = str[i]
                when {
                    current.isDigit() -> digits++
                    current == '-' -> other++
                }
            }
            return digits + other
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        if (s == null) return

        // Removing the listener stops the setText calls below from re-entering. Each branch
        // re-adds it before returning.
        editText.removeTextChangedListener(this)

        when {
            s.isNotEmpty() && s[0] != '+' -> {
                editText.setText("+$s")
                editText.setSelection(editText.text.length)
                editText.addTextChangedListener(this)
                // This runs with the listener already re-added, so the "+"-prefixed text passes
                // through onTextChanged again and gets formatted by a later branch.
                editText.setText(editText.text)
            }
            // Empty text or a lone character starting with "+" resets the field to the bare "+7"
            // prefix.
            s.length < 2 -> {
                editText.setText("+7")
                editText.setSelection(editText.text.length)
                editText.addTextChangedListener(this)
            }
            s.length == 13 && Input.phonePrefixes.contains(s[2]) -> {
                // Keeps the characters from index 3 onward behind a fresh "+7", then formats them.
                val builder = StringBuilder("+7").also { it.append(s.subSequence(3, s.length)) }.also {
                    formatPhone(it)
                }
                val result = builder.toString()
                editText.setText(result)
                editText.setSelection(editText.text.length)
                editText.addTextChangedListener(this)
            }
            else -> {
                // Every "+7" occurrence and separator is removed, leaving the bare subscriber
                // digits.
                val str = s.toString()
                    .replace("+7", "")
                    .replace("-", "")
                    .replace(" ", "")
                    .replace(".", "")
                    .replace("+", "")

                if (str.isEmpty()) {
                    editText.setText("+7")
                    editText.setSelection(2)
                    editText.addTextChangedListener(this)
                    return
                }

                val builder = StringBuilder("+7" + str).also { formatPhone(it) }
                val result = builder.toString()


                editText.setText(result)

                // 16 is the length of a fully formatted number. The length filter locks the field
                // at 16 once full, and beforeTextChanged lifts it again before the next edit.
                if (result.length >= 16) {
                    editText.setText(result.substring(0, 16))
                }

                editText.filters = arrayOf(InputFilter.LengthFilter(if (result.length >= 16) 16 else Int.MAX_VALUE))

                // A negative value means that digits or dashes were removed by this edit.
                val digitsDiff = countSignificantChars(result) - digitsBefore

                if (result.length == lengthBefore) {
                    val offset = when {
                        // When the length is unchanged and the cursor was inside the "+7" prefix,
                        // the cursor goes to the end. Otherwise it moves one place left.
                        selectionBefore <= 2 -> editText.text.length
                        selectionBefore - 1 >= 0 -> selectionBefore - 1
                        else -> 0
                    }
                    editText.setSelection(offset)

                } else if (selectionBefore == 0) {
                    editText.setSelection(editText.text.length);

                } else if (lengthBefore > result.length) {
                    // For a deletion, the cursor steps one left, or shifts by digitsDiff - 1. An
                    // out-of-range index falls back to the end of the text.
                    if (digitsDiff < 0) {
                        try {
                            editText.setSelection(selectionBefore - 1)
                        } catch (e: IndexOutOfBoundsException) {
                            editText.setSelection(editText.text.length)
                        }
                    } else {
                        try {
                            editText.setSelection(selectionBefore + digitsDiff - 1)
                        } catch (e: IndexOutOfBoundsException) {
                            editText.setSelection(editText.text.length)
                        }
                    }
                } else {
                    if (digitsDiff > 0) {
                        // move the cursor just past the last typed digit, found by counting
                        // digits, since formatting adds spaces and dashes around it
                        val typedDigits = s.subSequence(0, start + count).count { it.isDigit() }
                        // For example, typing "3" at the end of "+7 912" gives typedDigits 5
                        // (counting the 7). In "+7 912 3", the fifth digit sits at index 7, so the
                        // cursor goes to 8.
                        val position = result.indices.firstOrNull { i ->
                            result.take(i + 1).count { it.isDigit() } == typedDigits
                        }?.plus(1) ?: result.length
                        try {
                            editText.setSelection(position)
                        } catch (e: IndexOutOfBoundsException) {
                            editText.setSelection(editText.text.length)
                        }
                    } else {
                        // The text grew but no digit was gained, so the cursor just steps one
                        // place right.
                        editText.setSelection(selectionBefore + 1)
                    }
                }
                editText.addTextChangedListener(this)
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // Lifts the 16-character cap so an edit can go past it before reformatting truncates it.
        editText.filters = arrayOf(InputFilter.LengthFilter(Int.MAX_VALUE))
        selectionBefore = editText.selectionStart
        lengthBefore = s.toString().length

        digitsBefore = countSignificantChars(s.toString())
    }

    override fun afterTextChanged(s: Editable?) = Unit

    fun formatPhone(builder: StringBuilder) {
        // Each position already counts the characters inserted before it. For example,
        // "+79123456789" becomes "+7 912 345-67-89".
        if (builder.length > 2) builder.insert(2, ' ')
        if (builder.length > 6) builder.insert(6, ' ')
        if (builder.length > 10) builder.insert(10, '-')
        if (builder.length > 13) builder.insert(13, '-')
    }
}
