/*
 * Suspension frame for CookieMatchManager.matchCookie. Only the label and the resumed value are
 * kept, because no other locals outlive the suspension.
 */
package ru.telvolin.analytics.sdk2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "ru.telvolin.analytics.sdk2.cookiematcher.CookieMatcherImpl", f = "CookieMatcherImpl.kt", l = { 78 }, m = "matchCookie")
public final class MatchCookieContinuation extends ContinuationImpl {

    public int label;
    public Object result;
    // The matcher that invokeSuspend re-enters; fixed at construction.
    public final CookieMatchManager matcher;

    public MatchCookieContinuation(CookieMatchManager cookieMatchManagerImpl, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.matcher = cookieMatchManagerImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume, so matchCookie reuses this frame and continues from result.
        this.label |= Integer.MIN_VALUE;
        return this.matcher.matchCookie(null, this);
    }
}
