/*
 * Supplies the composable bodies for several lazy-list items and one navigation-bar slot through a
 * single Function4 whose behaviour is picked by caseIndex. In the item cases the list position
 * arrives as p2 and the composer as p3. The element at that position is read from itemList, cast
 * to the type that case expects, and emitted into the composer as UI. Every branch follows the
 * same order: merge the change flags, ask the composer whether to run, wrap the body in optional
 * trace events, and otherwise skip to the group end.
 */
package app.compose.lambdas

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.contextmenu.provider.b_2
import androidx.compose.material3.DividerKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import app.compose.locals.AppColors
import app.compose.locals.LocalColors
import app.compose.nodes.ComposeNodeUtils
import app.theme3.AppTypography
import app.theme3.LocalTypography
import controls.mts.user.ButtonLayout
import controls.mts.user.MTSUserView
import controls.mts.user.NameFormat
import controls.screen.Actions
import controls.screen.Dimens
import controls.screen.MiddleScreenRoundedColumn
import controls.screen.VerticalSpacer
import duty.DutyRow
import pages.searchUser.BadgeData
import pages.searchUser.BirthdayBadge
import pages.servicedesk.SearchGroupContentLambda
import servicedesk2.SearchGroupModel

/**
 * itemList is shared by all cases and is read by position, so a wrong element type or an index
 * outside 0 until size fails at the cast or the get. caseIndex is fixed at construction, and any
 * value other than 0 to 4 falls to the service-desk group branch.
 */
