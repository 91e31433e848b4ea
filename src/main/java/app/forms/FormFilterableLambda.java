/*
 * Callback that writes a change to one filter of a FormFilterableViewModel back through
 * updateFilter, keyed by filterId. Kind 0 receives a list of values, and kind 1 receives an
 * optional month request that it turns into a BirthDate. The constructor used fixes the kind, and
 * each branch builds the new filter by copying the stored FormFilterModel.
 */
package app.forms;

import coroutines.CoroutineContextHolder;

import dates.BirthDate;

import app.forms.serialization.FormFilterModel;

import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import requests.AbsenceMonthRequest;

import app.ui.ServiceHost;

import app.util3.AppUtils;

import viewmodels.forms.FormFilterableViewModel;

public final class FormFilterableLambda implements Function1 {
    /**
     * Is 0 for list updates and 1 for date updates. Only the two constructors set it.
     */
    public final int kind;
    public final FormFilterableViewModel viewModel;
    public final int filterId;
    public final FormFilterModel filter;

    public FormFilterableLambda(FormFilterableViewModel formFilterableViewModel, int i, FormFilterModel formFilterModel) {
        this.kind = 1;
        this.viewModel = formFilterableViewModel;
        this.filterId = i;
        this.filter = formFilterModel;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        int i2 = this.filterId;
        FormFilterableViewModel formFilterableViewModel = this.viewModel;
        switch (i) {
            case 0:
                List list = (List) obj;
                // The first copy replaces the list. A second copy then passes that copy's
                // hasSelectedChildren as the boolean argument, so the value is read after the list
                // has been replaced.
                FormFilterModel copy$default = FormFilterModel.copy$default(this.filter, null, list, false, null, 131055);
                FormFilterableViewModel.updateFilter(formFilterableViewModel, i2, FormFilterModel.copy$default(copy$default, null, null, copy$default.hasSelectedChildren, null, 130943));
                return unit;
            default:
                // A null request yields a null date and a false flag. Otherwise the request is
                // converted with the AppUtils instance, and the flag is true only when that
                // conversion returns a non-null date.
                AbsenceMonthRequest absenceMonthRequest = (AbsenceMonthRequest) obj;
                BirthDate birthDate;
                if (absenceMonthRequest != null) {
                    Lazy lazy = ServiceHost.lazyInstance;
                    birthDate = CoroutineContextHolder.toBirthDate(absenceMonthRequest, AppUtils.getInstance());
                } else {
                    birthDate = null;
                }
                boolean z = birthDate != null;
                FormFilterableViewModel.updateFilter(formFilterableViewModel, i2, FormFilterModel.copy$default(this.filter, null, null, z, birthDate, 130687));
                return unit;
        }
    }

    public FormFilterableLambda(FormFilterModel formFilterModel, FormFilterableViewModel formFilterableViewModel, int i) {
        this.kind = 0;
        this.filter = formFilterModel;
        this.viewModel = formFilterableViewModel;
        this.filterId = i;
    }
}
