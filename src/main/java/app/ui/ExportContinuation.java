/*
 * Continues FilePicker.openFile: invokeSuspend keeps the resumed value, sets label's sign bit and
 * re-calls openFile with three nulls and this frame.
 */
package app.ui;

import app.files.model.ThemeFileInfo;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function2;

public final class ExportContinuation extends ContinuationImpl {
  public SuspendLambda channel;

  public Function2 progress;

  public Object result;

  public int label;

  public final FilePicker owner;

  /**
   * A second, mutable FilePicker slot separate from the final owner; this class never writes it.
   */
  public FilePicker owner2;

  public ThemeFileInfo writer;

  public ExportContinuation(final FilePicker owner, final ContinuationImpl continuation) {
    super(continuation);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(final Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return this.owner.openFile(null, null, null, this);
  }
}
