/*
 * On each focus change of the input's edit text, this saves or restores the cursor in
 * input.savedPosition. It swaps the right padding between the focused dimension and the input's
 * normal horizontal padding, and shows the soft keyboard on focus. It then reports focus through
 * additionalFocusChangeAction and posts a ButtonVisibilityUpdater to the main looper 50 ms later.
 */
package app.banner

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.inputmethod.InputMethodManager
import databinding.StateButtonViews
import ru.telvolin.app.R
import ru.telvolin.design.Input
import app.input.state.ButtonVisibilityUpdater

internal class InputFocusListener(
  private val binding: StateButtonViews,
  private val input: Input,
) : View.OnFocusChangeListener {

  override fun onFocusChange(view: View, hasFocus: Boolean) {
    val editText = binding.editText
    val additionalPadding = input.resources.getDimensionPixelOffset(
      R.dimen.mts_input_padding_horizontal_focused
    )
    var finalPadding = input.getHorizontalPadding()
    if (view.isFocused) {
      finalPadding = additionalPadding
    }
    if (view.isFocused) {
      val savedIndex: Int = input.savedPosition
      // A saved cursor is clamped to the current text, e.g. saved 10 with 4 characters gives
      // selection 4; a saved 0 falls back to the text type's cursorStart.
      if (savedIndex > 0) {
        val textLength: Int = editText.length()
        editText.setSelection(if (savedIndex > textLength) textLength else savedIndex)
      } else {
        editText.setSelection(input.textType.cursorStart)
      }
      val inputMethodManager: InputMethodManager = input.context
        .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
      inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    } else {
      // selectionEnd is stored before the cursor is reset, so the next focus returns to where the
      // user left off.
      input.savedPosition = editText.selectionEnd
      editText.setSelection(input.textType.cursorStart)
    }
    editText.setPadding(
      editText.paddingLeft, editText.paddingTop, finalPadding, editText.paddingBottom)
    input.additionalFocusChangeAction?.invoke(hasFocus)
    Handler(Looper.getMainLooper()).postDelayed(ButtonVisibilityUpdater(binding, view, input), 50L)
  }
}
