/*
 * Implements one invocable object that runs one of several unrelated bodies, selected by the
 * stored integer and fed by three captured values plus the two call arguments. Most branches are
 * composable bodies. They take the current Composer and a changed-flags integer, skip themselves
 * when allowed, and otherwise emit UI such as a navigation host, form buttons, attribute groups,
 * icons, tooltip text and screen layouts. Other branches receive geometry or pointer values, or
 * two floats that are checked against a stored size. The last branch reacts to a web page load by
 * resetting state and calling a script in the WebView. Only the secondary constructor fixes the
 * selector, always to 9, and it reorders its arguments into the primary slots.
 */
package androidx.compose.foundation.contextmenu

import activities.MainActivity
import android.webkit.WebView
import androidx.compose.animation.core.AnimateAsStateKt
import androidx.compose.animation.core.AnimationSpecKt
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridDslKt
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.material.s0_2
import androidx.compose.material3.IconKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.AlphaKt
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHostKt
import browser.BrowserCallbacks
import browser.BrowserContent
import browser.BrowserViewKt
import browser.ScriptResultCallback
import app.theme2.ButtonStyle
import components.ActionButtonKt
import components.PlaceholderImageKt
import components.ScopeActionLambda
import containers.IconContainerKt
import designsystem.ContentCardKt
import controls.screen.Dimens
import designsystem.FormScaffoldKt
import designsystem.TopBarKt
import designsystem.TopSpacerKt
import formdata.FormAttribute
import formdata.FormAttributeGroup
import formitems.FormAttributeCellKt
import formitems.FormAttributeGridKt
import formitems.FormGroupLayoutMapping
import formitems.LeadingIconLambda
import formitems.StateResetCoroutine
import formscreens.FormBodyLambda
import formscreens.FormHeaderLambda
import formscreens.FormModelAction
import formscreens.SearchResultsKt
import formscreens.SearchTopBarState
import formscreens.TopBarAction
import icons.LeadingIconStyle
import kotlin.jvm.internal.g0_2
import kotlin.reflect.KFunction
import kotlinx.coroutines.BuildersKt
import kotlinx.coroutines.CoroutineScope
import lambdas.ActivityLambda
import launch.LaunchTarget
import listutil.ListFactories
import modifiers.ClickModifiers
import controls.mts.TooltipIconContent
import pages.servicedesk.BlueprintTopBar
import pages.servicedesk.BlueprintWebContent
import palette.Palette
import printing.PrintComputerContentKt
import ru.telvolin.app.R
import scheme.SchemeState
import search.EmptySearch
import search.FailedSearch
import search.SearchState
import servicedesk.BlueprintModelLambda
import sizing.SizeModifiers
import themelocals.PaletteLocals
import popup.TooltipState
import transitions.NavTransitions
import typography.AppTypography
import typographylocals.TypographyLocals
import unnamed.LayoutNodeUpdates
import viewmodels.forms.FormSearchableViewModel
import viewmodels.forms.FormViewModel
import viewmodels.ppinfo.PPInfoViewModel
import viewmodels.print.PrintComputerViewModel
import viewmodels.servicedesk.ServiceDeskBlueprintViewModel
import webstate.PageLoadState

/**
 * Shared two-argument lambda; [a] selects the body and [b_3], [c], [d] hold the captured values.
 */
