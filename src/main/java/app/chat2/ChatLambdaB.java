/*
 * Replays ChatScreen (kind 0) or NavBar (any other kind) for a captured ChatViewModel, passing the
 * stored changed mask with bit 0 set after updateChangedFlags.
 */
package app.chat2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import dj.c0_2;

import viewmodels.messaging.ChatViewModel;

/**
 * Recompose callback for the chat screen (kind 0) or its nav bar.
 */
public final class ChatLambdaB implements sj.n_2 {
    public final int kind;
    public final ChatViewModel viewModel;
    public final int changedFlags;

    public ChatLambdaB(ChatViewModel viewModel, int changedFlags, int variant) {
        this.kind = variant;
        this.viewModel = viewModel;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object i) {
        // The composer cast and Integer unboxing run once before the switch, so a non-Composer or
        // non-Integer argument fails with ClassCastException whichever branch kind selects.
        Composer composer1 = (Composer) composer;
        ((Integer) i).intValue();
        switch (kind) {
            case 0: {
                int changedFlags1 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ChatScreenKt.ChatScreen(viewModel, composer1, changedFlags1);
                break;
            }
            default: {
                int changedFlags1 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ChatScreenKt.NavBar(viewModel, composer1, changedFlags1);
                break;
            }
        }
        return c0_2.a;
    }
}
