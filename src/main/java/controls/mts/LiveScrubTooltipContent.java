/*
 * Composable content for a live scrub tooltip. It lays out an outer box the size of the scrub bar,
 * then an inner box that is offset, sized to the tooltip and drawn through a graphics layer driven
 * by the offset animatable and alpha. Inside the inner box it draws the label text and an
 * indicator, each with its own offset. All inputs come from the constructor, and invoke runs on
 * every composition of this lambda; the remembered values are keyed on the placement and alpha.
 */
package controls.mts;

import androidx.compose.animation.core.Animatable;
import androidx.compose.foundation.gestures.MergedLambdas;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.OffsetKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.ComposerOutlines;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.State;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.GraphicsLayerModifierKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.IntSize;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import unnamed.ComposeUtils;

public final class LiveScrubTooltipContent implements Function2 {
    public final Modifier $modifier;
    public final MTSLiveScrubTooltipState $content;
    public final Density $density;
    /**
     * Bar width in pixels; it is converted to dp before sizing the outer box, as is the height
     * below.
     */
    public final int $width;
    public final int $height;
    public final int $labelHeight;
    /**
     * Placement state. Its change is the key that rebuilds every remembered offset lambda and the
     * layer block, and its flipped flag picks the indicator's orientation.
     */
    public final TooltipPlacement $scrubState;
    public final long $textColor;
    public final long $backgroundColor;
    public final Animatable $offsetAnimatable;
    public final float $alpha;
    /**
     * Holds a packed IntSize. Only its width, the upper 32 bits, sets the inner box width, while
     * the whole packed size is passed on to the text.
     */
    public final State $tooltipSize;

    public LiveScrubTooltipContent(Modifier modifier, Density density, int width, int height, TooltipPlacement scrubState, float alpha, State tooltipSize, int labelHeight, Animatable offsetAnimatable, MTSLiveScrubTooltipState content, long textColor, long backgroundColor) {
        this.$modifier = modifier;
        this.$density = density;
        this.$width = width;
        this.$height = height;
        this.$scrubState = scrubState;
        this.$alpha = alpha;
        this.$tooltipSize = tooltipSize;
        this.$labelHeight = labelHeight;
        this.$offsetAnimatable = offsetAnimatable;
        this.$content = content;
        this.$textColor = textColor;
        this.$backgroundColor = backgroundColor;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer $composer = (Composer) composerArg;
        int $changed = (Integer) changedArg;
        // Under Compose's changed-flags convention, the body runs unless the low two bits equal 2,
        // meaning no input changed and skipping is allowed. With $changed = 2 the else branch
        // skips the group; with $changed = 0 the body runs.
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            // Trace markers are emitted only while a trace is being recorded, so normal runs pay
            // nothing extra.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(455779101, $changed, -1, "controls.mts.MTSLiveScrubTooltip.<anonymous> (MTSLiveScrubTooltip.kt:228)");
            }
            Density density = $density;
            // toDp divides pixels by the screen density. For example, 300 px at density 2.0 gives
            // 150 dp.
            float barWidth = density.toDp_u2uoSUM($width);
            float barHeight = density.toDp_u2uoSUM($height);
            Modifier barSize = SizeKt.size_VpY3zN4($modifier, barWidth, barHeight);
            Alignment.Companion companion = Alignment.Companion_2;

