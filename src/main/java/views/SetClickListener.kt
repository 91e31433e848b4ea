package views

import android.view.View

/** Sets [listener] as the view's click listener. */
fun View.setClickListener(listener: View.OnClickListener?) = setOnClickListener(listener)
