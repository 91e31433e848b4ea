/*
 * Bundles four UI side effects in one two-argument suspend lambda, chosen by kind, and none of
 * them suspends. invoke calls create to build a fresh instance carrying the captured values, runs
 * its invokeSuspend once and returns Unit. Kinds 0 and 1 take a ServiceLocator as subject and open
 * a sheet through its SheetController: 0 an approvals action sheet, 1 an observability indicator
 * sheet. Kind 2 copies an int state into a flow and sets a flag from a distance in dp; kind 3
 * adjusts a running total when a watched value changes.
 */
package app.keyed;

import androidx.compose.foundation.lazy.LazyListItemInfo;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;

import app.data.response.ApprovalsBottomSheet;
import app.data.response.ObservabilityIndicator;
import app.reflect.calls.SupportUtils;

import bottomsheet.SheetController;

import core.Unit;

import coroutines.SuspendLambda;

import functions.SuspendFunction2;

import intrinsics.CoroutineSingletons;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

import observability.ObservabilityProductModel;
import observability.ObservabilityScenarioModel;
import observability.ObservabilityServiceModel;

import observability2.ObservabilityProductAvailabilityValue;

import theme.Dimens;

import unnamed.ServiceLocator;
import unnamed.ThunkAction;

import viewmodels.approvals.ApprovalsViewModel;
import viewmodels.observability.ObservabilityProductViewModel;

