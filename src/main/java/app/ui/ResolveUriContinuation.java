/*
 * Resumes AccountRepository.addAccount through its static form, passing the owner explicitly, null
 * and this frame. Extra slots: a second AccountRepository, a String name and a
 * OneTimePasswordDecodedQrCode, all unassigned here.
 */
package app.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import otp.OneTimePasswordDecodedQrCode;

public final class ResolveUriContinuation extends ContinuationImpl {
  public Object result;

  public AccountRepository owner2;

  public int label;

  public String name;

  public OneTimePasswordDecodedQrCode source;

  public final AccountRepository owner;

  public ResolveUriContinuation(final AccountRepository owner, final ContinuationImpl continuation) {
    super(continuation);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(final Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return AccountRepository.addAccount(this.owner, null, this);
  }
}
