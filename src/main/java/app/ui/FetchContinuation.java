/*
 * Resumes AuthManager.loadConfig: the value goes to result, label gains its sign bit, and
 * loadConfig runs again with this frame.
 */
package app.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {
  public Object result;

  /**
   * Mutable AuthManager slot, distinct from the final owner and unset here.
   */
  public AuthManager source;

  public int label;

  public final AuthManager owner;

  public FetchContinuation(final AuthManager owner, final ContinuationImpl continuation) {
    super(continuation);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(final Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return this.owner.loadConfig(this);
  }
}
