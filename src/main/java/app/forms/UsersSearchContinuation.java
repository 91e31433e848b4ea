/*
 * Saves the state of UsersSearchableViewModel.fetchPage across suspension: index, count and page
 * counters, a parent continuation of the same type, a ServiceLocator, the resume result and the
 * label. Resumption calls fetchPage with itself.
 */
package app.forms;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import unnamed.ServiceLocator;

import viewmodels.forms.UsersSearchableViewModel;

public final class UsersSearchContinuation extends ContinuationImpl {
    public int index;
    public int count;
    public final UsersSearchableViewModel model;
    public Object result;
    public int label;
    public UsersSearchContinuation parent;
    public ServiceLocator locator;
    public int page;

    public UsersSearchContinuation(UsersSearchableViewModel usersSearchableViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.model = usersSearchableViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags that fetchPage should reuse this object.
        this.label |= Integer.MIN_VALUE;
        return this.model.fetchPage(null, null, this);
    }
}
