package viewmodels.pdf

import android.content.Context
import android.net.Uri
import java.net.URLEncoder
import java.nio.file.Paths
import viewmodels.webView.WebViewModel

/**
 * Adds only a file path on top of WebViewModel.
 */
class PdfViewModel(
    val filePath: String
) : WebViewModel() {

    /**
     * The bundled pdf.js viewer's address for the file: the file provider's URI
     * (content://authority/root/<id>/<name>) names the copy under cacheDir/files/<id>/<name>.
     */
    fun loadPdfSource(context: Any?): String {
        val uri = Uri.parse(filePath)
        val root = "${uri.scheme}://${uri.host}/${uri.pathSegments.first()}/"
        val file = Paths.get((context as Context).cacheDir.path, "files", uri.toString().substringAfter(root)).toFile()
        return "file:///android_asset/pdfjs/web/viewer.html?file=${URLEncoder.encode(file.toURI().toString(), "UTF-8")}"
    }
}
