/*
 * Resume frame for FilePicker.loadFile; beyond result and label it carries a PlatformFile, a
 * Throwable, a ThemeFileInfo, a Function2 and a k_2 value, none assigned in this class.
 * invokeSuspend stores the value, flags label and calls loadFile with three nulls and itself.
 */
package app.ui;

import app.files.model.PlatformFile;
import app.files.model.ThemeFileInfo;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import sj.k_2;
import kotlin.jvm.functions.Function2;

public final class ErrorHandlingContinuation extends ContinuationImpl {
  public PlatformFile handler;

  public Throwable error;

  public ThemeFileInfo flow;

  public Object result;

  public int label;

  public final FilePicker owner;

  public Function2 collector;

  public k_2 channel;

  public ErrorHandlingContinuation(final FilePicker owner, final ContinuationImpl continuation) {
    super(continuation);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(final Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return this.owner.loadFile(null, null, null, this);
  }
}
