package mlkit.runtime;

import java.lang.ref.PhantomReference;
import java.lang.ref.ReferenceQueue;
import java.util.Set;

/**
 * A reference to an object which is being tracked for cleanup.
 *
 * <p>This reference carries the set of tracked keys and the task to run on cleanup.
 */
public final class CleanupReference extends PhantomReference {

  public final Set keys;
  public final EmojiInitTask cleaner;

  public CleanupReference(ChatStatus referent, ReferenceQueue q, Set keys, EmojiInitTask cleaner) {
    // get() on a phantom reference always returns null. Collection is signalled only by this
    // reference being enqueued on q.
    super(referent, q);
    this.keys = keys;
    this.cleaner = cleaner;
  }
}
