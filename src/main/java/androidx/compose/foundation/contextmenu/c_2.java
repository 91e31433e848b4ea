/*
 * Holds the arguments of a context menu area composable, so invoke can call it with a Composer and
 * change mask supplied at that time. The kind in a picks the target: 0 calls ContextMenuAreaKt.d
 * and any other value calls ContextMenuAreaKt.b. Both calls use the same argument order and return
 * the target's result.
 */
package androidx.compose.foundation.contextmenu;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import functions.NodeFactory;
import functions.SuspendFunction2;
import functions.ValueCallback2;

public final class c_2 implements SuspendFunction2 {
    public final int a;
    public final ContextMenuState b;
    public final NodeFactory c;
    public final Modifier d;
    public final ValueCallback2 e;
    public final int f;
    public final int g;

    /**
     * kind is stored as given and never checked, so every non-zero value selects the b variant.
     */
    public c_2(ContextMenuState contextMenuState, NodeFactory nodeFactory, Modifier modifier, ValueCallback2 valueCallback2, int firstInt, int secondInt, int kind) {
        this.a = kind;
        this.b = contextMenuState;
        this.c = nodeFactory;
        this.d = modifier;
        this.e = valueCallback2;
        this.f = firstInt;
        this.g = secondInt;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.a) {
            case 0:
                return ContextMenuAreaKt.d(this.b, this.c, this.d, this.e, this.f, this.g, (Composer) composerArg, ((Integer) changedArg).intValue());
            default:
                return ContextMenuAreaKt.b(this.b, this.c, this.d, this.e, this.f, this.g, (Composer) composerArg, ((Integer) changedArg).intValue());
        }
    }
}
