package mlkit.runtime;

import java.util.concurrent.ThreadFactory;

/** Wraps a factory to create threads that execute on the same thread. */
public final class SequencedThreadFactory implements ThreadFactory {

  public final ThreadFactory factory;

  public SequencedThreadFactory(ThreadFactory factory) {
    this.factory = factory;
  }

  @Override
  public final Thread newThread(Runnable r) {
    // Mode 1 installs a fresh queue before r runs, so mode-0 wrappers on this thread find one.
    SequentialRunnable sequentialRunnable = new SequentialRunnable(r, 1);
    return factory.newThread(sequentialRunnable);
  }
}
