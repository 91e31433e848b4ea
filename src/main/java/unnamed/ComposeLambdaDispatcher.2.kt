// The rest of unnamed.ComposeLambdaDispatcher, kept out of the build: cases 1 to 8. Cases 1 to 5 call
// library lambdas by shrunk names that the real Compose doesn't hold (ComposableSingletons$ContextMenuUiKt.a,
// Operation.TestOperation.a, ComposableSingletons$PreviewActivity_androidKt.a, ComposeViewAdapter.j); cases 6
// to 8 (the duty screens' placeholders) rest on Compose internals (columnMeasurePolicy, ComposeUiNode,
// invalidApplier), ComposeNodeUpdates, which no file holds, and composables called in compiled form.
// Join them back into ComposeLambdaDispatcher.kt's when once they compile.
package unnamed

import androidx.compose.foundation.contextmenu.`ComposableSingletons$ContextMenuUiKt`
import androidx.compose.foundation.contextmenu.ContextMenuColors
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Updater
import androidx.compose.runtime.composer.RememberManager
import androidx.compose.runtime.composer.gapbuffer.SlotWriter
import androidx.compose.runtime.composer.gapbuffer.changelist.Operation
import androidx.compose.runtime.composer.linkbuffer.SlotTableEditor
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.tooling.CompositionInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.tooling.`ComposableSingletons$PreviewActivity_androidKt`
import androidx.compose.ui.tooling.ComposeViewAdapter
import androidx.compose.ui.tooling.ViewInfo
import androidx.compose.ui.unit.dp
import app.ui.shimmer.ShimmerBox
import controls.screen.Dimens
import controls.screen.VerticalSpacer
import modifiers.roundedClip

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

class ComposeLambdaDispatcher(val switchIndex: Int) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any? {
        return when (switchIndex) {
            // The casts follow the argument order of the target call, so swapping p0 and p1 throws
            // instead of reaching the call.
            1 -> `ComposableSingletons$ContextMenuUiKt`.a(p0 as ContextMenuColors, p1 as Composer, p2 as Int)
            2 -> Operation.TestOperation.a(
                p0 as Applier<*>,
                p1 as SlotWriter,
                p2 as RememberManager
            )

            // The full package is written out because the simple name Operation already refers to
            // the gapbuffer changelist class imported above. These are two different TestOperation
            // classes.
            3 -> androidx.compose.runtime.composer.linkbuffer.changelist.Operation.TestOperation.a(
                p0 as Applier<*>,
                p1 as SlotTableEditor,
                p2 as RememberManager
            )

            4 -> `ComposableSingletons$PreviewActivity_androidKt`.a(p0 as RowScope, p1 as Composer, p2 as Int)
            // The cast to List<*> checks only that p2 is a List; the element type is not checked
            // here.
            5 -> ComposeViewAdapter.j(
                p0 as CompositionInstance,
                p1 as ViewInfo,
                p2 as List<*>
            )

            // This case draws a placeholder column: a header row, two full-width bars and a row of
            // two chips. Case 7 builds the same tree with different group keys, so a change here
            // does not reach case 7.
            6 -> {
                p0 as ColumnScope
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1344063652, changed, -1,
                            "pages.duty.ComposableSingletons\$DutyScheduleScreenKt.lambda\$-1344063652.<anonymous> (DutyScheduleScreen.kt:452)"
                        )
                    }
                    // Outer column
                    val modifier = Modifier.padding(horizontal = Dimens.screenHorizontalPadding)
                    // The measure policy, key hash, locals and modifier are all gathered before
                    // the node is started, then written into it below.
                    val policy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val hashCode = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val modifier1 = composer.materializeModifier(modifier)
                    val nodeCompanion = ComposeUiNode.Companion
                    val constructor = nodeCompanion.Constructor
                    // invalidApplier fails the composition, so a node is never started without an
                    // applier.
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    // This opens the outer column, which is closed only by the last endNode in
                    // this case. Everything emitted in between becomes its child, including the
                    // two inner rows.
                    composer.startReusableNode()
                    // A new node is built on the first composition. Later passes reuse the
                    // existing node, and Updater.set then writes a value only when it differs from
                    // the stored one.
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val updater = Updater<ComposeUiNode>(composer)
                    ComposeNodeUpdates.setPolicyAndLocals(nodeCompanion, updater, policy, updater, localMap)
                    // setKeyHash runs as an argument, so the key hash is applied before the
                    // modifier is set.
                    updater.set(modifier1, ComposeNodeUpdates.setKeyHash(nodeCompanion, updater, hashCode, updater))
                    // This is the top gap of the outer column. There is a matching 20.dp gap after
                    // the chip row.
                    VerticalSpacer(20.dp, composer, 6)

