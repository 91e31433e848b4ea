/*
 * Runs one of three actions for a service desk application against a ServiceLocator: it shows a
 * bottom sheet of the application's form actions, or it navigates to the approvals-execution route
 * or the description route. The variant fixed at construction picks the branch. create makes a new
 * instance with the same variant and the given receiver, and invoke calls create and then runs
 * invokeSuspend at once with Unit. No branch suspends, so each one finishes inside that single
 * call. The view model supplies the loaded details and the applicationId.
 */
package app.servicedesk;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.List;

import analysis.NavigationRoute;

import app.data.response.BottomSheetOptions;

import app.files.model.BottomSheetOption;

import app.navigation.types.ActionInvoker;

import dialogs.DialogManager;

import servicedesk2.ApplicationComplexModel;

import unnamed.ServiceLocator;

import util.ResultChecks;

import viewmodels.base.models.BaseFormActionModel;

import viewmodels.servicedesk.ServiceDeskApplicationViewModel;

public final class ApplicationActionsLoader extends SuspendLambda implements Function2 {

    /**
     * The ServiceLocator for this run; create sets it, and invokeSuspend casts it and uses it.
     */
    public Object receiver;

    /* Selects which of the merged lambda bodies runs. */
    public final int variant;

    /**
     * Source of the loaded details and of the applicationId used by both navigation routes.
     */
    public final ServiceDeskApplicationViewModel viewModel;

    public ApplicationActionsLoader(ServiceDeskApplicationViewModel serviceDeskApplicationViewModel, Continuation continuation, int i) {
        // The 2 is the arity, matching the two arguments of invoke: the ServiceLocator and the
        // caller's continuation.
        super(2, continuation);
        this.variant = i;
        this.viewModel = serviceDeskApplicationViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each call builds a new instance that carries the receiver and leaves this one unchanged.
        // Variants 0 and 1 keep their number, and any other value becomes 2.
        switch (this.variant) {
            case 0:
                ApplicationActionsLoader copy = new ApplicationActionsLoader(viewModel, continuation, 0);
                copy.receiver = obj;
                return copy;
            case 1:
                ApplicationActionsLoader loader = new ApplicationActionsLoader(viewModel, continuation, 1);
                loader.receiver = obj;
                return loader;
            default:
                ApplicationActionsLoader registration = new ApplicationActionsLoader(viewModel, continuation, 2);
                registration.receiver = obj;
                return registration;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        ServiceLocator serviceLocator = (ServiceLocator) obj;
        Continuation continuation = (Continuation) obj2;
        // All three branches do the same thing: build a new instance for the ServiceLocator and
        // run its body right away. The return of invokeSuspend is ignored and Unit is returned,
        // which matches because every branch of invokeSuspend returns Unit.
        switch (variant) {
            case 0:
                ApplicationActionsLoader create = (ApplicationActionsLoader) create(serviceLocator, continuation);
                Unit unit = Unit.INSTANCE;
                create.invokeSuspend(unit);
                return unit;
            case 1:
                ApplicationActionsLoader create2 = (ApplicationActionsLoader) create(serviceLocator, continuation);
                Unit unit2 = Unit.INSTANCE;
                create2.invokeSuspend(unit2);
                return unit2;
            default:
                ApplicationActionsLoader create3 = (ApplicationActionsLoader) create(serviceLocator, continuation);
                Unit unit3 = Unit.INSTANCE;
                create3.invokeSuspend(unit3);
                return unit3;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int variant = this.variant;
        Unit unit = Unit.INSTANCE;
        ServiceDeskApplicationViewModel serviceDeskApplicationViewModel = viewModel;
        // The cast is done once for every variant; a non-null receiver of another type throws
        // ClassCastException here.
        ServiceLocator serviceLocator = (ServiceLocator) receiver;
        switch (variant) {
            case 0:
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultChecks.throwOnFailure(obj);
                // Nothing is shown when the details are not loaded, when the actions list is null,
                // or when it is empty.
                ApplicationComplexModel details = (ApplicationComplexModel) serviceDeskApplicationViewModel.details.getValue();
                if (details != null) {
                    List actions = details.actions;
                    if (actions != null) {
                        // The actions sheet is only shown when there is at least one action.
                        if (actions.isEmpty()) {
                            actions = null;
                        }
                        if (actions != null) {
                            DialogManager dialog = serviceLocator.getDialog();
                            // collectionSizeOrDefault presizes the list to the number of actions
                            // and falls back to 10 only for an iterable that is not a collection.
                            ArrayList options = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(actions, 10));
                            for (BaseFormActionModel action : (List<BaseFormActionModel>) actions) {
                                String id = action.id;
                                String name = action.name;
                                // Each option shows the action's name and carries its id, and its
                                // ActionInvoker is built from the view model and this action. For
                                // example, actions A and B give two options in that order.
                                options.add(new BottomSheetOption(name, null, null, id, null, null, null,
                                        new ActionInvoker(24, serviceDeskApplicationViewModel, action), 246));
                            }
                            // Every option goes into a single sheet under the fixed title string.
                            DialogManager.showBottomSheet(dialog, "\u0414\u0435\u0439\u0441\u0442\u0432\u0438\u044f", null,
                                    new BottomSheetOptions(options), 122);
                        }
                    }
                }
                return unit;
            case 1:
                CoroutineSingletons suspended2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultChecks.throwOnFailure(obj);
                // Variant 1 opens the approvals-execution route for the view model's
                // applicationId.
                serviceLocator.getNavigation().navigate(NavigationRoute.serviceDeskApplicationApprovalsExecutionRoute.withId(serviceDeskApplicationViewModel.applicationId));
                return unit;
            default:
                CoroutineSingletons suspended3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultChecks.throwOnFailure(obj);
                // Any other variant opens the description route for the same applicationId.
                serviceLocator.getNavigation().navigate(NavigationRoute.serviceDeskApplicationDescriptionRoute.withId(serviceDeskApplicationViewModel.applicationId));
                return unit;
        }
    }
}
