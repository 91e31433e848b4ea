package ui

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.ViewGroup
import blur.BlurState
import blur.RenderScriptBlur
import ru.telvolin.design.blur.BlurView

/**
 * The activity behind a (possibly wrapped) context, or null when there is none.
 */
fun Context.findActivity(): Activity? {
    var current: Context? = this
    while (current is ContextWrapper) {
        if (current is Activity) return current
        current = current.baseContext
    }
    return null
}

/**
 * Makes the view blur the activity's content behind it with the given radius. The previous blur
 * stage is destroyed before it is replaced.
 */
fun BlurView.applyBlur(activity: Activity, radius: Float) {
    val decorView = activity.window.decorView
    val root = decorView.requireViewById<ViewGroup>(android.R.id.content)
    blurDelegate.destroy()
    val delegate = RenderScriptBlur(this, root, overlayColor, BlurState(activity))
    delegate.setOverlayDrawable(decorView.background)
    delegate.blurRadius = radius
    blurDelegate = delegate
}
