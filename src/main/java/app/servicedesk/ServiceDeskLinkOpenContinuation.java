/*
 * Copies a title and text pair to the clipboard through the DeviceActionsManager that
 * getEssentials on a ServiceLocator returns. create builds a new instance holding the same title
 * and text plus the given receiver, and invoke then runs its body at once with Unit. Both variants
 * follow the same path and never suspend, so the copy happens within that one call and Unit is
 * returned.
 */
package app.servicedesk;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.ui.DeviceActionsManager;

import unnamed.ServiceLocator;

import util.ResultChecks;

public final class ServiceDeskLinkOpenContinuation extends SuspendLambda implements Function2 {

    /**
     * The ServiceLocator supplied through create; only invokeSuspend reads it and casts it.
     */
    public Object receiver;

    /**
     * Passed as the second argument of copyToClipboard.
     */
    public final String text;

    /**
     * Passed as the first argument of copyToClipboard.
     */
    public final String title;

    /* Selects which of the merged lambda bodies runs. */
    public final int variant;

    /**
     * The first string is the title and the second is the text. The 2 given to super is the arity
     * that matches the two arguments of invoke.
     */
    public ServiceDeskLinkOpenContinuation(String str, String str2, Continuation continuation, int i) {
        super(2, continuation);
        this.variant = i;
        this.title = str;
        this.text = str2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Variant 0 keeps 0 and any other value becomes 1; the title and text carry over
        // unchanged.
        switch (this.variant) {
            case 0:
                String str = this.text;
                ServiceDeskLinkOpenContinuation copy = new ServiceDeskLinkOpenContinuation(title, str, continuation, 0);
                copy.receiver = obj;
                return copy;
            default:
                String str2 = this.text;
                ServiceDeskLinkOpenContinuation copy2 = new ServiceDeskLinkOpenContinuation(title, str2, continuation, 1);
                copy2.receiver = obj;
                return copy2;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Case 1 and the default are identical: a new instance for the ServiceLocator runs at
        // once, its return is ignored, and Unit comes back.
        switch (this.variant) {
            case 1:
                ServiceLocator serviceLocator = (ServiceLocator) obj;
                Continuation continuation = (Continuation) obj2;
                ServiceDeskLinkOpenContinuation create = (ServiceDeskLinkOpenContinuation) create(serviceLocator, continuation);
                Unit unit = Unit.INSTANCE;
                create.invokeSuspend(unit);
                return unit;
            default:
                ServiceLocator serviceLocator2 = (ServiceLocator) obj;
                Continuation continuation2 = (Continuation) obj2;
                ServiceDeskLinkOpenContinuation create2 = (ServiceDeskLinkOpenContinuation) create(serviceLocator2, continuation2);
                Unit unit2 = Unit.INSTANCE;
                create2.invokeSuspend(unit2);
                return unit2;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.variant) {
            case 0:
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultChecks.throwOnFailure(obj);
                Object obj2 = this.receiver;
                String str = this.title;
                ((DeviceActionsManager) ((ServiceLocator) obj2).getEssentials()).copyToClipboard(str, text);
                return Unit.INSTANCE;
            default:
                CoroutineSingletons suspended2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultChecks.throwOnFailure(obj);
                Object obj3 = this.receiver;
                String str2 = this.title;
                ((DeviceActionsManager) ((ServiceLocator) obj3).getEssentials()).copyToClipboard(str2, text);
                return Unit.INSTANCE;
        }
    }
}
