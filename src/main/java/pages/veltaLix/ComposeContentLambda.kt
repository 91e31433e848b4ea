/*
 * Bundles many small Compose content bodies into one three-argument function object, where the
 * branch number given at construction picks the body and the captured and argument values are cast
 * to whatever that body needs. Most bodies treat the second parameter as the Composer and the
 * third as the change-flag integer, ask the composer whether to execute, and otherwise call
 * skipToGroupEnd so the earlier output stays. Optional pieces sit inside paired
 * startReplaceGroup/endReplaceGroup calls, with a different key for the present and the absent
 * case, so the group structure stays aligned across recompositions. Click handlers are stored with
 * rememberedValue and rebuilt only when their inputs report a change.
 */
package pages.veltaLix

import android.text.Spannable
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.snapshots.e_2
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.platform.extensions.SpannableExtensions_androidKt
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.datastore.preferences.protobuf.l1_2
import controls.mts.user.AvatarSize
import avatars.Avatars
import controls.mts.user.NameFormat
import avatars.TextOrder
import app.theme2.ButtonStyle
import colorlocals.LocalColors
import common.Department
import components.Badge
import components.Buttons
import components.ListRows
import components.RichTextDefaults
import content.ComposableContent
import design.BottomBars
import design.BottomInsets
import design.Spacers
import design.Spacing
import entities.ItemClickLambda
import entitycards.EntityCardOptions
import entitycards.EntityCards
import handlers.LinkedEntityClickLambda
import iconbuttons.IconButtons
import modifiers.ModifierExt
import richtext.RichTexts
import app.actions.TextCallbackLambda
import ru.telvolin.app.R
import ru.telvolin.app.images.SharedResourcesImages
import settings.SettingsLambdas
import settingsmodels.SettingsItem
import shapes.ShapeModifiers
import veltalix.ApprovalGroup
import veltalix.TicketState
import veltalix.WorkLogEntry
import statuspage.ConnectClickLambda
import statuspage.ProductClickLambda
import statuspagemodels.ProductState
import theme.ThemeHelpers
import track.CommentsBlocks
import trackmodels.CommentsState
import app.theme3.LocalTypography
import usercard.BadgeBackgroundLambda
import usercard.DepartmentClickLambda
import usercard.DepartmentsSheet
import usercard.SectionHeaders
import usercardactions.UserCardActionLambda
import usercardmodels.AbsenceInfo
import viewmodels.veltaLix.VeltaLixEntityViewModel
import viewmodels.veltaLix.VeltaLixViewModel
import viewmodels.veltaLix.VeltaLixWorkDetailsViewModel
import viewmodels.statusPage.StatusPageProductViewModel
import viewmodels.track.TrackEntityViewModel
import viewmodels.userCard.UserCardViewModel
import viewmodels.userSettings.UserSettingsViewModel
import visuals.IconMapping
import visuals.ScannerOverlays

/**
 * Content lambdas of several screens; [branch] selects which one runs, [captured] and [argument]
 * are the values it closes over.
 */
