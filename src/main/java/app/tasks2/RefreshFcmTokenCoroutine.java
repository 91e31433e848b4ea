/*
 * Runs one of two short coroutine bodies for MainActivity, chosen by caseIndex. Index 0 schedules
 * a periodic background refresh through WorkManager under the unique name RefreshFcmToken, keeping
 * any work of that name that is already scheduled; any other index runs activity setup and then
 * the launch tasks. invoke builds a fresh copy through create and runs it straight through, so
 * neither body suspends.
 */
package app.tasks2;

import activities.MainActivity;

import app.ui.AppContext;

import kotlin.collections.CollectionsKt;

import firebase.MyFirebaseRefreshTokenWorker;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.concurrent.TimeUnit;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import launch.LaunchTasks;

import setup.ActivitySetup;

import unnamed.ServiceLocator;

import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkRequest;
import androidx.work.impl.WorkContinuationImpl;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.NetworkRequestCompat;

public final class RefreshFcmTokenCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * 0 selects the work-scheduling body and every other value the setup body; copies made by
     * create set it to 1, so an index of 5 yields copies with index 1 that still take the setup
     * branch.
     */
    public final int caseIndex;
    public final MainActivity activity;

    public RefreshFcmTokenCoroutine(MainActivity mainActivity, Continuation continuation, int caseIndex) {
        super(2, continuation);
        this.caseIndex = caseIndex;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Only the cast of the first argument differs, ServiceLocator for index 0 and
        // CoroutineScope otherwise; either way create ignores it.
        switch (this.caseIndex) {
            default: {
                return ((RefreshFcmTokenCoroutine) this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            }
            case 0: 
        }
        return ((RefreshFcmTokenCoroutine) this.create((ServiceLocator) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        switch (this.caseIndex) {
            default: {
                return new RefreshFcmTokenCoroutine(this.activity, continuation, 1);
            }
            case 0: 
        }
        return new RefreshFcmTokenCoroutine(this.activity, continuation, 0);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended;
        switch (this.caseIndex) {
            default: {
                suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                MainActivity mainActivity = this.activity;
                // Both calls run synchronously on the activity before the coroutine completes.
                ActivitySetup.prepare(mainActivity);
                LaunchTasks.start(mainActivity);
                return Unit.INSTANCE;
            }
            case 0: 
        }
        suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        int stability = MainActivity.stability;
        // Periodic token refresh every 30 days, limited to a connected network.
        WorkRequest.Builder builder = new PeriodicWorkRequest.Builder(MyFirebaseRefreshTokenWorker.class, 30L, TimeUnit.DAYS);
        Object defaults = Constraints.NONE;
        NetworkType notRequired = NetworkType.NOT_REQUIRED;
        LinkedHashSet triggerSet = new LinkedHashSet();
        NetworkType connected = NetworkType.CONNECTED;
        // The constraints set network type CONNECTED, the four boolean flags false, both delays -1
        // and an empty content-trigger set.
        builder.getWorkSpec$work_runtime_release().constraints = new Constraints(new NetworkRequestCompat(null), connected, false, false, false, false, -1L, -1L, CollectionsKt.toSet(triggerSet));
        PeriodicWorkRequest request = (PeriodicWorkRequest) builder.build();
        // WorkManagerImpl.getInstance returns the process-wide WorkManager for the application
        // context.
        WorkManagerImpl workerParams = WorkManagerImpl.getInstance(AppContext.getContext());
        // With KEEP, if work named RefreshFcmToken already exists, this request is dropped and the
        // existing schedule continues, so repeated runs do not restart the 30-day period.
        new WorkContinuationImpl(workerParams, "RefreshFcmToken", ExistingWorkPolicy.KEEP, Collections.singletonList(request)).enqueue();
        return Unit.INSTANCE;
    }
}
