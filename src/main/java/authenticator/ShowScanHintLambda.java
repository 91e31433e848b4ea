/*
 * Suspend lambda of one argument that, when run, asks the ServiceLocator's navigation to open a
 * screen chosen by variant. Variant 0 opens the QR route with two added arguments. Variant 1 opens
 * the user-profile-share scanner route. Variants 2 and 3 both open the plain QR route. invoke
 * builds a fresh copy through create and runs its body at once.
 */
package authenticator;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import analysis.NavigationRoute;

import kotlin.jvm.functions.Function1;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import unnamed.ServiceLocator;

public final class ShowScanHintLambda extends SuspendLambda implements Function1<Object, Object> {
    /**
     * create keeps 0, 1 and 2 and maps any other value to 3. invokeSuspend also sends any value
     * other than 0, 1 and 2 to the default branch, the same as variant 2.
     */
    public final int variant;
    public final ServiceLocator locator;

    public ShowScanHintLambda(ServiceLocator locator, Continuation continuation, int i) {
        super(1, continuation);
        this.variant = i;
        this.locator = locator;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        switch (variant) {
            case 0:
                return new ShowScanHintLambda(this.locator, continuation, 0);
            case 1:
                return new ShowScanHintLambda(this.locator, continuation, 1);
            case 2:
                return new ShowScanHintLambda(this.locator, continuation, 2);
            default:
                return new ShowScanHintLambda(this.locator, continuation, 3);
        }
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.variant;
        Continuation continuation = (Continuation) obj;
        switch (i) {
            case 0:
                ShowScanHintLambda showScanHintLambda = (ShowScanHintLambda) create(continuation);
                Unit unit = Unit.INSTANCE;
                showScanHintLambda.invokeSuspend(unit);
                return unit;
            case 1:
                ShowScanHintLambda showScanHintLambda2 = (ShowScanHintLambda) create(continuation);
                Unit unit2 = Unit.INSTANCE;
                showScanHintLambda2.invokeSuspend(unit2);
                return unit2;
            case 2:
                ShowScanHintLambda showScanHintLambda3 = (ShowScanHintLambda) create(continuation);
                Unit unit3 = Unit.INSTANCE;
                showScanHintLambda3.invokeSuspend(unit3);
                return unit3;
            default:
                ShowScanHintLambda showScanHintLambda4 = (ShowScanHintLambda) create(continuation);
                Unit unit4 = Unit.INSTANCE;
                showScanHintLambda4.invokeSuspend(unit4);
                return unit4;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.variant;
        Unit unit = Unit.INSTANCE;
        ServiceLocator serviceLocator = this.locator;
        switch (i) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows a failed resume result before navigating, so no screen opens on
                // failure.
                ResultKt.throwOnFailure(obj);
                NavigationRoute navigationRoute = NavigationRoute.Companion.getQrRoute();
                // Chains two withArgument calls onto the QR route: one with the strings QrCode and
                // detectCodes, one with a Russian scan prompt and label. The other QR branches
                // navigate without these arguments.
                serviceLocator.getNavigation().navigate(navigationRoute.withArgument("QrCode", "detectCodes").withArgument("Отсканируйте QR-код", "label"));
                return unit;
            case 1:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                serviceLocator.getNavigation().navigate(NavigationRoute.Companion.getUserProfileShareScannerRoute());
                return unit;
            case 2:
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                // Variant 2 and the default branch do the same thing.
                serviceLocator.getNavigation().navigate(NavigationRoute.Companion.getQrRoute());
                return unit;
            default:
                CoroutineSingletons coroutineSingletons4 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                serviceLocator.getNavigation().navigate(NavigationRoute.Companion.getQrRoute());
                return unit;
        }
    }
}
