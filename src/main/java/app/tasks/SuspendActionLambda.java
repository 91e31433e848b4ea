/*
 * Kotlin two-argument suspend lambda whose count, 0 to 6, picks one of seven small actions, each
 * applying the boolean in discarding to the object in state. invoke calls create to build a fresh
 * instance bound to the given continuation, then runs invokeSuspend on it at once with Unit.
 * create copies state and discarding across, except that for kinds 1, 4 and 6 the boolean comes
 * from the first argument and for kind 2 the first argument becomes state. No branch suspends:
 * each body does its work at once and returns Unit.
 */
package app.tasks;

import android.content.Context;
import android.util.Log;

import androidx.compose.runtime.MutableState;
import androidx.work.impl.background.systemalarm.RescheduleReceiver;

import app.banner.SimpleModalCardFragment;
import app.data.response.ItemAction;
import app.db.DispatchFunction;
import app.layout.LayoutBinding;
import app.util3.AppUtils;

import app.reflect.calls.r3_2;

import kotlin.Pair;
import kotlin.Unit;

import camera.f0_2;

import hh.y_2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import ph.c_2;

import ru.telvolin.design.Button;

import kotlin.jvm.functions.Function2;

import viewmodels.developer.DeveloperViewModel;
import viewmodels.messaging.ChatViewModel;

public final class SuspendActionLambda extends SuspendLambda implements Function2 {
    /**
     * Drives create, invoke and invokeSuspend; 6, or any value outside 0 to 5, takes the default
     * branches.
     */
    public final int count;
    /**
     * The boolean each action applies; for kinds 1, 4 and 6, create replaces it with the first
     * invoke argument.
     */
    public boolean discarding;
    /**
     * The target of the action, by kind: SelectionContent, ChatViewModel, c_2, MutableState,
     * DeveloperViewModel, SimpleModalCardFragment or Context.
     */
    public Object state;

    /**
     * Leaves discarding false; the kinds 1, 4 and 6 built here have it set afterwards by create.
     */
    public SuspendActionLambda(Object obj, Continuation continuation, int kind) {
        super(2, continuation);
        this.count = kind;
        this.state = obj;
    }

