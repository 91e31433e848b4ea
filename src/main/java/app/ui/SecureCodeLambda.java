/*
 * Suspend lambda over AuthManager with two behaviours chosen by kind. Kind 0 clears the
 * authenticated flag. Any other kind removes the stored secure-code attempt entry, refreshes the
 * connection state and routes to a pending link destination. create copies the lambda with the
 * same kind for a new continuation, invoke runs the copy's body once, and invokeSuspend does the
 * work.
 */
package app.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import analysis.ErrorResult;
import analysis.NavigationRoute;
import unnamed.ServiceLocator;

public final class SecureCodeLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int kind;
    public final AuthManager owner;

    /**
     * super(2, ...) declares an arity of two, the value and the completion.
     */
    public SecureCodeLambda(AuthManager owner, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Any nonzero kind, e.g. 5, produces a kind-1 copy.
        switch(this.kind) {
        case 0:
            return new SecureCodeLambda(this.owner, continuation, 0);
        default:
            return new SecureCodeLambda(this.owner, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        int kind = this.kind;
        ErrorResult error = (ErrorResult)value;
        Continuation continuation = (Continuation)completion;
        switch(kind) {
        case 0: {
            // Runs the body on a fresh copy bound to the caller's continuation with Unit as its
            // start value, then returns Unit whatever the body returned.
            SecureCodeLambda lambda = (SecureCodeLambda)this.create(error, continuation);
            Unit unit = Unit.INSTANCE;
            lambda.invokeSuspend(unit);
            return unit;
        }
        default: {
            SecureCodeLambda lambda = (SecureCodeLambda)this.create(error, continuation);
            Unit unit = Unit.INSTANCE;
            lambda.invokeSuspend(unit);
            return unit;
        }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        AuthManager owner = this.owner;
        switch(kind) {
        case 0: {
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            // Rethrows if the start value is a failure, and passes for Unit.
            ResultKt.throwOnFailure(result);
            // Kind 0 only clears the flag and never suspends, so Unit comes back at once.
            owner.authenticated = false;
            return unit;
        }
        default: {
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(result);
            ServiceLocator locator = owner.app;
            // A finished attempt starts the failed-attempt count over.
            locator.getSecureStorage().remove("secure-code-attempt");
            ((BaseAppController)locator.getNavigation()).updateConnectionState();
            LinkHandler linkHandler = (LinkHandler)locator.getLinkHandler();
            NavigationRoute destination = linkHandler.getDestination();
            // Navigates only when a destination was stored, and null skips it.
            if (destination != null) {
                linkHandler.navigate(destination);
            }

            // The destination is cleared either way, so a later run won't replay it.
            linkHandler.setDestination(null);
            return unit;
        }
        }
    }
}
