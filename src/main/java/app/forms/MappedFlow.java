/*
 * Flow that collects a source flow through a ScreenTabsUpdate collector, which wraps the
 * downstream collector and the view model. Kind 0 passes 0 to that wrapper, and every other kind
 * passes 1.
 */
package app.forms;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import viewmodels.forms.FormSearchableViewModel;

public final class MappedFlow implements Flow {
    public final int kind;
    public final Flow source;
    public final FormSearchableViewModel viewModel;

    public MappedFlow(Flow flow, FormSearchableViewModel formSearchableViewModel, int i) {
        this.kind = i;
        this.source = flow;
        this.viewModel = formSearchableViewModel;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        switch (this.kind) {
            case 0:
                Object collect = this.source.collect(new ScreenTabsUpdate(flowCollector, this.viewModel, 0), continuation);
                // If collect suspended, the suspension marker is returned unchanged so that the
                // caller suspends too. Any other outcome is reported as Unit.
                return collect != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collect;
            default:
                Object collect2 = this.source.collect(new ScreenTabsUpdate(flowCollector, this.viewModel, 1), continuation);
                return collect2 != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collect2;
        }
    }
}
