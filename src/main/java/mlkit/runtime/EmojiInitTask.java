/*
 * When kind is nonzero, runs an EmojiCompat loading step inside a named trace section; kind 0 does
 * nothing.
 */
package mlkit.runtime;

import android.os.Trace;

/** Does nothing for kind 0; otherwise loads EmojiCompat if it is configured. */
public final class EmojiInitTask implements Runnable {

  public final int kind;

  public EmojiInitTask(int kind) {
    this.kind = kind;
  }

  private final void skip() {}

  @Override
  public final void run() {
    switch (kind) {
      case 0:
        return;
      default:
        try {
          Trace.beginSection("EmojiCompat.EmojiCompatInitializer.run");
          if (s3.i_2.d()) {
            s3.i_2.a().e();
          }
        } finally {
          // Runs in finally, so the trace section closes even if loading throws.
          Trace.endSection();
        }
    }
  }
}
