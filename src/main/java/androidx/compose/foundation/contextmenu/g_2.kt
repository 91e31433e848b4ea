/*
 * Dispatches one of many Compose UI bodies, plus a route-building step and an error forwarder,
 * from a single three-argument function object selected by caseId. Each instance carries two
 * captured values, first and second, which each branch casts to the types that branch expects. For
 * composable branches, invoke's arguments are a layout scope or value, the active Composer and the
 * changed-bit mask as an Int. Those branches share one skeleton: decide from the mask whether to
 * run or skip to the group end, bracket the body with trace events, read theme colors and
 * typography through composition locals, and remember click lambdas so their identity survives
 * recomposition. caseId and the captured values must be paired correctly at construction, because
 * a mismatch only shows up as a ClassCastException once invoke runs.
 */
package androidx.compose.foundation.contextmenu

import absence.AbsenceKey
import actions.ProductActionLambda
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.ScrollKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.foundation.text.selection.SelectionMagnifierKt
import androidx.compose.material.s0_2
import androidx.compose.material3.IconKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.ClipKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.fragment.app.j0_2
import androidx.room.l0_2
import attachments.Attachment
import buttons.ButtonSize
import app.theme2.ButtonStyle
import collectionutils.ArrayOps
import collectionutils.ListOps
import app.theme.ThemeColors
import colorlocals.ColorsLocal
import concurrency.TaskContext
import app.files.model.FileItem
import content.TagItem
import controls.ChipButton
import controls.ContextMenu
import controls.ExpandableText
import controls.Loader
import controls.Tag
import controls.TagSize
import design.Card
import controls.screen.Dimens
import design.HeaderState
import design.Section
import design.Spacers
import design.TitleBar
import feedback.FeedbackPager
import files.FileCell
import home.FeedbackPageContent
import home.FeedbackScreen
import home.Stories
import images.ImageBox
import images.ImageSize
import images.Sizing
import ims.EntityCard
import ims.LocationCard
import kotlinx.coroutines.channels.BufferedChannel
import links.Link
import lists.ItemList
import menu.IconAction
import menu.MenuItem
import messaging.Message
import messaging.MessageAction
import models.ProductAction
import modifiers.ClickModifiers
import monitoring.ObservabilityViews
import navparams.ParamKind
import observability.ProductCard
import observability.ProductDetails
import palette.AppColors
import ppinfo.ProductInfo
import products.OpenActionLambda
import products.ProductHeader
import products.ProductViews
import products.SectionClick
import refs.ViewModelMethodRef
import remoteimages.RemoteImage
import routes.RoutePathBuilder
import routing.ArgumentType
import routing.BoundClick
import routing.QueryArgumentType
import ru.telvolin.app.R
import search.RecentSearch
import search.SearchResult
import serialization.ArgSerializer
import servicedesk.ServiceSection
import servicedesk.Subscriber
import servicedesk.WorklogEntry
import strings.StringBuilders
import teams.AbsenceItemContent
import typography.AppTypography
import typographylocals.TypographyLocal
import unnamed.FileCallback
import unnamed.NodeUpdaters
import uploads.UploadState
import util.Lists
import viewmodels.approvals.ApprovalDetailsViewModel
import viewmodels.authenticator.AuthenticatorViewModel
import viewmodels.base.FeedbackBottomSheetViewModel
import viewmodels.content.ContentStoriesViewModel
import viewmodels.employees.UserTeamAbsenceViewModel
import viewmodels.home.HomeViewModel
import viewmodels.ims.ImsEntityCardViewModel
import viewmodels.ims.ImsLocationCardViewModel
import viewmodels.messaging.ChatViewModel
import viewmodels.observability.ObservabilityProductViewModel
import viewmodels.ppinfo.PPInfoProductViewModel
import pages.servicedesk.BlueprintMenuContent
import viewmodels.servicedesk.ServiceDeskBlueprintViewModel

/**
 * Several composable content lambdas sharing one class; [caseId] selects the body run by [invoke].
 */
