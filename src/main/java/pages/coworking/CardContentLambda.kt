/*
 * Renders the body of two coworking reservation cards in Compose, picked by the variant fixed when
 * the object is built. Variant 0 is the heading card: title, subtitle, badges, details, a name
 * cell and a slot cell, all read from a reservation model. Variant 1 is the floor schema card: a
 * header with a view action above a floor plan box. Compose calls the class as a three-argument
 * composable lambda with an unused scope, the Composer and the change flags. Each run first asks
 * the composer whether it may skip. Otherwise it draws its content in replace groups and remembers
 * click callbacks, which are reused while the view model and state stay the same.
 */
package pages.coworking

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import controls.mts.Cell
import controls.mts.CellStyle
import pages.forms.items.FormCardHeaderWithBadge
import ej.hasItems
import controls.screen.Dimens
import coworking.reservation.CoworkingReservationModel
import app.theme.AppColors
import app.compose.locals.LocalAppColors
import sj.Action0
import sj.ComposableFunction3
import viewmodels.coworking.CoworkingReservationViewModel
import app.ui.text.AppTypography
import app.theme3.LocalAppTypography
import app.ui.indicator.screenWidthDp

/**
 * Both card bodies share this class. The invoke arguments arrive untyped, so the second must be a
 * Composer and the third an Int of change flags, or the casts fail at runtime.
 */
class CardContentLambda : ComposableFunction3<Any?, Any?, Any?, Any?> {
    // 0 renders the heading card body, 1 the floor schema card body.
    val variant: Int
    /**
     * May be null. The heading body null-checks every part it reads, while the schema body passes
     * it to FloorSchema as it is.
     */
    val state: CoworkingReservationModel?
    val viewModel: CoworkingReservationViewModel

    /**
     * Parameter order picks the card: state first gives variant 0, the heading body.
     */
    constructor(state: CoworkingReservationModel?, viewModel: CoworkingReservationViewModel) {
        variant = 0
        this.state = state
        this.viewModel = viewModel
    }

    /**
     * View model first gives variant 1, the floor schema body, so swapping the arguments at a call
     * site switches the card that is drawn.
     */
    constructor(viewModel: CoworkingReservationViewModel, state: CoworkingReservationModel?) {
        variant = 1
        this.viewModel = viewModel
        this.state = state
    }

