// The rest of app.tasks2.ComposableLambdaRouter, kept out of the build: ids 2 to 26 and the else branch
// (29 on, the chat's typing indicator), the lambdas of the forms, IMS, dashboard, shimmer and chat screens,
// which rest on classes nobody has yet (Spacers, Shimmers, ModifierExt, FormScreenKt, ChatScreenKt,
// CapturingComposableLambda, ...) and on Compose internals (columnMeasurePolicy, ComposeUiNode,
// invalidApplier). Join them back into ComposableLambdaRouter.kt's when once those compile.
package app.tasks2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import dashboard2.WidgetModel
import controls.screen.Dimens
import controls.screen.ScreenRoundedColumnKt
import designsystem.Spacers
import pages.forms.items.FormAttributeCellGroup
import app.forms.FormEntityAttributeGroupModel
import pages.forms.FormScreenKt
import pages.forms.FormSearchableScreenKt
import pages.home.views.DashboardOtpWidget
import app.chat2.ChatScreenKt
import modifiers.ModifierExt
import screens.CapturingComposableLambda
import app.ims.models.ImsLocationModel
import shimmers.Shimmers
import unnamed.ComposeUtils
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

// Dispatches to one of several composable or retry lambdas, picked by id.
class ComposableLambdaRouter(
    val id: Int
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (id) {
            2 -> {
                val scope = p1 as ColumnScope
                val composer = p2 as Composer
                val changed = p3 as Int
                // The first argument is false only when changed and 0x11 equals 16, meaning bit 4
                // is set and bit 0 is clear. For example, 16 allows a skip, while 17 and 0 both
                // count as a change. When shouldExecute returns false, skipToGroupEnd has to run
                // instead, so that the group's stored content stays in step.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            2022262070, changed, -1,
                            "pages.forms.ComposableSingletons\$DepartmentsSearchableScreenKt.lambda\$2022262070.<anonymous> (DepartmentsSearchableScreen.kt:44)"
                        )
                    }
                    Spacers.VerticalSpacer(Dimens.itemSpacing, composer, 6)
                    composer.startReplaceGroup(2068634427)
                    // Even i (0, 2, 4, 6) fills 0.9 of the width and odd i (1, 3, 5) fills 0.75,
                    // so four long bars and three short bars alternate. Padding comes first, so
                    // the fraction applies to the width left after the padding. For example, a
                    // 360dp width with 16dp padding gives 328 × 0.9 = 295.2dp.
                    for (i in 0 until 7) {
                        Shimmers.ShimmerBox(
                            ModifierExt.roundedClip(
                                Modifier.padding(
                                    horizontal = Dimens.screenPadding,
                                    vertical = Dimens.itemSpacing + Dimens.extraSpacing
                                ).fillMaxWidth(if (i % 2 == 0) 0.9f else 0.75f).height(24.dp),
                                8.dp
                            ),
                            0, false, 0, 0, null, null, composer, 0, 126
                        )
                    }
                    composer.endReplaceGroup()
                    Spacers.VerticalSpacer(Dimens.itemSpacing, composer, 6)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    // This keeps what the previous composition emitted for this group; no trace
                    // calls are made on this path.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            3 -> {
                val scope = p1 as ColumnScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1383862585, changed, -1,
                            "pages.forms.ComposableSingletons\$FormScreenKt.lambda\$1383862585.<anonymous> (FormScreen.kt:57)"
                        )
                    }
                    FormScreenKt.FormShimmer(false, composer, 0, 1)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            4 -> {
                val scope = p1 as ColumnScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1771271621, changed, -1,
                            "pages.forms.ComposableSingletons\$FormScreenKt.lambda\$-1771271621.<anonymous> (FormScreen.kt:66)"
                        )
                    }
                    FormScreenKt.FormShimmer(true, composer, 6, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            5 -> {
                val listState = p1 as LazyListState
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1223570727, changed, -1,
                            "pages.forms.ComposableSingletons\$FormSearchableScreenKt.lambda\$1223570727.<anonymous> (FormSearchableScreen.kt:47)"
                        )
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            6 -> {
                val listState = p1 as LazyListState
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            743195611, changed, -1,
                            "pages.forms.ComposableSingletons\$FormSearchableScreenKt.lambda\$743195611.<anonymous> (FormSearchableScreen.kt:200)"
                        )
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            7 -> {
                val listState = p1 as LazyListState
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            836735900, changed, -1,
                            "pages.forms.ComposableSingletons\$FormSearchableScreenKt.lambda\$836735900.<anonymous> (FormSearchableScreen.kt:471)"
                        )
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            8 -> {
                val modifier1 = p1 as Modifier
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            911302546, changed, -1,
                            "pages.forms.ComposableSingletons\$FormSearchableScreenKt.lambda\$911302546.<anonymous> (FormSearchableScreen.kt:62)"
                        )
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            9 -> {
                val scope = p1 as BoxScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1153370243, changed, -1,
                            "pages.forms.ComposableSingletons\$NavBarActionKt.lambda\$1153370243.<anonymous> (NavBarAction.kt:25)"
                        )
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            10 -> {
                val scope = p1 as ColumnScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -681257859, changed, -1,
                            "pages.forms.ComposableSingletons\$UsersSearchableScreenKt.lambda\$-681257859.<anonymous> (UsersSearchableScreen.kt:38)"
                        )
                    }
                    Spacers.VerticalSpacer(Dimens.itemSpacing, composer, 6)
                    FormSearchableScreenKt.ListShimmer(0f, composer, 0, 1)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            11 -> {
                val model = p1 as FormEntityAttributeGroupModel
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1831768475, changed, -1,
                            "pages.forms.items.ComposableSingletons\$FormAttributeCellGroupKt.lambda\$-1831768475.<anonymous> (FormAttributeCellGroup.kt:32)"
                        )
                    }
                    FormAttributeCellGroup.CellShimmer(composer, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            12 -> {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1274215748, changed, -1,
                            "pages.forms.items.ComposableSingletons\$FormCardHeaderKt.lambda\$-1274215748.<anonymous> (FormCardHeader.kt:88)"
                        )
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            13 -> {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1165005860, changed, -1,
                            "pages.forms.items.ComposableSingletons\$FormCardHeaderKt.lambda\$-1165005860.<anonymous> (FormCardHeader.kt:89)"
                        )
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            14 -> {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1583575873, changed, -1,
                            "pages.forms.items.FormCardHeader.<anonymous> (FormCardHeader.kt:40)"
                        )
                    }
                    composer.startReplaceGroup(-388017566)
                    composer.endReplaceGroup()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            15 -> {
                val scope = p1 as ColumnScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -700808021, changed, -1,
                            "pages.home.ComposableSingletons\$HomeScreen_FirefightingKt.lambda\$-700808021.<anonymous> (HomeScreen.Firefighting.kt:317)"
                        )
                    }
                    Shimmers.ShimmerBox(
                        ModifierExt.roundedClip(Modifier.fillMaxWidth(0.95f).height(24.dp), 8.dp),
                        0, false, 0, 0, null, null, composer, 0, 126
                    )
                    Shimmers.ShimmerBox(
                        ModifierExt.roundedClip(Modifier.fillMaxWidth(0.6f).height(24.dp), 8.dp),
                        0, false, 0, 0, null, null, composer, 0, 126
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            16 -> {
                val scope = p1 as ColumnScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -874114881, changed, -1,
                            "pages.home.ComposableSingletons\$HomeScreen_NewsKt.lambda\$-874114881.<anonymous> (HomeScreen.News.kt:147)"
                        )
                    }
                    // j1 is used three times: as the gap above, as the column's horizontal
                    // padding, and as the gap below.
                    val j1 = Dimens.screenPadding
                    Spacers.VerticalSpacer(j1, composer, 6)
                    // Column node emitted by hand
                    val modifier = Modifier.padding(horizontal = j1)
                    val policy = columnMeasurePolicy(
                        Arrangement.spacedBy(Dimens.contentSpacing), Alignment.Start, composer, 6
                    )
                    val hashCode = composer.compositeKeyHashCode.hashCode()
                    val currentCompositionLocalMap = composer.currentCompositionLocalMap
                    // Composed modifier elements are resolved against this composer, so the node
                    // receives a plain modifier chain.
                    val modifier1 = composer.materializeModifier(modifier)
                    val companion = ComposeUiNode.Companion
                    val constructor = companion.Constructor
                    // Without an applier there is no node tree to attach to, so invalidApplier
                    // stops composition with an error before any node is started.
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    // On first composition a new ComposeUiNode is created. On later compositions
                    // the existing node at this position is reused, and the Updater writes only
                    // the values that differ from the stored ones.
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val composer1 = Updater<ComposeUiNode>(composer)
                    // The measure policy, locals, key hash and modifier are written onto the node
                    // before any child is emitted. Every emission between startReusableNode and
                    // endNode becomes a child of this node.
                    ComposeUtils.setMeasurePolicyAndLocals(companion, composer1, policy, composer1, currentCompositionLocalMap)
                    composer1.set(modifier1, ComposeUtils.setKeyHashAndGetModifierSetter(companion, composer1, hashCode, composer1))
                    // These five boxes are children of the column and are laid out by the spacedBy
                    // policy, which gives four contentSpacing gaps between them.
                    Shimmers.ShimmerBox(
                        ModifierExt.roundedClip(Modifier.size(130.dp, 16.dp), 7.dp),
                        0, false, 0, 0, null, null, composer, 0, 126
                    )
                    Shimmers.ShimmerBox(
                        ModifierExt.roundedClip(Modifier.size(300.dp, 24.dp), 8.dp),
                        0, false, 0, 0, null, null, composer, 0, 126
                    )
                    Shimmers.ShimmerBox(
                        ModifierExt.roundedClip(Modifier.size(280.dp, 24.dp), 8.dp),
                        0, false, 0, 0, null, null, composer, 0, 126
                    )
                    Shimmers.ShimmerBox(
                        ModifierExt.roundedClip(Modifier.size(240.dp, 24.dp), 8.dp),
                        0, false, 0, 0, null, null, composer, 0, 126
                    )
                    Shimmers.ShimmerBox(
                        ModifierExt.roundedClip(Modifier.size(240.dp, 24.dp), 8.dp),
                        0, false, 0, 0, null, null, composer, 0, 126
                    )
                    // The spacers on either side stay outside the padded column node, so they add
                    // vertical space but get no side padding.
                    composer.endNode()
                    Spacers.VerticalSpacer(j1, composer, 6)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            17 -> {
                val widget = p1 as WidgetModel
                val composer = p2 as Composer
                var changed = p3 as Int
                // When bits 1 and 2 (mask 6) are both clear, the caller has not said whether
                // widget changed. The composer then compares it with the value it stored last time
                // and sets 4 if it changed or 2 if it did not. If either bit is already set, the
                // caller's answer is kept.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(widget)) 4 else 2
                }
                // The first argument is false only when changed and 0x13 is exactly 18, which
                // means bits 1 and 4 are set and bit 0 is clear. For example, 16 with an unchanged
                // widget becomes 18, and 18 and 0x13 = 18, so the body may be skipped. A changed
                // widget gives 20, and 20 and 0x13 = 16, so it runs. Setting bit 0 always makes
                // the first argument true.
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1129313126, changed, -1,
                            "pages.home.views.ComposableSingletons\$DashboardOneTimePasswordWidgetKt.lambda\$-1129313126.<anonymous> (DashboardOneTimePasswordWidget.kt:31)"
                        )
                    }
                    // Only bits 1 to 3 are forwarded, which is the part of changed that concerns
                    // widget; for example, changed = 20 passes 4.
                    DashboardOtpWidget.Content(widget, composer, changed and 0xe)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            18 -> {
                val scope = p1 as BoxScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            342153582, changed, -1,
                            "pages.ims.ComposableSingletons\$ImsEnterBottomSheetKt.lambda\$342153582.<anonymous> (ImsEnterBottomSheet.kt:47)"
                        )
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            19 -> {
                val scope = p1 as BoxScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -292127131, changed, -1,
                            "pages.ims.ComposableSingletons\$ImsEnterBottomSheetKt.lambda\$-292127131.<anonymous> (ImsEnterBottomSheet.kt:78)"
                        )
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            20 -> {
                val scope = p1 as ColumnScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1575587647, changed, -1,
                            "pages.ims.ComposableSingletons\$ImsEntityCardScreenKt.lambda\$-1575587647.<anonymous> (ImsEntityCardScreen.kt:159)"
                        )
                    }
                    // Column node emitted by hand
                    val modifier = Modifier.fillMaxWidth()
                    val policy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val hashCode = composer.compositeKeyHashCode.hashCode()
                    val currentCompositionLocalMap = composer.currentCompositionLocalMap
                    val modifier1 = composer.materializeModifier(modifier)
                    val companion = ComposeUiNode.Companion
                    val constructor = companion.Constructor
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val composer1 = Updater<ComposeUiNode>(composer)
                    ComposeUtils.setMeasurePolicyAndLocals(companion, composer1, policy, composer1, currentCompositionLocalMap)
                    composer1.set(modifier1, ComposeUtils.setKeyHashAndGetModifierSetter(companion, composer1, hashCode, composer1))
                    // The loop runs inside a replace group. Because the count is fixed at 7, each
                    // iteration keeps the same position in every composition.
                    composer.startReplaceGroup(1605844061)
                    // Each row is itemSpacing, a 120×20 box, labelSpacing, a 200×20 box and
                    // itemSpacing, so adjacent rows sit 2 × itemSpacing apart. Seven rows take 7 ×
                    // (40dp + 2 × itemSpacing + labelSpacing).
                    for (i in 0 until 7) {
                        val m1 = Dimens.itemSpacing
                        Spacers.VerticalSpacer(m1, composer, 6)
                        Shimmers.ShimmerBox(
                            ModifierExt.roundedClip(Modifier.width(120.dp).height(20.dp), 6.dp),
                            0, false, 0, 0, null, null, composer, 0, 126
                        )
                        Spacers.VerticalSpacer(Dimens.labelSpacing, composer, 6)
                        Shimmers.ShimmerBox(
                            ModifierExt.roundedClip(Modifier.width(200.dp).height(20.dp), 6.dp),
                            0, false, 0, 0, null, null, composer, 0, 126
                        )
                        Spacers.VerticalSpacer(m1, composer, 6)
                    }
                    // At this point the replace group opened at 564 and the node opened at 555 are
                    // both still open, and no endReplaceGroup or endNode follows. This call is the
                    // last step before return, and its result, not isTraceInProgress, decides
                    // whether traceEventEnd runs.
                    if (ComposeUtils.endGroupAndNode(composer)) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            21 -> {
                val scope = p1 as ColumnScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1577483633, changed, -1,
                            "pages.ims.ComposableSingletons\$ImsEntityCardScreenKt.lambda\$-1577483633.<anonymous> (ImsEntityCardScreen.kt:190)"
                        )
                    }
                    // Column node emitted by hand
                    val modifier = Modifier.fillMaxWidth()
                    val policy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val hashCode = composer.compositeKeyHashCode.hashCode()
                    val currentCompositionLocalMap = composer.currentCompositionLocalMap
                    val modifier1 = composer.materializeModifier(modifier)
                    val companion = ComposeUiNode.Companion
                    val constructor = companion.Constructor
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val composer1 = Updater<ComposeUiNode>(composer)
                    ComposeUtils.setMeasurePolicyAndLocals(companion, composer1, policy, composer1, currentCompositionLocalMap)
                    composer1.set(modifier1, ComposeUtils.setKeyHashAndGetModifierSetter(companion, composer1, hashCode, composer1))
                    // Padding comes before size and the clip, so the shimmer itself is 200×24 with
                    // 10dp clear above and below it, taking 44dp of column height.
                    Shimmers.ShimmerBox(
                        ModifierExt.roundedClip(Modifier.padding(vertical = 10.dp).size(200.dp, 24.dp), 8.dp),
                        0, false, 0, 0, null, null, composer, 0, 126
                    )
                    Shimmers.ShimmerBox(
                        ModifierExt.roundedClip(Modifier.size(120.dp, 24.dp), 8.dp),
                        0, false, 0, 0, null, null, composer, 0, 126
                    )
                    // This 20dp gap is the last child inside the column node, because it comes
                    // before endNode.
                    Spacers.VerticalSpacer(20.dp, composer, 6)
                    composer.endNode()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            22 -> {
                val model = p1 as ImsLocationModel
                val composer = p2 as Composer
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(model)) 4 else 2
                }
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -2058229326, changed, -1,
                            "pages.ims.ComposableSingletons\$ImsLocationCardScreenKt.lambda\$-2058229326.<anonymous> (ImsLocationCardScreen.kt:99)"
                        )
                    }
                    val modifier = Modifier.fillMaxWidth()
                    val m1 = Dimens.itemSpacing
                    // The content lambda is kept under key -1225103276 across recompositions and
                    // is refreshed with its current capture, so the rounded column always renders
                    // this model.
                    ScreenRoundedColumnKt.ScreenRoundedColumn(
                        modifier.padding(top = Dimens.screenPadding, bottom = m1),
                        Alignment.Start, null, 0L, null,
                        rememberComposableLambda(-1225103276, true, CapturingComposableLambda(model, 10), composer, 54),
                        composer, 196656, 28
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            23 -> {
                val scope = p1 as ColumnScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            503764971, changed, -1,
                            "pages.ims.ComposableSingletons\$ImsLocationCardScreenKt.lambda\$503764971.<anonymous> (ImsLocationCardScreen.kt:558)"
                        )
                    }
                    // Column node emitted by hand
                    val modifier = Modifier.fillMaxWidth()
                    val policy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val hashCode = composer.compositeKeyHashCode.hashCode()
                    val currentCompositionLocalMap = composer.currentCompositionLocalMap
                    val modifier1 = composer.materializeModifier(modifier)
                    val companion = ComposeUiNode.Companion
                    val constructor = companion.Constructor
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val composer1 = Updater<ComposeUiNode>(composer)
                    ComposeUtils.setMeasurePolicyAndLocals(companion, composer1, policy, composer1, currentCompositionLocalMap)
                    composer1.set(modifier1, ComposeUtils.setKeyHashAndGetModifierSetter(companion, composer1, hashCode, composer1))
                    Spacers.VerticalSpacer(Dimens.contentSpacing, composer, 6)
                    Shimmers.ShimmerBox(
                        ModifierExt.roundedClip(Modifier.width(240.dp).height(20.dp), 6.dp),
                        0, false, 0, 0, null, null, composer, 0, 126
                    )
                    Spacers.VerticalSpacer(Dimens.sectionSpacing, composer, 6)
                    composer.startReplaceGroup(-42650317)
                    // These are six rows with the same shape as the rows below the title. They
                    // follow a contentSpacing gap, a 240×20 title box and a sectionSpacing gap.
                    for (i in 0 until 6) {
                        val m1 = Dimens.itemSpacing
                        Spacers.VerticalSpacer(m1, composer, 6)
                        Shimmers.ShimmerBox(
                            ModifierExt.roundedClip(Modifier.width(120.dp).height(20.dp), 6.dp),
                            0, false, 0, 0, null, null, composer, 0, 126
                        )
                        Spacers.VerticalSpacer(Dimens.labelSpacing, composer, 6)
                        Shimmers.ShimmerBox(
                            ModifierExt.roundedClip(Modifier.width(200.dp).height(20.dp), 6.dp),
                            0, false, 0, 0, null, null, composer, 0, 126
                        )
                        Spacers.VerticalSpacer(m1, composer, 6)
                    }
                    // The replace group from 703 and the node from 688 are both still open here.
                    // This call is the last step before return, and its result decides whether
                    // traceEventEnd runs.
                    if (ComposeUtils.endGroupAndNode(composer)) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            24 -> {
                val columnScope = p1 as ColumnScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1778684114, changed, -1,
                            "pages.ims.ComposableSingletons\$ImsLocationCardScreenKt.lambda\$1778684114.<anonymous> (ImsLocationCardScreen.kt:602)"
                        )
                    }
                    // Column node emitted by hand
                    val modifier = Modifier.fillMaxWidth()
                    val policy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val hashCode = composer.compositeKeyHashCode.hashCode()
                    val currentCompositionLocalMap = composer.currentCompositionLocalMap
                    val modifier1 = composer.materializeModifier(modifier)
                    val companion = ComposeUiNode.Companion
                    val constructor = companion.Constructor
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val composer1 = Updater<ComposeUiNode>(composer)
                    ComposeUtils.setMeasurePolicyAndLocals(companion, composer1, policy, composer1, currentCompositionLocalMap)
                    composer1.set(modifier1, ComposeUtils.setKeyHashAndGetModifierSetter(companion, composer1, hashCode, composer1))
                    composer.startReplaceGroup(-590365350)
                    // These are six label/value rows, each itemSpacing + 20dp + labelSpacing +
                    // 20dp + itemSpacing tall, with no title box above them.
                    for (i in 0 until 6) {
                        val m1 = Dimens.itemSpacing
                        Spacers.VerticalSpacer(m1, composer, 6)
                        Shimmers.ShimmerBox(
                            ModifierExt.roundedClip(Modifier.width(120.dp).height(20.dp), 6.dp),
                            0, false, 0, 0, null, null, composer, 0, 126
                        )
                        Spacers.VerticalSpacer(Dimens.labelSpacing, composer, 6)
                        Shimmers.ShimmerBox(
                            ModifierExt.roundedClip(Modifier.width(200.dp).height(20.dp), 6.dp),
                            0, false, 0, 0, null, null, composer, 0, 126
                        )
                        Spacers.VerticalSpacer(m1, composer, 6)
                    }
                    // The replace group from 757 and the node from 748 are both still open here.
                    // This call is the last step before return, and its result decides whether
                    // traceEventEnd runs.
                    if (ComposeUtils.endGroupAndNode(composer)) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            25 -> {
                val scope = p1 as ColumnScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1703678975, changed, -1,
                            "pages.ims.ComposableSingletons\$ImsLocationsScreenKt.lambda\$-1703678975.<anonymous> (ImsLocationsScreen.kt:323)"
                        )
                    }
                    Spacers.VerticalSpacer(Dimens.screenPadding, composer, 6)
                    composer.startReplaceGroup(-852952815)
                    // Even i fills the full width (5 bars) and odd i fills 0.8 of it (4 bars).
                    // Each bar is followed by sectionSpacing, including the last one.
                    for (i in 0 until 9) {
                        Shimmers.ShimmerBox(
                            ModifierExt.roundedClip(
                                Modifier.padding(horizontal = Dimens.screenPadding)
                                    .fillMaxWidth(if (i % 2 == 0) 1f else 0.8f).height(24.dp),
                                8.dp
                            ),
                            0, false, 0, 0, null, null, composer, 0, 126
                        )
                        Spacers.VerticalSpacer(Dimens.sectionSpacing, composer, 6)
                    }
                    composer.endReplaceGroup()
                    // The last bar already has sectionSpacing below it, so this adds only the
                    // remainder. sectionSpacing + (screenPadding − sectionSpacing) =
                    // screenPadding, which matches the top spacer.
                    Spacers.VerticalSpacer(Dimens.screenPadding - Dimens.sectionSpacing, composer, 6)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            26 -> {
                val animatedVisibilityScope = p1 as AnimatedVisibilityScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1465903085, changed, -1,
                            "controls.shimmers.ComposableSingletons\$ShimmeringOverlayKt.lambda\$-1465903085.<anonymous> (ShimmeringOverlay.kt:42)"
                        )
                    }
                    // The shimmer fills all the space it is given, and alpha 0.6 lets whatever
                    // lies beneath show through.
                    Shimmers.ShimmerBox(
                        Modifier.fillMaxWidth().fillMaxHeight().alpha(0.6f),
                        220, true, 0, 0, null, null, composer, 438, 120
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // This branch handles every id outside 0 to 28, including negative ones.
                val animatedVisibilityScope = p1 as AnimatedVisibilityScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            969820486, changed, -1,
                            "pages.messaging.ComposableSingletons\$ChatScreenKt.lambda\$969820486.<anonymous> (ChatScreen.kt:548)"
                        )
                    }
                    // Required sizes override the incoming constraints, so the indicator stays at
                    // 52×36dp even when its parent offers more or less space.
                    ChatScreenKt.TypingIndicator(
                        Modifier.requiredWidth(52.dp).requiredHeight(36.dp),
                        composer,
                        6
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
