/*
 * Runs eight short suspend jobs from one suspend lambda class, chosen by caseIndex: awaiting a
 * tracker's async launch, running Room connection and transaction bodies, writing entry, favorite
 * and item-state flags to repositories, opening or reusing a navigation tab, and rebuilding home
 * dashboards. Each constructor fills caseIndex, flag, arg and sometimes capture. create copies
 * these into a fresh instance and, for cases 2, 3, 4, 5 and 7, takes the invoke argument as
 * capture. invokeSuspend reads label to tell a first entry (0) from a resume. It sets label before
 * every suspending call and returns COROUTINE_SUSPENDED when that call suspends, so the same
 * method runs again on resume.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.tasks

import androidx.room.RoomDatabase
import androidx.room.n0_2
import contracts.NotificationType
import core.BlueprintRepositoryImpl
import core.DashboardAwaitLambda
import core.EntryRepositoryImpl
import core.ItemStateRepositoryImpl
import core.NotifierImpl
import app.navigation.types.TabNavigator
import core.TransactionLambda
import dashboardactions.DashboardLoadLambda
import homeactions.HomeUpdateLambda
import items.ItemRef
import navhost.ControllerProvider
import routing.HostRouteController
import routing.RouteController
import routing.RouteEntry
import screenactions.ScreenActionLambda
import tabs.TabSpec
import unnamed.AppScope
import viewmodels.base.BaseViewModel
import viewmodels.home.HomeViewModel
import viewmodels.servicedesk.ServiceDeskBlueprintViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Several suspend lambdas sharing one class; [caseIndex] selects which body runs.
 * Library suspend calls are started with this lambda as their continuation, so a
 * suspended call resumes [invokeSuspend] with the next [label].
 */
class ActionSuspendLambda : SuspendLambda, Function2<Any?, Continuation<Any?>, Any?> {

    /**
     * Resume point: 0 on first entry, 1 after the first suspending call, and 2 only in case 4
     * after TabNavigator.open. Any other value makes every case throw IllegalStateException.
     */
    var label: Int = 0
    /**
     * Fixed by the constructor; any value outside 0 to 6 runs the dashboard body in the else
     * branch.
     */
    val caseIndex: Int
    /**
     * Holds the host, RoomDatabase or AppScope that a body reads. Cases 2, 4, 5 and 7 clear it
     * before their last suspending call, while case 3 keeps it because the notifier is read from
     * it after resume.
     */
    var capture: Any? = null
    /**
     * Case-specific switch: passed through to the tracker, Room and entry calls, and inverted
     * before the favorite and item-state writes. In cases 4 and 7 it selects popping an existing
     * tab or cancelling a running dashboard job.
     */
    val flag: Boolean
    val arg: Any?

    constructor(
        host: TrackerHost,
        completion: Continuation<Any?>?,
        flag: Boolean,
        names: LinkedHashSet<*>
    ) : super(2, completion) {
        caseIndex = 0
        capture = host
        this.flag = flag
        arg = names
    }

    /**
     * The two RoomDatabase constructors differ in parameter order and in the type of arg: a block
     * here for case 6, a String array below for case 1.
     */
    constructor(
        roomDb: RoomDatabase,
        completion: Continuation<Any?>?,
        block: Function1<Any?, Any?>,
        flag: Boolean
    ) : super(2, completion) {
        caseIndex = 6
        capture = roomDb
        this.flag = flag
        arg = block
    }

    constructor(
        roomDb: RoomDatabase,
        flag: Boolean,
        queryBody: Array<String>,
        completion: Continuation<Any?>?
    ) : super(2, completion) {
        caseIndex = 1
        capture = roomDb
        this.flag = flag
        arg = queryBody
    }

    /**
     * Shared by cases 2, 3, 5 and 7; capture stays null here and is filled by create from the
     * invoke argument.
     */
    constructor(
        arg: Any?,
        flag: Boolean,
        completion: Continuation<Any?>?,
        caseIndex: Int
    ) : super(2, completion) {
        this.caseIndex = caseIndex
        this.arg = arg
        this.flag = flag
    }

    /**
     * Case 4 constructor; as with the one above, capture is set later by create.
     */
    constructor(
        flag: Boolean,
        tab: TabSpec,
        completion: Continuation<Any?>?
    ) : super(2, completion) {
        caseIndex = 4
        this.flag = flag
        arg = tab
    }

