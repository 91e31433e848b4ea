package app.app.util

import android.content.Context
import android.content.res.Configuration

object MathUtils {
    /**
     * A large or extra-large screen layout counts as a tablet.
     */
    @JvmStatic
    fun isTablet(context: Context): Boolean {
        val size = context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE
    }
}
