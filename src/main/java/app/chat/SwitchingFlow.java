/*
 * Collects a wrapped flow through one of many collector wrappers chosen by type, or combines an
 * array of flows. Types 0 to 16 wrap the downstream collector in an OperatorCollector and types 17
 * to 23 in a FilterFlowCollector; each passes that wrapper to the source flow's collect with the
 * caller's continuation. Any other type treats the source as a Flow[] and runs
 * CombineKt.combineInternal over it. In all branches a suspended collection returns the suspension
 * marker unchanged, and a finished one returns c0_2.a.
 */
package app.chat;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.internal.CombineKt;

import app.core.RequestBodyTransformer;
import app.forms.FilterFlowCollector;

import dj.c0_2;

public final class SwitchingFlow implements Flow  {
    /**
     * nonObsolete must be a Flow for types 0 to 23 and a Flow[] for every other type; otherwise
     * collect fails with ClassCastException.
     */
    public SwitchingFlow(Object nonObsolete, int type) {
        this.type = type;
        this.nonObsolete = nonObsolete;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // This is the marker an inner collect returns when it suspends; it is compared by identity
        // below.
        Object obj = ij.a_2.COROUTINE_SUSPENDED;
        Object nonObsolete = this.nonObsolete;
        switch (this.type) {
            case 0:
                // Types 0 to 3 pass their own number to OperatorCollector, so type 2 wraps the
                // collector with OperatorCollector 2.
                Object collect = ((Flow) nonObsolete)
                        .collect(new OperatorCollector(flowCollector, 0), continuation);
                // Passing the marker through lets the caller resume later. Any other value means
                // collection finished and is replaced by c0_2.a, so callers get one fixed
                // completion value.
                if (collect != obj) {
                    collect = c0_2.a;
                }
                return collect;
            case 1:
                Object collect2 = ((Flow) nonObsolete)
                        .collect(new OperatorCollector(flowCollector, 1), continuation);
                if (collect2 != obj) {
                    collect2 = c0_2.a;
                }
                return collect2;
            case 2:
                Object collect3 = ((Flow) nonObsolete)
                        .collect(new OperatorCollector(flowCollector, 2), continuation);
                if (collect3 != obj) {
                    collect3 = c0_2.a;
                }
                return collect3;
            case 3:
                Object collect4 = ((Flow) nonObsolete)
                        .collect(new OperatorCollector(flowCollector, 3), continuation);
                if (collect4 != obj) {
                    collect4 = c0_2.a;
                }
                return collect4;
            case 4:
                // From type 4 on, the collector number no longer equals the case: 4 maps to
                // OperatorCollector 5 and 5 to 6, so collector 4 is skipped.
                Object collect5 = ((Flow) nonObsolete)
                        .collect(new OperatorCollector(flowCollector, 5), continuation);
                if (collect5 != obj) {
                    collect5 = c0_2.a;
                }
                return collect5;
            case 5:
                Object collect6 = ((Flow) nonObsolete)
                        .collect(new OperatorCollector(flowCollector, 6), continuation);
                if (collect6 != obj) {
                    collect6 = c0_2.a;
                }
                return collect6;
            case 6:
                // Types 6 to 16 map to OperatorCollector 13, 14, 18, 19, 21 and 24 to 29. For
                // example, type 8 uses collector 18 and type 13 uses 26.
                Object collect7 = ((Flow) nonObsolete)
                        .collect(new OperatorCollector(flowCollector, 13), continuation);
                if (collect7 != obj) {
                    collect7 = c0_2.a;
                }
                return collect7;
            case 7:
                Object collect8 = ((Flow) nonObsolete)
                        .collect(new OperatorCollector(flowCollector, 14), continuation);
                if (collect8 != obj) {
                    collect8 = c0_2.a;
                }
                return collect8;
            case 8:
                Object collect9 = ((Flow) nonObsolete)
                        .collect(new OperatorCollector(flowCollector, 18), continuation);
                if (collect9 != obj) {
                    collect9 = c0_2.a;
                }
                return collect9;
            case 9:
                Object collect10 = ((Flow) nonObsolete)
                        .collect(new OperatorCollector(flowCollector, 19), continuation);
                if (collect10 != obj) {
                    collect10 = c0_2.a;
                }
                return collect10;
            case 10:
                Object collect11 = ((Flow) nonObsolete)
                        .collect(new OperatorCollector(flowCollector, 21), continuation);
                if (collect11 != obj) {
                    collect11 = c0_2.a;
                }
                return collect11;
            case 11:
                Object collect12 = ((Flow) nonObsolete)
                        .collect(new OperatorCollector(flowCollector, 24), continuation);
                if (collect12 != obj) {
                    collect12 = c0_2.a;
                }
                return collect12;
            case 12:
                Object collect13 = ((Flow) nonObsolete)
                        .collect(new OperatorCollector(flowCollector, 25), continuation);
                if (collect13 != obj) {
                    collect13 = c0_2.a;
                }
                return collect13;
            case 13:
                Object collect14 = ((Flow) nonObsolete)
                        .collect(new OperatorCollector(flowCollector, 26), continuation);
                if (collect14 != obj) {
                    collect14 = c0_2.a;
                }
                return collect14;
            case 14:
                Object collect15 = ((Flow) nonObsolete)
                        .collect(new OperatorCollector(flowCollector, 27), continuation);
                if (collect15 != obj) {
                    collect15 = c0_2.a;
                }
                return collect15;
            case 15:
                Object collect16 = ((Flow) nonObsolete)
                        .collect(new OperatorCollector(flowCollector, 28), continuation);
                if (collect16 != obj) {
                    collect16 = c0_2.a;
                }
                return collect16;
            case 16:
                Object collect17 = ((Flow) nonObsolete)
                        .collect(new OperatorCollector(flowCollector, 29), continuation);
                if (collect17 != obj) {
                    collect17 = c0_2.a;
                }
                return collect17;
            case 17:
                Object collect18 = ((Flow) nonObsolete)
                        .collect(new FilterFlowCollector(flowCollector, 0), continuation);
                if (collect18 != obj) {
                    collect18 = c0_2.a;
                }
                return collect18;
            case 18:
                Object collect19 = ((Flow) nonObsolete)
                        .collect(new FilterFlowCollector(flowCollector, 1), continuation);
                if (collect19 != obj) {
                    collect19 = c0_2.a;
                }
                return collect19;
            case 19:
                Object collect20 = ((Flow) nonObsolete)
                        .collect(new FilterFlowCollector(flowCollector, 2), continuation);
                if (collect20 != obj) {
                    collect20 = c0_2.a;
                }
                return collect20;
            case 20:
                Object collect21 = ((Flow) nonObsolete)
                        .collect(new FilterFlowCollector(flowCollector, 3), continuation);
                if (collect21 != obj) {
                    collect21 = c0_2.a;
                }
                return collect21;
            case 21:
                Object collect22 = ((Flow) nonObsolete)
                        .collect(new FilterFlowCollector(flowCollector, 7), continuation);
                if (collect22 != obj) {
                    collect22 = c0_2.a;
                }
                return collect22;
            case 22:
                Object collect23 = ((Flow) nonObsolete)
                        .collect(new FilterFlowCollector(flowCollector, 8), continuation);
                if (collect23 != obj) {
                    collect23 = c0_2.a;
                }
                return collect23;
            case 23:
                Object collect24 = ((Flow) nonObsolete)
                        .collect(new FilterFlowCollector(flowCollector, 9), continuation);
                if (collect24 != obj) {
                    collect24 = c0_2.a;
                }
                return collect24;
            // Reached by type 24 and above and by any negative type.
            default:
                Flow[] flowArr = (Flow[]) nonObsolete;
                // Hands the downstream collector, the array of flows, an array factory and a
                // transformer to the library's combine routine.
                Object combineInternal = CombineKt.combineInternal(
                        flowCollector,
                        flowArr,
                        new FlowArrayFactory(flowArr, 1),
                        new RequestBodyTransformer(3, 5, null),
                        continuation
                );
                // Same suspension check as the single-flow branches.
                if (combineInternal != obj) {
                    combineInternal = c0_2.a;
                }
                return combineInternal;
        }
    }

    /**
     * Chooses the branch in collect; fixed at construction.
     */
    public final int type;
    /**
     * Source for collect: a single Flow or, in the default branch, a Flow[].
     */
    public final Object nonObsolete;

}