    /**
     * Each start gets a new instance with label 0, so resume state is never shared between
     * invocations. For example, invoking a case 3 lambda with an AppScope gives a copy whose
     * capture is that scope and whose view model and flag match the original.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        val lambda = when (caseIndex) {
            // Cases 0, 1 and 6 ignore value and reuse the constructor's capture; the other cases
            // take value as capture.
            0 -> ActionSuspendLambda(capture as TrackerHost, continuation, flag, arg as LinkedHashSet<*>)
            1 -> ActionSuspendLambda(capture as RoomDatabase, flag, arg as Array<String>, continuation)
            2 -> ActionSuspendLambda(arg, flag, continuation, 2).also { it.capture = value }
            3 -> ActionSuspendLambda(arg, flag, continuation, 3).also { it.capture = value }
            4 -> ActionSuspendLambda(flag, arg as TabSpec, continuation).also { it.capture = value }
            5 -> ActionSuspendLambda(arg, flag, continuation, 5).also { it.capture = value }
            6 -> ActionSuspendLambda(capture as RoomDatabase, continuation, arg as Function1<Any?, Any?>, flag)
            else -> ActionSuspendLambda(arg, flag, continuation, 7).also { it.capture = value }
        }
        return lambda as Continuation<Unit>
    }

    /**
     * Starts the fresh copy with a Unit success result, which takes the step 0 branch. The return
     * is either the body's result or COROUTINE_SUSPENDED.
     */
    override fun invoke(p1: Any?, p2: Continuation<Any?>): Any? {
        return (create(p1, p2) as ActionSuspendLambda).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        // Read once, so a body can set label for its next resume while still branching on the step
        // it entered with.
        val step = label

        when (caseIndex) {

            0 -> {
                if (step != 0) {
                    // On resume at step 1, the value awaited from the deferred becomes this
                    // lambda's result.
                    if (step == 1) {
                        result.throwOnFailure()
                        return result.getOrNull()
                    }
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }

                result.throwOnFailure()

                val host = capture as TrackerHost
                val names = arg as LinkedHashSet<*>

                // The deferred's await is started with this lambda as its continuation. If await
                // completes without suspending, its value is returned at once.
                val deferred = TrackerHost.tracker(host).launchAsync(names, flag)
                label = 1
                val awaitBody: suspend () -> Any? = { deferred.await() }
                val r = awaitBody.startCoroutineUninterceptedOrReturn(this)
                return if (r == suspended) suspended else r
            }

            1 -> {
                val roomDb = capture as RoomDatabase
                val queryBody = arg as Array<String>

                if (step != 0) {
                    if (step == 1) {
                        result.throwOnFailure()
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    result.throwOnFailure()

                    val connection = roomDb.connectionManager

                    // Packs roomDb, queryBody and flag into the body handed to connection.f.i
                    // together with false.
                    val wrappedBody = n0_2(
                        0,
                        roomDb,
                        queryBody,
                        null,
                        flag
                    )

                    label = 1
                    val useBody: suspend () -> Any? = { connection.f.i(false, wrappedBody) }
                    if (useBody.startCoroutineUninterceptedOrReturn(this) == suspended) {
                        return suspended
                    }
                }
                // The connection call's result is dropped: both the direct path and the resumed
                // path finish with Unit.
                return Unit
            }

            2 -> {
                val outer = capture as AppScope?

                if (step != 0) {
                    if (step == 1) {
                        result.throwOnFailure()
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    result.throwOnFailure()
                    // On first entry capture must be a non-null AppScope, or !! throws
                    // NullPointerException.
                    val repository = outer!!.entryRepository()
                    val id = (arg as ItemRef).id
                    capture = null
                    label = 1
                    // Writes flag as given for the ItemRef's id. A resume at step 1 only rethrows
                    // a failure and returns Unit.
                    if (EntryRepositoryImpl.setEntryFlag(repository as EntryRepositoryImpl, id, flag, this) == suspended) {
                        return suspended
                    }
                }

                return Unit
            }

            3 -> {
                val viewModel = arg as ServiceDeskBlueprintViewModel
                val outer = capture as AppScope

                if (step != 0) {
                    if (step == 1) {
                        result.throwOnFailure()
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    result.throwOnFailure()

                    // The view model shows the new state before the repository write, so the UI
                    // changes even while setFavorite is suspended. A failure on resume is rethrown
                    // before any notification is shown.
                    viewModel.isFavorite.value = !flag

                    val repository = outer.blueprintRepository()
                    capture = outer
                    label = 1
                    if ((repository as BlueprintRepositoryImpl).setFavorite(viewModel.blueprintId, !flag, this) == suspended) {
                        return suspended
                    }
                }

                // flag false means the blueprint was just marked favorite, so the added message is
                // shown; flag true shows the removal message.
                val message = if (!flag) "Добавлено в избранное" else "Удалено из избранного"
                (outer.notifier() as NotifierImpl).show(message, NotificationType.Success)
                return Unit
            }

            4 -> {
                val tab = arg as TabSpec
                val outer = capture as AppScope?
                val controllerResult: Any?

                if (step != 0) {
                    if (step != 1) {
                        if (step != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        result.throwOnFailure()
                        return Unit
                    }
                    result.throwOnFailure()
                    controllerResult = result.getOrNull()
                } else {
                    result.throwOnFailure()

                    val prepare = TabNavigator.prepare

                    capture = outer
                    label = 1
                    // Waits for the route controller. A direct return carries the controller;
                    // after a resume at step 1 it comes from result.
                    controllerResult = ControllerProvider.awaitController(this)
                    if (controllerResult == suspended) {
                        return suspended
                    }
                }

                val nav: RouteController = controllerResult as HostRouteController
                val navImpl = nav.impl

                // Entry already on the back stack for this tab's route
                val current = (navImpl.h.value as Iterable<*>).firstOrNull {
                    // An entry matches when its route equals tab.buildRoute(true); entries with a
                    // null route never match.
                    val route = (it as RouteEntry).destination.route
                    route != null && route == tab.buildRoute(true)
                } as RouteEntry?

                if (flag && current != null) {
                    // With flag set and a matching entry, n gets that entry's destination id with
                    // false, false, and b runs only when n returns true. No tab is opened in this
                    // branch.
                    if (navImpl.n(current.destination.id, false, false)) {
                        navImpl.b()
                    }
                    return Unit
                }

                // The last entry of the same list is treated as the top. An empty stack skips the
                // reuse check and goes straight to open.
                val top = (navImpl.h.value as List<*>).lastOrNull() as RouteEntry?

                if (top != null) {
                    // A missing route or a missing ID argument is replaced by an empty string
                    // before the comparison.
                    val route = top.destination.route ?: ""
                    val argId = top.state.arguments()
                        ?.getString("ID") ?: ""

                    // The requested tab is already on top: hand the action to its view model
                    if (argId == tab.id && route == tab.route) {
                        // Uses the first BaseViewModel found among the top entry's stored view
                        // models. If there is none, nothing is launched and the tab is not
                        // reopened.
                        val vm = top.viewModelStore.keys()
                            .firstNotNullOfOrNull { key ->
                                top.viewModelStore.get(key) as? BaseViewModel
                            }

                        if (vm != null) {
                            BaseViewModel.launchTask(vm, ScreenActionLambda(vm, tab, null, 21))
                        }
                        return Unit
                    }
                }

                val open = TabNavigator.open
                // If open suspends, this call returns the suspended marker, and a resume at
                // step 2 only rethrows a failure.
                capture = null
                label = 2
                // outer!! requires the scope captured at step 0 to be non-null at this point.
                if (open.invoke(outer!!, tab, nav, this) == suspended) {
                    return suspended
                }
                return Unit
            }

            5 -> {
                val outer = capture as AppScope?

                if (step != 0) {
                    if (step == 1) {
                        result.throwOnFailure()
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    result.throwOnFailure()
                    val repository = outer!!.itemStateRepository()
                    val id = arg as String
                    capture = null
                    label = 1
                    // Stores the inverse of flag for the String id; for example, flag true stores
                    // false.
                    if ((repository as ItemStateRepositoryImpl).setState(id, !flag, this) == suspended) {
                        return suspended
                    }
                }
                return Unit
            }

            6 -> {
                if (step != 0) {
                    if (step == 1) {
                        result.throwOnFailure()
                        return result.getOrNull()
                    }
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }

                result.throwOnFailure()
                val roomDb = capture as RoomDatabase
                // The block and flag are wrapped in TransactionLambda and run through
                // roomDb.useConnection. Its return value, given directly or after a resume at step
                // 1, becomes this lambda's result.
                val transactionBody = TransactionLambda(roomDb, null, arg as Function1<Any?, Any?>, flag)
                label = 1
                val useBody: suspend () -> Any? = {
                    roomDb.useConnection(
                        flag,
                        transactionBody as suspend (Any?) -> Any?
                    )
                }
                return useBody.startCoroutineUninterceptedOrReturn(this)
            }

            else -> {
                val viewModel = arg as HomeViewModel
                val selectedDashboard = viewModel.selectedDashboard
                val dashboards = viewModel.dashboards
                val outer = capture as AppScope?

                if (step != 0) {
                    if (step == 1) {
                        result.throwOnFailure()
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    result.throwOnFailure()

                    // Rebuilds the list first, then falls back to its first element when the
                    // selected dashboard is no longer in it.
                    dashboards.value = viewModel.buildDashboards()

                    if (!dashboards.value.contains(selectedDashboard.value)) {
                        selectedDashboard.value = dashboards.value.first()
                    }

                    val manager = outer!!.dashboard

                    val filter = HomeUpdateLambda(viewModel, null, 4)
                    capture = null
                    label = 1
                    // The manager's onUpdate is replaced on every run, whether or not a new load
                    // job is started.
                    manager.onUpdate = filter

                    // Example: flag true with an active job cancels it, the check below clears it,
                    // and a new DashboardLoadLambda job is launched. flag false with an active job
                    // keeps that job.
                    if (flag) {
                        manager.job?.cancel()
                    }

                    val running = manager.job
                    if (running == null || !running.isActive) {
                        manager.job = null
                    }

                    manager.job = manager.job ?: manager.scope.launch(
                        block = DashboardLoadLambda(manager, flag, null, 3) as suspend CoroutineScope.() -> Unit
                    )

                    // Waits at most three seconds for DashboardAwaitLambda. A timeout gives null,
                    // and the value is discarded because the body ends with Unit either way.
                    val awaitBody: suspend () -> Any? = {
                        withTimeoutOrNull(
                            3.toDuration(DurationUnit.SECONDS),
                            DashboardAwaitLambda(manager, null, 1) as suspend CoroutineScope.() -> Any?
                        )
                    }
                    if (awaitBody.startCoroutineUninterceptedOrReturn(this) == suspended) {
                        return suspended
                    }
                }

                return Unit
            }
        }
    }
}
