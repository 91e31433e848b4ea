/*
 * Runs one of three actions for the duty schedule screen, chosen by variant, against the
 * ServiceLocator received as the lambda's receiver. Variant 0 navigates to the route from
 * getUserTeamAbsenceRoute. Variant 1 opens the DutySchedule dialog, or an alert when its checks
 * fail. Any other variant opens the DutyTeamMembers dialog. Each action takes the team id from the
 * current DutyScheduleState in the view model's itemsFlow and falls back to routeKey. create
 * builds a fresh instance that carries the receiver, and invoke runs that instance at once.
 */
package app.duty;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import models.duty.DutyScheduleState;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.StateFlow;
import ru.telvolin.app.images.SharedResourcesImages;
import analysis.NavigationRoute;
import app.data.response.DutySchedule;
import app.data.response.DutyTeamMembers;
import kotlin.jvm.functions.Function2;
import messaging.network.Navigator;
import messaging.network.UiMessenger;
import unnamed.ServiceLocator;
import viewmodels.duty.DutyScheduleViewModel;

public final class TeamSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    public final DutyScheduleViewModel model;
    public final int variant;

    /**
     * Set by create from the first argument of invoke; invokeSuspend casts it to ServiceLocator,
     * so any other type fails with ClassCastException.
     */
    public Object receiver;

    public TeamSuspendLambda(final DutyScheduleViewModel model,
                      final Continuation continuation, final int variant_arg) {
        // Arity 2 matches the receiver and continuation that invoke receives.
        super(2, continuation);
        this.variant = variant_arg;
        this.model = model;
    }

    /**
     * Copies model and variant into a new instance and attaches the receiver, so each call works
     * on its own object instead of changing this one. The three cases differ only in the variant
     * they pass on.
     */
    public final Continuation create(final Object receiver, final Continuation continuation) {
        Continuation continuation_c;

        switch (this.variant) {
            case 0: {
                continuation_c = new TeamSuspendLambda(this.model, continuation, 0);
                ((TeamSuspendLambda) continuation_c).receiver = receiver;
                break;
            }
            case 1: {
                continuation_c = new TeamSuspendLambda(this.model, continuation, 1);
                ((TeamSuspendLambda) continuation_c).receiver = receiver;
                break;
            }
            default: {
                continuation_c = new TeamSuspendLambda(this.model, continuation, 2);
                ((TeamSuspendLambda) continuation_c).receiver = receiver;
                break;
            }
        }

        return continuation_c;
    }

    /**
     * The second argument must be the Continuation. The new instance's invokeSuspend result is
     * dropped and Unit is returned; every branch of invokeSuspend returns Unit without suspending,
     * so the two agree.
     */
    public final Object invoke(final Object o, final Object o2) {
        final Continuation continuation_c = (Continuation) o2;

        Object obj = null;

        switch (this.variant) {
            case 0: {
                final TeamSuspendLambda invokeObj = (TeamSuspendLambda) this.create(o, continuation_c);
                final Unit unit = Unit.INSTANCE;
                invokeObj.invokeSuspend(unit);
                obj = unit;
                break;
            }
            case 1: {
                final TeamSuspendLambda invokeObj2 = (TeamSuspendLambda) this.create(o, continuation_c);
                final Unit unit2 = Unit.INSTANCE;
                invokeObj2.invokeSuspend(unit2);
                obj = unit2;
                break;
            }
            default: {
                final TeamSuspendLambda invokeObj3 = (TeamSuspendLambda) this.create(o, continuation_c);
                final Unit unit3 = Unit.INSTANCE;
                invokeObj3.invokeSuspend(unit3);
                obj = unit3;
                break;
            }
        }

        return obj;

    }

    public final Object invokeSuspend(final Object o) {
        final CoroutineSingletons coroutine_suspended
                = CoroutineSingletons.COROUTINE_SUSPENDED;
        final int variantRef = this.variant;
        final Unit unitTag = Unit.INSTANCE;
        final DutyScheduleViewModel weakRef = model;

        switch (variantRef) {
            case 0: {
                final CoroutineSingletons obj7 = coroutine_suspended;

                final ServiceLocator service_L = (ServiceLocator) receiver;

                // Rethrows if the coroutine was resumed with a failure, before any UI work starts.
                ResultKt.throwOnFailure(o);

                final Navigator navigator = service_L.getNavigation();

                final NavigationRoute route
                        = NavigationRoute.Companion.getUserTeamAbsenceRoute();

                final StateFlow flow = ((StateFlow) weakRef.itemsFlow);

                final DutyScheduleState state = ((DutyScheduleState) flow.getValue());

                String argument = null;

                // The state's teamId is used when the state and its teamId are both non-null; a
                // null state or a state with no teamId makes the route use routeKey.
                if (state != null) {
                    argument = state.teamId;
                }

                if (argument == null) {
                    argument
                            = weakRef.routeKey;
                }

                // withArgument receives the id first and the parameter name "teamId" second.
                navigator.navigate(route.withArgument(argument, "teamId"));

                return unitTag;

            }
            case 1: {
                CoroutineSingletons obj5 = coroutine_suspended;

                final ServiceLocator service_L3 = (ServiceLocator) receiver;

                ResultKt.throwOnFailure(o);

                // Both locals read the same itemsFlow. Each getValue call samples the current
                // state afresh, so the canEdit check, the items check and the team id can come
                // from different states if the value changes in between.
                final StateFlow flow_s_alpha = ((StateFlow) weakRef.itemsFlow);
                final StateFlow flow_s_beta = ((StateFlow) weakRef.itemsFlow);

                final DutyScheduleState schedule_state_gamma = ((DutyScheduleState) flow_s_alpha.getValue());

                // The schedule dialog opens only when a state exists, canEdit is true and items is
                // non-empty; failing any one of these falls through to the alert below.
                if (schedule_state_gamma != null) {

                    final Object canEdit_obj = schedule_state_gamma.canEdit.getValue();

                    if ((Boolean) canEdit_obj) {

                        final DutyScheduleState schedule_state_delta
                                = ((DutyScheduleState) flow_s_beta.getValue());

                        if (schedule_state_delta != null) {

                            if (!schedule_state_delta.items.isEmpty()) {
                                final UiMessenger dialog_resources_obj = service_L3.getDialog();

                                final DutyScheduleState schedule_state_epsilon
                                        = ((DutyScheduleState) flow_s_beta.getValue());

                                String teamId_call;
                                // Uses the same team id fallback as variant 0: the state's teamId
                                // if present, otherwise routeKey.
                                if (schedule_state_epsilon != null &&
                                        (teamId_call = schedule_state_epsilon.teamId) != null) {

                                    dialog_resources_obj.showTitledDialog("Мои дежурства", null, new DutySchedule(teamId_call), null);
                                } else {

                                    teamId_call = weakRef.routeKey;

                                    dialog_resources_obj.showTitledDialog("Мои дежурства", null, new DutySchedule(teamId_call), null);
                                }

                                // Returning here skips the alert, which is reached only when a
                                // check above fails.
                                return unitTag;
                            }
                        }
                    }
                }

                final UiMessenger dialog_resources_obj_gamma = service_L3.getDialog();

                // Image resource id passed to showAlertDialog along with the three fixed strings.
                int no_access
                        = SharedResourcesImages.INSTANCE.getNo_access();

                dialog_resources_obj_gamma.showAlertDialog("Дежурства не назначены", "", "хорошо", no_access, null);

                return unitTag;
            }
            // Any variant other than 0 and 1 ends up here and opens a titled dialog built from
            // DutyTeamMembers with the resolved team id.
            default: {
                CoroutineSingletons obj = coroutine_suspended;

                final ServiceLocator service_L2 = (ServiceLocator) receiver;

                ResultKt.throwOnFailure(o);

                final UiMessenger dialog_resources_obj_alpha = service_L2.getDialog();

                final StateFlow flow_s = ((StateFlow) weakRef.itemsFlow);

                final DutyScheduleState schedule_state_alpha = ((DutyScheduleState) flow_s.getValue());

                String id_method_obj = null;

                if (schedule_state_alpha != null) {
                    id_method_obj = schedule_state_alpha.teamId;
                }

                // routeKey is the fallback when either the state or its teamId is null.
                if (id_method_obj == null) {
                    id_method_obj = weakRef.routeKey;
                }

                dialog_resources_obj_alpha.showTitledDialog("Состав команды", null, new DutyTeamMembers(id_method_obj), null);

                return unitTag;
            }
        }
    }
}
