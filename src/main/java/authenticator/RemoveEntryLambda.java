/*
 * Suspend lambda of two arguments that, when run, copies the password of the captured
 * OneTimePasswordModel to the clipboard through the DeviceActionsManager taken from the
 * ServiceLocator receiver. Both variants do the same work; the variant only decides which copy
 * create builds. invoke makes a fresh instance with create and runs its body at once.
 */
package authenticator;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import app.ui.DeviceActionsManager;

import otp.OneTimePasswordModel;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import unnamed.ServiceLocator;

public final class RemoveEntryLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final OneTimePasswordModel code;
    /**
     * Picks the branch. create keeps 0 as 0 and turns any other value into 1.
     */
    public final int variant;
    /**
     * The ServiceLocator receiver. create sets it on each new instance; the constructor does not
     * set it.
     */
    public Object locator;

    public RemoveEntryLambda(OneTimePasswordModel s, Continuation continuation, int i) {
        super(2, continuation);
        this.variant = i;
        this.code = s;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (variant) {
            case 0:
                RemoveEntryLambda removeEntryLambda = new RemoveEntryLambda(this.code, continuation, 0);
                removeEntryLambda.locator = obj;
                return removeEntryLambda;
            default:
                RemoveEntryLambda removeEntryLambda2 = new RemoveEntryLambda(this.code, continuation, 1);
                removeEntryLambda2.locator = obj;
                return removeEntryLambda2;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        ServiceLocator serviceLocator = (ServiceLocator) obj;
        Continuation continuation = (Continuation) obj2;
        switch (i) {
            case 0:
                RemoveEntryLambda removeEntryLambda = (RemoveEntryLambda) create(serviceLocator, continuation);
                Unit unit = Unit.INSTANCE;
                removeEntryLambda.invokeSuspend(unit);
                return unit;
            default:
                RemoveEntryLambda removeEntryLambda2 = (RemoveEntryLambda) create(serviceLocator, continuation);
                Unit unit2 = Unit.INSTANCE;
                removeEntryLambda2.invokeSuspend(unit2);
                return unit2;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.variant;
        Unit unit = Unit.INSTANCE;
        OneTimePasswordModel oneTimePasswordModel = this.code;
        ServiceLocator serviceLocator = (ServiceLocator) this.locator;
        switch (i) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows if the resume value is a failed Result, so nothing is copied on
                // failure.
                ResultKt.throwOnFailure(obj);
                ((DeviceActionsManager) serviceLocator.getEssentials()).copyToClipboard(oneTimePasswordModel.password, null);
                return unit;
            default:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                ((DeviceActionsManager) serviceLocator.getEssentials()).copyToClipboard(oneTimePasswordModel.password, null);
                return unit;
        }
    }
}
