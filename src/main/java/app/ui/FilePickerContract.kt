package app.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.DocumentsContract
import androidx.activity.result.contract.ActivityResultContract
import app.compose.ext.getFileInfo
import app.files.model.PlatformFile

/**
 * Opens the system document picker for one file of the given MIME types. [action] defaults to
 * ACTION_OPEN_DOCUMENT, [mimeType] to any type; [initialUri] is where the picker starts.
 * A cancelled pick, or a file whose name and size can't be read, gives null.
 */
class FilePickerContract(
    private val initialUri: String? = null,
    private val action: String? = null,
    private val mimeType: String? = null,
) : ActivityResultContract<Array<String>, PlatformFile?>() {

    override fun createIntent(context: Context, input: Array<String>): Intent =
        Intent(action ?: Intent.ACTION_OPEN_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = mimeType ?: "*/*"
            if (input.isNotEmpty()) putExtra(Intent.EXTRA_MIME_TYPES, input)
            if (initialUri != null) putExtra(DocumentsContract.EXTRA_INITIAL_URI, Uri.parse(initialUri))
        }

    override fun parseResult(resultCode: Int, intent: Intent?): PlatformFile? {
        val uri = intent?.data?.takeIf { resultCode == Activity.RESULT_OK } ?: return null
        val info = AppContext.context.getFileInfo(uri) ?: return null
        return PlatformFile(info.size, info.name, uri.toString())
    }
}