class ComposeContentLambda(
    val branch: Int,
    val captured: Any?,
    val argument: Any?
) : (Any?, Any?, Any?) -> Any? {
    /**
     * Dispatch depends only on the branch value fixed at construction. If branch does not match
     * the runtime types of captured, argument or the parameters, a ClassCastException is thrown at
     * the first cast inside that case, not when the object is created. Most cases return Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (branch) {
        // Expandable approval group header. It shows an optional icon, title and subtitle, plus a
        // chevron that rotates with the expanded state. While expanded, it also shows a divider
        // and one approval step for each entry in group.steps.
        0 -> {
            val group = captured as ApprovalGroup
            // The state is only read here, never written, and its value is cast to Boolean at each
            // read. Reading it inside this body makes the body recompose whenever the value
            // changes.
            val expanded = argument as MutableState<*>
            val composer = p2 as Composer
            val flags = p3 as Int
            // The body runs unless the composer reports that it may skip. With flags = 16, flags
            // and 0x11 is 16, so the first argument is false and the low bit passed is 0. With
            // flags = 17 the masked value is 17, which differs from 16, so the body runs. When
            // shouldExecute returns false, the else branch calls skipToGroupEnd.
            if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                // The trace label is passed only while a trace is being recorded. The matching
                // traceEventEnd at the bottom is guarded by the same check, so start and end stay
                // paired.
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1153690580, flags, -1,
                        "pages.veltaLix.ComposableSingletons\$VeltaLixApprovalProgressScreenKt.lambda\$-1150595830.<anonymous>.<anonymous> (VeltaLixApprovalProgressScreen.kt:72)"
                    )
                }
                // Kept in a local because the expanded divider below reuses it, which gives the
                // header row and the divider the same horizontal inset.
                val horizontalPadding = Spacing.contentPadding
                Row(
                    modifier = Modifier.padding(horizontal = horizontalPadding),
                    horizontalArrangement = Arrangement.spacedBy(Spacing.itemSpacing),
                    verticalAlignment = Alignment.Top
                ) {
                    val iconName = group.iconName
                    // Two separate null checks end in no icon: a missing icon name, and a name for
                    // which IconMapping.drawableFor returns null. Each case still opens and closes
                    // its own group.
                    val iconRes: Number?
                    if (iconName == null) {
                        // Every optional element uses one group key for the absent case and
                        // another for the present case. Even an empty group is opened and closed,
                        // so positions in the slot table stay stable when the value switches
                        // between null and non-null.
                        composer.startReplaceGroup(472265595)
                        composer.endReplaceGroup()
                        iconRes = null
                    } else {
                        composer.startReplaceGroup(472265596)
                        // The drawable lookup runs inside the present-case group because it is
                        // itself a composable call that takes the composer.
                        iconRes = IconMapping.drawableFor(composer, 0, iconName)
                        composer.endReplaceGroup()
                    }
                    if (iconRes == null) {
                        composer.startReplaceGroup(472312126)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(472312127)
                        // The resource id arrives as a Number and is converted to Int for
                        // painterResource.
                        val painter = painterResource(iconRes.toInt())
                        val iconColor = group.iconColor
                        // How the tint is chosen: a group color that IconMapping.toColor maps
                        // wins. With no iconColor, or one that maps to null, the theme's primary
                        // icon color is used instead.
                        val color: Color? = if (iconColor != null) {
                            IconMapping.toColor(iconColor)
                        } else {
                            null
                        }
                        val tint: Color
                        if (color == null) {
                            composer.startReplaceGroup(1024660650)
                            composer.startReplaceGroup(-1307031009)
                            // LocalColors is read inside its own small group here and at every
                            // other place in this file where the colors are consumed.
                            val colors = composer.consume(LocalColors.provider)
                            composer.endReplaceGroup()
                            tint = colors.iconPrimary()
                            composer.endReplaceGroup()
                        } else {
                            // A resolved color is passed to ThemeHelpers.colorValue together with
                            // its own group key, rather than being used directly as the tint.
                            tint = ThemeHelpers.colorValue(composer, 1024659255, color)
                        }
                        // The icon size is fixed at 24 dp, and the zero padding leaves that size
                        // unchanged. The icon is centered vertically even though the Row aligns
                        // its other children to the top.
                        Icon(
                            painter = painter,
                            contentDescription = "Left title icon",
                            modifier = Modifier.align(Alignment.CenterVertically)
                                .size(Dp(24f))
                                .padding(horizontal = Dp(0f), vertical = Dp(0f)),
                            tint = tint
                        )
                        composer.endReplaceGroup()
                    }
                    // The title and subtitle stack vertically, and either can be missing on its
                    // own. When both are null, the Column is still emitted but stays empty.
                    Column {
                        val title = group.title
                        if (title == null) {
                            composer.startReplaceGroup(-989049315)
                            composer.endReplaceGroup()
                        } else {
                            composer.startReplaceGroup(-989049314)
                            composer.startReplaceGroup(-1007903712)
                            val typography = composer.consume(LocalTypography.provider)
                            composer.endReplaceGroup()
                            // The title uses the medium title style in the primary text color. The
                            // subtitle below uses the small label style in the secondary color.
                            val titleStyle = typography.title.medium
                            composer.startReplaceGroup(-1307031009)
                            val colors = composer.consume(LocalColors.provider)
                            composer.endReplaceGroup()
                            Text(text = title, color = colors.textPrimary(), style = titleStyle)
                            composer.endReplaceGroup()
                        }
                        val subtitle = group.subtitle
                        if (subtitle == null) {
                            composer.startReplaceGroup(-988729612)
                            composer.endReplaceGroup()
                        } else {
                            composer.startReplaceGroup(-988729611)
                            composer.startReplaceGroup(-1007903712)
                            val typography = composer.consume(LocalTypography.provider)
                            composer.endReplaceGroup()
                            val subtitleStyle = typography.label.small
                            composer.startReplaceGroup(-1307031009)
                            val colors = composer.consume(LocalColors.provider)
                            composer.endReplaceGroup()
                            Text(text = subtitle, color = colors.textSecondary(), style = subtitleStyle)
                            composer.endReplaceGroup()
                        }
                    }
                    // The weighted spacer takes all remaining width, which pushes the chevron to
                    // the end of the row however short the title is.
                    Spacer(Modifier.weight(1f))
                    // The target angle is 180 when expanded and 0 when collapsed. Because
                    // rotation.value is read during composition, this body recomposes on each
                    // animation frame until the angle settles.
                    val rotation = animateFloatAsState(if (expanded.value as Boolean) 180f else 0f)
                    val chevron = painterResource(R.drawable.ic_chevron_down_size_24_style_outline)
                    // Clipping to a circle and fixing the 24 dp size both come before rotate, so
                    // the chevron turns in place inside a fixed circular area.
                    val chevronModifier = Modifier.clip(CircleShape)
                        .align(Alignment.CenterVertically)
                        .requiredSize(Dp(24f))
                        .rotate(rotation.value)
                    composer.startReplaceGroup(-1307031009)
                    val colors = composer.consume(LocalColors.provider)
                    composer.endReplaceGroup()
                    Icon(
                        painter = chevron,
                        contentDescription = "Expand",
                        modifier = chevronModifier,
                        tint = colors.iconPrimary()
                    )
                }
                // The expanded content exists only while the state is true. When the state turns
                // false, its group is replaced by an empty one and the divider and steps leave the
                // composition.
                if (expanded.value as Boolean) {
                    composer.startReplaceGroup(-1265575075)
                    val smallSpacing = Spacing.smallSpacing
                    Spacers.verticalSpace(smallSpacing, composer, 6)
                    // The divider has the same horizontal inset as the header. Its top padding
                    // equals the small spacing already added by the spacer above, so the gap above
                    // the divider line is twice the small spacing.
                    val dividerModifier = Modifier.padding(horizontal = horizontalPadding).padding(top = smallSpacing)
                    composer.startReplaceGroup(-1307031009)
                    val colors = composer.consume(LocalColors.provider)
                    composer.endReplaceGroup()
                    // The divider color is the primary text color at 10 percent alpha, so it
                    // follows the theme rather than using a fixed gray.
                    HorizontalDivider(
                        modifier = dividerModifier,
                        color = colors.textPrimary().copy(alpha = 0.1f)
                    )
                    Column {
                        val steps = group.steps
                        // Unlike the other optional parts, each branch here only opens a group.
                        // The single endReplaceGroup after the if/else closes whichever group was
                        // opened. With steps null the Column stays empty.
                        if (steps == null) {
                            composer.startReplaceGroup(-894165691)
                        } else {
                            composer.startReplaceGroup(-894165690)
                            // Steps are emitted in list order as children of this Column. An empty
                            // list produces an opened and closed group with no children.
                            for (step in steps) {
                                ApprovalSteps.approvalStep(this, step, composer, 6)
                            }
                        }
                        composer.endReplaceGroup()
                    }
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-1265089770)
                    composer.endReplaceGroup()
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        // Work log card. If an entry is present, it shows a rounded, clickable card with the
        // author's avatar and a divider, the entry text as rich text, and an attachments line.
        // Each of these parts is optional.
        1 -> {
            // A null entry is allowed and renders nothing, not even the card background.
            val entry = captured as WorkLogEntry?
            val viewModel = argument as VeltaLixEntityViewModel
            val composer = p2 as Composer
            val flags = p3 as Int
            if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1228116656, flags, -1,
                        "pages.veltaLix.WorkLog.<anonymous>.<anonymous> (VeltaLixEntityScreen.kt:482)"
                    )
                }
                if (entry == null) {
                    composer.startReplaceGroup(-2002928234)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-2002928233)
                    // Full width and the 16 dp bottom padding are applied before the rounded clip
                    // with 18 and before the background. As a result the background is clipped to
                    // the rounded shape, and the bottom padding lies outside the card as a gap to
                    // whatever follows.
                    val cardModifier = ShapeModifiers.roundedClip(
                        Modifier.fillMaxWidth().padding(bottom = Dp(16f)),
                        18f
                    ).background(l1_2.x(composer).cardBackground())
                    // The click handler is cached in the composition. It is rebuilt only when the
                    // view model instance changes or nothing has been stored yet, so ordinary
                    // recompositions reuse the same lambda.
                    val changed = composer.changed(viewModel)
                    var onClick = composer.rememberedValue()
                    if (changed || onClick == Composer.Empty) {
                        onClick = EntityScreenLambda(viewModel, 2)
                        composer.updateRememberedValue(onClick)
                    }
                    // clickable comes before the inner 16/12 dp padding, so the whole card,
                    // padding included, responds to taps.
                    val clickableModifier = cardModifier.clickable(onClick = onClick as () -> Unit)
                    val contentModifier = clickableModifier.padding(horizontal = Dp(16f), vertical = Dp(12f))
                    Column(
                        modifier = contentModifier,
                        verticalArrangement = Arrangement.spacedBy(Dp(12f)),
                        horizontalAlignment = Alignment.Start
                    ) {
                        val author = entry.author
                        if (author == null) {
                            composer.startReplaceGroup(-795255137)
                            composer.endReplaceGroup()
                        } else {
                            composer.startReplaceGroup(-795255136)
                            val name = author.name
                            val avatarUrl = author.avatarUrl
                            val avatarSize = AvatarSize.ExtraSmall
                            // Only the name, the avatar URL, the last-name-first format and the
                            // extra-small size are set here. Every other argument is given as
                            // null, false, 0 or 0.0f.
                            Avatars.userAvatar(
                                null, name, avatarUrl, null, null, null, null, false, false,
                                NameFormat.LastNameAndFirstName, null, null, null, avatarSize, null, null, null, null,
                                null, false, 0, null, null, null, null, null, null, 0, 0.0f, null, null, composer,
                                805306368, 3072, 384, 0, 2143280633
                            )
                            // The divider belongs to the author block. An entry without an author
                            // therefore has no separator above its text.
                            val dividerModifier = Modifier.fillMaxWidth()
                            val dividerColor = l1_2.x(composer).divider()
                            HorizontalDivider(dividerModifier, Dp(1f), dividerColor)
                            composer.endReplaceGroup()
                        }
                        // The text is optional. When it is absent, the attachments row directly
                        // follows the author block or starts the card.
                        if (entry.text == null) {
                            composer.startReplaceGroup(-794483454)
                            composer.endReplaceGroup()
                        } else {
                            composer.startReplaceGroup(-794483453)
                            val textModifier = Modifier.fillMaxWidth()
                            val text = entry.text
                            val richTextConfig = RichTextDefaults.DEFAULT
                            val linkColor = l1_2.x(composer).textAccent()
                            val style = l1_2.H(composer).body.medium.copy(color = l1_2.x(composer).textPrimary())
                            // Neither remembered callback is keyed on anything. Each is created
                            // once at its position in the composition and then reused for as long
                            // as this card stays composed, whatever the entry or the view model.
                            var firstCallback = composer.rememberedValue()
                            if (firstCallback == Composer.Empty) {
                                firstCallback = TextCallbackLambda(8)
                                composer.updateRememberedValue(firstCallback)
                            }
                            val onFirst = firstCallback as Function1<*, *>
                            var secondCallback = composer.rememberedValue()
                            if (secondCallback == Composer.Empty) {
                                secondCallback = TextCallbackLambda(7)
                                composer.updateRememberedValue(secondCallback)
                            }
                            // The two remembered callbacks take the two function positions that
                            // branch 2 fills with null and with its caller's function.
                            RichTexts.richText(
                                text, textModifier, linkColor, 0, false, style, 3, 0L, 0L, 0L, false, richTextConfig,
                                onFirst, secondCallback as Function1<*, *>, composer, 196656, 805330944, 28032, 37207512
                            )
                            composer.endReplaceGroup()
                        }
                        // The attachments value is shown as a single Text in the secondary color
                        // next to the attachment icon. The Row spaces the two by the small
                        // spacing.
                        val attachments = entry.attachments
                        if (attachments == null) {
                            composer.startReplaceGroup(-792901958)
                            composer.endReplaceGroup()
                        } else {
                            composer.startReplaceGroup(-792901957)
                            Row(
                                horizontalArrangement = Arrangement.spacedBy(Spacing.smallSpacing),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                val painter = painterResource(R.drawable.ic_attachment_size_24_style_outline)
                                val tint = l1_2.x(composer).iconSecondary()
                                Icon(
                                    painter = painter,
                                    contentDescription = "Attachments",
                                    modifier = Modifier.size(Spacing.iconSize),
                                    tint = tint
                                )
                                val attachmentsStyle = l1_2.H(composer).body.medium
                                Text(
                                    text = attachments,
                                    color = l1_2.x(composer).textSecondary(),
                                    overflow = TextOverflow.Ellipsis,
                                    style = attachmentsStyle
                                )
                            }
                            composer.endReplaceGroup()
                        }
                    }
                    composer.endReplaceGroup()
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        // Hint card. It renders the captured hint string as rich text, with horizontal padding,
        // the hint spacing above and the content padding below. The caller's function is passed
        // through to richText unchanged.
        2 -> {
            val hint = captured as String
            val onLinkClick = argument as Function1<*, *>
            val composer = p2 as Composer
            val flags = p3 as Int
            if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -465857522, flags, -1,
                        "pages.veltaLix.EntityHintCard.<anonymous>.<anonymous>.<anonymous> (VeltaLixEntityScreen.kt:398)"
                    )
                }
                val modifier = Modifier.fillMaxWidth()
                val horizontalPadding = Spacing.contentPadding
                // The bottom padding reuses the horizontal content padding, while the top padding
                // uses the separate hint spacing.
                val hintModifier = modifier.padding(horizontal = horizontalPadding)
                    .padding(top = Spacing.hintSpacing, bottom = horizontalPadding)
                composer.startReplaceGroup(-1007903712)
                val typography = composer.consume(LocalTypography.provider)
                composer.endReplaceGroup()
                val baseStyle = typography.body.medium
                composer.startReplaceGroup(-1307031009)
                val colorsLocal = LocalColors.provider
                val colors = composer.consume(colorsLocal)
                composer.endReplaceGroup()
                val style = baseStyle.copy(color = colors.textPrimary())
                val richTextConfig = RichTextDefaults.DEFAULT
                // LocalColors is consumed a second time for the link color. Within one scope both
                // reads return the same colors object.
                composer.startReplaceGroup(-1307031009)
                val linkColors = composer.consume(colorsLocal)
                composer.endReplaceGroup()
                RichTexts.richText(
                    hint, hintModifier, linkColors.textAccent(), Int.MAX_VALUE, true, style, 3, 0L, 0L, 0L, false,
                    richTextConfig, null, onLinkClick, composer, 221232, 805330944, 384, 45596104
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        // Ticket summary. It shows a header row with the title, an optional secondary title and
        // the status, then a description of at most three lines, a flow of tags, a list of
        // label/value fields, and finally one entity card for each linked entity.
        3 -> {
            val ticket = captured as TicketState
            val viewModel = argument as VeltaLixViewModel
            // p1 is the caller's ColumnScope. It is used only for the change-flag check below and
            // is forwarded unchanged to each entity card.
            val scope = p1 as ColumnScope
            val composer = p2 as Composer
            var flags = p3 as Int
            // When the caller supplied no change information for the scope (bits with values 2 and
            // 4 both clear), the body works it out itself: it adds 4 if the composer sees a
            // changed scope, otherwise 2. Example: flags = 0 with an unchanged scope becomes flags
            // = 2.
            if ((flags and 6) == 0) {
                flags = flags or (if (composer.changed(scope)) 4 else 2)
            }
            // Because the scope bits are now included, the skip test uses mask 0x13. flags = 18
            // masks to 18, so the body may skip. flags = 20 masks to 16, which differs from 18, so
            // the body executes.
            if (composer.shouldExecute((flags and 0x13) != 18, flags and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -458345148, flags, -1,
                        "pages.veltaLix.VeltaLixScreen.<anonymous>.<anonymous> (VeltaLixScreen.kt:177)"
                    )
                }
                Column(modifier = Modifier.padding(horizontal = Spacing.contentPadding)) {
                    // The 10 dp value is used both as the top gap and as the gap before each field
                    // label. The 8 dp value below serves as tag spacing, as the gap before the
                    // fields, and as the closing gap of the column.
                    val fieldSpacing = 10f
                    Spacers.verticalSpace(Dp(fieldSpacing), composer, 6)
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        Column {
                            // Both the title and the secondary text are limited to one line, so
                            // long values are cut off instead of making the header taller.
                            val title = ticket.title
                            val titleStyle = l1_2.H(composer).label.small
                            Text(
                                text = title,
                                color = l1_2.x(composer).textSecondary(),
                                maxLines = 1,
                                style = titleStyle
                            )
                            val secondaryTitle = ticket.secondaryTitle
                            if (secondaryTitle == null) {
                                composer.startReplaceGroup(-928177107)
                                composer.endReplaceGroup()
                            } else {
                                composer.startReplaceGroup(-928177106)
                                val secondaryText = secondaryTitle.text
                                // A secondary title without text renders nothing, even if it has
                                // an icon. The icon is looked up only after the text is known to
                                // be present.
                                if (secondaryText == null) {
                                    composer.startReplaceGroup(408464860)
                                    composer.endReplaceGroup()
                                } else {
                                    composer.startReplaceGroup(408464861)
                                    // The icon and the text are separated by half of the hint
                                    // spacing.
                                    Row(horizontalArrangement = Arrangement.spacedBy(Spacing.hintSpacing / 2)) {
                                        val iconRes = IconMapping.drawableFor(composer, 0, secondaryTitle.icon)
                                        if (iconRes == null) {
                                            composer.startReplaceGroup(-253037695)
                                            composer.endReplaceGroup()
                                        } else {
                                            composer.startReplaceGroup(-253037694)
                                            val painter = painterResource(iconRes.toInt())
                                            val iconColor = secondaryTitle.iconColor
                                            val color: Color?
                                            if (iconColor == null) {
                                                composer.startReplaceGroup(-999833825)
                                                composer.endReplaceGroup()
                                                color = null
                                            } else {
                                                color = ThemeHelpers.themeColor(composer, -2110462686, iconColor, composer)
                                            }
                                            val tint: Color
                                            if (color == null) {
                                                composer.startReplaceGroup(-2110461941)
                                                tint = l1_2.x(composer).iconSecondary()
                                                composer.endReplaceGroup()
                                            } else {
                                                tint = ThemeHelpers.colorValue(composer, -2110463460, color)
                                            }
                                            Icon(
                                                painter = painter,
                                                contentDescription = "Secondary title icon",
                                                modifier = Modifier.size(Dp(16f)),
                                                tint = tint
                                            )
                                            composer.endReplaceGroup()
                                        }
                                        val secondaryStyle = l1_2.H(composer).label.small
                                        Text(
                                            text = secondaryText,
                                            color = l1_2.x(composer).textSecondary(),
                                            maxLines = 1,
                                            style = secondaryStyle
                                        )
                                    }
                                    composer.endReplaceGroup()
                                }
                                composer.endReplaceGroup()
                            }
                        }
                        // The status sits at the end of the row because the Row uses SpaceBetween.
                        // A null status leaves the title column on its own at the start.
                        val status = ticket.status
                        if (status == null) {
                            composer.startReplaceGroup(721201813)
                            composer.endReplaceGroup()
                        } else {
                            composer.startReplaceGroup(721201814)
                            val statusStyle = l1_2.H(composer).label.large
                            Text(text = status, color = l1_2.x(composer).textPrimary(), style = statusStyle)
                            composer.endReplaceGroup()
                        }
                    }
                    val sectionSpacing = 12f
                    Spacers.verticalSpace(Dp(sectionSpacing), composer, 6)
                    // The description is cut to three lines with an ellipsis.
                    val description = ticket.description
                    val descriptionStyle = l1_2.H(composer).body.large
                    Text(
                        text = description,
                        color = l1_2.x(composer).textPrimary(),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 3,
                        style = descriptionStyle
                    )
                    Spacers.verticalSpace(Dp(sectionSpacing), composer, 6)
                    val tagSpacing = 8f
                    // The tag chips come from a remembered composable lambda built from the
                    // ticket. Their content is defined by ComposableContent, not in this file.
                    FlowRow(
                        horizontalArrangement = Arrangement.spacedBy(Dp(tagSpacing)),
                        verticalArrangement = Arrangement.spacedBy(Dp(tagSpacing)),
                        content = rememberComposableLambda(-799913185, true, ComposableContent(ticket, 11))
                    )
                    val fields = ticket.fields
                    // The gap before the fields is 8 dp only when at least one field exists, and
                    // zero otherwise. Each field then adds its own 10 dp gap. Example: two fields
                    // give 8 + 10 + 10 dp of gaps before the closing 8 dp.
                    Spacers.verticalSpace(if (!fields.isEmpty()) Dp(tagSpacing) else Dp(0f), composer, 0)
                    // One group wraps the whole loop, so the number of fields can change between
                    // recompositions without shifting the groups that come after the loop.
                    composer.startReplaceGroup(-353446708)
                    for (field in fields) {
                        Spacers.verticalSpace(Dp(fieldSpacing), composer, 6)
                        val label = field.label
                        // Typography and colors are consumed again for each label and each value.
                        // Repeated reads of one local in the same scope return the same value.
                        composer.startReplaceGroup(-1007903712)
                        val typographyLocal = LocalTypography.provider
                        val typography = composer.consume(typographyLocal)
                        composer.endReplaceGroup()
                        val labelStyle = typography.label.small
                        composer.startReplaceGroup(-1307031009)
                        val colorsLocal = LocalColors.provider
                        val colors = composer.consume(colorsLocal)
                        composer.endReplaceGroup()
                        Text(text = label, color = colors.textSecondary(), style = labelStyle)
                        val value = field.value
                        composer.startReplaceGroup(-1007903712)
                        val valueTypography = composer.consume(typographyLocal)
                        composer.endReplaceGroup()
                        val valueStyle = valueTypography.body.medium
                        composer.startReplaceGroup(-1307031009)
                        val valueColors = composer.consume(colorsLocal)
                        composer.endReplaceGroup()
                        // Field values are cut to three lines with an ellipsis. Labels have no
                        // line limit.
                        Text(
                            text = value,
                            color = valueColors.textPrimary(),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 3,
                            style = valueStyle
                        )
                    }
                    composer.endReplaceGroup()
                    Spacers.verticalSpace(Dp(tagSpacing), composer, 6)
                }
                // The entity cards are emitted after the padded Column closes, directly in the
                // caller's ColumnScope, so the content padding does not inset them.
                for (entity in ticket.linkedEntities) {
                    val order = TextOrder.TitleThenSubtitle
                    val cardSize = AvatarSize.ExtraSmall
                    // The handler is rebuilt when the entity, the view model or the ticket
                    // changes. The results are combined with or instead of ||, so every changed()
                    // call runs and records its value, which short-circuiting would skip.
                    val changed = composer.changed(entity) or composer.changed(viewModel) or composer.changed(ticket)
                    var onClick = composer.rememberedValue()
                    if (changed || onClick == Composer.Empty) {
                        onClick = LinkedEntityClickLambda(entity, viewModel, ticket, 17)
                        composer.updateRememberedValue(onClick)
                    }
                    val onEntityClick = onClick as () -> Unit
                    EntityCards.entityCard(
                        scope, entity, EntityCardOptions(cardSize, onEntityClick), composer, flags and 0xe, 0
                    )
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        // Bottom bar of the work details screen. It is shown only while the comment state holds a
        // non-empty string.
        4 -> {
            val comment = captured as State<*>
            val viewModel = argument as VeltaLixWorkDetailsViewModel
            val composer = p2 as Composer
            val flags = p3 as Int
            if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1414333034, flags, -1,
                        "pages.veltaLix.VeltaLixWorkDetailsScreen.<anonymous> (VeltaLixWorkDetailsScreen.kt:161)"
                    )
                }
                // The state value must be a String. An empty string removes the bar. For example,
                // typing a first character changes the length from 0 to 1 and adds the bar.
                if ((comment.value as String).length > 0) {
                    composer.startReplaceGroup(766299424)
                    // The bar is padded by the insets helper, and its content comes from a
                    // remembered lambda built from the view model. That content is defined
                    // elsewhere.
                    BottomBars.bottomBar(
                        ModifierExt.insetsPadding(Modifier, 0.0f, composer, 6, 1), 0L, 0.0f,
                        rememberComposableLambda(-658461329, true, e_2(viewModel, 29)),
                        composer, 3072, 6
                    )
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(766660760)
                    composer.endReplaceGroup()
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        // Branches 5, 7, 8, 9, 10 and 11 delegate to the private render methods below and pass all
        // three parameters through unchanged.
        5 -> renderStatusProductContent(p1, p2, p3)
        // This case composes nothing itself. It forwards the captured Spannable and the argument
        // function, plus p1 cast to SpanStyle and p2 and p3 cast to Int, and returns whatever that
        // call returns.
        6 -> SpannableExtensions_androidKt.a(
            captured as Spannable,
            argument as Function4<*, *, *, *, *>,
            p1 as SpanStyle,
            p2 as Int,
            p3 as Int
        )
        7 -> renderTrackComments(p1, p2, p3)
        8 -> renderAbsenceWidget(p1, p2, p3)
        9 -> renderDepartmentItem(p1, p2, p3)
        10 -> renderAbsenceSection(p1, p2, p3)
        11 -> renderUserCardInfoField(p1, p2, p3)
        // The settings column, moved to pages/userSettings/UserSettingsContent.kt.
        12 -> pages.userSettings.UserSettingsContent(captured, argument).invoke(p1, p2, p3)
        else -> {
            // Scanner frame content, used for any branch value not listed above. With a message it
            // shows a centered white title. Without one, it shows the default scanner overlay in
            // the given BoxScope.
            val message = captured as String?
            val boxScope = argument as BoxScope
            val composer = p2 as Composer
            val flags = p3 as Int
            if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1386023328, flags, -1,
                        "controls.QrScannerFrame.<anonymous>.<anonymous>.<anonymous>.<anonymous> (QrScannerCompose.kt:550)"
                    )
                }
                // shownMessage becomes Unit only after the message text has been placed. It stays
                // null otherwise, and it decides whether the overlay is drawn.
                var shownMessage: Unit? = null
                if (message == null) {
                    composer.startReplaceGroup(794659163)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(794659164)
                    val modifier = Modifier.fillMaxWidth()
                    // The message color is fixed white rather than taken from the theme.
                    val white = Color.White
                    composer.startReplaceGroup(-1007903712)
                    val typography = composer.consume(LocalTypography.provider)
                    composer.endReplaceGroup()
                    val style = typography.title.medium
                    Text(
                        text = message,
                        modifier = modifier,
                        color = white,
                        textAlign = TextAlign.Center,
                        style = style
                    )
                    composer.endReplaceGroup()
                    shownMessage = Unit
                }
                // Without a message the default scanner overlay is shown instead.
                if (shownMessage == null) {
                    composer.startReplaceGroup(-528543925)
                    ScannerOverlays.defaultOverlay(boxScope, composer, 0)
                } else {
                    composer.startReplaceGroup(-528555364)
                }
                // This single endReplaceGroup closes whichever of the two groups opened just
                // above.
                composer.endReplaceGroup()
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
    }

    /**
     * Status page product card. It shows a header with the title and a favorite icon that can be
     * tapped, a flow of tags, a description of at most three lines and, when connectUrl is
     * present, a clickable connect row. captured must be a ProductState and argument a
     * StatusPageProductViewModel. p1 is ignored and the result is always Unit.
     */
    private fun renderStatusProductContent(
        p1: Any?,
        p2: Any?,
        p3: Any?
    ): Any {
        val uiState = captured as ProductState
        val viewModel = argument as StatusPageProductViewModel
        val composer = p2 as Composer
        val flags = p3 as Int
        if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1683516926, flags, -1,
                    "pages.statusPage.StatusPageProductScreen.<anonymous>.<anonymous> (StatusPageProductScreen.kt:79)"
                )
            }
            Column(modifier = Modifier.padding(Spacing.contentPadding)) {
                // The value 12 serves both as the vertical gap between sections and as the corner
                // value of the rounded clip around the favorite icon.
                val spacing = 12f
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    val title = uiState.title
                    val isFavorite = uiState.isFavorite
                    val titleStyle = l1_2.H(composer).label.small
                    Text(text = title, color = l1_2.x(composer).textSecondary(), style = titleStyle)
                    val painter: Painter
                    // isFavorite selects both the painter (filled or outline fire icon) and,
                    // below, the tint (active or secondary color). Each choice sits inside its own
                    // pair of groups.
                    if (isFavorite) {
                        composer.startReplaceGroup(1064177584)
                        painter = painterResource(R.drawable.ic_fire_size_24_style_fill)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(1064300685)
                        painter = painterResource(R.drawable.ic_fire_size_24_style_outline)
                        composer.endReplaceGroup()
                    }
                    val tint: Color
                    if (isFavorite) {
                        composer.startReplaceGroup(1064535107)
                        tint = l1_2.x(composer).iconActive()
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(1064639050)
                        tint = l1_2.x(composer).iconSecondary()
                        composer.endReplaceGroup()
                    }
                    val iconModifier = Modifier.size(Dp(24f)).align(Alignment.CenterVertically)
                    // The toggle handler depends on both the view model and the current state, so
                    // it is rebuilt when either one changes. Using or makes both changed() calls
                    // run every time.
                    val changed = composer.changed(viewModel) or composer.changed(uiState)
                    var onClick = composer.rememberedValue()
                    if (changed || onClick == Composer.Empty) {
                        onClick = ProductClickLambda(viewModel, uiState, 1)
                        composer.updateRememberedValue(onClick)
                    }
                    // The clickable modifier is built on top of the sized, centered icon modifier,
                    // and the rounded clip with corner 12 then wraps it.
                    val clickableModifier = ModifierExt.onClick(iconModifier, onClick as () -> Unit, true)
                    Icon(
                        painter = painter,
                        contentDescription = "Icon",
                        modifier = ShapeModifiers.roundedClip(clickableModifier, spacing),
                        tint = tint
                    )
                }
                Spacers.verticalSpace(Dp(spacing), composer, 6)
                val tagArrangement = Arrangement.spacedBy(Dp(8f))
                val smallSpacing = 4f
                FlowRow(
                    horizontalArrangement = tagArrangement,
                    verticalArrangement = Arrangement.spacedBy(Dp(smallSpacing)),
                    content = rememberComposableLambda(1363508189, true, ComposableContent(uiState, 12))
                )
                Spacers.verticalSpace(Dp(spacing), composer, 6)
                val description = uiState.description
                val descriptionStyle = l1_2.H(composer).body.large
                Text(
                    text = description,
                    color = l1_2.x(composer).textPrimary(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                    style = descriptionStyle
                )
                // The connect row exists only while connectUrl is non-null. Its handler is keyed
                // on the view model and the URL, so a new URL produces a new handler.
                val connectUrl = uiState.connectUrl
                if (connectUrl == null) {
                    composer.startReplaceGroup(1054296719)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(1054296720)
                    // The 16 dp top padding separates the row from the description. The 4 dp
                    // bottom padding reuses the small tag spacing.
                    val rowModifier = Modifier.fillMaxWidth().padding(top = Dp(16f), bottom = Dp(smallSpacing))
                    val changed = composer.changed(viewModel) or composer.changed(connectUrl)
                    var onConnect = composer.rememberedValue()
                    if (changed || onConnect == Composer.Empty) {
                        onConnect = ConnectClickLambda(0, viewModel, connectUrl)
                        composer.updateRememberedValue(onConnect)
                    }
                    val clickableRow = ModifierExt.onClick(rowModifier, onConnect as () -> Unit, true)
                    // SpaceBetween puts the fixed label at the start and the accent-colored action
                    // text at the end. The whole padded row is the tap target.
                    Row(
                        modifier = clickableRow,
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        val labelStyle = l1_2.H(composer).body.medium
                        Text(
                            text = "Аварийная АКС",
                            color = l1_2.x(composer).textPrimary(),
                            style = labelStyle
                        )
                        val actionStyle = l1_2.H(composer).body.medium
                        Text(
                            text = "Подключиться",
                            color = l1_2.x(composer).textAccent(),
                            style = actionStyle
                        )
                    }
                    composer.endReplaceGroup()
                }
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Comments block of a track entity, shown only when captured holds a CommentsState. argument
     * must be a TrackEntityViewModel, whose openComments becomes the block's callback. p1 is
     * ignored.
     */
    private fun renderTrackComments(
        p1: Any?,
        p2: Any?,
        p3: Any?
    ): Any {
        val commentsState = captured as CommentsState?
        val viewModel = argument as TrackEntityViewModel
        val composer = p2 as Composer
        val flags = p3 as Int
        if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -800418998, flags, -1,
                    "pages.track.TrackEntityComments.<anonymous>.<anonymous>.<anonymous>.<anonymous> (TrackEntityScreen.kt:265)"
                )
            }
            if (commentsState == null) {
                composer.startReplaceGroup(376105994)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(376105995)
                Column {
                    val changed = composer.changed(viewModel)
                    var onOpenComments = composer.rememberedValue()
                    if (changed || onOpenComments == Composer.Empty) {
                        // A bound reference to viewModel::openComments is stored. A new reference
                        // is made only when the view model changes, so the block receives the same
                        // callback across recompositions.
                        val openComments = viewModel::openComments
                        composer.updateRememberedValue(openComments)
                        onOpenComments = openComments
                    }
                    CommentsBlocks.commentsBlock(commentsState, onOpenComments as () -> Unit, composer, 0)
                    // The spacing after the block is added only when the block is shown. A null
                    // state adds no gap.
                    Spacers.verticalSpace(Spacing.itemSpacing, composer, 6)
                }
                composer.endReplaceGroup()
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Absence banner. It shows a status badge, an 8 dp gap and the description on the left, and a
     * fitted image on the right. captured must be an AbsenceInfo, and argument a SolidColor that
     * is handed to the badge background drawer.
     */
    private fun renderAbsenceWidget(
        p1: Any?,
        p2: Any?,
        p3: Any?
    ): Any {
        val absence = captured as AbsenceInfo
        val gradientBackground = argument as SolidColor
        val composer = p2 as Composer
        val flags = p3 as Int
        if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    350932267, flags, -1,
                    "pages.userCard.AbsenceWidget.<anonymous>.<anonymous> (AbsenceWidget.kt:53)"
                )
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // The 20 dp padding is applied at the start, top and bottom of the text column but
                // not at its end. The image is pushed to the right edge by the Row's SpaceBetween.
                val padding = 20f
                Column(
                    modifier = Modifier.padding(start = Dp(padding), top = Dp(padding), bottom = Dp(padding))
                ) {
                    val status = absence.status
                    val isActive = absence.isActive
                    val transparent = Color.Transparent
                    // The badge background is drawn by BadgeBackgroundLambda through
                    // drawWithCache, using isActive and the SolidColor. The badge's own background
                    // color is passed as transparent, so only that drawing shows.
                    val badgeModifier = Modifier.drawWithCache(BadgeBackgroundLambda(isActive, gradientBackground, 0))
                    val textColor: Color
                    // Active absences use white text. Inactive ones use the color
                    // ThemeHelpers.defaultColor derives from the theme colors.
                    if (isActive) {
                        composer.startReplaceGroup(1533553018)
                        composer.endReplaceGroup()
                        textColor = Color.White
                    } else {
                        composer.startReplaceGroup(1533625868)
                        composer.startReplaceGroup(-1307031009)
                        // Closes both groups opened above.
                        textColor = ThemeHelpers.defaultColor(composer, composer.consume(LocalColors.provider))
                    }
                    Badge.badge(
                        badgeModifier, null, null, transparent, status, textColor, 0L, null, null, composer, 3072, 966
                    )
                    Spacers.verticalSpace(Dp(8f), composer, 6)
                    val description = absence.description
                    composer.startReplaceGroup(-1007903712)
                    val typography = composer.consume(LocalTypography.provider)
                    composer.endReplaceGroup()
                    val style = typography.body.medium
                    composer.startReplaceGroup(-1307031009)
                    val colors = composer.consume(LocalColors.provider)
                    composer.endReplaceGroup()
                    Text(text = description, color = colors.textPrimary(), style = style)
                }
                // ContentScale.Fit keeps the whole image visible inside its bounds.
                Image(
                    painter = painterResource(SharedResourcesImages.user_is_absent),
                    contentDescription = "Image indicating that the user is absent",
                    contentScale = ContentScale.Fit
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

    /**
     * Clickable row for the last department in the state's list. It shows the department name in
     * its own color or a default color, with a fixed caption below. captured must be a
     * DepartmentsSheet, and argument a State holding a List of Department.
     */
    private fun renderDepartmentItem(
        p1: Any?,
        p2: Any?,
        p3: Any?
    ): Any {
        val sheet = captured as DepartmentsSheet
        val departments = argument as State<*>
        val composer = p2 as Composer
        val flags = p3 as Int
        if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    1333337373, flags, -1,
                    "pages.userCard.BottomSheetDepartmentsFragment.FragmentContent.<anonymous>.<anonymous>.<anonymous> (BottomSheetDepartmentsFragment.kt:65)"
                )
            }
            // The list must not be empty, because last() throws NoSuchElementException on an empty
            // list. Only the final element is shown: with three departments, the third one is
            // used.
            val department = (departments.value as List<Department>).last()
            val modifier = Modifier.fillMaxWidth()
                .padding(horizontal = Spacing.contentPadding)
                .padding(top = Dp(6f), bottom = Dp(20f))
            // The click handler captures the department and the sheet and is rebuilt when either
            // changes. Because the department is read from state, a new last element also rebuilds
            // the handler.
            val changed = composer.changed(department) or composer.changed(sheet)
            var onClick = composer.rememberedValue()
            if (changed || onClick == Composer.Empty) {
                onClick = DepartmentClickLambda(department, sheet, 1)
                composer.updateRememberedValue(onClick)
            }
            val clickableModifier = ModifierExt.onClick(modifier, onClick as () -> Unit, true)
            Column(modifier = clickableModifier) {
                var color: Color? = null
                val name = department.name
                val departmentColor = department.color
                // A missing department color, or one that ThemeHelpers.themeColor cannot resolve,
                // falls back to ThemeHelpers.defaultColor. A resolved color goes through
                // ThemeHelpers.colorValue.
                if (departmentColor == null) {
                    composer.startReplaceGroup(1159936501)
                    composer.endReplaceGroup()
                } else {
                    color = ThemeHelpers.themeColor(composer, 1699985292, departmentColor, composer)
                }
                val titleColor: Color
                if (color == null) {
                    composer.startReplaceGroup(1699986034)
                    composer.startReplaceGroup(-1307031009)
                    // Closes both groups opened above.
                    titleColor = ThemeHelpers.defaultColor(composer, composer.consume(LocalColors.provider))
                } else {
                    titleColor = ThemeHelpers.colorValue(composer, 1699984825, color)
                }
                composer.startReplaceGroup(-1007903712)
                val typographyLocal = LocalTypography.provider
                val typography = composer.consume(typographyLocal)
                composer.endReplaceGroup()
                Text(text = name, color = titleColor, style = typography.body.large)
                composer.startReplaceGroup(-1307031009)
                val colors = composer.consume(LocalColors.provider)
                composer.endReplaceGroup()
                val subtitleColor = colors.textSecondary()
                composer.startReplaceGroup(-1007903712)
                val subtitleTypography = composer.consume(typographyLocal)
                composer.endReplaceGroup()
                // The caption is a fixed Russian text and does not depend on the department.
                Text(
                    text = "Подразделение сотрудника",
                    color = subtitleColor,
                    style = subtitleTypography.label.small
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

    /**
     * Vacation section of a user card. It adds spacing, then a header whose action runs the
     * captured function, then the absence description or a fixed fallback text, then closing
     * spacing. p1 is ignored.
     */
    private fun renderAbsenceSection(
        p1: Any?,
        p2: Any?,
        p3: Any?
    ): Any {
        val onOpenAll = captured as () -> Unit
        val absence = argument as AbsenceInfo?
        val composer = p2 as Composer
        val flags = p3 as Int
        if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    535098798, flags, -1,
                    "pages.userCard.UserCardAbsenceSection.<anonymous> (UserCardAbsenceSection.kt:24)"
                )
            }
            val sectionSpacing = Spacing.sectionSpacing
            Spacers.verticalSpace(sectionSpacing, composer, 6)
            SectionHeaders.sectionHeader(54, 0, composer, "Отпуск", "Все", onOpenAll)
            // The fixed fallback text is used when absence is null, when its description is null,
            // or when the description is blank. For example, a description of three spaces counts
            // as missing.
            val text = absence?.description?.takeUnless { it.isBlank() } ?: "Нет запланированных отпусков"
            // sectionSpacing is used as the outer gap above and below and also as vertical padding
            // around the text, so the text sits one extra spacing away from the header and from
            // the closing gap.
            val modifier = Modifier.fillMaxWidth()
                .padding(horizontal = Spacing.contentPadding, vertical = sectionSpacing)
            composer.startReplaceGroup(-1007903712)
            val typography = composer.consume(LocalTypography.provider)
            composer.endReplaceGroup()
            val style = typography.body.medium
            composer.startReplaceGroup(-1307031009)
            val colors = composer.consume(LocalColors.provider)
            composer.endReplaceGroup()
            Text(text = text, modifier = modifier, color = colors.textPrimary(), style = style)
            Spacers.verticalSpace(sectionSpacing, composer, 6)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Notification button inside a user card row. It is hidden while the state value is null. When
     * the value is true it shows a filled icon in the accent color; when false, an outline icon in
     * the primary icon color. Both use the theme's icon button background.
     */
    private fun renderUserCardInfoField(
        p1: Any?,
        p2: Any?,
        p3: Any?
    ): Any {
        val notificationsState = captured as State<*>
        val viewModel = argument as UserCardViewModel
        // p1 is the caller's RowScope. Its change bits are filled in below the same way as in
        // branch 3.
        val rowScope = p1 as RowScope
        val composer = p2 as Composer
        var flags = p3 as Int
        if ((flags and 6) == 0) {
            flags = flags or (if (composer.changed(rowScope)) 4 else 2)
        }
        if (composer.shouldExecute((flags and 0x13) != 18, flags and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -49942387, flags, -1,
                    "pages.userCard.UserPropertiesColumn.<anonymous>.<anonymous>.<anonymous> (UserPropertiesColumn.kt:87)"
                )
            }
            // There are three outcomes: null hides the button entirely, while true and false
            // choose the icon and the tint. A non-Boolean value fails this cast.
            val hasNotifications = notificationsState.value as Boolean?
            if (hasNotifications == null) {
                composer.startReplaceGroup(-1774894935)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-1774894934)
                val enabled: Boolean = hasNotifications
                // Alignment.CenterVertically as a child modifier is available only inside
                // RowScope, which is why the scope is needed here.
                val modifier = with(rowScope) { Modifier.align(Alignment.CenterVertically) }
                val icon = if (enabled) {
                    R.drawable.ic_notification_size_24_style_fill
                } else {
                    R.drawable.ic_notification_size_24_style_outline
                }
                val tint: Color
                // Each tint choice reads LocalColors inside its own pair of groups, so switching
                // between true and false swaps groups rather than changing how many there are.
                if (enabled) {
                    composer.startReplaceGroup(1290578174)
                    composer.startReplaceGroup(-1307031009)
                    val colors = composer.consume(LocalColors.provider)
                    composer.endReplaceGroup()
                    tint = colors.accent()
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(1290673406)
                    composer.startReplaceGroup(-1307031009)
                    val colors = composer.consume(LocalColors.provider)
                    composer.endReplaceGroup()
                    tint = colors.iconPrimary()
                    composer.endReplaceGroup()
                }
                composer.startReplaceGroup(-1307031009)
                val colors = composer.consume(LocalColors.provider)
                composer.endReplaceGroup()
                val background = colors.iconButtonBackground()
                // The handler depends only on the view model, not on the current enabled value, so
                // flipping the notification state does not rebuild it.
                val changed = composer.changed(viewModel)
                var onClick = composer.rememberedValue()
                if (changed || onClick == Composer.Empty) {
                    onClick = UserCardActionLambda(viewModel, 5)
                    composer.updateRememberedValue(onClick)
                }
                IconButtons.iconButton(icon, false, background, modifier, tint, onClick as () -> Unit, composer, 0, 2)
                composer.endReplaceGroup()
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

}
