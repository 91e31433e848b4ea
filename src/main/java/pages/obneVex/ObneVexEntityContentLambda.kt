/*
 * Renders parts of an entity detail screen through one three-argument content lambda whose branch
 * is picked by `kind`. Kind 0 builds the navigation bar with the entity title, falling back to the
 * view model title, plus copy and share actions that exist only when an entity is present. Kind 1,
 * the kind set by the secondary constructor, makes the whole description card clickable and passes
 * a kind-2 instance of this class as the card's content. The kind-2 branch lays out a row holding
 * a header with a button that opens the description screen, followed by the entity description.
 * Each action is a remembered callback rebuilt only when `viewModel` changes.
 */
package pages.obneVex

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import clickhandlers.ClickHandler
import controls.screen.NavBarKt
import controls.screen.ScreenScaffoldKt
import pages.forms.items.FormCardHeaderKt
import kotlin.reflect.KFunction0
import pages.forms.NavBarAction
import ru.telvolin.app.R
import app.theme.ThemeColors
import app.compose.locals.CompositionLocals
import app.ui.text.DesignSystemTypography
import typographylocals.TypographyLocals
import unnamed.ComposeUtils
import unnamed.ObneVexDetailModel
import viewmodels.obneVex.ObneVexEntityViewModel

// Content lambdas of the tech block entity screen; `kind` selects the top bar, the description cell or its row.
class ObneVexEntityContentLambda(
    private val entity: ObneVexDetailModel?,
    private val viewModel: ObneVexEntityViewModel,
    private val kind: Int,
) : (Any?, Any?, Any?) -> Any {

    /**
     * Fixes `kind` at 1, which is the description card branch.
     */
    constructor(
        viewModel: ObneVexEntityViewModel,
        entity: ObneVexDetailModel?,
    ) : this(entity = entity, viewModel = viewModel, kind = 1)

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when (kind) {
            0 -> {
                val columnScope = p1 as ColumnScope
                val composer = p2 as Composer
                val i = p3 as Int
                // When `(i and 0x11)` equals 16, the composer may keep the previous output instead
                // of running the body. With 0 or 17 the body runs.
                if (composer.shouldExecute((i and 0x11) != 16, i and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            1853039421, i, -1,
                            "pages.obneVex.TopBar.<anonymous> (ObneVexEntityScreen.kt:200)"
                        )
                    }
                    val actions = Modifier.padding(horizontal = 20.dp)
                    // The entity title wins when the entity and its title are non-null. Otherwise
                    // the bar shows the view model's title.
                    val titleText = entity?.title ?: viewModel.title
                    var actionV2: List<NavBarAction>? = null
                    // A null entity still opens an empty replace group with its own key. The
                    // remembered slots of the other branch therefore stay apart when `entity`
                    // switches between null and loaded.
                    if (entity == null) {
                        composer.startReplaceGroup(682904102)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(682904103)

                        val copyIcon = R.drawable.ic_copy_size_24_style_outline
                        val copyChanged = composer.changed(viewModel)
                        // The copy and share references use consecutive remembered slots, so their
                        // order must stay fixed. Each is replaced only when `viewModel` changed or
                        // its slot is empty, which gives the nav bar the same action objects
                        // between recompositions.
                        var copyAction = composer.rememberedValue()
                        if (copyChanged || copyAction == Composer.Empty) {
                            val copyReference = viewModel::copyId
                            composer.updateRememberedValue(copyReference)
                            copyAction = copyReference
                        }
                        val navActionIcon = NavBarAction(copyIcon, copyAction as KFunction0<Unit>)

                        val shareIcon = R.drawable.ic_share_size_24_style_outline
                        val shareChanged = composer.changed(viewModel)
                        var shareAction = composer.rememberedValue()
                        if (shareChanged || shareAction == Composer.Empty) {
                            val shareReference = viewModel::shareLink
                            composer.updateRememberedValue(shareReference)
                            shareAction = shareReference
                        }

                        // The copy action is listed before share. For a null entity `actionV2`
                        // stays null and no `NavBarAction` list is built.
                        actionV2 = listOf(
                            navActionIcon,
                            NavBarAction(shareIcon, shareAction as KFunction0<Unit>)
                        )
                        composer.endReplaceGroup()
                    }

                    NavBarKt.NavBarWithActions(
                        titleText,
                        actions,
                        null,
                        false,
                        0L,
                        null,
                        false,
                        0L,
                        actionV2,
                        composer,
                        48,
                        252
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            1 -> {
                val text = p1 as String
                val composer = p2 as Composer
                val i = p3 as Int
                if (composer.shouldExecute((i and 0x11) != 16, i and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -632462537, i, -1,
                            "pages.obneVex.Description.<anonymous> (ObneVexEntityScreen.kt:166)"
                        )
                    }

                    // The `ClickHandler` is remembered the same way. The `clickable` modifier
                    // built from it is applied to the whole `SmartEntityColumn`, so a tap anywhere
                    // on the card reaches it.
                    val clickChanged = composer.changed(viewModel)
                    var onClick = composer.rememberedValue()
                    if (clickChanged || onClick == Composer.Empty) {
                        onClick = ClickHandler(viewModel, 24)
                        composer.updateRememberedValue(onClick)
                    }
                    val clickableResolvedAction = Modifier.clickable(onClick = onClick as () -> Unit)

                    // The card content is a kind-2 instance of this class. It is wrapped as a
                    // remembered composable lambda so the same content object is kept across
                    // recompositions.
                    val rowContent = ComposableLambdaKt.rememberComposableLambda(
                        -627380131,
                        true,
                        ObneVexEntityContentLambda(entity, viewModel, 2),
                        composer,
                        54,
                    )

                    SmartEntityColumnKt.SmartEntityColumn(
                        clickableResolvedAction,
                        rowContent,
                        composer,
                        48,
                        0
                    )

                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            else -> {
                val scope = p1 as ColumnScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -627380131,
                            changed,
                            -1,
                            "pages.obneVex.Description.<anonymous>.<anonymous> (ObneVexEntityScreen.kt:171)"
                        )
                    }



                    // The steps below emit a row layout node by hand. A full-width modifier and a
                    // measure policy with `SpaceBetween` arrangement and top alignment are
                    // prepared first, then attached to the node.
                    val snapshot = Modifier.fillMaxWidth()
                    val column = RowKt.rowMeasurePolicy(
                        Arrangement.SpaceBetween,
                        Alignment.Top,
                        composer,
                        6
                    )
                    val stableKey =
                        ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0)
                    val hashValue = stableKey.hashCode()
                    val currentComposition = composer.currentCompositionLocalMap
                    val composerSnapshot = snapshot
                    val mergedModifier = ComposedModifierKt.materializeModifier(composer, composerSnapshot)
                    val localImageOrDefault = ComposeUiNode
                    val localImageFactory = localImageOrDefault.Constructor
                    // A missing applier makes `invalidApplier` throw before any node is created or
                    // reused.
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()

                    // A new node is created only while the composer is inserting. On recomposition
                    // the existing node is reused and only its properties are updated.
                    if (composer.inserting) {
                        composer.createNode(localImageFactory)
                    } else {
                        composer.useNode()
                    }

                    val updatedFactory = Updater.constructor_impl(composer)
                    // The measure policy and the current composition locals are set on the node
                    // first, then the materialized modifier, with the compound key hash passed to
                    // the modifier updater.
                    ComposeUtils.setLayoutState(
                        localImageOrDefault,
                        updatedFactory,
                        column,
                        updatedFactory,
                        currentComposition
                    )
                    Updater.set_impl_2(
                        updatedFactory,
                        mergedModifier,
                        ComposeUtils.buildModifierUpdater(
                            localImageOrDefault,
                            updatedFactory,
                            hashValue,
                            updatedFactory
                        )
                    )

                    val weightModifier = RowScopeInstance

                    composer.startReplaceGroup(-1007903712)
                    // The typography local is read inside its own replace group. The header takes
                    // the medium title style from it.
                    val typographyLocal = TypographyLocals.LocalTypography
                    val typographyState = composer.consume(typographyLocal) as DesignSystemTypography
                    composer.endReplaceGroup()
                    val typographyProps = typographyState.title.medium as TextStyle


                    var clickedHandler = composer.changed(viewModel)
                    var nodeReference = composer.rememberedValue()

                    // The reference to `openDescriptionScreen` is remembered like the other
                    // actions and becomes the header's button action. So the view label opens the
                    // description screen independently of the card-wide click handler.
                    if (clickedHandler || nodeReference == Composer.Empty) {

                        val viewModelFunc = viewModel::openDescriptionScreen
                        composer.updateRememberedValue(viewModelFunc)
                        nodeReference = viewModelFunc
                    }

                    FormCardHeaderKt.FormCardHeaderWithBadge(
                        null,
                        "Бизнес описание",
                        typographyProps,
                        0,
                        null,
                        "Посмотреть",
                        nodeReference as KFunction0<Unit>,
                        composer,
                        12582960,
                        121
                    )

                    // `endNode` closes the row right after the header, so the spacer and text
                    // below are placed in the card's column, not inside the row.
                    composer.endNode()
                    ScreenScaffoldKt.VerticalSpacer(
                        18.dp,
                        composer,
                        6
                    )

                    // A null entity or description falls back to an empty string, so the `Text` is
                    // still emitted with nothing to show.
                    val description = entity?.description ?: ""
                    composer.startReplaceGroup(-1007903712)
                    val bodyText = composer.consume(typographyLocal) as DesignSystemTypography
                    composer.endReplaceGroup()
                    val bodyStyle = bodyText.p3.regular
                    // Theme colors come from `CompositionLocals.localValue`. The description uses
                    // `color54` with the regular `p3` style and `Ellipsis` overflow.
                    composer.startReplaceGroup(-1307031009)
                    val colors = composer.consume(CompositionLocals.localValue) as ThemeColors
                    composer.endReplaceGroup()

                    TextKt.Text(
                        description,
                        null,
                        colors.color54,
                        null,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        TextOverflow.Ellipsis,
                        false,
                        5,
                        0,
                        null,
                        bodyStyle,
                        composer,
                        0,
                        24960,
                        110586
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
