/*
 * A composable body that shows tooltip content either with an enter/exit animation or directly.
 * When AnimationParams is present it animates a remembered transition state toward visible and
 * renders TooltipVisibilityContent built from visibleState and the content; otherwise it draws a
 * TooltipBox positioned by the TooltipPositionState in visibleState, around the content wrapped in
 * a remembered composable lambda.
 */
package popup;

import androidx.compose.animation.AnimatedVisibilityKt;
import androidx.compose.animation.core.MutableTransitionState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import calendar.ContentWrapper2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class AnimatedVisibilityContent implements Function2 {
    public final AnimationParams transitions;
    public final MutableState visibleState;
    public final Function2 content;

    public AnimatedVisibilityContent(AnimationParams animationParams, MutableState mutableState, Function2 function2) {
        this.transitions = animationParams;
        this.visibleState = mutableState;
        this.content = function2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // The standard Compose skip check: when the changed flags signal nothing new and the
        // composer may skip, the previous output is kept.
        if ((intValue & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            final Function2 function2 = this.content;
            MutableState mutableState = this.visibleState;
            AnimationParams animationParams = this.transitions;
            if (animationParams != null) {
                // The two branches open groups with different keys, so remembered values from one
                // branch are not reused by the other when transitions flips between null and
                // non-null.
                composer.startReplaceGroup(-534557520);
                composer.startReplaceGroup(1091135741);
                Object rememberedValue = composer.rememberedValue();
                Composer.Companion companion = Composer.Companion;
                // Created only on first composition: starting at false with target true makes the
                // enter animation play once on appearance, and recompositions reuse this state
                // instead of restarting it.
                if (rememberedValue == companion.getEmpty()) {
                    MutableTransitionState mutableTransitionState = new MutableTransitionState(Boolean.FALSE);
                    mutableTransitionState.setTargetState(Boolean.TRUE);
                    composer.updateRememberedValue(mutableTransitionState);
                    rememberedValue = mutableTransitionState;
                }
                MutableTransitionState mutableTransitionState2 = (MutableTransitionState) rememberedValue;
                composer.endReplaceGroup();
                Object tooltipVisibilityContent2 = TooltipVisibilityContentKt.TooltipVisibilityContent(mutableState, function2);
                // The content is already the compiler's composable lambda: wrapped in another, the runtime casts it
                // as a Function3 of its own arity and fails.
                Function3 obj3 = (Function3) tooltipVisibilityContent2;
                AnimatedVisibilityKt.AnimatedVisibility(mutableTransitionState2, null, animationParams.getEnter(), animationParams.getExit(), null, obj3, composer, MutableTransitionState.$stable | 196608, 18);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-533906334);
                // Reading visibleState here subscribes this composition to it, so a new position
                // state recomposes the box; the remembered lambda keeps the content wrapper stable
                // across recompositions.
                TooltipBoxKt.TooltipBox((TooltipPositionState) mutableState.getValue(), 0L, (Function2) ComposableLambdaKt.rememberComposableLambda(1301870384, true, new ContentWrapper2(3, function2), composer, 54), composer, 384, 2);
                composer.endReplaceGroup();
            }
        }
        return Unit.INSTANCE;
    }
}
