@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package pages.servicedesk

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import app.compose.locals.CompositionLocals
import app.theme.ThemeColors
import controls.screen.NavBar
import controls.screen.TopSpacer
import pages.forms.NavBarAction
import ru.telvolin.app.R
import unnamed.ComposeNodeHelpers
import unnamed.callComposable
import viewmodels.servicedesk.ServiceDeskBlueprintViewModel
import kotlin.reflect.KFunction

/**
 * The template screen's bar (ServiceDeskBlueprintScreen), moved out of the merged lambda
 * androidx.compose.foundation.contextmenu.k_2 (its case 15): "Service Desk" with the template's star (when its
 * favourite flag is known) and the menu (BlueprintMenuContent). [favourite] is the favourite flag's state, [viewModel] the
 * view model, [menuExpanded] whether the menu is open.
 */
class BlueprintTopBar(@JvmField val favourite: Any?, @JvmField val viewModel: Any?, @JvmField val menuExpanded: Any?) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        var color: Color? = null
        var menuAction: NavBarAction? = null
        val state = favourite as State<*>
        val model = viewModel as ServiceDeskBlueprintViewModel
        val state1 = menuExpanded as MutableState<*>
        val composer = p1 as Composer
        val intValue = p2 as Int
        if (composer.shouldExecute(if ((intValue and 3) != 2) true else false, intValue and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(1196824038, intValue, -1, "pages.servicedesk.ServiceDeskBlueprintScreen.<anonymous> (ServiceDeskBlueprintScreen.kt:30)")
            }
            val companion = Modifier
            composer.startReplaceGroup(-1307031009)
            // The local is held in a variable so the accent lookup below reads the same
            // palette composition local.
            val paletteLocal: ProvidableCompositionLocal<ThemeColors> = CompositionLocals.localValue
            val palette = composer.consume(paletteLocal)
            composer.endReplaceGroup()
            val modifier = companion.background(palette.color18)
            val policy = callComposable(composer, 0) { androidx.compose.foundation.layout.columnMeasurePolicy(Arrangement.Top, Alignment.Start) }
            val hashCode = composer.compositeKeyHashCode.hashCode()
            val currentCompositionLocalMap = composer.currentCompositionLocalMap
            val modifier1 = composer.materialize(modifier)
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
            ComposeNodeHelpers.setMeasurePolicy(nodeCompanion, composer, policy, composer, currentCompositionLocalMap)
            Updater<ComposeUiNode>(composer).set(modifier1, ComposeNodeHelpers.updateCompositeKeyHash(nodeCompanion, composer, hashCode, composer))
            callComposable(composer, 0) { TopSpacer() }
            val modifier2 = companion.padding(horizontal = 20.dp)
            // A null value means the favourite action is left out of the action list.
            val value = state.value as Boolean?
            if (value == null) {
                composer.startReplaceGroup(1860477281)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(1860477282)
                val booleanValue = value
                val changed = composer.changed(model)
                var remembered = composer.rememberedValue()
                if (changed || remembered == Composer.Empty) {
                    // The callable reference to toggleFavourite is rebuilt only when the
                    // model instance changes.
                    remembered = model::toggleFavourite
                    composer.updateRememberedValue(remembered)
                }
                val toggleFavourite = remembered as KFunction<*>
                val icon = if (booleanValue) R.drawable.ic_star_size_24_style_fill else R.drawable.ic_star_size_24_style_outline
                // The accent colour applies only when the value is true. For false, color
                // stays null and the action is drawn with its default tint.
                if (booleanValue) {
                    composer.startReplaceGroup(2102551520)
                    composer.startReplaceGroup(-1307031009)
                    val accentPalette = composer.consume(paletteLocal)
                    composer.endReplaceGroup()
                    val accent = accentPalette.color53
                    composer.endReplaceGroup()
                    color = accent
                } else {
                    composer.startReplaceGroup(2102670839)
                    composer.endReplaceGroup()
                }
                menuAction = NavBarAction(icon, toggleFavourite as () -> Unit, color)
                composer.endReplaceGroup()
            }
            // App-compat's overflow icon (abc_ic_menu_overflow_material) tints through a colour list whose lStar the
            // built androidx.core can't read here; the app's own menu icon, as the duty screen's menu has it.
            val overflowIcon = R.drawable.ic_menu_size_24_style_outline
            var remembered = composer.rememberedValue()
            // This lambda has no keys, so it is created once and keeps the state1 captured
            // at first composition.
            if (remembered == Composer.Empty) {
                remembered = { (state1 as MutableState<Boolean>).value = true }
                composer.updateRememberedValue(remembered)
            }
            // The list holds the favourite action (when there is one) followed by the overflow action. The
            // overflow menu content is a remembered lambda over state1 and the model.
            // (The runtime's composable lambda is no Function3 here: the row's content calls the body with its composer.)
            val menuBody = BlueprintMenuContent(state1, model)
            val menuContent: @Composable RowScope.() -> Unit = { menuBody.invoke(this, currentComposer, 0) }
            val actions = listOfNotNull(menuAction, NavBarAction(overflowIcon, remembered as () -> Unit, content = menuContent))
            callComposable(composer, 54) { NavBar("Service Desk", modifier2, list = actions) }
            composer.endNode()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
