/*
 * Composes one item of a lazy tab list from the tab list, selected position, badge flag and home
 * view model captured at construction. Each call looks up the tab by index and builds a Row layout
 * node by hand with a fading alpha, an optional no-ripple click and padding. It writes the title
 * in the theme's H4 style. For the Firefighting tab, it reads the firefighting view model's
 * loading and product-count flows to pick what follows the title.
 */
package pages.home;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.AlphaKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;

import java.util.List;

import app.compose.ext.ModifierExtensions;
import app.descriptors.TabClickAction;
import app.home.HomeTab;
import app.theme3.AppThemeKt;
import app.ui.text.DesignSystemTypography;
import controls.mts.BadgeStyle;
import controls.widgets.CounterKt;
import controls.widgets.SpinnerKt;
import controls.widgets.SpinnerSize;
import controls.screen.Dimens;
import math.MathUtils;
import unnamed.ComposeUtils;
import viewmodels.home.HomeViewModel;

// One tab of the home carousel: its title, an alpha that decays with the distance from the
// selected index, an optional click handler and, for the Firefighting tab, a loading spinner or
// a products counter.
public final class FirefightingTabItem implements kotlin.jvm.functions.Function4 {
    public final List tabs;
    /**
     * Selected position as a float, so it may fall between two indices, which gives partial alpha
     * to the items around it.
     */
    public final float selectedIndex;
    /**
     * When true, each tab gets a click handler; when false, the item has no click modifier.
     */
    public final boolean showBadge;
    public final HomeViewModel viewModel;