class ListItemContentLambda(
    private val itemList: List<*>,
    private val caseIndex: Int
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?
    ): Any? {
        when (caseIndex) {
            0 -> {
                val index = p2 as Int
                val composer = p3 as Composer
                var changed = p4 as Int
                // Bits 0x30 hold the change state of the index argument. When the caller left them
                // at zero, the composer is asked directly and 32 (different) or 16 (same) is
                // merged in.
                if ((changed and 0x30) == 0) {
                    changed = changed or if (composer.changed(index)) 32 else 16
                }
                // The first argument is true, so the body runs, unless the flags masked with 0x91
                // equal 144. For example, 16 after the merge masks to 16 and runs, while 144 masks
                // to 144 and gives false, letting the composer skip when bit 0, passed second,
                // does not force a run.
                if (composer.shouldExecute((changed and 0x91) != 144, changed and 1)) {
                    if (isTraceInProgress()) {
                        // The id and label only tag this body in a trace and take no part in
                        // layout.
                        traceEventStart(
                            -579652972, changed, -1,
                            "pages.duty.DutyScheduleBottomSheet.FragmentContent.<anonymous>.<anonymous>.<anonymous>.<anonymous> (DutyScheduleBottomSheet.kt:36)"
                        )
                    }
                    // Rows in this case must be DutyRow; any other element type fails here.
                    val row = itemList[index] as DutyRow
                    val companion = Modifier
                    // Only horizontal padding is applied to the column; vertical spacing comes
                    // from the spacer, the divider padding and the subtitle padding below.
                    val modifier = companion.padding(horizontal = Dimens.horizontalPadding)
                    // Top arrangement and start alignment stack title, divider and subtitle from
                    // the top-left edge.
                    val policy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val hashCode = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materializeModifier(modifier)
                    val nodeCompanion = ComposeUiNode.Companion
                    val constructor = nodeCompanion.Constructor
                    // A layout node needs an applier; without one, invalidApplier is called before
                    // any node is started.
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    // startReusableNode must be matched by the endNode at the end of this branch.
                    // While inserting, a new node is built from the constructor; otherwise the
                    // node already in the slot table is reused.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val nodeComposer = Updater.constructor_impl(composer)
                    // Measure policy, composition locals, modifier and key hash are written onto
                    // the node through the updater, so a reused node picks up the current values.
                    ComposeNodeUtils.applyPolicyAndLocals(nodeCompanion, nodeComposer, policy, nodeComposer, localMap)
                    Updater.set_impl_2(
                        nodeComposer, materialized,
                        ComposeNodeUtils.applyKeyHash(nodeCompanion, nodeComposer, hashCode, nodeComposer)
                    )
                    val title = row.title
                    // Each nullable field gets its own replace group with distinct keys for the
                    // empty and filled branches, so a row switching between null and non-null
                    // content replaces that group instead of misaligning later slots.
                    if (title == null) {
                        composer.startReplaceGroup(-1162683006)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-1162683005)
                        // A 32 dp gap comes before each title, separating a headed row from
                        // whatever was above it.
                        VerticalSpacer(32.dp, composer, 6)
                        composer.startReplaceGroup(-1007903712)
                        // Typography is read inside its own small replace group, and the same is
                        // done for colours below.
                        val typography = composer.consume(LocalTypography) as AppTypography
                        composer.endReplaceGroup()
                        val titleStyle = typography.p3.primary
                        composer.startReplaceGroup(-1307031009)
                        val colorsLocal = LocalColors
                        val colors = composer.consume(colorsLocal) as AppColors
                        composer.endReplaceGroup()
                        // The title has no modifier and uses the primary p3 style with the theme
                        // text colour.
                        TextKt.Text_Nvy7gAk(
                            title, null, colors.textColor(), null, 0L, null, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, titleStyle, composer, 0, 0, 131066
                        )
                        // The divider sits 12 dp below the title and 12 dp above what follows,
                        // drawn in the text colour at 10 percent alpha.
                        val dividerModifier = companion.padding(vertical = 12.dp)
                        composer.startReplaceGroup(-1307031009)
                        val dividerColors = composer.consume(colorsLocal) as AppColors
                        composer.endReplaceGroup()
                        DividerKt.HorizontalDivider_9IZ8Weo(
                            dividerModifier, 0.0f,
                            dividerColors.textColor().copy(alpha = 0.1f), composer, 6, 2
                        )
                        composer.endReplaceGroup()
                    }
                    // The subtitle is handled independently of the title, so a row may show
                    // either, both or neither.
                    val subtitle = row.subtitle
                    if (subtitle == null) {
                        composer.startReplaceGroup(-1162081327)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-1162081326)
                        // Only the subtitle carries bottom padding, giving 16 dp before the next
                        // row.
                        val subtitleModifier = companion.padding(bottom = 16.dp)
                        composer.startReplaceGroup(-1007903712)
                        val typography = composer.consume(LocalTypography) as AppTypography
                        composer.endReplaceGroup()
                        val subtitleStyle = typography.p3.secondary
                        composer.startReplaceGroup(-1307031009)
                        val colors = composer.consume(LocalColors) as AppColors
                        composer.endReplaceGroup()
                        TextKt.Text_Nvy7gAk(
                            subtitle, subtitleModifier, colors.textColor(), null, 0L, null, null, null, 0L, null,
                            null, 0L, 0, false, 0, 0, null, subtitleStyle, composer, 48, 0, 131064
                        )
                        composer.endReplaceGroup()
                    }
                    // Closes the column node opened above; every path through the title and
                    // subtitle branches reaches it.
                    composer.endNode()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Fills a BoxScope slot: p1 is the scope and p2 the modifier, both tracked for
            // changes, and the whole itemList is handed to Actions.
            1 -> {
                val scope = p1 as BoxScope
                val modifier = p2 as Modifier
                val composer = p3 as Composer
                val changed = p4 as Int
                // For the scope, bits 0x6 are checked and 4 (different) or 2 (same) is merged; the
                // modifier uses bits 0x30, as in the item cases.
                var dirty = if ((changed and 6) == 0) {
                    (if (composer.changed(scope)) 4 else 2) or changed
                } else {
                    changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or if (composer.changed(modifier)) 32 else 16
                }
                // For example, dirty 146 masked by 0x93 stays 146, so the composer may skip. Dirty
                // 164, with the modifier marked different, masks to 128, which differs from 146,
                // so the body runs.
                if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(-738944186, dirty, -1, "controls.screen.NavBarImpl.<anonymous> (NavBar.kt:50)")
                    }
                    // dirty and 0x7e forwards only the change bits of the scope and modifier slots
                    // to Actions.
                    Actions(scope, modifier, itemList, null, composer, dirty and 0x7e, 4)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Each element here must be a String name, shown with a birthday badge laid over it.
            2 -> {
                val index = p2 as Int
                val composer = p3 as Composer
                var changed = p4 as Int
                if ((changed and 0x30) == 0) {
                    changed = changed or if (composer.changed(index)) 32 else 16
                }
                if (composer.shouldExecute((changed and 0x91) != 144, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -537818490, changed, -1,
                            "pages.searchUser.Birthdays.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SearchUserScreen.kt:316)"
                        )
                    }
                    val companion = Modifier
                    val alignment = Alignment.Companion
                    // A box with top-start alignment, not propagating minimum constraints, holds
                    // the user view, and the badge is aligned inside it.
                    val policy = maybeCachedBoxMeasurePolicy(alignment.TopStart, false)
                    val hashCode = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materializeModifier(companion)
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
                    val nodeComposer = Updater.constructor_impl(composer)
                    ComposeNodeUtils.applyPolicyAndLocals(nodeCompanion, nodeComposer, policy, nodeComposer, localMap)
                    Updater.set_impl_2(
                        nodeComposer, materialized,
                        ComposeNodeUtils.applyKeyHash(nodeCompanion, nodeComposer, hashCode, nodeComposer)
                    )
                    val boxScope: BoxScope = BoxScopeInstance
                    // The badge state is remembered once per item slot and starts as null. The
                    // remembered callback below is read second, so these two rememberedValue calls
                    // must keep their order.
                    var rememberedState = composer.rememberedValue()
                    if (rememberedState === Composer.Empty) {
                        rememberedState = mutableStateOf<BadgeData?>(null)
                        composer.updateRememberedValue(rememberedState)
                    }
                    val state = rememberedState as MutableState<*>
                    val name = itemList[index] as String
                    val layout = ButtonLayout.Column
                    val nameFormat = NameFormat.FirstNameAndLastName
                    var rememberedCallback = composer.rememberedValue()
                    if (rememberedCallback === Composer.Empty) {
                        // The callback is built from the badge state and remembered, so the same
                        // instance is passed on every recomposition.
                        rememberedCallback = b_2(state, 15)
                        composer.updateRememberedValue(rememberedCallback)
                    }
                    // The name is shown in a column button layout as first and last name, with the
                    // remembered callback passed in one of the function slots.
                    MTSUserView(
                        null, name, null, null, null, null, null, false, false, nameFormat, null, null, null, null,
                        null, null, null, null, layout, false, 0, null, null, null, null,
                        rememberedCallback as Function1<*, *>, null, 0, 0.0f, null, null, composer,
                        918552576, 100663296, 196608, 0, 2113666173
                    )
                    // Aligned to the bottom centre of the box and lifted 34 dp, the badge reads
                    // the current state value, so whatever is stored there is what it shows; null
                    // is passed straight through.
                    BirthdayBadge(
                        boxScope.align(companion.offset(y = (-34).dp), alignment.BottomCenter),
                        state.value as BadgeData?, composer, 0
                    )
                    // Closes the box node; the badge must be emitted before this so it is a child
                    // of the box.
                    composer.endNode()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Team members render as a plain user view with the same layout and name format as
            // birthdays, but with two flags set to true, no badge and no callback.
            3 -> {
                val index = p2 as Int
                val composer = p3 as Composer
                var changed = p4 as Int
                if ((changed and 0x30) == 0) {
                    changed = changed or if (composer.changed(index)) 32 else 16
                }
                if (composer.shouldExecute((changed and 0x91) != 144, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -394348958, changed, -1,
                            "pages.searchUser.UserTeam.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SearchUserScreen.kt:449)"
                        )
                    }
                    val name = itemList[index] as String
                    val layout = ButtonLayout.Column
                    MTSUserView(
                        null, name, null, null, null, null, null, true, true, NameFormat.FirstNameAndLastName, null,
                        null, null, null, null, null, null, null, layout, false, 0, null, null, null, null, null,
                        null, 0, 0.0f, null, null, composer, 918552576, 100663296, 0, 0, 2147220605
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // This case matches case 3 apart from the trace key and label; a favourite is shown by
            // name only.
            4 -> {
                val index = p2 as Int
                val composer = p3 as Composer
                var changed = p4 as Int
                if ((changed and 0x30) == 0) {
                    changed = changed or if (composer.changed(index)) 32 else 16
                }
                if (composer.shouldExecute((changed and 0x91) != 144, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -494049849, changed, -1,
                            "pages.searchUser.Favorites.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SearchUserScreen.kt:240)"
                        )
                    }
                    val name = itemList[index] as String
                    val layout = ButtonLayout.Column
                    MTSUserView(
                        null, name, null, null, null, null, null, true, true, NameFormat.FirstNameAndLastName, null,
                        null, null, null, null, null, null, null, layout, false, 0, null, null, null, null, null,
                        null, 0, 0.0f, null, null, composer, 918552576, 100663296, 0, 0, 2147220605
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                val index = p2 as Int
                val composer = p3 as Composer
                var changed = p4 as Int
                if ((changed and 0x30) == 0) {
                    changed = changed or if (composer.changed(index)) 32 else 16
                }
                if (composer.shouldExecute((changed and 0x91) != 144, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            629716377, changed, -1,
                            "pages.servicedesk.SearchResults.<anonymous>.<anonymous>.<anonymous> (ServiceDeskScreen.kt:216)"
                        )
                    }
                    // Each element must be a SearchGroupModel.
                    val group = itemList[index] as SearchGroupModel
                    // The group content comes from SearchGroupContentLambda case 3 inside a
                    // rounded column with 16 dp vertical padding. rememberComposableLambda keeps
                    // one lambda instance for its key across recompositions and updates it with
                    // the new group.
                    MiddleScreenRoundedColumn(
                        Modifier.padding(vertical = 16.dp), Alignment.Start, null, 0L, null,
                        rememberComposableLambda(-1516066885, true, SearchGroupContentLambda(group, 3), composer, 54),
                        composer, 196662, 28
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        // Every case emits UI as a side effect, so the result is always Unit.
        return Unit
    }
}