    public SuspendActionLambda(Object obj, boolean flag, Continuation continuation, int kind) {
        super(2, continuation);
        this.count = kind;
        this.state = obj;
        this.discarding = flag;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.count) {
            case 0:
                // The kind 0 constructor fixes count at 0 and copies state and the flag.
                return new SuspendActionLambda(continuation, (SelectionContent) this.state, this.discarding);
            case 1:
                SuspendActionLambda suspendActionLambda = new SuspendActionLambda((ChatViewModel) this.state, continuation, 1);
                // The invoke argument, not the captured flag, sets the value; a null Boolean fails
                // on unboxing with NullPointerException.
                suspendActionLambda.discarding = ((Boolean) obj).booleanValue();
                return suspendActionLambda;
            case 2:
                // The flag is carried over and the first argument, a c_2, becomes the new state.
                SuspendActionLambda suspendActionLambda2 = new SuspendActionLambda(this.discarding, continuation);
                suspendActionLambda2.state = obj;
                return suspendActionLambda2;
            case 3:
                return new SuspendActionLambda((MutableState) this.state, this.discarding, continuation, 3);
            case 4:
                SuspendActionLambda suspendActionLambda3 = new SuspendActionLambda((DeveloperViewModel) this.state, continuation, 4);
                suspendActionLambda3.discarding = ((Boolean) obj).booleanValue();
                return suspendActionLambda3;
            case 5:
                return new SuspendActionLambda((SimpleModalCardFragment) this.state, this.discarding, continuation, 5);
            default:
                // Count is written as 6 explicitly, so a copy made from any unmatched count runs
                // the Context branch.
                SuspendActionLambda suspendActionLambda4 = new SuspendActionLambda((Context) this.state, continuation, 6);
                suspendActionLambda4.discarding = ((Boolean) obj).booleanValue();
                return suspendActionLambda4;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.count) {
            case 0:
                // Each branch works on a new instance from create, so invoke never changes this
                // instance's fields; a wrongly typed argument fails the cast with
                // ClassCastException.
                SuspendActionLambda create = (SuspendActionLambda) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit = Unit.a;
                create.invokeSuspend(unit);
                return unit;
            // A null Boolean throws NullPointerException here before any instance is created.
            case 1:
                ((Boolean) obj).getClass();
                SuspendActionLambda suspendActionLambda = (SuspendActionLambda) create((Boolean) obj, (Continuation) obj2);
                Unit unit2 = Unit.a;
                suspendActionLambda.invokeSuspend(unit2);
                return unit2;
            case 2:
                SuspendActionLambda suspendActionLambda2 = (SuspendActionLambda) create((c_2) obj, (Continuation) obj2);
                Unit unit3 = Unit.a;
                suspendActionLambda2.invokeSuspend(unit3);
                return unit3;
            case 3:
                SuspendActionLambda stateLambda = (SuspendActionLambda) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit4 = Unit.a;
                stateLambda.invokeSuspend(unit4);
                return unit4;
            case 4:
                SuspendActionLambda suspendActionLambda3 = (SuspendActionLambda) create((Boolean) obj, (Continuation) obj2);
                Unit unit5 = Unit.a;
                suspendActionLambda3.invokeSuspend(unit5);
                return unit5;
            case 5:
                SuspendActionLambda suspendActionLambda4 = (SuspendActionLambda) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit6 = Unit.a;
                suspendActionLambda4.invokeSuspend(unit6);
                return unit6;
            default:
                SuspendActionLambda suspendActionLambda5 = (SuspendActionLambda) create((Boolean) obj, (Continuation) obj2);
                Unit unit7 = Unit.a;
                suspendActionLambda5.invokeSuspend(unit7);
                return unit7;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.count) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                r3_2.p0(obj);
                // If state.h.b() returns true the setting is skipped and only a DEBUG message is
                // logged under CXCP.
                if (((SelectionContent) this.state).h.b()) {
                    if (AppUtils.isLoggable(3, "CXCP")) {
                        Log.d("CXCP", "UseCaseCamera is closed before setActiveResumeMode, skipping setup.");
                    }
                } else {
                    f0_2 resumeState = (f0_2) ((SelectionContent) this.state).a.a().e;
                    boolean activeResumeMode = this.discarding;
                    // r is written while holding q's monitor, so code that synchronizes on q sees
                    // the new mode.
                    synchronized (resumeState.q) {
                        resumeState.r = activeResumeMode;
                    }
                }
                return Unit.a;
            case 1:
                // Copies the flag into the view model's busy value.
                boolean busy = this.discarding;
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                r3_2.p0(obj);
                ((ChatViewModel) this.state).busy.setValue(Boolean.valueOf(busy));
                return Unit.a;
            case 2:
                c_2 source = (c_2) this.state;
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                r3_2.p0(obj);
                boolean value = this.discarding;
                // The lambda captures value, a copy taken now, so it keeps returning this flag
                // whatever happens to discarding later.
                source.f.a(y_2.c, () -> Boolean.valueOf(value));
                return Unit.a;
            // Writes the flag into the MutableState.
            case 3:
                CoroutineSingletons coroutineSingletons4 = CoroutineSingletons.COROUTINE_SUSPENDED;
                r3_2.p0(obj);
                ((MutableState) this.state).setValue(Boolean.valueOf(this.discarding));
                return Unit.a;
            case 4:
                DeveloperViewModel developerViewModel = (DeveloperViewModel) this.state;
                boolean flag = this.discarding;
                CoroutineSingletons coroutineSingletons5 = CoroutineSingletons.COROUTINE_SUSPENDED;
                r3_2.p0(obj);
                // Only a false flag triggers the lookup; with true nothing changes.
                if (!flag) {
                    DispatchFunction dispatchFunction = new DispatchFunction(8);
                    int defaultValue = DeveloperViewModel.defaultValue;
                    // A null pair leaves both values as they were; otherwise its first element
                    // goes to devEnvironment and its second to debugMenuEnabled.
                    Pair pair = (Pair) developerViewModel.getOrDefault(dispatchFunction);
                    if (pair != null) {
                        ItemAction itemAction = (ItemAction) pair.a;
                        Boolean debugMenuEnabled = (Boolean) pair.b;
                        developerViewModel.devEnvironment.setValue(itemAction);
                        developerViewModel.debugMenuEnabled.setValue(debugMenuEnabled);
                    }
                }
                return Unit.a;
            case 5:
                CoroutineSingletons coroutineSingletons6 = CoroutineSingletons.COROUTINE_SUSPENDED;
                r3_2.p0(obj);
                Button button = ((SimpleModalCardFragment) this.state).j;
                // With no button in j the call does nothing.
                if (button != null) {
                    boolean loading = this.discarding;
                    // True shows the loader; false reverses it: the button is enabled, the overlay
                    // stops animating and is hidden (8 is View.GONE), the panel is shown (0 is
                    // View.VISIBLE), the loader is set to DISABLED and the live region is turned
                    // off (0 is ACCESSIBILITY_LIVE_REGION_NONE).
                    if (loading) {
                        button.showLoader();
                    } else {
                        button.setEnabled(true);
                        LayoutBinding binding = button.getBinding();
                        binding.overlay.clearAnimation();
                        binding.overlay.setVisibility(8);
                        binding.panel.setVisibility(0);
                        button.setLoaderState(zs.m.DISABLED);
                        button.getBinding().root.setAccessibilityLiveRegion(0);
                    }
                }
                return Unit.a;
            default:
                CoroutineSingletons coroutineSingletons7 = CoroutineSingletons.COROUTINE_SUSPENDED;
                r3_2.p0(obj);
                boolean enabled = this.discarding;
                // Runs for kind 6 and any unmatched count, passing the context, RescheduleReceiver
                // and the flag on unchanged.
                e6.g_2.a((Context) this.state, RescheduleReceiver.class, enabled);
                return Unit.a;
        }
    }

    /**
     * Fixes count at 2 and leaves state null; create's kind 2 branch assigns state right after.
     */
    public SuspendActionLambda(boolean flag, Continuation continuation) {
        super(2, continuation);
        this.count = 2;
        this.discarding = flag;
    }

    /**
     * Fixes count at 0; the order of the arguments sets it apart from the (Object, boolean,
     * Continuation, int) constructor.
     */
    public SuspendActionLambda(Continuation continuation, SelectionContent selectionContent, boolean flag) {
        super(2, continuation);
        this.count = 0;
        this.state = selectionContent;
        this.discarding = flag;
    }
}