    /**
     * Always returns Unit, and any variant other than 0 takes the schema path.
     */
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        val state = this.state
        val viewModel = this.viewModel
        when (variant) {
            0 -> {
                val composer = o1 as Composer
                val intValue = o2 as Int
                // The body runs unless the flags masked with 0x11 equal 16 (nothing changed and
                // bit 0, the forced run, clear) and the composer allows skipping. In that case
                // skipToGroupEnd at the bottom keeps the previous output.
                if (composer.shouldExecute((intValue and 0x11) != 16, intValue and 1)) {
                    // Trace start runs only while a trace is active, and it must stay paired with
                    // the traceEventEnd call before the branch ends.
                    if (isTraceInProgress()) {
                        traceEventStart(1001859515, intValue, -1,
                            "pages.coworking.HeadingCard.<anonymous> (CoworkingReservationScreen.kt:208)")
                    }
                    val title: String? = state?.title
                    // Each nullable part gets a distinct replace group key for the present case
                    // and the absent case, with an empty group when absent. This lets the composer
                    // match slots when a part appears or disappears between recompositions.
                    if (title == null) {
                        composer.startReplaceGroup(669134299)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(669134300)
                        composer.startReplaceGroup(-1007903712)
                        val typography = composer.consume(LocalAppTypography) as AppTypography
                        composer.endReplaceGroup()
                        val style = typography.headings.medium as TextStyle
                        composer.startReplaceGroup(-1307031009)
                        val colors = composer.consume(LocalAppColors) as AppColors
                        composer.endReplaceGroup()
                        // The title uses the medium heading style and the primary text color, with
                        // maxLines 1, no soft wrap, and an ellipsis when cut.
                        Text(title, null, colors.textPrimary(), null, 0L, null, null, null, 0L, null, null, 0L,
                            TextOverflow.Ellipsis, false, 1, 0, null, style, composer, 0, 24960, 110586)
                        composer.endReplaceGroup()
                    }
                    val subtitle: String? = state?.subtitle
                    if (subtitle == null) {
                        composer.startReplaceGroup(669451367)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(669451368)
                        composer.startReplaceGroup(-1007903712)
                        val typography = composer.consume(LocalAppTypography) as AppTypography
                        composer.endReplaceGroup()
                        val style = typography.body.small as TextStyle
                        composer.startReplaceGroup(-1307031009)
                        val colors = composer.consume(LocalAppColors) as AppColors
                        composer.endReplaceGroup()
                        // The subtitle is small body text in the secondary color, with maxLines 2
                        // and an ellipsis when cut.
                        Text(subtitle, null, colors.textSecondary(), null, 0L, null, null, null, 0L, null, null, 0L,
                            TextOverflow.Ellipsis, false, 2, 0, null, style, composer, 0, 24960, 110586)
                        composer.endReplaceGroup()
                    }
                    val badges = state?.badges
                    // Badges appear only when the model exists, the list is non-null and hasItems
                    // passes. They are laid out in a wrapping row spaced by itemSpacing both ways,
                    // and DetailCardLambda variant 5 draws each one.
                    if (state != null && badges != null && hasItems(badges)) {
                        composer.startReplaceGroup(669773644)
                        val arrangement = Arrangement
                        val spacing = Dimens.itemSpacing
                        FlowRow(null, arrangement.spacedBy(spacing), arrangement.spacedBy(spacing), null, 0, 0,
                            rememberComposableLambda(233630523, true, DetailCardLambda(state, 5), composer, 54),
                            composer, 1573296, 57)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(670076359)
                        composer.endReplaceGroup()
                    }
                    // HeadingDetails is always called, even with a null state, between the badges
                    // and the name cell.
                    HeadingDetails(state, composer, 0)
                    val name: String? = state?.info?.name
                    if (name == null) {
                        composer.startReplaceGroup(670195553)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(670195554)
                        val spacing = Dimens.itemSpacing
                        val cellStyle = CellStyle.LargeTitleSmallValue
                        composer.startReplaceGroup(-1307031009)
                        val colors = composer.consume(LocalAppColors) as AppColors
                        composer.endReplaceGroup()
                        val color: Color = colors.textAccent()
                        // The callback is rebuilt only when the view model or state changed or
                        // nothing is remembered yet. Otherwise the stored instance is reused, so
                        // Cell receives the same action across recompositions.
                        val invalid = composer.changed(viewModel) or composer.changed(state)
                        var onNameClick = composer.rememberedValue()
                        if (invalid || onNameClick === Composer.Empty) {
                            onNameClick = ReservationCellClick(viewModel, state, 0)
                            composer.updateRememberedValue(onNameClick)
                        }
                        // The name cell uses a large title, a small value, the accent color and
                        // itemSpacing on both sides, with the shared end content from
                        // CoworkingScreenSingletons.
                        Cell(name, Modifier, spacing, spacing, 0.0f, 0.0f, color, null, null, cellStyle, false, 0,
                            false, false, false, onNameClick as Action0, CoworkingScreenSingletons.cellEndContent,
                            null, composer, 817892784, 1597440, 146736)
                        composer.endReplaceGroup()
                    }
                    val slot = state?.info?.slot
                    if (slot == null) {
                        composer.startReplaceGroup(671149144)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(671149145)
                        val spacing = Dimens.itemSpacing
                        // The slot label may be null and is passed to Cell as it is. The slot
                        // itself feeds two remembered content lambdas, SlotCellContent variants 0
                        // and 1.
                        val label: String? = slot.label
                        val cellStyle = CellStyle.SmallTitleLargeValue
                        composer.startReplaceGroup(-1307031009)
                        val colors = composer.consume(LocalAppColors) as AppColors
                        composer.endReplaceGroup()
                        val color: Color = colors.textSecondary()
                        // Same remember rule as the name cell, but with its own slot in the
                        // composition, building ReservationCellClick variant 1.
                        val invalid = composer.changed(viewModel) or composer.changed(state)
                        var onSlotClick = composer.rememberedValue()
                        if (invalid || onSlotClick === Composer.Empty) {
                            onSlotClick = ReservationCellClick(viewModel, state, 1)
                            composer.updateRememberedValue(onSlotClick)
                        }
                        Cell(label, Modifier, spacing, spacing, 0.0f, 0.0f, color, null, null, cellStyle, false, 0,
                            false, false, false, onSlotClick as Action0,
                            rememberComposableLambda(1088201131, true, SlotCellContent(slot, 0), composer, 54),
                            rememberComposableLambda(1959022730, true, SlotCellContent(slot, 1), composer, 54),
                            composer, 817892784, 14183424, 7472)
                        composer.endReplaceGroup()
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                val composer = o1 as Composer
                val intValue = o2 as Int
                // Same skip rule as the heading body.
                if (composer.shouldExecute((intValue and 0x11) != 16, intValue and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(1089088820, intValue, -1,
                            "pages.coworking.SchemaCard.<anonymous>.<anonymous> (CoworkingReservationScreen.kt:418)")
                    }
                    // The header action callback is remembered against the view model alone,
                    // because the schema action is built without the state.
                    val changed = composer.changed(viewModel)
                    var onShowSchema = composer.rememberedValue()
                    if (changed || onShowSchema === Composer.Empty) {
                        onShowSchema = ViewModelAction(viewModel, 2)
                        composer.updateRememberedValue(onShowSchema)
                    }
                    // The header is titled "Cхема этажа" and has a "Смотреть" action wired to the
                    // remembered callback.
                    FormCardHeaderWithBadge(null, "Cхема этажа", null, 0, null, "Смотреть",
                        onShowSchema as Action0, composer, 12582960, 125)
                    // The height is half the screen width in dp: a 360 dp wide screen gives a 180
                    // dp tall box. The box is full width and clipped to rounded corners of
                    // cornerRadius.
                    val modifier = Modifier.fillMaxWidth()
                        .requiredHeight(Dp(screenWidthDp(composer) / 2.0f))
                        .clip(RoundedCornerShape(Dimens.cornerRadius))
                    // The plan is placed at the top start of the clipped box, and FloorSchema
                    // receives the possibly null state and true.
                    Box(modifier, Alignment.TopStart, false, { _: BoxScope, c: Composer, _: Int ->
                        FloorSchema(state, true, c, 48)
                    }, composer, 0, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        return Unit
    }
}
