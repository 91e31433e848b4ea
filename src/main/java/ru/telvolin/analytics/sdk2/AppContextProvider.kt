/*
 * Holds the given context and its package name, defaulting to empty.
 */
package ru.telvolin.analytics.sdk2

import android.content.Context

class AppContextProvider(ctx: Context) {

    val context: Context = ctx
    val packageName: String = ctx.packageName ?: ""
}
