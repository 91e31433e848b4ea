/*
 * Handles failure and sign-out for a SessionManager. run passes a recoverable HTTP error's
 * response to handleUnauthorized. runAll clears authentication, then closes the route service,
 * dismisses dialogs and resets the event bus.
 */
package app.ui

class FailureHandlerCoroutine(
    private val owner: SessionManager
) {

    suspend fun run(result: ErrorResult) {
        val throwable = result.error
        if (throwable is HttpException && ExceptionUtils.isRecoverable(throwable)) {
            owner.handleUnauthorized(throwable.response)
        }
    }

    suspend fun runAll(app: ServiceLocator) {
        val flag = owner.setAuthenticated(false, true)
        // The teardown runs only when setAuthenticated returns true.
        if (flag) {
            app.getRouteService().close()
            (app.getDialog() as DialogManager).dismiss()
            (app.getEventBus() as MutexHolder).reset()
        }
    }
}
