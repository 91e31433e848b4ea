/*
 * Adapts a callback into a Function1 change listener. Each call casts its argument to
 * DatabaseChange, reads the holder's current database at that moment and hands it to the callback.
 * The kind fixed at construction decides the return value.
 */
package app.actions;

import kotlin.Unit;

import notifications3.Database;
import notifications3.DatabaseChange;

import kotlin.jvm.functions.Function1;

public final class ActionHandler implements Function1 {

    public final Function1 callback;
    public final int kind;
    public final DatabaseHolder holder;

    public ActionHandler(Function1 callback, DatabaseHolder databaseHolder, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.holder = databaseHolder;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kind 0 discards the callback's result and returns Unit; any other kind returns whatever
        // the callback returned.
        switch (this.kind) {
            case 0:
                DatabaseChange change = (DatabaseChange) obj;
                Database database = this.holder.database;
                this.callback.invoke(database);
                return Unit.INSTANCE;
            default:
                DatabaseChange change2 = (DatabaseChange) obj;
                Database database2 = this.holder.database;
                return this.callback.invoke(database2);
        }
    }
}
