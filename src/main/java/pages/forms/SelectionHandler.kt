/*
 * Turns a picked value into a load on the WebViewField. Kind 0 takes a Uri and starts a
 * MessageCoroutine with its string form; any other kind takes a String handle and starts a
 * DataStoreLoadCoroutine. A null value starts nothing.
 */
package pages.forms

import android.net.Uri
import controls.mts.MessageCoroutine
import app.forms.DataStoreLoadCoroutine
import app.forms.WebViewField

class SelectionHandler(
    private val viewModel: WebViewField,
    private val kind: Int,
) : (Any?) -> Any {

    override operator fun invoke(single: Any?): Any =
        when (kind) {
            0  -> {
                val selectedUri = single as Uri?
                if (selectedUri != null) {
                    viewModel.startLoading(
                        MessageCoroutine(
                            selectedUri.toString(),
                            null,
                            8,
                        )
                    )
                }
                // Kind 0 returns true even when no Uri was given, while the other branch returns
                // Unit.
                true
            }
            else -> {
                val selectedHandle = single as String?
                if (selectedHandle != null) {
                    viewModel.startLoading(
                        DataStoreLoadCoroutine(
                            selectedHandle,
                            viewModel,
                            null,
                            1,
                        )
                    )
                }
                Unit
            }
        }
}
