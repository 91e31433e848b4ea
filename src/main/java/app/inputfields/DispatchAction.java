/*
 * Function0 that, when invoked, hands a new CoroutineAction wrapping the stored callback to
 * BackgroundLauncher.launchOnIo and returns EmptyResult.INSTANCE right away, without waiting. Kind
 * 0 builds the action with mode 0; any other kind uses mode 1, so kind 5 behaves like kind 1.
 */
package app.inputfields;

import app.state.BackgroundLauncher;

import base.EmptyResult;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DispatchAction implements Function0 {
    public final int kind;
    public final Function1 callback;

    public DispatchAction(Function1 valueCallback2, int i) {
        this.kind = i;
        this.callback = valueCallback2;
    }

    @Override // functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                BackgroundLauncher.launchOnIo(new CoroutineAction(this.callback, null, 0));
                return EmptyResult.INSTANCE;
            default:
                BackgroundLauncher.launchOnIo(new CoroutineAction(this.callback, null, 1));
                return EmptyResult.INSTANCE;
        }
    }
}
