package drawables

import android.content.res.Resources
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap

/** The drawable drawn into a [size] x [size] bitmap, so icons of any source share one size. */
fun Drawable.toBitmapDrawable(resources: Resources, size: Int): BitmapDrawable =
    BitmapDrawable(resources, toBitmap(size, size))
