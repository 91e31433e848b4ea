package app.ui

import activities.MainActivity
import android.content.Context

object AppContext {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    var activity: MainActivity? = null

    /**
     * Built on first access and then reused.
     */
    val config: ConfigProvider by lazy { ConfigProvider() }

}
