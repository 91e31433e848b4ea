/*
 * Replays one of two composables with the Composer it is invoked with, using shared untyped fields
 * whose meaning depends on kind. The first constructor sets kind 0 and stores an approval row's
 * index, view model, detailed model and click callback. The second sets kind 1 and stores a
 * product chart response and two callbacks. invoke casts the fields back to those types, so the
 * fields are only valid in the pairing their own constructor made.
 */
package pages.approvals;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.approvals.models.DetailedApprovalModel;

import callbacks.BiCallback;
import callbacks.NodeFactory;
import callbacks.TriCallback;

import core.LambdaHolder;
import core.Unit;

import observability2.ObservabilityProductChartResponse;

import pages.ppinfo.PPInfoProductScreenKt;

import viewmodels.approvals.ApprovalsViewModel;

public final class ScreenRecomposeWrapper
        implements BiCallback
{
    public final Object model, content;
    public final LambdaHolder onClick;
    public final int id, changedBase, kind;

    public ScreenRecomposeWrapper(int id, ApprovalsViewModel viewModel, DetailedApprovalModel content, NodeFactory model, int changedBase)
    {
        this.kind = 0;
        this.id = id;
        this.model = viewModel;
        this.content = content;
        // onClick is typed LambdaHolder but receives the NodeFactory parameter named model. The
        // NodeFactory cast in invoke depends on this.
        this.onClick = model;
        this.changedBase = changedBase;
    }

    @Override
    public final Object invoke(Object obj, Object obj2)
    {
        switch (kind)
        {
            case 0:
                // Only kind 0 derives flags from changedBase: its lowest bit is set, then it is
                // normalised by updateChangedFlags.
                int flags = RecomposeScopeImplKt.updateChangedFlags(changedBase | 1);
                Composer composer = (Composer)obj;
                ((Integer)obj2).intValue();
                // The row receives its index, view model, detailed model and click callback in the
                // same order the first constructor stored them.
                ApprovalsResultsListKt.ApprovalResultRow(id, (ApprovalsViewModel)model, (DetailedApprovalModel)content, (NodeFactory)onClick, composer, flags);
                break;
            default:
                // here id carries the changed flags and changedBase the default mask
                int flags2 = RecomposeScopeImplKt.updateChangedFlags(id | 1);
                Composer composer2 = (Composer)obj;
                ((Integer)obj2).getClass();
                // Unlike kind 0, this call passes changedBase through unchanged as a trailing
                // argument after the recomputed flags.
                PPInfoProductScreenKt.Widget((ObservabilityProductChartResponse)model, (TriCallback)content, (TriCallback)onClick, composer2, flags2, changedBase);
        }
        return Unit.INSTANCE;
    }

    /**
     * Sets kind 1. The two callbacks fill content and onClick, the first int fills id, and the
     * second fills changedBase.
     */
    public ScreenRecomposeWrapper(ObservabilityProductChartResponse observabilityProductChartResponse, TriCallback onError, TriCallback onResetAttempt, int i, int changedBase)
    {
        this.kind = 1;
        this.model = observabilityProductChartResponse;
        this.content = onError;
        this.onClick = onResetAttempt;
        this.id = i;
        this.changedBase = changedBase;
    }
}
