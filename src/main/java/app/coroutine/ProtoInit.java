/*
 * Loading this class sets DEFAULT_FLAG to zero and passes a new IsEmulatorContinuation(1) to
 * l1_2.c, once.
 */
package app.coroutine;

import app.tasks.IsEmulatorContinuation;

import androidx.datastore.preferences.protobuf.l1_2;

public abstract class ProtoInit {

  public static final int DEFAULT_FLAG;

  static {
    DEFAULT_FLAG = 0;
    l1_2.c(new IsEmulatorContinuation(1));
  }
}