            // Outer box covering the whole scrub bar
            MeasurePolicy maybeCachedBoxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(companion.getTopStart(), false);
            int compoundKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode($composer, 0));
            CompositionLocalMap localMap = $composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier($composer, barSize);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion_2;
            Function0 constructor = nodeCompanion.getConstructor();
            // A composable that emits layout nodes needs an applier; without one the call fails at
            // once instead of building a broken tree.
            if ($composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            $composer.startReusableNode();
            // On first composition a new layout node is created. On recomposition the existing
            // node is reused, and only its measure policy, locals and modifier are updated below.
            if ($composer.getInserting()) {
                $composer.createNode(constructor);
            } else {
                $composer.useNode();
            }
            Composer updater = Updater.constructor_impl($composer);
            // The measure policy and composition locals must be set before the modifier, which the
            // next line applies along with the composite key hash.
            ComposeUtils.setLayoutState(nodeCompanion, updater, maybeCachedBoxMeasurePolicy, updater, localMap);
            Updater.set_impl_2(updater, materialized, ComposeUtils.buildModifierUpdater(nodeCompanion, updater, compoundKeyHash, updater));
            BoxScopeInstance instance = BoxScopeInstance.INSTANCE;
            Modifier.Companion modifierCompanion = Modifier.Companion_2;
            TooltipPlacement scrubState = $scrubState;
            boolean changed = $composer.changed(scrubState);
            // Remembered values are read by position in the slot table, so the order of
            // rememberedValue calls in this method must stay the same on every composition. Here
            // the offset lambda with index 0 is rebuilt only when the placement changed or nothing
            // is stored yet.
            Object it = $composer.rememberedValue();
            if (changed || it == Composer.Companion_2.getEmpty()) {
                it = new OffsetSelector(scrubState, 0);
                $composer.updateRememberedValue(it);
            }
            Modifier barOffset = OffsetKt.offset(modifierCompanion, (Function1) it);
            State tooltipSize = $tooltipSize;
            // Width example: if the packed size holds width 120 and height 40, shifting right by
            // 32 gives 120 px, which becomes 60 dp at density 2.0. The height comes from
            // labelHeight instead.
            Modifier tooltipBounds = SizeKt.size_VpY3zN4(barOffset,
                    Dp.box_impl(density.toDp_u2uoSUM((int) (((IntSize) tooltipSize.getValue()).unbox_impl() >> 32))).unbox_impl(),
                    density.toDp_u2uoSUM($labelHeight));
            boolean changedPlacement = $composer.changed(scrubState);
            float alpha = $alpha;
            boolean invalid = changedPlacement | $composer.changed(alpha);
            Object layerBlock = $composer.rememberedValue();
            // The layer block is rebuilt when either the placement or alpha changes. The
            // animatable is captured but is not a key, so the first instance passed in stays in
            // use.
            if (invalid || layerBlock == Composer.Companion_2.getEmpty()) {
                layerBlock = new MergedLambdas($offsetAnimatable, scrubState, alpha, 4);
                $composer.updateRememberedValue(layerBlock);
            }
            // The graphics layer wraps the offset and sized modifier, so the layer block applies
            // on top of that placement.
            Modifier layered = GraphicsLayerModifierKt.graphicsLayer(tooltipBounds, (Function1) layerBlock);

            // Inner box holding the tooltip label and its indicator
            MeasurePolicy innerPolicy = BoxKt.maybeCachedBoxMeasurePolicy(companion.getTopStart(), false);
            int compoundKeyHash2 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode($composer, 0));
            CompositionLocalMap localMap2 = $composer.getCurrentCompositionLocalMap();
            Modifier materialized2 = ComposedModifierKt.materializeModifier($composer, layered);
            Function0 constructor2 = nodeCompanion.getConstructor();
            // Same applier check and create-or-reuse steps as the outer box, now for the inner
            // node, which becomes a child of the outer one.
            if ($composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(constructor2);
            } else {
                $composer.useNode();
            }
            Composer updater2 = Updater.constructor_impl($composer);
            ComposeUtils.setLayoutState(nodeCompanion, updater2, innerPolicy, updater2, localMap2);
            Updater.set_impl_2(updater2, materialized2, ComposeUtils.buildModifierUpdater(nodeCompanion, updater2, compoundKeyHash2, updater2));
            boolean changed2 = $composer.changed(scrubState);
            Object it2 = $composer.rememberedValue();
            if (changed2 || it2 == Composer.Companion_2.getEmpty()) {
                // Index 1 gives the text its own offset inside the inner box, kept separate from
                // the indicator's index 2 lambda.
                it2 = new OffsetSelector(scrubState, 1);
                $composer.updateRememberedValue(it2);
            }
            Modifier textOffset = OffsetKt.offset(modifierCompanion, (Function1) it2);
            String text = $content.text;
            // The full packed tooltip size, width and height, goes to the text, unlike the inner
            // box, which uses only the width.
            long size = ((IntSize) tooltipSize.getValue()).unbox_impl();
            long textColor = $textColor;
            long backgroundColor = $backgroundColor;
            // The text is drawn in textColor on backgroundColor. The same background color is
            // reused for the indicator so the two match.
            MTSLiveScrubTooltipKt.tooltipText(textOffset, text, textColor, size, backgroundColor, $composer, 0);
            boolean changed3 = $composer.changed(scrubState);
            Object it3 = $composer.rememberedValue();
            if (changed3 || it3 == Composer.Companion_2.getEmpty()) {
                it3 = new OffsetSelector(scrubState, 2);
                $composer.updateRememberedValue(it3);
            }
            // The indicator's direction flag is the inverse of the placement's flipped flag.
            MTSLiveScrubTooltipKt.tooltipIndicator(OffsetKt.offset(modifierCompanion, (Function1) it3), backgroundColor, !scrubState.flipped, $composer, 0);
            // The two endNode calls close the inner box first and then the outer box, matching the
            // two startReusableNode calls. Removing one would leave the node tree unbalanced.
            $composer.endNode();
            $composer.endNode();
            if (ComposerOutlines.shouldEndTrace($composer)) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When skipping, the composer keeps the output from the previous composition for this
            // group.
            $composer.skipToGroupEnd();
        }
        // This Function2 always returns Unit, since the composable produces its output through the
        // composer.
        return Unit.INSTANCE;
    }
}
