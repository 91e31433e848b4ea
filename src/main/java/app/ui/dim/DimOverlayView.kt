package app.ui.dim

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Full-size overlay laid over the activity content behind a modal; its background colour is
 * animated in and out by the modal.
 */
open class DimOverlayView(context: Context, attrs: AttributeSet?, defStyle: Int) :
    FrameLayout(context, attrs, defStyle)
