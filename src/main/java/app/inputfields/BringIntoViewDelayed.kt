/*
 * Asks a BringIntoViewRequester to bring its content into view: at once when variant is 0, or
 * after a 500 ms delay for any other variant.
 */
package app.inputfields

import androidx.compose.foundation.relocation.BringIntoViewRequester
import kotlinx.coroutines.delay

private class BringIntoViewDelayed(
  private val variant: Int,
  private val bringIntoViewRequester: BringIntoViewRequester,
) {
  suspend fun run() {
    when (variant) {
      0 -> bringIntoViewRequester.bringIntoView()
      else -> {
        delay(500)
        bringIntoViewRequester.bringIntoView()
      }
    }
  }
}
