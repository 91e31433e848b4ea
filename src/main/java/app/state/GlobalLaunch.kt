package app.state

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/** The app's own scope, for work that outlives the screen that starts it (an attribute's click report). */
private val globalScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

fun launchGlobal(block: suspend CoroutineScope.() -> Unit): Job = globalScope.launch(block = block)
