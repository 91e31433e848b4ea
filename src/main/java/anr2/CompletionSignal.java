/*
 * Runnable that sets done and wakes every thread waiting on this object's monitor.
 */
package anr2;

public final class CompletionSignal implements Runnable {

  public boolean done;

  public CompletionSignal() {}

  @Override
  public final synchronized void run() {
    done = true;
    notifyAll();
  }
}
