/*
 * Saves the suspended state of FirefightingViewModel.loadItems. The form state, service locator,
 * list query and job sit in L$0 to L$3 between resumes, while viewModel is fixed at construction.
 */
package firefighting.jobs;

import app.forms.FormState;
import app.forms.ListQuery;
import jj.c_2;
import kotlinx.coroutines.Job;
import unnamed.ServiceLocator;
import viewmodels.firefighting.FirefightingViewModel;

public final class FirefightingLoadContinuation2 extends c_2 {
    public FormState L$0;
    public Object result;
    public int label;
    public ServiceLocator L$1;
    public ListQuery L$2;
    public Job L$3;
    public final FirefightingViewModel viewModel;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells loadItems that it is being resumed with this object rather than
        // called fresh; the null arguments go with that resume.
        this.label |= Integer.MIN_VALUE;
        return FirefightingViewModel.loadItems(this.viewModel, null, null, null, this);
    }

    public FirefightingLoadContinuation2(FirefightingViewModel firefightingViewModel, c_2 continuation) {
        super(continuation);
        this.viewModel = firefightingViewModel;
    }
}