@Suppress("UNCHECKED_CAST")
class g_2(
    @JvmField val caseId: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Takes the same three values in a different order and forwards them to the primary
     * constructor. For example, g_2(state, onClick, 4) stores caseId 4, first = onClick and second
     * = state. Because first is typed as a two-argument function here, this overload only suits
     * branches that read first as such a function, such as 0, 1, 3, 19, 20 and 28.
     */
    constructor(second: Any?, first: (Any?, Any?) -> Any?, caseId: Int) : this(caseId, first, second)

    /**
     * Selects the body by caseId; any value not matched below, including a negative one, falls to
     * the else branch. Except in 13 and 19, p1 is the lambda's receiver scope or argument, p2 the
     * Composer and p3 the changed mask. The branches written out here return Unit, while 0, 1 and
     * 19 return whatever their delegate returns. All casts run before any check, so a wrong
     * argument type throws ClassCastException straight away.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (caseId) {
        // Forwards the captured function and ContextMenuColors, together with the column scope,
        // composer and mask, unchanged to ContextMenuUiKt.e and returns its result.
        0 -> ContextMenuUiKt.e(
            first as (Any?, Any?) -> Any?,
            second as ContextMenuColors,
            p1 as ColumnScope,
            p2 as Composer,
            p3 as Int
        )
        // Uses the same forwarding pattern with the order swapped: second goes in before first,
        // and p1 arrives as a Modifier rather than a layout scope.
        1 -> SelectionMagnifierKt.a(
            second as () -> Any?,
            first as (Any?, Any?) -> Any?,
            p1 as Modifier,
            p2 as Composer,
            p3 as Int
        )
        // Emits one context-menu entry per MenuItem and hands each entry the same expandedState
        // object. The ColumnScope in p1 is cast but otherwise not referenced.
        2 -> {
            val items = first as List<*>
            val expandedState = second as MutableState<*>
            val columnScope = p1 as ColumnScope
            val composer = p2 as Composer
            val changed = p3 as Int
            // Runs the body unless the mask says nothing changed. With changed = 16, (16 and 0x11)
            // is 16, so the first argument is false and shouldExecute lets the composer skip if it
            // is able to. With changed = 17 or 0 the result differs from 16, so the body runs.
            // Every composable branch that does not compute its own argument bits uses this same
            // test.
            if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                // Trace start and end are emitted only while tracing is active. They must stay
                // paired on the same path, so the end call below has to remain in the executed
                // branch together with this start.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(
                        -331507893,
                        changed,
                        -1,
                        "controls.mts.MTSContextMenu.<anonymous>.<anonymous> (MTSContextMenu.kt:40)"
                    )
                }
                // Entries are composed in list order without keys, so reordering the list changes
                // which slot each entry reuses. An empty list emits nothing inside the column.
                for (item in items as Iterable<MenuItem>) {
                    ContextMenu.contextMenuItem(item, expandedState, composer, 0)
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
            } else {
                // Skipping keeps this group's previous output unchanged. It must be the only work
                // done on the else path so the slot table stays aligned with the last composition.
                composer.skipToGroupEnd()
            }
            Unit
        }
        // Shows one file as a FileCell whose click calls onFileAction for this particular file.
        3 -> {
            val file = second as FileItem
            val onFileAction = first as (Any?, Any?) -> Any?
            val columnScope = p1 as ColumnScope
            val composer = p2 as Composer
            val changed = p3 as Int
            if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(
                        -781697281,
                        changed,
                        -1,
                        "controls.mts.MTSFilesArea.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MTSFilesArea.kt:81)"
                    )
                }
                // The click callback is rebuilt when onFileAction or file differs from the last
                // composition, or on first composition when the slot still holds the Empty
                // sentinel. Otherwise the stored callback is reused, so FileCell receives a lambda
                // with the same identity and can skip its own work.
                val invalid = composer.changed(onFileAction) or composer.changed(file)
                var remembered = composer.rememberedValue()
                if (invalid || remembered === Composer.Companion.getEmpty()) {
                    remembered = FileCallback(16, onFileAction, file)
                    composer.updateRememberedValue(remembered)
                }
                // Only the file and the click are supplied. The default mask 62 (binary 111110,
                // bits 1 to 5) makes FileCell use its own defaults for the second through sixth
                // parameters, which is why nulls, zeros and false are passed there.
                FileCell.fileCell(file, null, null, 0f, 0f, false, remembered as () -> Any?, composer, 0, 62)
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        // Trailing slot of a form file row. It shows a loader while the upload is in progress,
        // otherwise a delete icon when onDelete is present, and otherwise nothing.
        4 -> {
            val uploadState = first as MutableState<*>
            val onDelete = second as (() -> Any?)?
            val rowScope = p1 as RowScope
            val composer = p2 as Composer
            val changed = p3 as Int
            if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(
                        1974697266,
                        changed,
                        -1,
                        "pages.forms.items.FormAttributeFileCell.<anonymous> (FormAttributeFileCell.kt:60)"
                    )
                }
                // A null upload state is treated like a finished upload, so the delete icon can
                // appear before any upload has started.
                val upload = uploadState.getValue() as UploadState?
                if (upload != null && upload.inProgress) {
                    // Each of the three outcomes opens its own replace group with a distinct key.
                    // The empty third group keeps the structure consistent when the output
                    // switches between loader, icon and nothing.
                    composer.startReplaceGroup(39257182)
                    Loader.loader(true, null, null, 0L, composer, 6, 14)
                    composer.endReplaceGroup()
                } else if (onDelete != null) {
                    composer.startReplaceGroup(39345284)
                    val painter = PainterResources_androidKt.painterResource(
                        R.drawable.ic_delete_size_24_style_fill,
                        composer,
                        0
                    )
                    // The icon is clipped to a circle and sized 24dp before clickable is applied,
                    // so both the touch area and its feedback follow the 24dp circle. Mask 15
                    // leaves the four arguments before the click handler at their defaults, so
                    // only onDelete comes from this code.
                    val modifier = ClickableKt.`clickable-oSLSa3U$default`(
                        SizeKt.`size-3ABfNKs`(
                            ClipKt.clip(Modifier.Companion, RoundedCornerShapeKt.getCircleShape()),
                            Dp.`constructor-impl`(24f)
                        ),
                        false,
                        null,
                        null,
                        null,
                        onDelete,
                        15,
                        null
                    )
                    // The key -1307031009 wraps every ColorsLocal read in this file, so each
                    // theme-color lookup takes up a group of the same shape wherever it appears.
                    composer.startReplaceGroup(-1307031009)
                    val colors = composer.consume(ColorsLocal.local) as AppColors
                    composer.endReplaceGroup()
                    // Mask 48 is 0b011 placed in bits 4 to 6, which marks the literal content
                    // description as static. The tint is the theme's secondary icon color.
                    IconKt.`Icon-ww6aTOc`(painter, "Remove this file", modifier, colors.iconSecondary(), composer, 48, 0)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(39725840)
                    composer.endReplaceGroup()
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        // Feedback pager. Both page bodies are remembered composable lambdas built from the same
        // screen and page state, one with index 0 and one with index 1, and the current page
        // number comes from pageState.
        5 -> {
            val pageState = first as MutableIntState
            val screen = second as FeedbackScreen
            val itemScope = p1 as LazyItemScope
            val composer = p2 as Composer
            val changed = p3 as Int
            if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(
                        -839855303,
                        changed,
                        -1,
                        "pages.home.FeedbackFragment.FragmentContent.<anonymous>.<anonymous>.<anonymous> (FeedbackFragment.kt:36)"
                    )
                }
                // Reading the int value here subscribes this group to the page state. Changing the
                // page therefore recomposes this branch and passes the new index to the pager.
                val page = pageState.getIntValue()
                // rememberComposableLambda keeps one lambda per key (1584571880 and -1758563577)
                // in this group. The pager therefore gets content objects with stable identity
                // from one recomposition to the next.
                FeedbackPager.pager(
                    ComposableLambdaKt.rememberComposableLambda(
                        1584571880,
                        true,
                        FeedbackPageContent(screen, pageState, 0),
                        composer,
                        54
                    ),
                    ComposableLambdaKt.rememberComposableLambda(
                        -1758563577,
                        true,
                        FeedbackPageContent(screen, pageState, 1),
                        composer,
                        54
                    ),
                    page,
                    composer,
                    432
                )
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        // Same shape as case 3, except the click is a BoundClick over the feedback view model and
        // the file, and it is rebuilt when either of them changes.
        6 -> {
            val file = first as FileItem
            val viewModel = second as FeedbackBottomSheetViewModel
            val columnScope = p1 as ColumnScope
            val composer = p2 as Composer
            val changed = p3 as Int
            if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(
                        1268675127,
                        changed,
                        -1,
                        "pages.home.FeedbackFragment.FeedbackPage.<anonymous>.<anonymous>.<anonymous>.<anonymous> (FeedbackFragment.kt:95)"
                    )
                }
                val invalid = composer.changed(viewModel) or composer.changed(file)
                var remembered = composer.rememberedValue()
                if (invalid || remembered === Composer.Companion.getEmpty()) {
                    remembered = BoundClick(3, viewModel, file)
                    composer.updateRememberedValue(remembered)
                }
                FileCell.fileCell(file, null, null, 0f, 0f, false, remembered as () -> Any?, composer, 0, 62)
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        // Reads the current stories view model from the home view model's contentStories state on
        // every composition and passes it, with the header state, to the stories row. Because the
        // state is read here, this group recomposes when that state changes.
        7 -> {
            val viewModel = first as HomeViewModel
            val headerState = second as HeaderState
            val visibilityScope = p1 as AnimatedVisibilityScope
            val composer = p2 as Composer
            val changed = p3 as Int
            if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(
                        1744730215,
                        changed,
                        -1,
                        "pages.home.PerTabHeaderContent.<anonymous> (HomeScreen.Header.kt:348)"
                    )
                }
                Stories.stories(
                    viewModel.contentStories.getValue() as ContentStoriesViewModel,
                    headerState,
                    composer,
                    0
                )
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        // Meta row of a news item inside a flow row: one small tag for each element of first,
        // followed by the subtitle when there is one.
        8 -> {
            val subtitle = second as String?
            val flowRowScope = p1 as FlowRowScope
            val composer = p2 as Composer
            val changed = p3 as Int
            if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(
                        -1013849246,
                        changed,
                        -1,
                        "pages.home.NewsMetaRow.<anonymous> (HomeScreen.News.kt:269)"
                    )
                }
                // The tag loop sits in its own replace group, so the number of tags can change
                // without shifting the groups of the subtitle that follows.
                composer.startReplaceGroup(648451452)
                val iterator = (first as Iterable<*>).iterator()
                while (iterator.hasNext()) {
                    // Mask 384 is 0b011 placed in bits 7 to 9, which marks the TagSize argument as
                    // static. Default mask 1 leaves the first parameter at its default, and that
                    // is why null is passed in that position.
                    Tag.tag(null, iterator.next() as TagItem, TagSize.Small, composer, 384, 1)
                }
                composer.endReplaceGroup()
                // With no subtitle, an empty group keeps the structure aligned. Otherwise the
                // subtitle is drawn on one line with an ellipsis, in the secondary text color and
                // the body xxSmall style.
                if (subtitle == null) {
                    composer.startReplaceGroup(-1372700076)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-1372700075)
                    composer.startReplaceGroup(-1007903712)
                    // The key -1007903712 wraps every TypographyLocal read in this file, the same
                    // way the color reads are wrapped.
                    val typography = composer.consume(TypographyLocal.local) as AppTypography
                    composer.endReplaceGroup()
                    val textStyle = typography.body.xxSmall as TextStyle
                    composer.startReplaceGroup(-1307031009)
                    val colors = composer.consume(ColorsLocal.local) as AppColors
                    composer.endReplaceGroup()
                    TextKt.`Text-Nvy7gAk`(
                        subtitle,
                        null,
                        colors.textSecondary(),
                        null,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        TextOverflow.Companion.`getEllipsis-gIe3tQ8`(),
                        false,
                        1,
                        0,
                        null,
                        textStyle,
                        composer,
                        0,
                        24960,
                        110586
                    )
                    composer.endReplaceGroup()
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        // Image box for one search result. The image source comes from first and the name from the
        // result's owner, drawn at MediumImage size.
        9 -> {
            val imageSource = first as String?
            val result = second as SearchResult
            val boxScope = p1 as BoxScope
            val composer = p2 as Composer
            val changed = p3 as Int
            if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(
                        -176178495,
                        changed,
                        -1,
                        "pages.home.LoadedSearchResultsWidget.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (LoadedSearchResults.kt:82)"
                    )
                }
                val name = result.owner.name
                val imageSize = ImageSize.MediumImage
                composer.startReplaceGroup(-1307031009)
                val colors = composer.consume(ColorsLocal.local) as AppColors
                composer.endReplaceGroup()
                // The color passed last is the theme outline at alpha 0.5. Mask 14 keeps red,
                // green and blue from the outline color, so only its alpha changes.
                ImageBox.imageBox(
                    imageSource,
                    name,
                    imageSize,
                    0L,
                    Color.`copy-wmQWz5c$default`(colors.outline(), 0.5f, 0f, 0f, 0f, 14, null),
                    composer,
                    384
                )
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        // Recent searches widget. A full-width header row holds one label, and below it a
        // horizontally scrolling row holds one chip per RecentSearch, with an edge spacer at each
        // end.
        10 -> {
            val searches = first as List<*>
            val viewModel = second as HomeViewModel
            val columnScope = p1 as ColumnScope
            val composer = p2 as Composer
            val changed = p3 as Int
            if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(
                        -196018790,
                        changed,
                        -1,
                        "pages.home.RecentSearchesWidget.<anonymous> (RecentSearches.kt:24)"
                    )
                }
                val companion = Modifier.Companion
                val headerModifier = PaddingKt.`padding-VpY3zN4`(
                    SizeKt.`fillMaxWidth$default`(companion, 0f, 1, null),
                    Dimens.horizontalPadding,
                    Dimens.verticalPadding
                )
                val arrangement = Arrangement.INSTANCE
                val start = arrangement.getStart()
                val alignment = Alignment.Companion
                // Each Row is emitted here step by step. The measure policy, composite key hash,
                // current locals and materialized modifier are gathered first. A node is then
                // created on first insertion or reused afterwards, and its policy, locals,
                // modifier and key hash are set through the Updater before the children are
                // composed.
                val headerPolicy: MeasurePolicy = RowKt.rowMeasurePolicy(start, alignment.getTop(), composer, 0)
                val headerKeyHash = java.lang.Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0))
                val headerLocals: CompositionLocalMap = composer.getCurrentCompositionLocalMap()
                val headerMaterialized = ComposedModifierKt.materializeModifier(composer, headerModifier)
                val nodeCompanion = ComposeUiNode.Companion
                val headerFactory = nodeCompanion.getConstructor()
                // A composer without an applier cannot hold UI nodes, and invalidApplier throws
                // instead of letting a node be created.
                if (composer.getApplier() == null) {
                    ComposablesKt.invalidApplier()
                }
                // startReusableNode must be matched by an endNode after the children. Here the
                // header node is closed right after its single Text.
                composer.startReusableNode()
                // inserting is true only when this node is new in the slot table. On later
                // compositions useNode moves to the existing node, which is then updated rather
                // than recreated.
                if (composer.getInserting()) {
                    composer.createNode(headerFactory)
                } else {
                    composer.useNode()
                }
                val headerUpdater = Updater.`constructor-impl`(composer)
                NodeUpdaters.setPolicyAndLocals(nodeCompanion, headerUpdater, headerPolicy, headerUpdater, headerLocals)
                Updater.`set-impl`(
                    headerUpdater,
                    headerMaterialized,
                    NodeUpdaters.setKeyHash(nodeCompanion, headerUpdater, headerKeyHash, headerUpdater)
                )
                val rowScope = RowScopeInstance.INSTANCE
                composer.startReplaceGroup(-1007903712)
                val typography = composer.consume(TypographyLocal.local) as AppTypography
                composer.endReplaceGroup()
                val textStyle = typography.label.medium
                composer.startReplaceGroup(-1307031009)
                val colors = composer.consume(ColorsLocal.local) as AppColors
                composer.endReplaceGroup()
                // The header label uses the medium label style and the secondary text color. Mask
                // 6 is 0b011 in bits 1 to 3, marking the literal text as static, and the last
                // value leaves most styling parameters at their defaults.
                androidx.compose.material.TextKt.`Text--4IGK_g`(
                    "\u0412\u044b \u043d\u0435\u0434\u0430\u0432\u043d\u043e \u0438\u0441\u043a\u0430\u043b\u0438",
                    null,
                    colors.textSecondary(),
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    textStyle,
                    composer,
                    6,
                    0,
                    65530
                )
                composer.endNode()
                // The chip row fills the width and is padded vertically by itemSpacing (mask 1
                // leaves horizontal padding at its default). horizontalScroll lets the chips run
                // past the screen width, and rememberScrollState keeps the offset across
                // recompositions, starting at 0.
                val rowModifier = SizeKt.`fillMaxWidth$default`(companion, 0f, 1, null)
                val spacing = Dimens.itemSpacing
                val scrollModifier = ScrollKt.`horizontalScroll$default`(
                    PaddingKt.`padding-VpY3zN4$default`(rowModifier, 0f, spacing, 1, null),
                    ScrollKt.rememberScrollState(0, composer, 0, 1),
                    false,
                    null,
                    false,
                    14,
                    null
                )
                // Children are spaced by the same itemSpacing, so the gaps between chips match the
                // row's vertical padding.
                val rowPolicy: MeasurePolicy = RowKt.rowMeasurePolicy(
                    arrangement.`spacedBy-0680j_4`(spacing),
                    alignment.getTop(),
                    composer,
                    6
                )
                val rowKeyHash = java.lang.Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0))
                val rowLocals: CompositionLocalMap = composer.getCurrentCompositionLocalMap()
                val rowMaterialized = ComposedModifierKt.materializeModifier(composer, scrollModifier)
                val rowFactory = nodeCompanion.getConstructor()
                if (composer.getApplier() == null) {
                    ComposablesKt.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.getInserting()) {
                    composer.createNode(rowFactory)
                } else {
                    composer.useNode()
                }
                val rowUpdater = Updater.`constructor-impl`(composer)
                NodeUpdaters.setPolicyAndLocals(nodeCompanion, rowUpdater, rowPolicy, rowUpdater, rowLocals)
                Updater.`set-impl`(
                    rowUpdater,
                    rowMaterialized,
                    NodeUpdaters.setKeyHash(nodeCompanion, rowUpdater, rowKeyHash, rowUpdater)
                )
                // The spacers are children of the scrolling row, so the edge inset scrolls
                // together with the chips instead of staying fixed at the viewport edge.
                Spacers.horizontal(Dimens.edgeSpacing, composer, 6)
                composer.startReplaceGroup(1767243650)
                // Each chip's click is a BoundClick over the view model and that search. It is
                // remembered per loop iteration and rebuilt when either changes, and the chip
                // shows the query as a small secondary button.
                for (search in searches as List<RecentSearch>) {
                    val query = search.query
                    val buttonStyle = ButtonStyle.SECONDARY
                    val buttonSize = ButtonSize.SMALL
                    val invalid = composer.changed(viewModel) or composer.changed(search)
                    var remembered = composer.rememberedValue()
                    if (invalid || remembered === Composer.Companion.getEmpty()) {
                        remembered = BoundClick(11, viewModel, search)
                        composer.updateRememberedValue(remembered)
                    }
                    ChipButton.chipButton(
                        query,
                        remembered as () -> Any?,
                        null,
                        null,
                        false,
                        false,
                        buttonSize,
                        buttonStyle,
                        null,
                        false,
                        false,
                        null,
                        composer,
                        14352384,
                        0,
                        3868
                    )
                }
                composer.endReplaceGroup()
                Spacers.horizontal(Dimens.edgeSpacing, composer, 6)
                // Closes the scrolling row node opened above. The header node was already closed,
                // so the two rows are siblings under the caller's column.
                composer.endNode()
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        // Top bar of the entity card: a column that holds a TitleBar whose action icons depend on
        // which share targets the loaded card offers.
        11 -> {
            val cardState = first as State<*>
            val viewModel = second as ImsEntityCardViewModel
            val columnScope = p1 as ColumnScope
            val composer = p2 as Composer
            val changed = p3 as Int
            if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(
                        -5364646,
                        changed,
                        -1,
                        "pages.ims.ImsEntityCardScreen.<anonymous>.<anonymous> (ImsEntityCardScreen.kt:42)"
                    )
                }
                val companion = Modifier.Companion
                val policy: MeasurePolicy = ColumnKt.columnMeasurePolicy(
                    Arrangement.INSTANCE.getTop(),
                    Alignment.Companion.getStart(),
                    composer,
                    0
                )
                val keyHash = java.lang.Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0))
                val locals: CompositionLocalMap = composer.getCurrentCompositionLocalMap()
                val materialized = ComposedModifierKt.materializeModifier(composer, companion)
                val nodeCompanion = ComposeUiNode.Companion
                val nodeFactory = nodeCompanion.getConstructor()
                if (composer.getApplier() == null) {
                    ComposablesKt.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.getInserting()) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                val updater = Updater.`constructor-impl`(composer)
                NodeUpdaters.setPolicyAndLocals(nodeCompanion, updater, policy, updater, locals)
                Updater.`set-impl`(
                    updater,
                    materialized,
                    NodeUpdaters.setKeyHash(nodeCompanion, updater, keyHash, updater)
                )
                val cardColumnScope = ColumnScopeInstance.INSTANCE
                // Adds horizontal padding only; mask 2 leaves the vertical padding at its default.
                val titleModifier = PaddingKt.`padding-VpY3zN4$default`(companion, Dimens.horizontalPadding, 0f, 2, null)
                var actions: ArrayList<*>? = null
                // While the card is not loaded, actions stays null and TitleBar receives no action
                // list.
                if (cardState.getValue() as EntityCard? == null) {
                    composer.startReplaceGroup(-1558660732)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-1558660731)
                    val linkIcon: Int? = R.drawable.ic_link_size_24_style_outline
                    // Each share reference is remembered with the view model as its only key, so
                    // it is rebuilt only when a different view model instance arrives.
                    val linkChanged = composer.changed(viewModel)
                    var linkRef = composer.rememberedValue()
                    if (linkChanged || linkRef === Composer.Companion.getEmpty()) {
                        linkRef = l0_2(0, viewModel, ImsEntityCardViewModel::class.java, "shareLink", "shareLink()V", 0, 12)
                        composer.updateRememberedValue(linkRef)
                    }
                    val onShareLink = linkRef as () -> Any?
                    var linkAction: IconAction? = IconAction(linkIcon, onShareLink, null, null, null, 28)
                    val entity = cardState.getValue() as EntityCard?
                    val link = entity?.link
                    // A null link or one of length 0 sets the link action to null, and
                    // filterNotNull later drops it.
                    if (link == null || link.length <= 0) {
                        linkAction = null
                    }
                    val qrIcon: Int? = R.drawable.ic_qr_size_24_style_outline
                    val qrChanged = composer.changed(viewModel)
                    var qrRef = composer.rememberedValue()
                    if (qrChanged || qrRef === Composer.Companion.getEmpty()) {
                        qrRef = l0_2(0, viewModel, ImsEntityCardViewModel::class.java, "shareQr", "shareQr()V", 0, 13)
                        composer.updateRememberedValue(qrRef)
                    }
                    val onShareQr = qrRef as () -> Any?
                    val qrAction = IconAction(qrIcon, onShareQr, null, null, null, 28)
                    // The QR action starts out hidden and is kept only when the card has a qrCode
                    // of positive length.
                    var shownQrAction: IconAction? = null
                    val entityForQr = cardState.getValue() as EntityCard?
                    if (entityForQr != null) {
                        val qrCode = entityForQr.qrCode
                        if (qrCode != null && qrCode.length > 0) {
                            shownQrAction = qrAction
                        }
                    }
                    // filterNotNull yields zero, one or two actions, link first and then QR. For
                    // example, a present link with a null qrCode gives a list holding only the
                    // link action. An empty list differs from the null used while the card is
                    // still loading.
                    actions = ArrayOps.filterNotNull(arrayOf(linkAction, shownQrAction))
                    composer.endReplaceGroup()
                }
                // Mask 54 sets 0b011 in both bits 1 to 3 and 4 to 6, marking the title and the
                // modifier as static. Default mask 252 covers the parameters between the modifier
                // and actions, so only actions is taken from the code above.
                TitleBar.titleBar("", titleModifier, null, false, 0L, null, false, 0L, actions, composer, 54, 252)
                composer.endNode()
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        // Location card body. It first works out whether the screenState argument changed, then
        // shows a Section of items only when the loaded location has a non-empty items collection.
        12 -> {
            val locationState = first as State<*>
            val viewModel = second as ImsLocationCardViewModel
            val screenState = p1 as LocationCard
            val composer = p2 as Composer
            var changed = p3 as Int
            // When the caller left the argument's bits unset (changed and 6 is 0), the composer is
            // asked directly and ORs in 4 for changed or 2 for same. The skip test then compares
            // against 18. For changed = 16 with the same argument the mask becomes 18, and the
            // body may skip. A changed argument gives 20, 20 and 0x13 is 16, and the body runs.
            if ((changed and 6) == 0) {
                changed = changed or if (composer.changed(screenState)) 4 else 2
            }
            if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(
                        1197591230,
                        changed,
                        -1,
                        "pages.ims.ImsLocationCardScreen.<anonymous>.<anonymous>.<anonymous> (ImsLocationCardScreen.kt:136)"
                    )
                }
                // The items come from locationState, not from the screenState parameter. Both are
                // passed on to the section's content lambda.
                val location = locationState.getValue() as LocationCard?
                val items: Collection<*>? = location?.items
                if (items != null && !items.isEmpty()) {
                    val verticalPadding = Dimens.verticalPadding
                    // Section gets full width, start alignment, and vertical padding at top and
                    // bottom only (mask 5 leaves start and end at their defaults). Its content is
                    // a remembered lambda over the location state, screen state and view model.
                    Section.section(
                        PaddingKt.`padding-qDBjuR0$default`(
                            SizeKt.`fillMaxWidth$default`(Modifier.Companion, 0f, 1, null),
                            0f,
                            verticalPadding,
                            0f,
                            verticalPadding,
                            5,
                            null
                        ),
                        Alignment.Companion.getStart(),
                        null,
                        0L,
                        null,
                        ComposableLambdaKt.rememberComposableLambda(
                            1621505244,
                            true,
                            androidx.compose.material3.carousel.a_2(locationState, screenState, viewModel, 11),
                            composer,
                            54
                        ),
                        composer,
                        196656,
                        28
                    )
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        13 -> {
            // Appends one argument to the route, as a path segment or as query values.
            val argValues = first as Map<*, *>
            val builder = second as RoutePathBuilder
            val index = p1 as Int
            val argName = p2 as String
            val navType = p3 as ArgumentType
            // This branch is not composable: p1 is the argument's index, p2 its name and p3 its
            // ArgumentType. argValues must contain the name, otherwise the non-null assertion
            // throws NullPointerException.
            val values = argValues[argName]!! as List<*>
            // An argument becomes a path segment only when its type is not a query type and the
            // serializer's descriptor marks its index as not optional. Every optional or
            // query-typed argument goes into the query instead.
            val kind = if (navType !is QueryArgumentType &&
                !(builder.serializer as ArgSerializer).descriptor().isOptional(index)
            ) {
                ParamKind.PATH
            } else {
                ParamKind.QUERY
            }
            val ordinal = kind.ordinal
            // Ordinal 0 is PATH and ordinal 1 is QUERY. For QUERY, each value is appended under
            // the same name, so an empty list adds nothing and a list of three values adds three
            // pairs in list order.
            if (ordinal != 0) {
                if (ordinal != 1) {
                    throw j0_2()
                }
                val iterator = values.iterator()
                while (iterator.hasNext()) {
                    builder.appendQuery(argName, iterator.next() as String)
                }
            } else {
                // A path segment needs exactly one value. For example, two values for the name id
                // throw IllegalArgumentException with the message Expected one value for argument
                // id, found 2 values instead.
                if (values.size != 1) {
                    val message = StringBuilders.builderOf("Expected one value for argument ", argName, ", found ")
                        .append(values.size)
                        .append(" values instead.")
                        .toString()
                    throw IllegalArgumentException(message.toString())
                }
                val value = ListOps.single(values) as String
                // The path is extended by a slash and the single value, so path base with value 42
                // becomes base/42. Each path argument handled this way adds one more segment, in
                // call order.
                builder.path = StringBuilders.appendAll(StringBuilder(), builder.path as String, '/', value)
            }
            Unit
        }
        // Error caption shown inside an animated visibility scope under a chat message. Tapping it
        // runs a MessageAction for this view model and this message.
        14 -> {
            val viewModel = first as ChatViewModel
            val message = second as Message
            val visibilityScope = p1 as AnimatedVisibilityScope
            val composer = p2 as Composer
            val changed = p3 as Int
            if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(
                        -379237259,
                        changed,
                        -1,
                        "pages.messaging.MessageError.<anonymous> (ChatScreen.kt:1071)"
                    )
                }
                val companion = Modifier.Companion
                val padding = Dimens.smallPadding
                // Top padding of smallPadding is applied first (mask 13 leaves start, end and
                // bottom at their defaults). Horizontal smallPadding is then added (mask 2 leaves
                // vertical at its default), so the caption has no bottom padding.
                val modifier = PaddingKt.`padding-VpY3zN4$default`(
                    PaddingKt.`padding-qDBjuR0$default`(companion, 0f, padding, 0f, 0f, 13, null),
                    padding,
                    0f,
                    2,
                    null
                )
                // The MessageAction is rebuilt when the view model or the message changes, so a
                // recycled caption never acts on a stale message.
                val invalid = composer.changed(viewModel) or composer.changed(message)
                var remembered = composer.rememberedValue()
                if (invalid || remembered === Composer.Companion.getEmpty()) {
                    remembered = MessageAction(viewModel, message, 2)
                    composer.updateRememberedValue(remembered)
                }
                val clickableModifier = ClickModifiers.clickable(modifier, remembered as () -> Any?, true)
                composer.startReplaceGroup(-1007903712)
                val typography = composer.consume(TypographyLocal.local) as AppTypography
                composer.endReplaceGroup()
                val textStyle = typography.caption.medium
                composer.startReplaceGroup(-1307031009)
                val colors = composer.consume(ColorsLocal.local) as AppColors
                composer.endReplaceGroup()
                val color = colors.error()
                val center = TextAlign.Companion.`getCenter-e0LSkKk`()
                val ellipsis = TextOverflow.Companion.`getEllipsis-gIe3tQ8`()
                // The caption is centered, on one line with an ellipsis, in the theme error color
                // with the medium caption style. Mask 6 marks its literal text as static.
                TextKt.`Text-Nvy7gAk`(
                    "\u041e\u0448\u0438\u0431\u043a\u0430 \u043e\u0442\u043f\u0440\u0430\u0432\u043a\u0438",
                    clickableModifier,
                    color,
                    null,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    TextAlign.`box-impl`(center),
                    0L,
                    ellipsis,
                    false,
                    1,
                    0,
                    null,
                    textStyle,
                    composer,
                    6,
                    24960,
                    109560
                )
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        // Inside a lazy list item, this shows a centered notice once the attachment list reaches
        // three entries. The alignment uses the outer ColumnScope captured in first.
        15 -> {
            val columnScope = first as ColumnScope
            val attachments = second as State<*>
            val itemScope = p1 as LazyItemScope
            val composer = p2 as Composer
            val changed = p3 as Int
            if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(
                        -1920471383,
                        changed,
                        -1,
                        "pages.messaging.ChatBox.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ChatScreen.kt:1231)"
                    )
                }
                // The test is at least three. With 2 attachments an empty group is emitted, and
                // with 3 or more the notice appears. Reading the state here makes this item
                // recompose whenever the list changes.
                if ((attachments.getValue() as List<*>).size >= 3) {
                    composer.startReplaceGroup(496474824)
                    // align comes from the captured column scope, not from the LazyItemScope in
                    // p1, so the horizontal centering is relative to that outer column.
                    val modifier = columnScope.align(
                        SizeKt.`fillMaxWidth$default`(Modifier.Companion, 0f, 1, null),
                        Alignment.Companion.getCenterHorizontally()
                    )
                    composer.startReplaceGroup(-1007903712)
                    val typography = composer.consume(TypographyLocal.local) as AppTypography
                    composer.endReplaceGroup()
                    val textStyle = typography.label.xSmall
                    composer.startReplaceGroup(-1307031009)
                    val colors = composer.consume(ColorsLocal.local) as AppColors
                    composer.endReplaceGroup()
                    TextKt.`Text-Nvy7gAk`(
                        "\u041c\u0430\u043a\u0441\u0438\u043c\u0430\u043b\u044c\u043d\u043e \u0434\u043e\u043f\u0443\u0441\u0442\u0438\u043c\u043e\u0435 \u043a\u043e\u043b-\u0432\u043e \u0432\u043b\u043e\u0436\u0435\u043d\u0438\u0439 3",
                        modifier,
                        colors.textSecondary(),
                        null,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        TextAlign.`box-impl`(TextAlign.Companion.`getCenter-e0LSkKk`()),
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        textStyle,
                        composer,
                        0,
                        0,
                        130040
                    )
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(496939545)
                    composer.endReplaceGroup()
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        // Shows product details only once detailsState holds a value; null emits an empty group.
        // Because the state is read here, setting it recomposes this branch.
        16 -> {
            val detailsState = first as MutableState<*>
            val viewModel = second as ObservabilityProductViewModel
            val visibilityScope = p1 as AnimatedVisibilityScope
            val composer = p2 as Composer
            val changed = p3 as Int
            if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(
                        -1531586704,
                        changed,
                        -1,
                        "pages.observability.SecondaryCard.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ObservabilityProductScreen.kt:163)"
                    )
                }
                val details = detailsState.getValue() as ProductDetails?
                if (details == null) {
                    composer.startReplaceGroup(-2061868815)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-2061868814)
                    ObservabilityViews.productDetails(details, viewModel, composer, 0)
                    composer.endReplaceGroup()
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        // Primary medium action button padded by horizontalPadding on every side. The click
        // wrapper is remembered with only the view model as key, so it stays the same when the
        // action changes. The action itself is passed to the button directly.
        17 -> {
            val action = first as ProductAction
            val viewModel = second as ObservabilityProductViewModel
            val columnScope = p1 as ColumnScope
            val composer = p2 as Composer
            val changed = p3 as Int
            if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(
                        -1737050944,
                        changed,
                        -1,
                        "pages.observability.ActionButton.<anonymous>.<anonymous> (ObservabilityProductScreen.kt:85)"
                    )
                }
                val modifier = PaddingKt.`padding-3ABfNKs`(Modifier.Companion, Dimens.horizontalPadding)
                val buttonSize = ButtonSize.MEDIUM
                val buttonStyle = ButtonStyle.PRIMARY
                val invalid = composer.changed(viewModel)
                var remembered = composer.rememberedValue()
                if (invalid || remembered === Composer.Companion.getEmpty()) {
                    remembered = ProductActionLambda(viewModel, null, 3)
                    composer.updateRememberedValue(remembered)
                }
                ProductViews.actionButton(
                    action,
                    modifier,
                    buttonSize,
                    buttonStyle,
                    remembered as (Any?, Any?) -> Any?,
                    composer,
                    3504,
                    0
                )
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        // Cases 18 to 28 delegate to private helpers that read first and second in the same way.
        // The helpers' parameters are named scope, composer and flags, but case 19 receives a
        // Throwable in p1 and a TaskContext in p3.
        18 -> secondaryCardContent(p1, p2, p3)
        19 -> handleError(p1, p2, p3)
        20 -> ppInfoWidget(p1, p2, p3)
        21 -> productScreenContent(p1, p2, p3)
        22 -> productLinks(p1, p2, p3)
        23 -> userTeamAbsenceContent(p1, p2, p3)
        24 -> approvalDetailsContent(p1, p2, p3)
        25 -> subscriberExpandIcon(p1, p2, p3)
        26 -> worklogFileCell(p1, p2, p3)
        27 -> blueprintNavBarActions(p1, p2, p3)
        28 -> serviceDeskSection(p1, p2, p3)
        else -> {
            // Any caseId above 28 or below 0 lands here: a two-item context menu whose open state
            // is menuExpanded and whose callbacks go to the authenticator view model.
            val menuExpanded = first as MutableState<*>
            val viewModel = second as AuthenticatorViewModel
            val boxScope = p1 as BoxScope
            val composer = p2 as Composer
            val changed = p3 as Int
            if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(
                        1829185077,
                        changed,
                        -1,
                        "pages.authenticator.AuthenticatorScreen.<anonymous> (AuthenticatorScreen.kt:65)"
                    )
                }
                // The 0xffffffffL mask stops a negative y from sign-extending into the x half.
                // With 6dp and 10dp, the high word holds the raw bits of 6.0f and the low word
                // those of 10.0f.
                val offsetX = Dp.`constructor-impl`(6f)
                val offsetY = Dp.`constructor-impl`(10f)
                // Packs x into the high and y into the low 32 bits.
                val dpOffset = DpOffset.`constructor-impl`(
                    (java.lang.Float.floatToRawIntBits(offsetX).toLong() shl 32) or
                        (java.lang.Float.floatToRawIntBits(offsetY).toLong() and 0xffffffffL)
                )
                val scanIcon = R.drawable.ic_scan_qr_size_24_style_outline
                // Both menu callbacks are references to view model methods, scanQr and
                // manualSetupCode. Each is remembered in its own slot and rebuilt only when the
                // view model instance changes.
                val scanChanged = composer.changed(viewModel)
                var scanRef = composer.rememberedValue()
                if (scanChanged || scanRef === Composer.Companion.getEmpty()) {
                    scanRef = ViewModelMethodRef(0, viewModel, AuthenticatorViewModel::class.java, "scanQr", "scanQr()V", 0, 6)
                    composer.updateRememberedValue(scanRef)
                }
                val onScan = scanRef as () -> Any?
                val scanItem = MenuItem(
                    scanIcon,
                    "\u0421\u043a\u0430\u043d\u0438\u0440\u043e\u0432\u0430\u0442\u044c QR-\u043a\u043e\u0434",
                    onScan
                )
                val keyboardIcon = R.drawable.ic_keyboard_size_24_style_outline
                val manualChanged = composer.changed(viewModel)
                var manualRef = composer.rememberedValue()
                if (manualChanged || manualRef === Composer.Companion.getEmpty()) {
                    manualRef = ViewModelMethodRef(
                        0,
                        viewModel,
                        AuthenticatorViewModel::class.java,
                        "manualSetupCode",
                        "manualSetupCode()V",
                        0,
                        7
                    )
                    composer.updateRememberedValue(manualRef)
                }
                // The array holds exactly two items, filled in order with the scan item first and
                // the manual item second. Lists.of keeps that order for the menu.
                val items = arrayOfNulls<MenuItem>(2)
                items[0] = scanItem
                val onManual = manualRef as () -> Any?
                items[1] = MenuItem(
                    keyboardIcon,
                    "\u0414\u043e\u0431\u0430\u0432\u0438\u0442\u044c \u0432\u0440\u0443\u0447\u043d\u0443\u044e",
                    onManual
                )
                ContextMenu.contextMenu(menuExpanded, dpOffset, Lists.of(items), composer, 54)
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
    }

    /**
     * Body of a secondary product card. It shows an expandable description when one is present,
     * then one action item per action, each with its own remembered content lambda.
     */
    private fun secondaryCardContent(scope: Any?, composer: Any?, flags: Any?): Any? {
        val item = first as ProductCard
        val viewModel = second as ObservabilityProductViewModel
        val columnScope = scope as ColumnScope
        val composer = composer as Composer
        val changed = flags as Int
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    111254748,
                    changed,
                    -1,
                    "pages.observability.SecondaryCard.<anonymous> (ObservabilityProductScreen.kt:108)"
                )
            }
            // A null description emits an empty group. Otherwise ExpandableText gets full width,
            // horizontal padding and a 2dp bottom padding (mask 7 leaves start, top and end at
            // their defaults), together with the number 2 and two literal labels.
            val info = item.description
            if (info == null) {
                composer.startReplaceGroup(-1324516465)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-1324516464)
                composer.startReplaceGroup(-1007903712)
                val typography = composer.consume(TypographyLocal.local) as AppTypography
                composer.endReplaceGroup()
                val textStyle = typography.body.xxSmall as TextStyle
                ExpandableText.expandableText(
                    SizeKt.`fillMaxWidth$default`(
                        PaddingKt.`padding-qDBjuR0$default`(
                            PaddingKt.`padding-VpY3zN4$default`(
                                Modifier.Companion,
                                Dimens.horizontalPadding,
                                0f,
                                2,
                                null
                            ),
                            0f,
                            0f,
                            0f,
                            Dp.`constructor-impl`(2f),
                            7,
                            null
                        ),
                        0f,
                        1,
                        null
                    ),
                    info,
                    2,
                    "\u0420\u0430\u0437\u0432\u0435\u0440\u043d\u0443\u0442\u044c",
                    "\u0421\u0432\u0435\u0440\u043d\u0443\u0442\u044c",
                    textStyle,
                    0L,
                    null,
                    null,
                    null,
                    composer,
                    28038,
                    960
                )
                composer.endReplaceGroup()
            }
            // A null actions list skips the block with an empty group. An empty list opens the
            // group but emits no items.
            val actions = item.actions
            if (actions == null) {
                composer.startReplaceGroup(-1323984102)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-1323984101)
                for (action in actions as Iterable<ProductAction>) {
                    // Each item's content lambda is built from the card, the view model and that
                    // action, with the value 13. Mask 384 marks the lambda argument as static, and
                    // default mask 1 leaves the first parameter at its default.
                    ProductViews.actionItem(
                        action,
                        null,
                        ComposableLambdaKt.rememberComposableLambda(
                            -862709432,
                            true,
                            androidx.compose.material3.carousel.a_2(item, viewModel, action, 13),
                            composer,
                            54
                        ),
                        composer,
                        384,
                        1
                    )
                }
                composer.endReplaceGroup()
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * This helper is not composable. first must be a two-argument function, p1 a Throwable and p3
     * a TaskContext, while p2 and second are passed through without casts. The result of
     * BufferedChannel.a is returned as it is.
     */
    private fun handleError(scope: Any?, composer: Any?, flags: Any?): Any? {
        val resource = first as (Any?, Any?) -> Any?
        val error = scope as Throwable
        val context = flags as TaskContext
        return BufferedChannel.a(resource, second, error, composer, context)
    }

    /**
     * Action button for the product info screen. OpenActionLambda wraps onAction and is rebuilt
     * only when onAction changes, and modifier, size and style are passed as null.
     */
    private fun ppInfoWidget(scope: Any?, composer: Any?, flags: Any?): Any? {
        val ppInfo = second as ProductAction
        val onAction = first as (Any?, Any?) -> Any?
        val columnScope = scope as ColumnScope
        val composer = composer as Composer
        val changed = flags as Int
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    948370682,
                    changed,
                    -1,
                    "pages.ppinfo.ComposableSingletons\$PPInfoProductScreenKt.lambda\$-365738201.<anonymous>.<anonymous>.<anonymous> (PPInfoProductScreen.kt:366)"
                )
            }
            val invalid = composer.changed(onAction)
            var remembered = composer.rememberedValue()
            if (invalid || remembered === Composer.Companion.getEmpty()) {
                remembered = OpenActionLambda(onAction, null, 0)
                composer.updateRememberedValue(remembered)
            }
            ProductViews.actionButton(ppInfo, null, null, null, remembered as (Any?, Any?) -> Any?, composer, 0, 7)
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Product info column. It shows a top spacer, then either the loaded product's header,
     * details, description, links and a closing spacer, or header and body placeholders while the
     * state is null.
     */
    private fun productScreenContent(scope: Any?, composer: Any?, flags: Any?): Any? {
        val screenState = first as State<*>
        val viewModel = second as PPInfoProductViewModel
        val columnScope = scope as ColumnScope
        val composer = composer as Composer
        var changed = flags as Int
        // Applies the same argument check as case 12, this time to the column scope received in
        // p1.
        if ((changed and 6) == 0) {
            changed = changed or if (composer.changed(columnScope)) 4 else 2
        }
        val shouldExecute = composer.shouldExecute((changed and 0x13) != 18, changed and 1)
        if (shouldExecute) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    1169101270,
                    changed,
                    -1,
                    "pages.ppinfo.PPInfoProductScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (PPInfoProductScreen.kt:59)"
                )
            }
            Spacers.vertical(Dimens.topPadding, composer, 6)
            val state = screenState.getValue() as ProductInfo?
            var shown: Unit? = null
            if (state == null) {
                composer.startReplaceGroup(806278309)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(806278310)
                val value = state.title
                val title = state.subtitle
                val primary = state.primaryLink
                // The primary and secondary links are copied into Link objects with the same url
                // and title. filterNotNull drops a missing one, so the header gets zero, one or
                // two links, primary first.
                val primaryCopy = if (primary != null) Link(primary.url, primary.title) else null
                val secondary = state.secondaryLink
                val secondaryCopy = if (secondary != null) Link(secondary.url, secondary.title) else null
                val links = ArrayOps.filterNotNull(arrayOf(primaryCopy, secondaryCopy))
                val companion = Modifier.Companion
                // Header padding is 20dp horizontally and 10dp vertically, and the closing spacer
                // reuses the same 10 as its height.
                val horizontalPadding = Dp.`constructor-impl`(20f)
                val spacing = 10f
                ProductHeader.productHeader(
                    value,
                    title,
                    links,
                    PaddingKt.`padding-VpY3zN4`(companion, horizontalPadding, Dp.`constructor-impl`(spacing)),
                    composer,
                    3072
                )
                // Details, description and links follow in this fixed order, and only the links
                // section receives the view model.
                ProductViews.productDetails(state.details, composer, 0)
                ProductViews.productDescription(composer, 0, state.description)
                ProductViews.productLinks(state.links, viewModel, composer, 0)
                SpacerKt.Spacer(
                    SizeKt.`height-3ABfNKs`(companion, Dp.`constructor-impl`(spacing)),
                    composer,
                    6
                )
                composer.endReplaceGroup()
                shown = Unit
            }
            if (shown == null) {
                composer.startReplaceGroup(807521968)
                ProductViews.headerPlaceholder(false, 0f, composer, 0, 3)
                ProductViews.bodyPlaceholder(composer, 0)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-1775106491)
                composer.endReplaceGroup()
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
            // The executed path returns here, so the skip call below runs only when shouldExecute
            // was false.
            return Unit
        }
        composer.skipToGroupEnd()
        return Unit
    }

    /**
     * Emits one clickable text per Link in the flow row, in list order, with the small heading
     * style and the theme link color, showing each link's title as it is.
     */
    private fun productLinks(scope: Any?, composer: Any?, flags: Any?): Any? {
        val links = first as List<*>
        val viewModel = second as PPInfoProductViewModel
        val flowRowScope = scope as FlowRowScope
        val composer = composer as Composer
        val changed = flags as Int
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    1473618440,
                    changed,
                    -1,
                    "pages.ppinfo.ProductLinks.<anonymous> (PPInfoProductScreen.kt:136)"
                )
            }
            for (link in links as Iterable<Link>) {
                val text2 = link.title
                // Typography and colors are read again on each pass of the loop, each read inside
                // its own keyed group, so every link emits the same sequence of groups.
                composer.startReplaceGroup(-1007903712)
                val typography = composer.consume(TypographyLocal.local) as AppTypography
                composer.endReplaceGroup()
                val textStyle = typography.heading.small
                composer.startReplaceGroup(-1307031009)
                val colors = composer.consume(ColorsLocal.local) as AppColors
                composer.endReplaceGroup()
                val color = colors.link()
                val companion = Modifier.Companion
                // The BoundClick over the view model and this link is remembered per link and
                // rebuilt when either of them changes.
                val invalid = composer.changed(viewModel) or composer.changed(link)
                var remembered = composer.rememberedValue()
                if (invalid || remembered === Composer.Companion.getEmpty()) {
                    remembered = BoundClick(29, viewModel, link)
                    composer.updateRememberedValue(remembered)
                }
                TextKt.`Text-Nvy7gAk`(
                    text2,
                    ClickModifiers.clickable(companion, remembered as () -> Any?, true),
                    color,
                    null,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    textStyle,
                    composer,
                    0,
                    0,
                    131064
                )
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Absence list. The current list from the absences state is passed to ItemList along with
     * AbsenceKey.INSTANCE and a remembered item lambda bound to the view model. Reading the state
     * here recomposes this branch when the list changes.
     */
    private fun userTeamAbsenceContent(scope: Any?, composer: Any?, flags: Any?): Any? {
        val absences = first as State<*>
        val viewModel = second as UserTeamAbsenceViewModel
        val columnScope = scope as ColumnScope
        val view = composer as Composer
        val changed = flags as Int
        if (view.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    1550553519,
                    changed,
                    -1,
                    "pages.searchUser.UserTeamAbsenceScreen.<anonymous>.<anonymous> (UserTeamAbsenceScreen.kt:69)"
                )
            }
            ItemList.itemList(
                absences.getValue() as List<*>,
                null,
                null,
                AbsenceKey.INSTANCE,
                ComposableLambdaKt.rememberComposableLambda(
                    1813821402,
                    true,
                    AbsenceItemContent(viewModel, 26),
                    view,
                    54
                ),
                view,
                27648,
                6
            )
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        } else {
            view.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Approval details card. It has 12dp bottom padding (mask 7 leaves start, top and end at their
     * defaults) and horizontal padding, and its content is a remembered lambda built with value 19
     * over the view model and the details state.
     */
    private fun approvalDetailsContent(scope: Any?, composer: Any?, flags: Any?): Any? {
        val viewModel = first as ApprovalDetailsViewModel
        val details = second as State<*>
        val modifier = scope as Modifier
        val view = composer as Composer
        val changed = flags as Int
        if (view.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    1182767230,
                    changed,
                    -1,
                    "pages.approvals.ApprovalDetailsScreen.<anonymous> (ApprovalDetailsScreen.kt:95)"
                )
            }
            val cardModifier = PaddingKt.`padding-VpY3zN4$default`(
                PaddingKt.`padding-qDBjuR0$default`(Modifier.Companion, 0f, 0f, 0f, Dp.`constructor-impl`(12f), 7, null),
                Dimens.horizontalPadding,
                0f,
                2,
                null
            )
            val content = ComposableLambdaKt.rememberComposableLambda(
                1855442408,
                true,
                androidx.compose.foundation.text.input.internal.selection.g_2(19, viewModel, details),
                view,
                54
            )
            Card.card(cardModifier, 0L, 0f, content, view, 3078, 6)
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        } else {
            view.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Expand toggle for a subscriber row. It is shown only when at least one of email, phone or
     * position is present; when all three are null, an empty group is emitted.
     */
    private fun subscriberExpandIcon(scope: Any?, composer: Any?, flags: Any?): Any? {
        val subscriberInfo = first as Subscriber
        val expandedState = second as MutableState<*>
        val rowScope = scope as RowScope
        val composer = composer as Composer
        var changed = flags as Int
        if ((changed and 6) == 0) {
            changed = changed or if (composer.changed(rowScope)) 4 else 2
        }
        if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    -510276900,
                    changed,
                    -1,
                    "pages.servicedesk.Subscribers.<anonymous>.<anonymous>.<anonymous> (ServiceDeskApplicationScreen.kt:428)"
                )
            }
            if (subscriberInfo.email == null && subscriberInfo.phone == null && subscriberInfo.position == null) {
                composer.startReplaceGroup(-1768739450)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-1769630297)
                val painter: Painter
                // expandedState must hold a Boolean. true shows the up chevron and false the down
                // chevron, and each painter is loaded inside its own keyed group.
                if (expandedState.getValue() as Boolean) {
                    composer.startReplaceGroup(-1769527625)
                    painter = PainterResources_androidKt.painterResource(
                        R.drawable.ic_chevron_up_size_24_style_outline,
                        composer,
                        0
                    )
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-1769379755)
                    painter = PainterResources_androidKt.painterResource(
                        R.drawable.ic_chevron_down_size_24_style_outline,
                        composer,
                        0
                    )
                    composer.endReplaceGroup()
                }
                // requiredSize forces 24dp even when the row offers less room. The circle clip
                // comes before clickable so the touch feedback is round, and align centers the
                // icon vertically in the row.
                val modifier = SizeKt.`requiredSize-3ABfNKs`(
                    rowScope.align(
                        ClipKt.clip(Modifier.Companion, RoundedCornerShapeKt.getCircleShape()),
                        Alignment.Companion.getCenterVertically()
                    ),
                    Dp.`constructor-impl`(24f)
                )
                // The toggle lambda is remembered without keys. It is created once for this slot
                // and keeps the expandedState it captured at that time.
                var remembered = composer.rememberedValue()
                if (remembered === Composer.Companion.getEmpty()) {
                    remembered = androidx.compose.foundation.text.contextmenu.provider.c_2(expandedState, 17)
                    composer.updateRememberedValue(remembered)
                }
                val clickableModifier = ClickableKt.`clickable-oSLSa3U$default`(
                    modifier,
                    false,
                    null,
                    null,
                    null,
                    remembered as () -> Any?,
                    15,
                    null
                )
                composer.startReplaceGroup(-1307031009)
                val colors = composer.consume(ColorsLocal.local) as AppColors
                composer.endReplaceGroup()
                IconKt.`Icon-ww6aTOc`(
                    painter,
                    "Expand",
                    clickableModifier,
                    colors.iconPrimary(),
                    composer,
                    48,
                    0
                )
                composer.endReplaceGroup()
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Attachment cell inside a worklog entry, colored by the entry's side. Side ordinal 0 uses the
     * theme's secondary text color for both background and content, ordinal 1 uses white for both,
     * and any other ordinal throws.
     */
    private fun worklogFileCell(scope: Any?, composer: Any?, flags: Any?): Any? {
        val file = first as Attachment
        val entry = second as WorklogEntry
        val columnScope = scope as ColumnScope
        val composer = composer as Composer
        val changed = flags as Int
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    1203621372,
                    changed,
                    -1,
                    "pages.servicedesk.ServiceDeskApplicationTaskWorklogView.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ServiceDeskApplicationTaskWorklogView.kt:125)"
                )
            }
            val ordinal = entry.side.ordinal
            val backgroundValue: Long
            if (ordinal != 0) {
                if (ordinal != 1) {
                    throw s0_2.h(composer, 1333940319)
                }
                composer.startReplaceGroup(1333943713)
                composer.endReplaceGroup()
                backgroundValue = Color.Companion.`getWhite-0d7_KjU`()
            } else {
                composer.startReplaceGroup(1333947047)
                composer.startReplaceGroup(-1307031009)
                backgroundValue = ThemeColors.textSecondary(composer, composer.consume(ColorsLocal.local) as AppColors)
            }
            // The colors are held as raw Long values and boxed before they reach FileCell. Default
            // mask 120 (bits 3 to 6) leaves the parameters after the two colors at their defaults,
            // while the file and both colors are supplied here.
            val backgroundColor = Color.`box-impl`(backgroundValue)
            val ordinal2 = entry.side.ordinal
            val contentValue: Long
            if (ordinal2 != 0) {
                if (ordinal2 != 1) {
                    throw s0_2.h(composer, 1333949985)
                }
                composer.startReplaceGroup(1333953377)
                composer.endReplaceGroup()
                contentValue = Color.Companion.`getWhite-0d7_KjU`()
            } else {
                composer.startReplaceGroup(1333956713)
                composer.startReplaceGroup(-1307031009)
                val colors = composer.consume(ColorsLocal.local) as AppColors
                composer.endReplaceGroup()
                contentValue = colors.textSecondary()
                composer.endReplaceGroup()
            }
            FileCell.fileCell(file, backgroundColor, Color.`box-impl`(contentValue), 0f, 0f, false, null, composer, 0, 120)
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    // The template screen's menu, moved to pages/servicedesk/BlueprintMenuContent.kt.
    private fun blueprintNavBarActions(scope: Any?, composer: Any?, flags: Any?): Any? =
        BlueprintMenuContent(first, second).invoke(scope, composer, flags)

    /**
     * One tile in the service desk sections for the section at index. It is a rounded, clickable
     * box with an optional image anchored bottom-end and the title composed after it, so the title
     * draws on top.
     */
    private fun serviceDeskSection(scope: Any?, composer: Any?, flags: Any?): Any? {
        val sections = second as List<*>
        val onSectionClick = first as (Any?, Any?) -> Any?
        val index = scope as Int
        val composer2 = composer as Composer
        var changed = flags as Int
        // Here the tracked argument is the index itself, so a new index makes the body run.
        // sections[index] throws IndexOutOfBoundsException for an index outside the list.
        if ((changed and 6) == 0) {
            changed = changed or if (composer2.changed(index)) 4 else 2
        }
        if (composer2.shouldExecute((changed and 0x13) != 18, changed and 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    1361004536,
                    changed,
                    -1,
                    "pages.servicedesk.ServiceDeskSections.<anonymous> (ServiceDeskScreen.kt:336)"
                )
            }
            val section = sections[index] as ServiceSection
            // Size ordinal 0 gives an 80dp tile with the large body style, and ordinal 1 gives a
            // 110dp tile with the large heading style. Any other ordinal throws in either switch.
            val ordinal = section.size.ordinal
            val dpResult: Float
            if (ordinal != 0) {
                if (ordinal != 1) {
                    throw j0_2()
                }
                dpResult = Dp.`constructor-impl`(110f)
            } else {
                dpResult = Dp.`constructor-impl`(80f)
            }
            val ordinal2 = section.size.ordinal
            val textStyleResult: TextStyle
            if (ordinal2 != 0) {
                if (ordinal2 != 1) {
                    throw s0_2.h(composer2, -2039656204)
                }
                composer2.startReplaceGroup(-2039653691)
                composer2.startReplaceGroup(-1007903712)
                val typography = composer2.consume(TypographyLocal.local) as AppTypography
                composer2.endReplaceGroup()
                textStyleResult = typography.heading.large
                composer2.endReplaceGroup()
            } else {
                composer2.startReplaceGroup(-2039651099)
                composer2.startReplaceGroup(-1007903712)
                val typography = composer2.consume(TypographyLocal.local) as AppTypography
                composer2.endReplaceGroup()
                textStyleResult = typography.body.large as TextStyle
                composer2.endReplaceGroup()
            }
            val companion = Modifier.Companion
            // Modifier order matters here: full width, then wrap height, then the chosen height,
            // then 6dp padding, then the 20dp rounded clip. As a result, the background and click
            // area sit inside the padding and have rounded corners.
            val modifier3 = ClipKt.clip(
                PaddingKt.`padding-3ABfNKs`(
                    Sizing.withHeight(
                        SizeKt.`wrapContentHeight$default`(
                            SizeKt.`fillMaxWidth$default`(companion, 0f, 1, null),
                            null,
                            false,
                            3,
                            null
                        ),
                        dpResult
                    ),
                    Dp.`constructor-impl`(6f)
                ),
                RoundedCornerShapeKt.`RoundedCornerShape-0680j_4`(Dp.`constructor-impl`(20f))
            )
            composer2.startReplaceGroup(-1307031009)
            val colorsLocal: ProvidableCompositionLocal<*> = ColorsLocal.local
            val color = composer2.consume(colorsLocal) as AppColors
            composer2.endReplaceGroup()
            val modifier2 = BackgroundKt.`background-bw27NRU$default`(modifier3, color.background(), null, 2, null)
            // The click wraps onSectionClick together with this section and is rebuilt when either
            // changes.
            val invalid = composer2.changed(onSectionClick) or composer2.changed(section)
            var remembered = composer2.rememberedValue()
            if (invalid || remembered === Composer.Companion.getEmpty()) {
                remembered = SectionClick(23, onSectionClick, section)
                composer2.updateRememberedValue(remembered)
            }
            val clickableModifier = ClickableKt.`clickable-oSLSa3U$default`(
                modifier2,
                false,
                null,
                null,
                null,
                remembered as () -> Any?,
                15,
                null
            )
            val alignment = Alignment.Companion
            // Box policy with top-start alignment and false for propagating minimum constraints.
            // Children without their own alignment, such as the title, sit at the top-start
            // corner.
            val maybeCachedBoxMeasurePolicyResult: MeasurePolicy =
                BoxKt.maybeCachedBoxMeasurePolicy(alignment.getTopStart(), false)
            val keyHash = java.lang.Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer2, 0))
            val locals: CompositionLocalMap = composer2.getCurrentCompositionLocalMap()
            val materialized = ComposedModifierKt.materializeModifier(composer2, clickableModifier)
            val nodeCompanion = ComposeUiNode.Companion
            val nodeFactory = nodeCompanion.getConstructor()
            if (composer2.getApplier() == null) {
                ComposablesKt.invalidApplier()
            }
            composer2.startReusableNode()
            if (composer2.getInserting()) {
                composer2.createNode(nodeFactory)
            } else {
                composer2.useNode()
            }
            val updater = Updater.`constructor-impl`(composer2)
            NodeUpdaters.setPolicyAndLocals(nodeCompanion, updater, maybeCachedBoxMeasurePolicyResult, updater, locals)
            Updater.`set-impl`(
                updater,
                materialized,
                NodeUpdaters.setKeyHash(nodeCompanion, updater, keyHash, updater)
            )
            val composeScope: BoxScope = BoxScopeInstance.INSTANCE
            if (section.imageUrl == null) {
                composer2.startReplaceGroup(178400298)
                composer2.endReplaceGroup()
            } else {
                composer2.startReplaceGroup(178400299)
                // The 85dp square image is aligned bottom-end and then offset 17dp right and 22dp
                // down. Part of it therefore extends past that corner, where the tile's rounded
                // clip cuts it off.
                val imageSize = 85f
                RemoteImage.remoteImage(
                    composeScope.align(
                        OffsetKt.`offset-VpY3zN4`(
                            SizeKt.`height-3ABfNKs`(
                                SizeKt.`width-3ABfNKs`(companion, Dp.`constructor-impl`(imageSize)),
                                Dp.`constructor-impl`(imageSize)
                            ),
                            Dp.`constructor-impl`(17f),
                            Dp.`constructor-impl`(22f)
                        ),
                        alignment.getBottomEnd()
                    ),
                    section.imageUrl,
                    section.imageDescription,
                    null,
                    0L,
                    null,
                    0f,
                    null,
                    true,
                    null,
                    composer2,
                    100859904,
                    0,
                    1752
                )
                composer2.endReplaceGroup()
            }
            // The title has 16dp horizontal and 12dp vertical padding and wraps to at most 3 lines
            // with an ellipsis. It uses the primary text color and the size-dependent style chosen
            // above.
            val modifier = PaddingKt.`padding-VpY3zN4`(
                companion,
                Dp.`constructor-impl`(16f),
                Dp.`constructor-impl`(12f)
            )
            val title = section.title
            composer2.startReplaceGroup(-1307031009)
            val titleColors = composer2.consume(colorsLocal) as AppColors
            composer2.endReplaceGroup()
            TextKt.`Text-Nvy7gAk`(
                title,
                modifier,
                titleColors.textPrimary(),
                null,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                TextOverflow.Companion.`getEllipsis-gIe3tQ8`(),
                false,
                3,
                0,
                null,
                textStyleResult,
                composer2,
                48,
                24960,
                110584
            )
            // endNode closes the box opened with startReusableNode. Without it, the next emission
            // by the caller would be placed inside this tile.
            composer2.endNode()
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        } else {
            composer2.skipToGroupEnd()
        }
        return Unit
    }
}
