/*
 * Suspend block that writes a fixed boolean into the view model's messageState when it runs.
 * create makes a fresh copy bound to the same view model and value, invoke builds such a copy and
 * runs it at once, and invokeSuspend does the write. The two classId variants behave identically.
 */
package app.coroutines;

import analysis.ErrorResult;
import app.reflect.calls.SupportUtils;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import viewmodels.userCard.UserCardViewModel;

public final class UserCardStatusContinuation extends SuspendLambda implements n_2 {
    /**
     * Selects the variant. Both 0 and every other value run the same code, so the id only carries
     * over into the copies that create makes.
     */
    public final int classId;
    public final UserCardViewModel this$0;
    public final boolean $value;

    public UserCardStatusContinuation(UserCardViewModel userCardViewModel, boolean z, Continuation continuation, int i) {
        super(2, continuation);
        this.classId = i;
        this.this$0 = userCardViewModel;
        this.$value = z;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.classId) {
            case 0:
                boolean z = this.$value;
                return new UserCardStatusContinuation(this.this$0, z, continuation, 0);
            default:
                boolean z2 = this.$value;
                return new UserCardStatusContinuation(this.this$0, z2, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.classId;
        // The ErrorResult argument is passed to create, which ignores it; only the continuation
        // shapes the copy.
        ErrorResult errorResult = (ErrorResult) obj;
        Continuation continuation = (Continuation) obj2;
        switch (i) {
            case 0:
                UserCardStatusContinuation userCardStatusContinuation = (UserCardStatusContinuation) create(errorResult, continuation);
                Unit unit = Unit.INSTANCE;
                // invokeSuspend is called directly with Unit.INSTANCE. Its return value is discarded, and
                // Unit.INSTANCE is returned instead.
                userCardStatusContinuation.invokeSuspend(unit);
                return unit;
            default:
                UserCardStatusContinuation userCardStatusContinuation2 = (UserCardStatusContinuation) create(errorResult, continuation);
                Unit unit2 = Unit.INSTANCE;
                userCardStatusContinuation2.invokeSuspend(unit2);
                return unit2;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.classId;
        Unit unit = Unit.INSTANCE;
        boolean z = this.$value;
        UserCardViewModel userCardViewModel = this.this$0;
        switch (i) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // The incoming result goes through SupportUtils.throwIfFailure before the write,
                // so an exception thrown there leaves messageState unchanged.
                SupportUtils.throwIfFailure(obj);
                userCardViewModel.messageState.setValue(Boolean.valueOf(z));
                return unit;
            default:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                SupportUtils.throwIfFailure(obj);
                userCardViewModel.messageState.setValue(Boolean.valueOf(z));
                return unit;
        }
    }
}
