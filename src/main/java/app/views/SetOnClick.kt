package app.views

import android.view.View

/** Runs [action] on each click of the view. */
fun View.setOnClick(action: () -> Unit) = setOnClickListener { action() }
