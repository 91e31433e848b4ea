/*
 * Shared threading state: a pool of four worker threads built with LogSink(1) as thread factory, a
 * lock guarding lazy creation of the main-thread Handler, and a main-thread check.
 */
package app.threading;

import android.os.Handler;
import android.os.Looper;

import app.util.CommonUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import k0.LogSink;

public final class ThreadHolder extends CommonUtils {
   public final ExecutorService executor;
   public final Object lock;
   /**
    * volatile so the unlocked null check in MainThreadDispatcher.post sees a Handler published
    * under lock.
    */
   public volatile Handler mainHandler;

   public ThreadHolder() {
      this.lock = new Object();
      this.executor = Executors.newFixedThreadPool(4, new LogSink(1));
   }

   public final boolean isMainThread() {
      boolean onMain;
      if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
         onMain = true;
      } else {
         onMain = false;
      }

      return onMain;
   }
}