// One suspend lambda class shared by several side effects; kind selects which one runs.
public final class UiEffectLambda extends SuspendLambda implements SuspendFunction2 {
    /**
     * Picks the effect; create passes it unchanged to the new instance, so an instance never
     * switches branch.
     */
    public final int kind;
    /**
     * Per-run value: the invoke argument for kinds 0 and 1, the captured previous value or flow
     * for kinds 2 and 3.
     */
    public Object subject;
    /**
     * Captured values whose type depends on kind; invokeSuspend casts each one per branch, so a
     * mismatched kind fails with a ClassCastException.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Used for kinds 2 and 3, which carry a captured subject instead of taking it from invoke.
     */
    public UiEffectLambda(Object subject, Object first, MutableIntState second, State third, Object fourth,
            Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.subject = subject;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Kinds 0 and 1 store the argument o as subject; kinds 2 and 3 ignore o and copy the captured
     * subject, so their invoke argument only matters for the cast in invoke.
     */
    @Override
    public final Continuation create(Object o, Continuation continuation) {
        switch (kind) {
            case 0:
                {
                    UiEffectLambda lambda = new UiEffectLambda((List) first, (String) second, (CoroutineScope) third,
                            (ApprovalsViewModel) fourth, continuation, 0);
                    lambda.subject = o;
                    return lambda;
                }
            case 1:
                {
                    UiEffectLambda lambda = new UiEffectLambda((ObservabilityProductViewModel) first,
                            (ObservabilityProductAvailabilityValue) second, (ObservabilityServiceModel) third,
                            (ObservabilityScenarioModel) fourth, continuation, 1);
                    lambda.subject = o;
                    return lambda;
                }
            case 2:
                return new UiEffectLambda((MutableStateFlow) subject, (Density) first, (MutableIntState) second,
                        (State) third, (MutableState) fourth, continuation, 2);
            default:
                return new UiEffectLambda((Integer) subject, (State) first, (MutableIntState) second, (State) third,
                        (Integer) fourth, continuation, 3);
        }
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (kind) {
            case 0:
                {
                    UiEffectLambda lambda = (UiEffectLambda) create((ServiceLocator) o, (Continuation) o1);
                    Unit unit = Unit.INSTANCE;
                    // invokeSuspend returns Unit from every branch without suspending, so its
                    // result can be dropped and Unit returned directly.
                    lambda.invokeSuspend(unit);
                    return unit;
                }
            case 1:
                {
                    UiEffectLambda lambda = (UiEffectLambda) create((ServiceLocator) o, (Continuation) o1);
                    Unit unit = Unit.INSTANCE;
                    lambda.invokeSuspend(unit);
                    return unit;
                }
            case 2:
                {
                    UiEffectLambda lambda = (UiEffectLambda) create((CoroutineScope) o, (Continuation) o1);
                    Unit unit = Unit.INSTANCE;
                    lambda.invokeSuspend(unit);
                    return unit;
                }
            default:
                {
                    UiEffectLambda lambda = (UiEffectLambda) create((CoroutineScope) o, (Continuation) o1);
                    Unit unit = Unit.INSTANCE;
                    lambda.invokeSuspend(unit);
                    return unit;
                }
        }
    }

    @Override
    public final Object invokeSuspend(Object o) {
        int variant = kind;
        String empty = "";
        int zero = 0;
        Unit unit = Unit.INSTANCE;
        Object secondValue = second;
        Object firstValue = first;
        Object thirdValue = third;
        Object fourthValue = fourth;
        switch (variant) {
            case 0:
                {
                    ServiceLocator locator = (ServiceLocator) subject;
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    // Each branch rethrows a failed incoming result before doing any work.
                    SupportUtils.throwIfFailure(o);
                    SheetController sheets = locator.getSheetController();
                    List actions = (List) firstValue;
                    String phoneNumber = (String) secondValue;
                    CoroutineScope scope = (CoroutineScope) thirdValue;
                    ApprovalsViewModel model = (ApprovalsViewModel) fourthValue;
                    // The action captures the scope and view model and is handed to the sheet
                    // along with the action list and phone number.
                    ThunkAction action = new ThunkAction(13, scope, model);
                    // The show title is empty and the subtitle null; the sheet's heading text
                    // travels inside ApprovalsBottomSheet instead.
                    SheetController.show(sheets, "", null,
                            new ApprovalsBottomSheet(actions, "\u0414\u0435\u0439\u0441\u0442\u0432\u0438\u044f",
                                    phoneNumber, true, action),
                            98);
                    return unit;
                }
            case 1:
                {
                    ServiceLocator locator = (ServiceLocator) subject;
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    SupportUtils.throwIfFailure(o);
                    ObservabilityProductModel value = (ObservabilityProductModel) ((ObservabilityProductViewModel) firstValue).productState
                            .getValue();
                    // Nothing is shown unless the product state holds a model with a non-null id,
                    // because the indicator needs that product id.
                    if (value != null) {
                        String productId = value.id;
                        if (productId != null) {
                            ObservabilityProductAvailabilityValue availability = (ObservabilityProductAvailabilityValue) secondValue;
                            ObservabilityServiceModel service = (ObservabilityServiceModel) thirdValue;
                            ObservabilityScenarioModel scenario = (ObservabilityScenarioModel) fourthValue;
                            SheetController sheets = locator.getSheetController();
                            String title = availability.title;
                            // A missing availability title or service name falls back to the empty
                            // string, so show gets no null text from this branch.
                            String sheetTitle = title == null ? "" : title;
                            String name = service.name;
                            String subtitle = name != null ? name : empty;
                            String availabilityId = availability.id;
                            String scenarioId = scenario.id;
                            String serviceId = service.id;
                            SheetController.show(sheets, sheetTitle, subtitle,
                                    new ObservabilityIndicator(availabilityId, productId, scenarioId, serviceId), 120);
                        }
                    }
                    return unit;
                }
            case 2:
                {
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    SupportUtils.throwIfFailure(o);
                    MutableStateFlow flow = (MutableStateFlow) subject;
                    State state = (MutableIntState) secondValue;
                    float spacing = Dimens.spacing;
                    int intValue = ((Number) state.getValue()).intValue();
                    // The flow is updated before the distance check, so it follows every change of
                    // the int state even when the flag stays the same.
                    flow.setValue(new Integer(intValue));
                    LazyListItemInfo item = (LazyListItemInfo) ((State) thirdValue).getValue();
                    // With no item info the offset counts as 0, so the distance becomes the whole
                    // int value.
                    int offset = item != null ? item.getOffset() : 0;
                    // Example: value 300 px and offset 100 px at density 2 give 100dp and the flag
                    // becomes true; a difference of 80 px at density 2 gives 40dp and false.
                    float distance = ((Density) firstValue)
                            .toDp_u2uoSUM(Math.abs(((Number) state.getValue()).intValue() - offset));
                    // Flag is set once the scroll distance exceeds 50dp
                    ((MutableState) fourthValue)
                            .setValue(Dp.compareTo_0680j_4_2(distance, Dp.constructor_impl(50)) > 0 ? true : zero != 0);
                    return unit;
                }
            default:
                {
                    Integer step = (Integer) fourthValue;
                    State increment = (State) thirdValue;
                    State current = (State) firstValue;
                    MutableIntState total = (MutableIntState) secondValue;
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    SupportUtils.throwIfFailure(o);
                    // subject holds the previous value; when it is null or the current value is 0,
                    // total is reset to the increment.
                    Integer previous = (Integer) subject;
                    if (previous != null && ((Number) current.getValue()).intValue() != 0) {
                        int intValue = ((Number) current.getValue()).intValue();
                        if (previous == null || previous.intValue() != intValue) {
                            // Example with step 10 and increment 25: previous 5 and current 3
                            // subtract 10 from total, previous 3 and current 5 add 25.
                            if (previous.intValue() > ((Number) current.getValue()).intValue()) {
                                total.setIntValue(total.getIntValue() - (step != null ? step.intValue() : zero));
                            } else {
                                int totalValue = total.getIntValue();
                                total.setIntValue(((Number) increment.getValue()).intValue() + totalValue);
                            }
                        } else {
                            // Reached when previous equals current: total grows by increment minus
                            // step, so step 10 and increment 25 add 15; a null step counts as 0.
                            int totalValue = total.getIntValue();
                            total.setIntValue(((Number) increment.getValue()).intValue()
                                    - (step != null ? step.intValue() : zero) + totalValue);
                        }
                    } else {
                        total.setIntValue(((Number) increment.getValue()).intValue());
                    }
                    return unit;
                }
        }
    }

    /**
     * Used by create for kinds 0 and 1; subject stays null until create assigns the invoke
     * argument to it.
     */
    public UiEffectLambda(Object first, Object second, Object third, Object fourth, Continuation continuation,
            int kind) {
        super(2, continuation);
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
