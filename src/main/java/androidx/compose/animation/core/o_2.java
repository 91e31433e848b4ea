/*
 * Captures up to five objects and an int flag word so that a call can be run later with a Composer
 * and an Integer, choosing the target by the case number in a. Three constructors fill the same
 * fields in different orders: one fixes case 2, one fixes case 3, and the general one takes the
 * case as its last argument. invoke casts the five captured slots back to the types its case
 * needs. Cases 0 to 3 pass arg1's int and b to the callee and return its result, while cases 4 and
 * above fold b through updateChangedFlags and return Unit.INSTANCE.
 */
package androidx.compose.animation.core;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.ListItemKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.tooling.ComposeViewAdapter;
import androidx.compose.ui.unit.Dp;

import controls.common.FilesAreaKt;

import pages.forms.ItemPosition;

import dj.Unit;

import controls.mts.user.AvatarSize;
import controls.common.user.UserViewKt;

import app.sheets.ViewState;

import pages.observability.ObservabilityScreenKt;

import jalnefen.SmartEntityHintResponse;

import veltalix.models.AvailabilityLambda;

import pages.bottomSheet.BottomSheetImsEquipmentFragment;
import app.ims.models.ImsLocationEquipmentModel;

import java.util.List;

import viewmodels.observability.ObservabilityViewModel;

/** Two-argument composable lambda capturing up to five values; {@code a} selects the composable call. */
public final class o_2 implements sj.SuspendFunction2 {
    /**
     * Case number. It must agree with the constructor that filled the slots, because the three
     * constructors map their parameters to c, d, e, f and g differently.
     */
    public final int a;
    public final Object c;
    public final Object e;
    public final Object f;
    public final Object d;
    public final Object g;
    /**
     * Flag word. Cases 0 to 3 pass it unchanged, and cases 4 and above OR in bit 0 first.
     */
    public final int b;

    /**
     * Fixes a at 2 and stores object2, object3 and object4 into e, f and d. Case 2 passes e, f, d
     * and g in that order, so ComposableLambdaImpl.o receives object2 through object5 in
     * constructor order.
     */
    public o_2(ComposableLambdaImpl composableLambdaImpl, Object object2, Object object3, Object object4, Object object5, int i) {
        this.a = 2;
        this.c = composableLambdaImpl;
        this.e = object2;
        this.f = object3;
        this.d = object4;
        this.g = object5;
        this.b = i;
    }

    /**
     * Fills c, d, e, f and g in parameter order. For case 2 the first constructor is the one whose
     * order matches: here obj2 lands in d, which case 2 forwards third.
     */
    public o_2(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, int i, int caseId) {
        this.a = caseId;
        this.c = obj;
        this.d = obj2;
        this.e = obj3;
        this.f = obj4;
        this.g = obj5;
        this.b = i;
    }

