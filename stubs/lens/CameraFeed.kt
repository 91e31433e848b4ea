package lens

import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter

/**
 * Stand-in for the device's camera, which Robolectric lacks: what the camera is pointed at is a code drawn here
 * with zxing from the run's input, or a label with text on it, and each frame the app takes is that picture (ARGB pixels,
 * black on white).
 */
object CameraFeed {
    /** A frame's picture; [text] is what is written on it (read by [TextReader]). */
    class Frame(val width: Int, val height: Int, val pixels: IntArray, val text: String? = null)

    @Volatile
    var frame: Frame? = null

    /** Points the camera at [text] drawn as a QR code, or as a Code 128 barcode when [qr] is false. */
    fun pointAt(text: String, qr: Boolean) {
        val matrix = MultiFormatWriter().encode(text, if (qr) BarcodeFormat.QR_CODE else BarcodeFormat.CODE_128,
            if (qr) 300 else 400, if (qr) 300 else 120)
        frame = Frame(matrix.width, matrix.height,
            IntArray(matrix.width * matrix.height) { if (matrix[it % matrix.width, it / matrix.width]) 0xFF000000.toInt() else -1 })
    }

    /** Points the camera at a label with [text] written on it (rows at its line breaks). */
    fun pointAtText(text: String) {
        frame = Frame(400, 120, IntArray(400 * 120) { -1 }, text)
    }
}
