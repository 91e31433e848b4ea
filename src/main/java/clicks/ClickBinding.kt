package clicks

import android.view.View

/** Sets [listener] as the view's click listener. */
fun View.bindClickListener(listener: View.OnClickListener) {
    setOnClickListener(listener)
}
