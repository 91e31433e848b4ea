/*
 * Parses storeKey as JSON into an optional callback record and passes its payload, its name and
 * the field's loading flag to the field's loader. Any nonzero mode instead hands a copy set to
 * mode 0 to withServiceLocator.
 */
package app.forms

import app.files.model.WebViewCallbackData
import app.helpers.json
import kotlinx.serialization.builtins.nullable
import services.withServiceLocator

internal class DataStoreLoadCoroutine(
    val storeKey: String,
    val processor: WebViewField,
    private val data: Int
) : suspend (Any?) -> Unit {

    override suspend operator fun invoke(param: Any?) {
        if (data == 0) {
            val stored = json.decodeFromString(WebViewCallbackData.serializer().nullable, storeKey)
            // Nothing loads when the JSON is null or the record has no payload.
            stored?.data?.let { payload: String ->
                processor.loader.invoke(payload, stored.name, processor.loadingState)
            }
        } else {
            withServiceLocator(null, DataStoreLoadCoroutine(storeKey, processor, 0))
        }
    }
}
