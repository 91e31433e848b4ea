/*
 * Gives the process one shared way to run work on the Android main thread. getInstance lazily
 * builds a single dispatcher with double-checked locking on the class. post hands each Runnable to
 * an asynchronous main-looper Handler kept in its ThreadHolder.
 */
package app.threading;

import android.os.Handler;
import android.os.Looper;

import app.util.CommonUtils;

import webview.DirectExecutor;

public final class MainThreadDispatcher extends CommonUtils {
   public static final DirectExecutor holder = new DirectExecutor(2);
   /**
    * volatile so the unlocked first check in getInstance sees a fully built instance.
    */
   public static volatile MainThreadDispatcher instance;
   public final ThreadHolder lock = new ThreadHolder();

   public static MainThreadDispatcher getInstance() {
      if (instance != null) {
         return instance;
      }
      synchronized(MainThreadDispatcher.class) {
         if (instance == null) {
            instance = new MainThreadDispatcher();
         }
      }
      return instance;
   }

   public final void post(Runnable action) {
      ThreadHolder threads = this.lock;
      // The main-thread handler is created lazily, once, under the holder's lock.
      if (threads.mainHandler == null) {
         synchronized(threads.lock) {
            if (threads.mainHandler == null) {
               threads.mainHandler = Handler.createAsync(Looper.getMainLooper());
            }
         }
      }
      threads.mainHandler.post(action);
   }
}
