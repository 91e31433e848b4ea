/*
 * One callback class with two behaviours picked by kind. With 0 it stores a fetched user and its
 * loaded avatar into two Compose states; any other value completes a CompletableDeferred from the
 * outcome of another Deferred. The three Object fields are cast according to kind, so the
 * constructor must get them in the order and types that branch expects.
 */
package pages.callerid;

import app.tasks.IsEmulatorContinuation;

import androidx.compose.runtime.MutableState;

import definitions.api.directory.UserResponse;

import dj.c0_2;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.Deferred;

import sj.k_2;

import unnamed.ServiceLocator;

public final class SyncLambda implements k_2 {
    /**
     * Only 0 has its own case; every other value, for example 1 or 7, runs the deferred branch.
     */
    public final int kind;
    public final Object source;
    public final Object first;
    public final Object second;

    public SyncLambda(Object source, Object first, Object second, int kind) {
        this.kind = kind;
        this.source = source;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object invoke(Object value) {
        switch (kind) {
            case 0:
                ServiceLocator locator = (ServiceLocator) this.source;
                MutableState userState = (MutableState) this.first;
                MutableState avatarState = (MutableState) this.second;
                UserResponse user = (UserResponse) value;
                // The user state is set before imageUrl is read, so a null value still reaches
                // userState before the call fails.
                userState.setValue(user);
                avatarState.setValue(locator.getApi().imageLoader.load(user.imageUrl));
                return c0_2.a;
            default:
                Deferred deferred = (Deferred) this.source;
                CompletableDeferred completable = (CompletableDeferred) this.first;
                IsEmulatorContinuation action = (IsEmulatorContinuation) this.second;
                Throwable error = (Throwable) value;
                c0_2 unit = c0_2.a;
                // A null error means success. A CancellationException cancels the target with the
                // same cause, and any other throwable completes it exceptionally.
                if (error != null) {
                    if (error instanceof CancellationException) {
                        completable.cancel((CancellationException) error);
                    } else {
                        completable.completeExceptionally(error);
                    }
                } else {
                    // getCompleted throws unless the source deferred has already finished. action
                    // runs before complete, so if action throws, completable is left incomplete.
                    action.invoke(deferred.getCompleted());
                    completable.complete(unit);
                }
                return unit;
        }
    }
}