    public FirefightingTabItem(final List list, final float selectedIndex, final boolean showBadge, final HomeViewModel viewModel) {
        this.tabs = list;
        this.selectedIndex = selectedIndex;
        this.showBadge = showBadge;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(final Object items, final Object index, final Object composer, final Object changed) {
        int n;
        final LazyItemScope lazyItemScope = (LazyItemScope) items;
        final int intValue = ((Number) index).intValue();
        final Composer composer2 = (Composer) composer;
        final int n2 = ((Number) changed).intValue();
        // Change bits for the item scope (mask 0x6) and the index (mask 0x30) are computed only
        // when the caller left them unset: 4 or 32 if changed, 2 or 16 if not.
        if ((n2 & 0x6) == 0x0) {
            n = (n2 | (composer2.changed(lazyItemScope) ? 4 : 2));
        } else {
            n = n2;
        }
        if ((n2 & 0x30) == 0x0) {
            n |= (composer2.changed(intValue) ? 32 : 16);
        }
        // The item may be skipped only when the flags masked by 0x93 equal 0x92. For example, 0x92
        // may skip, while 0x94 (scope changed) masks to 0x90 and runs.
        if (composer2.shouldExecute((n & 0x93) != 0x92, n & 0x1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2039820996, n, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)");
            }
            // The index must lie within the tab list; an out-of-range index throws here.
            final HomeTab homeTab = (HomeTab) this.tabs.get(intValue);
            composer2.startReplaceGroup(-1214712080);
            // The alpha decays with |index - selectedIndex|, down to half opacity.
            final float n3 = 1.0f - MathUtils.clamp(Math.abs(intValue - this.selectedIndex), 0.0f, 1.0f);
            // Maps distance to alpha. Index 2 with selected 1.25 gives distance 0.75, n3 = 0.25
            // and alpha 0.625. Equal positions give 1.0, and a distance of 1 or more gives 0.5.
            final float n4 = n3 * 0.5f + 0.5f;
            final Arrangement.HorizontalOrVertical arrangement = Arrangement.INSTANCE.spacedBy_0680j_4(Dimens.itemSpacing);
            final Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
            final Modifier alpha = AlphaKt.alpha(Modifier.Companion, n4);
            Modifier modifier = (Modifier) Modifier.Companion;
            Modifier modifier2;
            if (this.showBadge) {
                composer2.startReplaceGroup(-1214363610);
                // The click action is rebuilt when the view model or the tab's ordinal changes;
                // otherwise the remembered one is reused.
                final boolean changed2 = composer2.changed(this.viewModel) | composer2.changed(homeTab.ordinal());
                Object rememberedValue = composer2.rememberedValue();
                if (changed2 || rememberedValue == Composer.Companion.getEmpty()) {
                    rememberedValue = new TabClickAction(8, this.viewModel, homeTab);
                    composer2.updateRememberedValue(rememberedValue);
                }
                modifier2 = ModifierExtensions.clickableNoRipple(modifier, (functions.NodeFactory) rememberedValue, true);
                composer2.endReplaceGroup();
            } else {
                // An empty group keeps the group structure parallel to the clickable branch, so
                // toggling the badge flag replaces slots rather than misaligning them.
                composer2.startReplaceGroup(-1214176928);
                composer2.endReplaceGroup();
                modifier2 = modifier;
            }
            // Alpha is applied first, then the optional click, then padding on both axes.
            final Modifier modifier3 = PaddingKt.padding_VpY3zN4((Modifier) alpha.then(modifier2), Dimens.itemPadding, Dimens.itemPadding);
            final MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy((Arrangement.HorizontalOrVertical) arrangement, centerVertically, composer2, 54);
            final int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer2, 0));
            final CompositionLocalMap currentCompositionLocalMap = composer2.getCurrentCompositionLocalMap();
            final Modifier materializeModifier = ComposedModifierKt.materializeModifier(composer2, modifier3);
            final ComposeUiNode.Companion companion = ComposeUiNode.Companion;
            final functions.NodeFactory constructor = companion.getConstructor();
            // The row node must be emitted into a UI applier; invalidApplier is called when none
            // is present.
            if (composer2.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer2.startReusableNode();
            // A new node is created on first insertion; on later passes the existing node is
            // reused and only updated below.
            if (composer2.getInserting()) {
                composer2.createNode(constructor);
            } else {
                composer2.useNode();
            }
            final Composer constructor_impl = Updater.constructor_impl(composer2);
            // Measure policy, composition locals, composite key hash and the materialized modifier
            // are written into the node before its children are emitted.
            ComposeUtils.setMeasurePolicyAndLocals(companion, constructor_impl, rowMeasurePolicy, constructor_impl, currentCompositionLocalMap);
            Updater.set_impl_2(constructor_impl, materializeModifier, ComposeUtils.setCompositeKeyHash(companion, constructor_impl, hashCode, constructor_impl));
            final RowScopeInstance instance2 = RowScopeInstance.INSTANCE;
            final String title = homeTab.title;
            composer2.startReplaceGroup(-1007903712);
            final TextStyle homeTitle = (TextStyle) ((DesignSystemTypography) composer2.consume(AppThemeKt.LocalTypography)).getH4().getText();
            composer2.endReplaceGroup();
            TextKt.Text_Nvy7gAk(title, null, Color.Companion.getWhite_0d7_KjU(), null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, homeTitle, composer2, 384, 0, 131066);
            // The Firefighting tab also carries a loading spinner or a products counter.
            if (homeTab == HomeTab.Firefighting) {
                composer2.startReplaceGroup(-1868890405);
                final State collectAsState = SnapshotStateKt.collectAsState(this.viewModel.getFirefightingViewModel().isLoadingFlow, null, composer2, 0, 1);
                final State collectAsState2 = SnapshotStateKt.collectAsState(this.viewModel.getFirefightingViewModel().productsCountFlow, null, composer2, 0, 1);
                // Loading takes precedence: while the flag is true, the spinner shows and the
                // count is not read.
                if (((Boolean) collectAsState.getValue()).booleanValue()) {
                    composer2.startReplaceGroup(-1868636546);
                    SpinnerKt.Spinner(SpinnerSize.Small, Color.Companion.getWhite_0d7_KjU(), composer2, 54);
                    composer2.endReplaceGroup();
                } else {
                    final Integer n5 = (Integer) collectAsState2.getValue();
                    // A null count counts as zero, and the counter appears only for a positive
                    // count. For example, null or 0 shows nothing, while 3 shows the counter.
                    if (((n5 != null) ? n5.intValue() : 0) > 0) {
                        composer2.startReplaceGroup(-1868407580);
                        CounterKt.Counter(ModifierExtensions.testTag((Modifier) Modifier.Companion, "firefighting-tab-products-count"), (Integer) collectAsState2.getValue(), BadgeStyle.White, 0.0f, Integer.MAX_VALUE, null, composer2, 24960, 40);
                        composer2.endReplaceGroup();
                    } else {
                        composer2.startReplaceGroup(-1868076996);
                        composer2.endReplaceGroup();
                    }
                }
                composer2.endReplaceGroup();
            } else {
                composer2.startReplaceGroup(-1868059140);
                composer2.endReplaceGroup();
            }
            // Closes the row node before the item's replace group, mirroring the open order.
            composer2.endNode();
            composer2.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
