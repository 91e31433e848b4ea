/*
 * Performs one of two actions on a platform file, chosen by the size field. When size is 0, it
 * opens a share chooser from the activity passed in. For any other value, it reads only the image
 * bounds from the file's content URI and returns ImageDimensions, or null when no valid size is
 * found.
 */
package app.ui

import activities.MainActivity
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.core.app.ShareCompat
import app.files.model.ImageDimensions
import app.files.model.PlatformFile

class MediaActionFunction(
    val url: PlatformFile,
    val size: Int
) : (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? {
          return when (size){
              0->{
                  // The argument must be a MainActivity; any other value makes this cast throw
                  // ClassCastException.
                  val share = ShareCompat.IntentBuilder(p0 as MainActivity)
                  val extension = url.extension
                  // When the file has no extension, the type passed to setType is null.
                  val mimeType = if (extension != null) MimeTypeMap.getSingleton()
                          .getMimeTypeFromExtension(extension) else null
                  share.setType(mimeType)

                  val shareUrl = Uri.parse(url.path)
                  share.setStream(shareUrl)
                  share.startChooser()
                  Unit
              }
                  else->{
                      var imageSize: ImageDimensions? = null
                      val options = BitmapFactory.Options()
                      // With inJustDecodeBounds set, decodeStream only fills outWidth and
                      // outHeight and allocates no pixel data.
                      options.inJustDecodeBounds = true

                      val uri = Uri.parse(url.path)
                      // openInputStream may return null, in which case the decode is skipped,
                      // options keep their default sizes and null is returned; use closes the
                      // stream otherwise.
                      val ins = AppContext.context.contentResolver.openInputStream(uri)
                      ins?.use {
                          val bitmap = BitmapFactory.decodeStream(it, Rect(-1, -1, -1, -1), options)
                      if (bitmap != null) {
                            throw IllegalArgumentException("Please, don't read bitmap into memory")
                      }}
                      // Both sizes must be positive; for example, a 640×480 image yields
                      // ImageDimensions(640, 480).
                      if (options.outWidth > 0 && options.outHeight > 0) {
                         imageSize = ImageDimensions(
                              options.outWidth,
                              options.outHeight
                          )
                      }
                      imageSize
                  }
          }
    }
}
