package webview

import activities.MainActivity
import android.net.Uri
import android.webkit.WebChromeClient.FileChooserParams
import app.api.PickerType
import app.state.BackgroundLauncher
import app.ui.FilePicker
import kotlinx.coroutines.Dispatchers

/**
 * A page's file input (AppChromeClient.onShowFileChooser): opens the app's file picker, one file or
 * several as the input asks, limited to the input's extensions (any file when it names none), and
 * hands the picked files' addresses to onResult (empty when nothing is picked).
 */
fun selectFiles(params: FileChooserParams?, onResult: (Array<Uri>) -> Unit) {
    val picker = MainActivity.services.files as FilePicker
    val multiple = params?.mode == FileChooserParams.MODE_OPEN_MULTIPLE
    val extensions = params?.acceptTypes.orEmpty().filter { it.startsWith(".") }.map { it.drop(1) }.toSet()
    BackgroundLauncher.launchOn(Dispatchers.Main) {
        val files = picker.pickFiles(extensions, if (multiple) Int.MAX_VALUE else 1, Int.MAX_VALUE, PickerType.FILES)
        onResult(files.map { Uri.parse(it.path) }.toTypedArray())
    }
}
