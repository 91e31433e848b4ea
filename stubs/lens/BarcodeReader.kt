package lens

import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer

/**
 * Stand-in for ML Kit's barcode scanner at the camera's edge, which needs its native library (it doesn't run under
 * Robolectric): a frame's QR code or barcode is decoded with zxing, in zxing's own result; none gives an empty list.
 */
object BarcodeReader {
    fun process(frame: CameraFeed.Frame): List<Result> = try {
        listOf(MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(frame.width, frame.height, frame.pixels)))))
    } catch (e: NotFoundException) {
        emptyList()
    }
}
