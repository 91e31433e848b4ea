/*
 * Suspend lambda that, when run, registers a new ActionHandler as a listener on the holder's dao,
 * cast to ObservableDatabase. The kind passes unchanged from create into invokeSuspend and on into
 * the ActionHandler. So kind 0 yields Unit at every level, while any other kind returns whatever
 * addListener returns. invoke runs a fresh copy built by create rather than this instance.
 */
package app.actions;

import app.reflect.calls.SupportUtils;

import kotlin.Unit;

import notifications3.ObservableDatabase;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

public final class CollectingContinuation extends SuspendLambda implements Function2 {

    public final int kind;
    public final DatabaseHolder holder;
    public final Function1 callback;

    public CollectingContinuation(DatabaseHolder databaseHolder, Function1 callback, Continuation continuation, int kind) {
        // Arity 2 matches invoke's two arguments, a scope and a continuation.
        super(2, continuation);
        this.kind = kind;
        this.holder = databaseHolder;
        this.callback = callback;
    }

    /**
     * The first argument is ignored; the copy keeps this instance's holder, callback and kind and
     * takes only the new continuation.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                return new CollectingContinuation(this.holder, this.callback, continuation, 0);
            default:
                return new CollectingContinuation(this.holder, this.callback, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            // Both branches run a fresh copy from create; kind 0 then drops that copy's result and
            // returns Unit.
            case 0:
                ((CollectingContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            default:
                return ((CollectingContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.kind;
        Function1 callback = this.callback;
        DatabaseHolder databaseHolder = this.holder;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                SupportUtils.throwIfFailure(obj);
                // Throws ClassCastException if dao is not an ObservableDatabase.
                ObservableDatabase database = (ObservableDatabase) databaseHolder.dao;
                database.addListener(new ActionHandler(callback, databaseHolder, 0));
                return unit;
            default:
                SupportUtils.throwIfFailure(obj);
                ObservableDatabase database2 = (ObservableDatabase) databaseHolder.dao;
                return database2.addListener(new ActionHandler(callback, databaseHolder, 1));
        }
    }
}