    /**
     * Fixes a at 3. Case 3 uses two Composer objects, the one captured here in e and the one
     * passed to invoke as arg0, and forwards both to ComposeViewAdapter.i.
     */
    public o_2(String str, String str2, Composer composer, Class clazz, int i, ComposeViewAdapter composeViewAdapter) {
        this.a = 3;
        this.c = str;
        this.d = str2;
        this.e = composer;
        this.f = clazz;
        this.b = i;
        this.g = composeViewAdapter;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        // There is no range check: any value of a outside 0 to 7 runs the default branch.
        switch (this.a) {
            case 0:
                Transition transition = (Transition)this.c;
                Transition.TransitionAnimationState animationState = (Transition.TransitionAnimationState)this.d;
                FiniteAnimationSpec animationSpec = (FiniteAnimationSpec)this.g;
                Composer composer = (Composer)arg0;
                Object object3 = arg1;
                int i = ((Integer)object3).intValue();
                Object object7 = this.e;
                Object object9 = this.f;
                int i2 = this.b;
                // Built with the general constructor, obj2 becomes the animation state in d, obj3
                // and obj4 in e and f go through uncast, and obj5 in g must be a
                // FiniteAnimationSpec.
                return TransitionKt.a(transition, animationState, object7, object9, animationSpec, i2, composer, i);
            case 1:
                sj.SuspendFunction2 suspendFunction2 = (sj.SuspendFunction2)this.c;
                sj.SuspendFunction2 suspendFunction22 = (sj.SuspendFunction2)this.d;
                sj.SuspendFunction2 suspendFunction23 = (sj.SuspendFunction2)this.e;
                sj.SuspendFunction2 suspendFunction24 = (sj.SuspendFunction2)this.f;
                sj.SuspendFunction2 suspendFunction25 = (sj.SuspendFunction2)this.g;
                Composer composer2 = (Composer)arg0;
                int i3 = ((Integer)arg1).intValue();
                int i4 = this.b;
                // The five lambdas are forwarded in field order c, d, e, f, g, so their positions
                // follow obj through obj5 of the general constructor.
                return ListItemKt.b(suspendFunction2, suspendFunction22, suspendFunction23, suspendFunction24, suspendFunction25, i4, composer2, i3);
            case 2:
                ComposableLambdaImpl composableLambdaImpl = (ComposableLambdaImpl)this.c;
                Object object13 = this.e;
                Object object15 = this.f;
                Object object17 = this.d;
                Composer composer3 = (Composer)arg0;
                Object object20 = arg1;
                int i5 = ((Integer)object20).intValue();
                Object object23 = this.g;
                int i6 = this.b;
                return ComposableLambdaImpl.o(composableLambdaImpl, object13, object15, object17, object23, i6, composer3, i5);
            case 3:
                String str = (String)this.c;
                String str2 = (String)this.d;
                Composer composer4 = (Composer)this.e;
                Class clazz = (Class)this.f;
                ComposeViewAdapter composeViewAdapter = (ComposeViewAdapter)this.g;
                Composer composer5 = (Composer)arg0;
                int i7 = ((Integer)arg1).intValue();
                int i8 = this.b;
                // The captured composer from e and the live composer from arg0 both reach the
                // callee, with b before the adapter and arg1's int last.
                return ComposeViewAdapter.i(str, str2, composer4, clazz, i8, composeViewAdapter, composer5, i7);
            case 4:
                String str3 = (String)this.c;
                String str4 = (String)this.d;
                List list = (List)this.e;
                sj.ValueCallback2 valueCallback2 = (sj.ValueCallback2)this.f;
                sj.NodeFactory nodeFactory = (sj.NodeFactory)this.g;
                Composer composer6 = (Composer)arg0;
                ((Integer)arg1).getClass();
                // b | 1 sets the lowest bit before updateChangedFlags: b = 0 becomes 1 and b = 6
                // becomes 7.
                FilesAreaKt.FilesArea(str3, str4, list, valueCallback2, nodeFactory, composer6, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.INSTANCE;
            case 5:
                RowScope rowScope = (RowScope)this.c;
                AvatarSize avatarSize = (AvatarSize)this.d;
                Dp dp = (Dp)this.e;
                sj.ComposableFunction3 composableFunction3 = (sj.ComposableFunction3)this.f;
                sj.Function4 function4 = (sj.Function4)this.g;
                Composer composer7 = (Composer)arg0;
                ((Integer)arg1).intValue();
                UserViewKt.Container(rowScope, avatarSize, dp, composableFunction3, function4, composer7, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.INSTANCE;
            case 6:
                Modifier modifier = (Modifier)this.c;
                ObservabilityViewModel observabilityViewModel = (ObservabilityViewModel)this.d;
                observability.ObservabilityProductItemModel observabilityProductItemModel = (observability.ObservabilityProductItemModel)this.e;
                ItemPosition itemPosition = (ItemPosition)this.f;
                ViewState viewState = (ViewState)this.g;
                Composer composer8 = (Composer)arg0;
                ((Integer)arg1).getClass();
                // The five captured values go to observabilityItemView in slot order c through g,
                // followed by the composer and the adjusted flags.
                ObservabilityScreenKt.observabilityItemView(modifier, observabilityViewModel, observabilityProductItemModel, itemPosition, viewState, composer8, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.INSTANCE;
            case 7:
                SmartEntityHintResponse smartEntityHintResponse = (SmartEntityHintResponse)this.c;
                AvailabilityLambda availabilityLambda = (AvailabilityLambda)this.d;
                sj.NodeFactory nodeFactory2 = (sj.NodeFactory)this.e;
                sj.NodeFactory nodeFactory3 = (sj.NodeFactory)this.f;
                sj.ValueCallback2 valueCallback22 = (sj.ValueCallback2)this.g;
                Composer composer9 = (Composer)arg0;
                ((Integer)arg1).intValue();
                pages.veltaLix.VeltaLixEntityScreenKt.EntityHintCard(smartEntityHintResponse, availabilityLambda, nodeFactory2, nodeFactory3, valueCallback22, composer9, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.INSTANCE;
            default:
                BottomSheetImsEquipmentFragment bottomSheetImsEquipmentFragment = (BottomSheetImsEquipmentFragment)this.c;
                Dp dp2 = (Dp)this.d;
                // The Integers in e and g stay boxed and are passed as captured, so null values
                // reach slot unchanged.
                Integer num = (Integer)this.e;
                ImsLocationEquipmentModel imsLocationEquipmentModel = (ImsLocationEquipmentModel)this.f;
                Integer num2 = (Integer)this.g;
                Composer composer10 = (Composer)arg0;
                ((Integer)arg1).intValue();
                // slot is an instance call on c, so a null fragment throws NullPointerException
                // before the composable runs.
                bottomSheetImsEquipmentFragment.slot(dp2, num, imsLocationEquipmentModel, num2, composer10, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.INSTANCE;
        }
    }
}
