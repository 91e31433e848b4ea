/*
 * Resume hook for FileUris.createCacheFileUri, which is reached through its INSTANCE singleton
 * instead of an owning object. tier and transactionStack are not set here.
 */
package app.ui;

import android.content.Context;

import java.io.File;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CacheFileLoader extends ContinuationImpl {
    public Object result;
    public int label;
    public Context tier;
    public File transactionStack;

    public CacheFileLoader(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells the re-entered call it is resuming.
        this.label |= Integer.MIN_VALUE;
        return FileUris.INSTANCE.createCacheFileUri(null, null, null, null, this);
    }
}
