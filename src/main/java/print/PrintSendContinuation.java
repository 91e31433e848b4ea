/*
 * A two-argument suspend lambda bound to a ServiceLocator, with two bodies chosen by $id. For 0,
 * it shows a fixed success message through the dialog messenger. For any other value, it navigates
 * back. Neither body suspends, so each call runs to completion in one invokeSuspend.
 */
package print;

import analysis.ErrorResult;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import messaging.network.ResultStatus;
import messaging.network.UiMessenger;
import app.ui.ConnectionHandle;
import unnamed.ServiceLocator;

public final class PrintSendContinuation extends SuspendLambda implements Function2 {
    public final int $id;
    public final ServiceLocator this$0;

    public PrintSendContinuation(ServiceLocator uiMessenger, Continuation continuation, int id) {
        // Arity 2 matches Function2: the first argument plus the continuation.
        super(2, continuation);
        this.$id = id;
        this.this$0 = uiMessenger;
    }

    /**
     * Returns a fresh instance with the same $id and ServiceLocator, bound to the new
     * continuation. Nothing else is carried over.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch ($id) {
            case 0: {
                return new PrintSendContinuation(this.this$0, continuation, 0);
            }
            default: {
                return new PrintSendContinuation(this.this$0, continuation, 1);
            }
        }
    }

    /**
     * For $id 0 the first argument must be an ErrorResult, and otherwise a CoroutineScope, or the
     * cast fails. Unit is returned whatever invokeSuspend gives, which matches because neither
     * body suspends.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch ($id) {
            case 0: {
                PrintSendContinuation continuation = (PrintSendContinuation) this.create((ErrorResult) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                continuation.invokeSuspend(unit);
                return unit;
            }
            default: {
                PrintSendContinuation continuation = (PrintSendContinuation) this.create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                continuation.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object uIMessenger) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch ($id) {
            case 0: {
                // throwOnFailure rethrows when the value passed in is a failed Result, so a
                // failure ends the lambda before any message is shown.
                ResultKt.throwOnFailure(uIMessenger);
                UiMessenger uIMessenger2 = this.this$0.getDialog();
                String string = "Инструкция отправлена";
                ResultStatus resultStatus = ResultStatus.Success;
                ((ConnectionHandle) uIMessenger2).showMessage(string, resultStatus);
                return Unit.INSTANCE;
            }
            default: {
                // A failed Result also stops the other body before navigateBack runs.
                ResultKt.throwOnFailure(uIMessenger);
                this.this$0.getNavigation().navigateBack();
                return Unit.INSTANCE;
            }
        }
    }
}
