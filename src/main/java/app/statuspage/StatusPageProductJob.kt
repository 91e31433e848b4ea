/*
 * Runs one view-model execution as a two-argument suspending lambda. invoke builds a fresh copy
 * for the caller's continuation, and invokeSuspend starts the block on its first step and checks
 * the result when resumed. Variant 0 runs a block built from the args with no context; any other
 * variant runs a view-model block on the background dispatcher.
 */
package app.statuspage

import app.reflect.calls.ResultUtils
import dj.UnitResult
import app.callerid.SuspendBlock
import ij.SuspensionMarkers
import jj.SuspendLambdaBase
import kotlin.coroutines.Continuation
import pages.ppinfo.ViewModelSuspendBlock
import ow.StatusPageProductArgs
import sj.BiFunctionLambda
import viewmodels.base.BaseViewModel
import viewmodels.statusPage.StatusPageProductViewModel
import w5.DispatcherProvider

/**
 * Coroutine body that runs a block on [StatusPageProductViewModel];
 * [variant] selects which block and dispatch options are used.
 */
class StatusPageProductJob(
    @JvmField val viewModel: StatusPageProductViewModel,
    @JvmField val args: StatusPageProductArgs,
    continuation: Continuation<*>?,
    @JvmField val variant: Int
) : SuspendLambdaBase(2, continuation), BiFunctionLambda {

    /**
     * Step of the state machine: 0 before the block starts, 1 once it has been handed to execute;
     * any other value makes invokeSuspend throw.
     */
    @JvmField
    var label = 0

    /**
     * Builds a fresh job so label starts at 0; a variant of 0 is kept and every other value
     * becomes 1, which takes the same branch in invokeSuspend.
     */
    override fun create(value: Any?, continuation: Continuation<*>): Continuation<*> =
        when (variant) {
            0 -> StatusPageProductJob(viewModel, args, continuation, 0)
            else -> StatusPageProductJob(viewModel, args, continuation, 1)
        }

    /**
     * The scope argument goes to create, which ignores it.
     */
    override fun invoke(scope: Any?, continuation: Any?): Any? =
        (create(scope, continuation as Continuation<*>) as StatusPageProductJob).invokeSuspend(UnitResult.INSTANCE)

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = SuspensionMarkers.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                ResultUtils.throwOnFailure(result)
                if (variant == 0) {
                    val block = SuspendBlock(args, null, 12)
                    // Set before execute so that a resumed call lands in the step-1 branch.
                    label = 1
                    // If execute suspends, the marker is passed up; otherwise control falls
                    // through to the unit return.
                    if (BaseViewModel.execute(viewModel, null, block, this, 3) === suspended) {
                        return suspended
                    }
                } else {
                    val context = DispatcherProvider.background()
                    val block = ViewModelSuspendBlock(viewModel, args, null, 7)
                    label = 1
                    if (BaseViewModel.execute(viewModel, context, block, this, 2) === suspended) {
                        return suspended
                    }
                }
            }
            // On resumption, a failure carried in result is rethrown; otherwise the job finishes
            // with unit.
            1 -> ResultUtils.throwOnFailure(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return UnitResult.INSTANCE
    }
}
