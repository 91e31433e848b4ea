/*
 * Adapts a state flow by wrapping each downstream collector in a DutyScheduleFlowCollector that is
 * tied to the view model and to a mode chosen from kind. Collecting this flow collects the source
 * through that wrapper.
 */
package app.duty;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;
import viewmodels.duty.DutyScheduleViewModel;

public final class MappedDutyFlow implements Flow {

    public final DutyScheduleViewModel model;
    public final int kind;
    public final Flow source;

    public MappedDutyFlow(final MutableStateFlow flow, final DutyScheduleViewModel dutyScheduleViewModel, final int kind) {
        this.kind = kind;
        this.source = flow;
        this.model = dutyScheduleViewModel;
    }

    public final Object collect(final FlowCollector flowCollector, final Continuation continuation) {
        final DutyScheduleFlowCollector wrapper;

        // kind 0 and 1 pass through unchanged as the mode; any other value, for example 7, becomes
        // mode 2.
        switch (this.kind) {
            case 1: {
                wrapper = new DutyScheduleFlowCollector(flowCollector, this.model, 1);
                break;
            }
            case 0: {
                wrapper = new DutyScheduleFlowCollector(flowCollector, this.model, 0);
                break;
            }
            default: {
                wrapper = new DutyScheduleFlowCollector(flowCollector, this.model, 2);
                break;
            }
        }

        final Object collectionResult = this.source.collect(wrapper, continuation);

        // Passes the coroutine suspension marker back unchanged so the caller suspends as well;
        // any other completion is reported as Unit.
        if (collectionResult == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return collectionResult;
        } else {
            return Unit.INSTANCE;
        }
    }
}
