package handlers;

import kotlinx.coroutines.CoroutineExceptionHandler;

/**
 * Registered under the given key as its context's coroutine exception handler.
 */
public final class ErrorHandler extends hj.a_2 implements CoroutineExceptionHandler {
   public ErrorHandler(hj.g_2 key) {
      super(key);
   }

   // Exceptions are ignored.
   @Override
   public final void handleException(hj.h_2 context, Throwable exception) {
   }
}
