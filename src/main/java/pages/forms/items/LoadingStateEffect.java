/*
 * Runs one of five short coroutine bodies against a stored MutableState, with variant choosing
 * which. invoke first calls create to get a fresh instance carrying the same state and variant
 * plus the new continuation, then runs invokeSuspend on it with c0_2.a. Variant 0 launches a
 * DelayedStateCoroutine through BackgroundLauncher.launchOnIo. Variant 1 sets the state to false,
 * and variants 2 to 4 set it to true.
 */
package pages.forms.items;

import androidx.compose.runtime.MutableState;

import app.chat2.ChatScreenKt;
import app.state.BackgroundLauncher;
import app.ui.indicator.QrScannerComposeKt;

import app.reflect.calls.r3_2;

import dj.c0_2;

import jj.i_2;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import sj.n_2;

public final class LoadingStateEffect extends i_2 implements n_2 {
    /**
     * Chosen by the caller; create and invokeSuspend both treat any value outside 0 to 3 as 4.
     */
    public final int variant;
    public final MutableState state;

    public LoadingStateEffect(final MutableState mutableState, final Continuation continuation, final int variant) {
        super(2, continuation);
        this.variant = variant;
        this.state = mutableState;
    }

    /**
     * Copies state and variant into a new instance bound to the given continuation; the first
     * argument is ignored.
     */
    @Override
    public final Continuation create(final Object obj, final Continuation continuation) {
        switch(variant) {
            case 0:
                return new LoadingStateEffect(state, continuation, 0);
            case 1:
                return new LoadingStateEffect(state, continuation, 1);
            case 2:
                return new LoadingStateEffect(state, continuation, 2);
            case 3:
                return new LoadingStateEffect(state, continuation, 3);
            default:
                return new LoadingStateEffect(state, continuation, 4);
        }
    }

    @Override
    public final Object invoke(final Object obj, final Object obj2) {
        switch(variant) {
            case 0:
                return ((LoadingStateEffect)create((CoroutineScope)obj, (Continuation)obj2)).invokeSuspend(c0_2.a);
            case 1:
                // Variant 1 expects a Number as the first argument and boxes its int value, where
                // the other variants expect a CoroutineScope; an argument of another type throws
                // ClassCastException.
                return ((LoadingStateEffect)create(Integer.valueOf(((Number)obj).intValue()), (Continuation)obj2)).invokeSuspend(c0_2.a);
            case 2:
                return ((LoadingStateEffect)create((CoroutineScope)obj, (Continuation)obj2)).invokeSuspend(c0_2.a);
            case 3:
                return ((LoadingStateEffect)create((CoroutineScope)obj, (Continuation)obj2)).invokeSuspend(c0_2.a);
            default:
                return ((LoadingStateEffect)create((CoroutineScope)obj, (Continuation)obj2)).invokeSuspend(c0_2.a);
        }
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        final c0_2 instance = c0_2.a;
        final MutableState state = this.state;
        switch (variant) {
            case 0:
                r3_2.p0(result);
                // The launched coroutine is built from the same state with a null continuation and
                // variant 0.
                BackgroundLauncher.launchOnIo(new DelayedStateCoroutine(state, null, 0));
                return instance;
            case 1: {
                r3_2.p0(result);
                final float size = QrScannerComposeKt.baseSize;
                // Variant 1 is the only branch that clears the state.
                state.setValue(false);
                return instance;
            }
            case 2: {
                r3_2.p0(result);
                final float size = QrScannerComposeKt.baseSize;
                state.setValue(true);
                return instance;
            }
            case 3: {
                r3_2.p0(result);
                final float size = QrScannerComposeKt.baseSize;
                state.setValue(true);
                return instance;
            }
            default: {
                r3_2.p0(result);
                final float size = ChatScreenKt.baseSize;
                state.setValue(true);
                return instance;
            }
        }
    }
}
