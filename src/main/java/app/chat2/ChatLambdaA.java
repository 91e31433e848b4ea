/*
 * Replays one of three chat message composables on recomposition, passing the same eight captured
 * values to each in the same order. The constructor's last argument picks the target: 0 calls
 * TextMessage, 1 calls TypingMessage, and any other value calls Message. Each branch sets bit 0 of
 * the stored changed mask and passes the result of updateChangedFlags as the final argument.
 */
package app.chat2;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Density;

import dj.c0_2;

import app.chat.ChatMessageModel;

import viewmodels.messaging.ChatViewModel;

/**
 * Recompose callback for the chat message composables, selected by kind.
 */
public final class ChatLambdaA implements sj.n_2 {
    public final int kind;
    public final Density density;
    public final Modifier modifier;
    public final ChatViewModel viewModel;
    public final int flags;
    public final ChatMessageModel onFirst;
    public final ChatMessageModel onSecond;
    public final ChatMessageModel onThird;
    public final LazyListState listState;
    public final int changedFlags;

    public ChatLambdaA(Density density, Modifier modifier, ChatViewModel viewModel,
            int flags, ChatMessageModel onFirst, ChatMessageModel onSecond, ChatMessageModel onThird,
            LazyListState listState, int changedFlags, int variant) {
        // Any value other than 0 or 1 falls to the default branch, so variant 2 and variant 7 both
        // reach ChatScreenKt.Message.
        this.kind = variant;
        this.density = density;
        this.modifier = modifier;
        this.viewModel = viewModel;
        this.flags = flags;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.onThird = onThird;
        this.listState = listState;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object i) {
        switch (kind) {
            case 0: {
                Composer composer1 = (Composer) composer;
                ((Integer) i).intValue();
                // The OR with 1 applies to the stored mask, not to the Integer given to invoke,
                // whose value is unboxed and plays no further part; a stored mask of 6 becomes 7
                // before updateChangedFlags.
                int changedFlags1 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // The argument order must match TextMessage's parameter list, and TypingMessage
                // and Message receive the same order.
                ChatScreenKt.TextMessage(density, modifier, viewModel, flags, onFirst, onSecond, onThird, listState, composer1, changedFlags1);
                break;
            }
            case 1: {
                Composer composer1 = (Composer) composer;
                ((Integer) i).intValue();
                int changedFlags1 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ChatScreenKt.TypingMessage(density, modifier, viewModel, flags, onFirst, onSecond, onThird, listState, composer1, changedFlags1);
                break;
            }
            default: {
                Composer composer1 = (Composer) composer;
                ((Integer) i).intValue();
                int changedFlags1 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ChatScreenKt.Message(density, modifier, viewModel, flags, onFirst, onSecond, onThird, listState, composer1, changedFlags1);
                break;
            }
        }
        return c0_2.a;
    }
}
