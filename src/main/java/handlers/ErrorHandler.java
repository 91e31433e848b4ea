/*
 * Coroutine context element that a context can carry as its CoroutineExceptionHandler; coroutines
 * look handlers up by CoroutineExceptionHandler.Key, so that key must be the one passed here.
 */
package handlers;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class ErrorHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
   public ErrorHandler(CoroutineContext.Key<?> key) {
      super(key);
   }

   // Exceptions are ignored.
   @Override
   public final void handleException(CoroutineContext context, Throwable exception) {
   }
}