                    // Header row
                    val modifier2 = Modifier.fillMaxWidth()
                    // With fillMaxWidth and SpaceBetween, the 140.dp and 60.dp boxes sit at the
                    // two ends of the row. The free width, at least 0, goes between them.
                    val policy1 = rowMeasurePolicy(Arrangement.SpaceBetween, Alignment.Top, composer, 6)
                    val hashCode1 = composer.compositeKeyHashCode.hashCode()
                    val localMap1 = composer.currentCompositionLocalMap
                    val modifier3 = composer.materializeModifier(modifier2)
                    val constructor1 = nodeCompanion.Constructor
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor1)
                    } else {
                        composer.useNode()
                    }
                    val updater1 = Updater<ComposeUiNode>(composer)
                    ComposeNodeUpdates.setPolicyAndLocals(nodeCompanion, updater1, policy1, updater1, localMap1)
                    updater1.set(modifier3, ComposeNodeUpdates.setKeyHash(nodeCompanion, updater1, hashCode1, updater1))
                    ShimmerBox(
                        Modifier.size(140.dp, 24.dp).roundedClip(8.dp),
                        0, false, 0, 0, null, null, composer, 0, 126
                    )
                    ShimmerBox(
                        Modifier.size(60.dp, 24.dp).roundedClip(8.dp),
                        0, false, 0, 0, null, null, composer, 0, 126
                    )
                    // This closes the header row. It must come before the next spacer, or that
                    // spacer would be laid out inside the row instead of the column.
                    composer.endNode()
                    VerticalSpacer(6.dp, composer, 6)

                    // The loop sits in its own replace group, so its slots stay apart from the
                    // spacer and chip row that follow. The group key must be matched by the
                    // endReplaceGroup after the loop.
                    composer.startReplaceGroup(-1077747999)
                    // Two bars are drawn, each with 12.dp above it. The first bar spans the full
                    // width and the second (i == 1) spans 70% of it.
                    for (i in 0 until 2) {
                        VerticalSpacer(12.dp, composer, 6)
                        ShimmerBox(
                            Modifier.height(24.dp).fillMaxWidth(if (i == 1) 0.7f else 1.0f).roundedClip(8.dp),
                            0, false, 0, 0, null, null, composer, 0, 126
                        )
                    }
                    // This closes the loop's replace group. Dropping or moving it leaves the group
                    // stack unbalanced for the rest of this case.
                    composer.endReplaceGroup()
                    VerticalSpacer(12.dp, composer, 6)

                    // Chip row
                    val arrangement = Arrangement.spacedBy(8.dp)
                    // The chip row has no fillMaxWidth, so it is only as wide as its children: 100
                    // + 8 + 100 = 208.dp.
                    val policy2 = rowMeasurePolicy(arrangement, Alignment.Top, composer, 6)
                    val hashCode2 = composer.compositeKeyHashCode.hashCode()
                    val localMap2 = composer.currentCompositionLocalMap
                    // The chip row gets a bare Modifier, but it is still materialized so the node
                    // receives the same kind of value as the other rows.
                    val modifier5 = composer.materializeModifier(Modifier)
                    val nodeCompanion2 = ComposeUiNode.Companion
                    val constructor2 = nodeCompanion2.Constructor
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor2)
                    } else {
                        composer.useNode()
                    }
                    val updater2 = Updater<ComposeUiNode>(composer)
                    ComposeNodeUpdates.setPolicyAndLocals(nodeCompanion2, updater2, policy2, updater2, localMap2)
                    updater2.set(modifier5, ComposeNodeUpdates.setKeyHash(nodeCompanion2, updater2, hashCode2, updater2))
                    // The chips sit in their own replace group for the same reason as the bar loop
                    // above.
                    composer.startReplaceGroup(-2028632766)
                    for (i in 0 until 2) {
                        ShimmerBox(
                            Modifier.size(100.dp, 24.dp).roundedClip(8.dp),
                            0, false, 0, 0, null, null, composer, 0, 126
                        )
                    }
                    composer.endReplaceGroup()
                    // This first endNode closes the chip row. The second one, after the 20.dp
                    // spacer, closes the outer column, so the spacer stays inside the column.
                    composer.endNode()
                    VerticalSpacer(20.dp, composer, 6)
                    composer.endNode()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                unitResult
            }

            // This is the same placeholder tree as case 6. Only the trace text and the
            // replace-group keys differ.
            7 -> {
                p0 as ColumnScope
                val composer = p1 as Composer
                val changed = p2 as Int
                // The skip rule works as in case 6: the body may be skipped only when (changed and
                // 0x11) is 16 and the low bit is clear.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1482409933, changed, -1,
                            "pages.duty.ComposableSingletons\$DutyScreenKt.lambda\$-1482409933.<anonymous> (DutyScreen.kt:212)"
                        )
                    }
                    // Outer column
                    val modifier = Modifier.padding(horizontal = Dimens.screenHorizontalPadding)
                    val policy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val hashCode = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val modifier1 = composer.materializeModifier(modifier)
                    val nodeCompanion = ComposeUiNode.Companion
                    val constructor = nodeCompanion.Constructor
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val updater = Updater<ComposeUiNode>(composer)
                    ComposeNodeUpdates.setPolicyAndLocals(nodeCompanion, updater, policy, updater, localMap)
                    updater.set(modifier1, ComposeNodeUpdates.setKeyHash(nodeCompanion, updater, hashCode, updater))
                    VerticalSpacer(20.dp, composer, 6)

                    // Header row
                    val modifier2 = Modifier.fillMaxWidth()
                    val policy1 = rowMeasurePolicy(Arrangement.SpaceBetween, Alignment.Top, composer, 6)
                    val hashCode1 = composer.compositeKeyHashCode.hashCode()
                    val localMap1 = composer.currentCompositionLocalMap
                    val modifier3 = composer.materializeModifier(modifier2)
                    val constructor1 = nodeCompanion.Constructor
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor1)
                    } else {
                        composer.useNode()
                    }
                    val updater1 = Updater<ComposeUiNode>(composer)
                    ComposeNodeUpdates.setPolicyAndLocals(nodeCompanion, updater1, policy1, updater1, localMap1)
                    updater1.set(modifier3, ComposeNodeUpdates.setKeyHash(nodeCompanion, updater1, hashCode1, updater1))
                    ShimmerBox(
                        Modifier.size(140.dp, 24.dp).roundedClip(8.dp),
                        0, false, 0, 0, null, null, composer, 0, 126
                    )
                    ShimmerBox(
                        Modifier.size(60.dp, 24.dp).roundedClip(8.dp),
                        0, false, 0, 0, null, null, composer, 0, 126
                    )
                    // This closes the header row before the 6.dp spacer, so the spacer belongs to
                    // the column.
                    composer.endNode()
                    VerticalSpacer(6.dp, composer, 6)

                    composer.startReplaceGroup(-2028348424)
                    for (i in 0 until 2) {
                        VerticalSpacer(12.dp, composer, 6)
                        ShimmerBox(
                            Modifier.height(24.dp).fillMaxWidth(if (i == 1) 0.7f else 1.0f).roundedClip(8.dp),
                            0, false, 0, 0, null, null, composer, 0, 126
                        )
                    }
                    composer.endReplaceGroup()
                    VerticalSpacer(12.dp, composer, 6)

                    // Chip row
                    val arrangement = Arrangement.spacedBy(8.dp)
                    val policy2 = rowMeasurePolicy(arrangement, Alignment.Top, composer, 6)
                    val hashCode2 = composer.compositeKeyHashCode.hashCode()
                    val localMap2 = composer.currentCompositionLocalMap
                    val modifier5 = composer.materializeModifier(Modifier)
                    val nodeCompanion2 = ComposeUiNode.Companion
                    val constructor2 = nodeCompanion2.Constructor
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor2)
                    } else {
                        composer.useNode()
                    }
                    val updater2 = Updater<ComposeUiNode>(composer)
                    ComposeNodeUpdates.setPolicyAndLocals(nodeCompanion2, updater2, policy2, updater2, localMap2)
                    updater2.set(modifier5, ComposeNodeUpdates.setKeyHash(nodeCompanion2, updater2, hashCode2, updater2))
                    composer.startReplaceGroup(2033700185)
                    for (i in 0 until 2) {
                        ShimmerBox(
                            Modifier.size(100.dp, 24.dp).roundedClip(8.dp),
                            0, false, 0, 0, null, null, composer, 0, 126
                        )
                    }
                    composer.endReplaceGroup()
                    composer.endNode()
                    VerticalSpacer(20.dp, composer, 6)
                    // This closes the outer column opened at the top of this case. Every
                    // startReusableNode here has exactly one endNode.
                    composer.endNode()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                unitResult
            }

            8 -> {
                // p0 is cast only to check its type; its value is not used in this case.
                p0 as LazyItemScope
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1071072907, changed, -1,
                            "pages.duty.ComposableSingletons\$DutyTeamMembersBottomSheetKt.lambda\$-1071072907.<anonymous> (DutyTeamMembersBottomSheet.kt:46)"
                        )
                    }
                    // This lazy item emits nothing but a 16.dp gap.
                    VerticalSpacer(16.dp, composer, 6)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                unitResult
            }

        }
    }
}
