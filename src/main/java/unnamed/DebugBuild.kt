package unnamed

import android.content.pm.ApplicationInfo
import app.ui.AppContext

/** Whether the installed app is a debuggable build. */
fun isDebugBuild(): Boolean = (AppContext.context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
