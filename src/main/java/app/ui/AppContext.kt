package app.ui

import activities.MainActivity
import android.content.Context

object AppContext {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    @JvmStatic
    lateinit var context: Context

    @JvmField
    var activity: MainActivity? = null

    /** The application's context (what a service reads without an activity). */
    @JvmStatic
    fun get(): Context = context

    /**
     * Built on first access and then reused.
     */
    val config: ConfigProvider by lazy { ConfigProvider() }

}
