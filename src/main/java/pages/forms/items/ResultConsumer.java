/*
 * Adapts a one-argument callback to a two-argument SuspendFunction2. The adaptation is chosen by
 * $$r8$classId, and Unit is returned whatever the wrapped function returns.
 */
package pages.forms.items;

import app.files.model.DateRange;

import core.Unit;

import functions.SuspendFunction2;
import functions.ValueCallback2;

import vm.AbsenceMonthRequest;

public final class ResultConsumer implements ValueCallback2 {

    public final int $$r8$classId;
    public final SuspendFunction2 $function;

    public ResultConsumer(int classId, SuspendFunction2 function) {
        this.$$r8$classId = classId;
        this.$function = function;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.$$r8$classId) {
            case 0:
                DateRange dateRange = (DateRange) value;
                // A null range yields null for both ends instead of throwing, so the function sees
                // (null, null).
                AbsenceMonthRequest dateStart = dateRange != null ? dateRange.dateStart : null;
                AbsenceMonthRequest dateEnd = dateRange != null ? dateRange.dateEnd : null;
                this.$function.invoke(dateStart, dateEnd);
                return Unit.INSTANCE;
            default:
                // Any id other than 0 treats value as a single AbsenceMonthRequest and fills the
                // second argument with null.
                AbsenceMonthRequest absenceMonthRequest = (AbsenceMonthRequest) value;
                this.$function.invoke(absenceMonthRequest, null);
                return Unit.INSTANCE;
        }
    }
}
