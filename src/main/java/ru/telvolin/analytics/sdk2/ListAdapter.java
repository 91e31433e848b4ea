/*
 * Passes a list of delays to DelayedScheduler with a null second argument and returns its result
 * unchanged.
 */
package ru.telvolin.analytics.sdk2;

import java.util.List;

public final class ListAdapter {
   public static Object process(List delays, kotlin.coroutines.Continuation continuation) {
      return DelayedScheduler.INSTANCE.scheduleWithDelays(delays, null, continuation);
   }
}
