package screen

import android.app.Activity

/** The height of the activity's display in pixels (the modal page sizes its sheet from it). */
fun Activity.getScreenHeight(): Int = resources.displayMetrics.heightPixels