class k_2(
    @JvmField val b_3: Any?,
    @JvmField val c: Any?,
    @JvmField val d: Any?,
    @JvmField val a: Int
) : Function2<Any?, Any?, Any?> {

    /**
     * Dispatches on the stored selector and casts the captured values and both arguments to the
     * types that branch expects. The meaning of p1 and p2 differs by branch: a Composer and a
     * changed-flags Int in the composable branches, density and constraints in branches 1 and 2, a
     * pointer change and an offset in branch 3, two floats in branch 12, and a load state and a
     * WebView in the fallback branch. A wrong argument type for the chosen branch fails at the
     * cast with a ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val branch = this.a
        var text = ""
        var color: Color? = null
        var menuAction: TopBarAction? = null
        var route: String? = null
        // Serves as a non-null marker. In branch 4 it records that a launch route was found, and
        // in branch 9 it records that custom content has already rendered the group.
        var holder: Any? = null
        val unit = Unit
        val third = this.d
        val second = this.c
        val first = this.b_3
        // The selector is compared exactly against 0 through 16, and every other value, including
        // negatives, falls through to the web-page branch at the end.
        when (branch) {
            0 -> {
                // Passes the captured values on unchanged, with the call arguments cast to
                // Composer and Int, and returns whatever that call returns.
                return ContextMenuUiKt.a(
                    first as Modifier,
                    second as ContextMenuColors,
                    third as Function1<Any?, Any?>,
                    p1 as Composer,
                    p2 as Int
                )
            }
            1 -> {
                return LazyStaggeredGridDslKt.d(
                    first as PaddingValues,
                    second as StaggeredGridCells,
                    third as androidx.compose.foundation.layout.Arrangement.Horizontal,
                    p1 as Density,
                    p2 as Constraints
                )
            }
            2 -> {
                return LazyStaggeredGridDslKt.e(
                    first as PaddingValues,
                    second as StaggeredGridCells,
                    third as androidx.compose.foundation.layout.Arrangement.Vertical,
                    p1 as Density,
                    p2 as Constraints
                )
            }
            3 -> {
                return TextFieldSelectionState.e(
                    first as g0_2,
                    second as TextFieldSelectionState,
                    third as g0_2,
                    p1 as PointerInputChange,
                    p2 as Offset
                )
            }
            4 -> {
                val navController = first as NavHostController
                val launchTarget = second as LaunchTarget?
                val activity = third as MainActivity
                val composer = p1 as Composer
                val intValue = p2 as Int
                // The low two bits of the flags decide skipping. For example, flags 2 give (2 and
                // 3) == 2, so the composer may skip, while flags 3 give 3 != 2, so the body must
                // run. The lowest bit is passed along as well.
                if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-2133525286, intValue, -1, "activities.MainActivity.onCreate.<anonymous>.<anonymous> (MainActivity.kt:207)")
                    }
                    // The route is read only when a launch target was captured, so a null target
                    // leaves the start route at its initial value.
                    if (launchTarget != null) {
                        route = launchTarget.route
                        holder = route
                    }
                    if (holder != null) {
                        // The non-null check on holder guarantees that route was assigned just
                        // above, so the !! cannot fail here.
                        text = route!!
                    }
                    // The navigation builder is rebuilt only when the activity instance changes or
                    // nothing is stored yet. Otherwise the remembered builder is reused across
                    // recompositions.
                    val changed = composer.changed(activity)
                    var remembered = composer.rememberedValue()
                    if (changed || remembered == Composer.Empty) {
                        remembered = ActivityLambda(activity, 20)
                        composer.updateRememberedValue(remembered)
                    }
                    val builder = remembered as Function1<Any?, Any?>
                    // Hosts navigation for the captured controller, starting at the chosen route,
                    // with the shared enter, exit, pop-enter and pop-exit transitions and the
                    // remembered graph builder.
                    NavHostKt.NavHost(navController, text, null, null, null, NavTransitions.enter, NavTransitions.exit, NavTransitions.popEnter, NavTransitions.popExit, null, builder, composer, 115015680, 0, 540)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    // When skipping is allowed, this keeps the group's previous output instead of
                    // re-running the body.
                    composer.skipToGroupEnd()
                }
                return unit
            }
            5 -> return TooltipIconContent(first, second, third).invoke(p1, p2)
            6 -> {
                val model = first as FormSearchableViewModel
                val state = second as State<*>
                val state1 = third as State<*>
                val composer = p1 as Composer
                val intValue = p2 as Int
                if (composer.shouldExecute(if ((intValue and 3) != 2) true else false, intValue and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1613272445, intValue, -1, "pages.forms.FormFiltersPanel.<anonymous>.<anonymous>.<anonymous> (FormFiltersPanel.kt:66)")
                    }
                    // The search state is read through State, so a change in the search result
                    // recomposes this branch.
                    val value = state.value as SearchState
                    // Empty and failed searches take the second button. Every other search state
                    // takes the primary button with a loading indicator.
                    if (!(value is EmptySearch) && !(value is FailedSearch)) {
                        // Each button path uses its own replace-group key, so switching between
                        // them replaces the group rather than reusing the other path's slots.
                        composer.startReplaceGroup(-314906682)
                        val style = ButtonStyle.PRIMARY
                        val loading = (state.value as SearchState).isLoading()
                        // The nullable Int from the second state is passed straight to the button,
                        // and null is allowed.
                        val value1 = state1.value as Int?
                        val changedInstance = composer.changedInstance(model)
                        var remembered = composer.rememberedValue()
                        if (changedInstance || remembered == Composer.Empty) {
                            // The action object is remembered per model instance. The differing
                            // selector, 1 here and 0 in the other path, makes it run a different
                            // body when clicked.
                            remembered = FormModelAction(model, 1)
                            composer.updateRememberedValue(remembered)
                        }
                        ActionButtonKt.actionButton("Показать", remembered as Function0<Any?>, null, null, false, false, null, style, null, loading, false, value1, composer, 12582918, 0, 1404)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-315220123)
                        val style = ButtonStyle.SECONDARY
                        val changedInstance = composer.changedInstance(model)
                        var remembered = composer.rememberedValue()
                        if (changedInstance || remembered == Composer.Empty) {
                            remembered = FormModelAction(model, 0)
                            composer.updateRememberedValue(remembered)
                        }
                        // This button always shows no loading indicator and passes null where the
                        // primary path passes the state's Int.
                        ActionButtonKt.actionButton("Нет результатов", remembered as Function0<Any?>, null, null, false, false, null, style, null, false, false, null, composer, 12582918, 0, 3964)
                        composer.endReplaceGroup()
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            7 -> {
                val model = first as FormViewModel
                val state = second as State<*>
                val state1 = third as State<*>
                val composer = p1 as Composer
                val intValue = p2 as Int
                if (composer.shouldExecute(if ((intValue and 3) != 2) true else false, intValue and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-628609482, intValue, -1, "pages.forms.FormScreen.<anonymous> (FormScreen.kt:32)")
                    }
                    // The scaffold takes its flag from the first state's Boolean. The header and
                    // body are wrapped as remembered composable lambdas with fixed keys, so their
                    // instances survive recomposition, and both read the second state.
                    FormScaffoldKt.formScaffold(model, null, state.value as Boolean?, 0L, ComposableLambdaKt.rememberComposableLambda(-804620727, true, FormHeaderLambda(state1, 0), composer, 54), null, ComposableLambdaKt.rememberComposableLambda(406058917, true, FormBodyLambda(state1, model, 0), composer, 54), composer, 1597440, 42)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            8 -> {
                val model = first as FormSearchableViewModel
                val topBarState = second as SearchTopBarState
                val state = third as State<*>
                val composer = p1 as Composer
                val intValue = p2 as Int
                if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1820994895, intValue, -1, "pages.forms.FormScreenSearchableTopBar.<anonymous>.<anonymous> (FormScreenSearchableTopBar.kt:184)")
                    }
                    // Renders the search results from the current list in the state together with
                    // the top-bar state and the model.
                    SearchResultsKt.searchResults(0, composer, topBarState, state.value as List<*>, model)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            9 -> {
                // The secondary constructor stores content, the group state and the change
                // callback in the first, second and third slots, which is why these casts read
                // them in this order.
                val content = first as Function5<Any?, Any?, Any?, Any?, Any?, Any?>?
                val onChange = third as Function1<Any?, Any?>?
                val state = second as MutableState<*>
                val composer = p1 as Composer
                val intValue = p2 as Int
                if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1197576117, intValue, -1, "pages.forms.items.FormAttributeCellGroup.<anonymous> (FormAttributeCellGroup.kt:102)")
                    }
                    val companion = Modifier
                    val horizontal = Arrangement.Top
                    val alignment = Alignment.Start
                    // The following steps emit a Column by hand. They resolve the measure policy,
                    // build the node, set the policy, the composition locals, the key hash and the
                    // modifier, and only then compose the children. These steps must stay in this
                    // order and be closed by endNode below.
                    val policy = ColumnKt.columnMeasurePolicy(horizontal, alignment, composer, 0)
                    val hashCode = java.lang.Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0))
                    val currentCompositionLocalMap = composer.currentCompositionLocalMap
                    val modifier = ComposedModifierKt.materializeModifier(composer, companion)
                    val nodeCompanion = ComposeUiNode
                    val constructor = nodeCompanion.Constructor
                    // Composing a layout node without an applier is rejected here, before any node
                    // is created.
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    // A new node is created only while inserting. On recomposition the existing
                    // node is reused and only updated.
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val constructor1 = Updater.constructor_impl(composer)
                    LayoutNodeUpdates.setPolicyAndLocals(nodeCompanion, constructor1, policy, constructor1, currentCompositionLocalMap)
                    Updater.set_impl_2(constructor1, modifier, LayoutNodeUpdates.keyHashSetter(nodeCompanion, constructor1, hashCode, constructor1))
                    val instance = ColumnScopeInstance
                    // A null content lambda gets an empty replace group, which keeps group keys
                    // stable whether content is present or not.
                    if (content == null) {
                        composer.startReplaceGroup(-1957688009)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-1957688008)
                        // Custom content receives the column scope, the current group and the
                        // change callback, and it replaces the default rendering entirely.
                        content.invoke(instance, state.value as FormAttributeGroup, onChange, composer, 6)
                        composer.endReplaceGroup()
                        // Marking holder here makes the default rendering below run only when no
                        // custom content was supplied.
                        holder = unit
                    }
                    if (holder == null) {
                        val group = state.value as FormAttributeGroup
                        // A group with no attributes shows its placeholder image at 200dp when it
                        // has one, and shows nothing otherwise.
                        if (group.attributes.isEmpty()) {
                            composer.startReplaceGroup(-1957536759)
                            val placeholder = (state.value as FormAttributeGroup).placeholder
                            if (placeholder == null) {
                                composer.startReplaceGroup(-1957536760)
                                composer.endReplaceGroup()
                            } else {
                                composer.startReplaceGroup(-1957536759)
                                val modifier1 = SizeModifiers.sized(companion, Dp.constructor_impl(200))
                                PlaceholderImageKt.placeholderImage(placeholder.image, modifier1, placeholder.caption, null, 0.0f, 0.0f, 0.0f, null, composer, 3072, 240)
                                composer.endReplaceGroup()
                            }
                            composer.endReplaceGroup()
                        } else {
                            composer.startReplaceGroup(-1957226356)
                            val layout = (state.value as FormAttributeGroup).layout
                            // A null layout maps to -1. Otherwise the layout's ordinal is
                            // translated through the mapping table before the comparisons below.
                            val i: Int = if (layout == null) -1 else FormGroupLayoutMapping.ordinals[layout.ordinal]
                            l1@run {
                                // A mapped value of 1 draws the attributes as a grid, and both 2
                                // and -1 fall through to the plain list of cells. Any other mapped
                                // value leaves through the throw.
                                if (i != -1) {
                                    if (i == 1) {
                                        composer.startReplaceGroup(75414428)
                                        FormAttributeGridKt.formAttributeGrid((state.value as FormAttributeGroup).attributes, composer, 0)
                                        composer.endReplaceGroup()
                                        return@run
                                    }
                                    if (i != 2) {
                                        throw s0_2.h(composer, 75410998)
                                    }
                                }
                                composer.startReplaceGroup(-1956934770)
                                // Each attribute becomes one cell in the column, in list order.
                                val iterator = (state.value as FormAttributeGroup).attributes.iterator()
                                while (iterator.hasNext()) {
                                    val attribute = iterator.next() as FormAttribute
                                    FormAttributeCellKt.formAttributeCell(instance, attribute, null, composer, 6, 2)
                                }
                                composer.endReplaceGroup()
                            }
                            composer.endReplaceGroup()
                        }
                    }
                    // Closes the column node opened above, after all of its children have been
                    // composed.
                    composer.endNode()
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            10 -> {
                val painter = first as Painter
                val iconStyle = second as LeadingIconStyle
                val label = third as String
                val composer = p1 as Composer
                val intValue = p2 as Int
                if (composer.shouldExecute(if ((intValue and 3) != 2) true else false, intValue and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1954077651, intValue, -1, "pages.forms.items.attributeLeadingIcon.<anonymous>.<anonymous> (FormAttributeCell.kt:365)")
                    }
                    // The icon is drawn at the shared leading-icon size with the common padding.
                    // The painter, style and label are captured in a remembered composable lambda.
                    IconContainerKt.iconContainer(SizeKt.size_3ABfNKs(Modifier, FormAttributeCellKt.leadingIconSize), Dimens.iconPadding, ComposableLambdaKt.rememberComposableLambda(2044601278, true, LeadingIconLambda(painter, iconStyle, label, 0), composer, 54), composer, 438)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            11 -> {
                val label = first as String
                val scope = second as CoroutineScope
                val tooltipState = third as TooltipState
                val composer = p1 as Composer
                val intValue = p2 as Int
                if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(568378364, intValue, -1, "pages.home.FirefightingRootDuration.<anonymous> (HomeScreen.Firefighting.kt:482)")
                    }
                    // Typography and palette are read from composition locals, so a change of
                    // theme recomposes this text.
                    composer.startReplaceGroup(-1007903712)
                    val typography = composer.consume(TypographyLocals.typography) as AppTypography
                    composer.endReplaceGroup()
                    val style = typography.styles.body as TextStyle
                    composer.startReplaceGroup(-1307031009)
                    val palette = composer.consume(PaletteLocals.palette) as Palette
                    composer.endReplaceGroup()
                    val textColor = palette.textColor()
                    // Only a maximum width of 280dp is set, and the minimum keeps its default.
                    val modifier = SizeKt.`widthIn_VpY3zN4$default`(Modifier, 0.0f, Dp.constructor_impl(280), 1, null)
                    // Both checks run with a non-short-circuit or, so each input is recorded, and
                    // the click action is rebuilt when either the scope or the tooltip state
                    // changes.
                    val changed = composer.changed(scope) or composer.changed(tooltipState)
                    var remembered = composer.rememberedValue()
                    if (changed || remembered == Composer.Empty) {
                        remembered = ScopeActionLambda(scope, tooltipState, 2)
                        composer.updateRememberedValue(remembered)
                    }
                    // The label is drawn in the body style and palette color, and a click runs the
                    // remembered scope and tooltip action.
                    TextKt.Text_Nvy7gAk(label, ClickModifiers.withClick(modifier, remembered as Function0<Any?>, true), textColor, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 131064)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            12 -> {
                val state = first as MutableState<Boolean>
                val state1 = second as MutableState<Size?>
                val state2 = third as MutableLongState
                val floatValue = p1 as Float
                val floatValue1 = p2 as Float
                // The flag is cleared on every call, whether or not the point falls inside the
                // stored size.
                state.value = false
                val value = state1.value
                // A stored size of null ends the call after only the flag has been cleared.
                if (value != null) {
                    val unboxImpl = value.unbox_impl()
                    // The packed size holds the width in its high 32 bits and the height in its
                    // low 32 bits, both as float bits. For a 100×50 size, the point (30, 20)
                    // passes and (120, 20) fails. Edges count as inside.
                    if (0.0f <= floatValue && floatValue <= java.lang.Float.intBitsToFloat((unboxImpl shr 32).toInt()) && 0.0f <= floatValue1 && floatValue1 <= java.lang.Float.intBitsToFloat((4294967295L and unboxImpl).toInt())) {
                        // The timestamp is refreshed only when the clock reads strictly later than
                        // the stored value. A clock at or behind that value leaves it unchanged.
                        if (System.currentTimeMillis() - state2.longValue > 0) {
                            state2.longValue = System.currentTimeMillis()
                        }
                    }
                }
                return unit
            }
            13 -> {
                val model = first as PPInfoViewModel
                val state = second as State<*>
                val state1 = third as State<*>
                val composer = p1 as Composer
                val intValue = p2 as Int
                if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1665607555, intValue, -1, "pages.ppinfo.PPInfoScreen.<anonymous> (PPInfoScreen.kt:33)")
                    }
                    // The card gets 16dp of horizontal padding, with vertical padding left at its
                    // default. Its content lambda captures the model and both states.
                    ContentCardKt.contentCard(PaddingKt.`padding_VpY3zN4$default`(Modifier, Dp.constructor_impl(16), 0.0f, 2, null), null, null, 0L, null, ComposableLambdaKt.rememberComposableLambda(-349555999, true, androidx.compose.material3.carousel.a_2(model, state, state1, 16), composer, 54), composer, 196614, 30)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            14 -> {
                val state = first as State<*>
                val model = second as PrintComputerViewModel
                val state1 = third as State<*>
                val composer = p1 as Composer
                val intValue = p2 as Int
                if (composer.shouldExecute(if ((intValue and 3) != 2) true else false, intValue and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1131127840, intValue, -1, "pages.print.PrintComputerScreen.<anonymous> (PrintComputerScreen.kt:27)")
                    }
                    // The column fills the available space, with 20dp of horizontal padding
                    // applied after the fill.
                    val modifier = PaddingKt.`padding_VpY3zN4$default`(SizeKt.`fillMaxSize$default`(Modifier, 0.0f, 1, null), Dp.constructor_impl(20), 0.0f, 2, null)
                    val horizontal = Arrangement.Top
                    val alignment = Alignment.Start
                    val policy = ColumnKt.columnMeasurePolicy(horizontal, alignment, composer, 0)
                    val hashCode = java.lang.Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0))
                    val currentCompositionLocalMap = composer.currentCompositionLocalMap
                    val modifier1 = ComposedModifierKt.materializeModifier(composer, modifier)
                    val nodeCompanion = ComposeUiNode
                    val constructor = nodeCompanion.Constructor
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val constructor2 = Updater.constructor_impl(composer)
                    LayoutNodeUpdates.setPolicyAndLocals(nodeCompanion, constructor2, policy, constructor2, currentCompositionLocalMap)
                    Updater.set_impl_2(constructor2, modifier1, LayoutNodeUpdates.keyHashSetter(nodeCompanion, constructor2, hashCode, constructor2))
                    // The print content runs inside the column scope with the first state, the
                    // model and the second state's Boolean.
                    PrintComputerContentKt.printComputerContent(ColumnScopeInstance, state, model, state1.value as Boolean?, composer, 6)
                    composer.endNode()
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            // The template screen's bar and page, moved to pages/servicedesk/BlueprintTopBar.kt and BlueprintWebContent.kt.
            15 -> return BlueprintTopBar(first, second, third).invoke(p1, p2)
            // Like the branch above, this builds a separate object from the three captured values
            // and returns the result of invoking it with both arguments.
            16 -> return BlueprintWebContent(first, second, third).invoke(p1, p2)
            else -> {
                val scope = first as CoroutineScope
                val schemeState = second as SchemeState
                val state = third as MutableState<*>
                val loadState = p1 as PageLoadState
                val view = p2 as WebView?
                if (loadState == PageLoadState.Default) {
                    BuildersKt.`launch$default`(scope, null, null, StateResetCoroutine(state, null, 3), 3, null)
                }
                // The script runs only when an object is selected and a WebView is present.
                // Otherwise the call just returns.
                val objectId = schemeState.selectedObjectId
                if (objectId != null && view != null) {
                    // The id is escaped so it stays inside the quoted script argument
                    val sb = StringBuilder("selectObjectById('")
                    // Backslashes are doubled before quotes are escaped. For example, a'b becomes
                    // a\'b. Escaping quotes first would let the added backslash be doubled and
                    // break the quoting.
                    sb.append(objectId.toString().replace("\\", "\\\\").replace("'", "\\'"))
                    sb.append("')")
                    // The script runs asynchronously in the page, and its result goes to the
                    // callback.
                    view.evaluateJavascript(sb.toString(), ScriptResultCallback(1))
                }
                return unit
            }
        }
    }

    /**
     * Always builds the branch 9 variant. It stores content first, the group state second and the
     * change callback third, matching the casts in that branch.
     */
    constructor(
        content: Function5<Any?, Any?, Any?, Any?, Any?, Any?>?,
        onChange: Function1<Any?, Any?>?,
        groupState: MutableState<*>
    ) : this(content, groupState, onChange, 9)

}
