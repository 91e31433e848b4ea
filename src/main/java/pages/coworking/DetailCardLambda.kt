/*
 * Draws the bodies of the description, personal info and attendees cards, plus the badge row of
 * the heading card, all from one reservation model held for the life of the lambda. Card variants
 * 0, 2 and 3 draw a header and then a wrapping FlowRow. The items of that row come from a nested
 * DetailCardLambda built on the same state with a row variant: 4, 6 and 1 in that order. Variant 5
 * fills the badge row that the heading card creates. Row variants receive a FlowRowScope and pass
 * its change bits on to each FormAttributeCell. Every variant checks the change flags first and
 * skips to the group end when the composer allows.
 */
package pages.coworking

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import controls.mts.Badge
import pages.forms.items.FormAttributeCell
import pages.forms.items.FormCardHeader
import pages.forms.items.FormCardHeaderWithBadge
import controls.screen.Dimens
import coworking.reservation.CoworkingReservationModel
import app.files.model.BadgeModel
import sj.ComposableFunction3
import app.forms.FormAttribute

/**
 * The state here is non-null, and each nested lambda gets this same instance.
 */
class DetailCardLambda(val state: CoworkingReservationModel, variant: Int) : ComposableFunction3<Any?, Any?, Any?, Any?> {
    // Selects which card body (or flow row content) this lambda renders.
    val variant: Int = variant

    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        when (variant) {
            0 -> {
                val composer = o1 as Composer
                val intValue = o2 as Int
                // Card bodies ignore the first argument and run unless the flags masked with 0x11
                // equal 16 and skipping is allowed.
                if (composer.shouldExecute((intValue and 0x11) != 16, intValue and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(-459199841, intValue, -1,
                            "pages.coworking.DescriptionCard.<anonymous> (CoworkingReservationScreen.kt:331)")
                    }
                    // The "Описание" header has no padding, and the row below it is pushed down by
                    // topPadding.
                    FormCardHeader(null, "Описание", null, 0, null, null, null, composer, 48, 125)
                    val modifier = Modifier.padding(top = Dimens.topPadding)
                    val arrangement = Arrangement
                    val spacing = Dimens.itemSpacing
                    // This rememberComposableLambda key equals the trace id of variant 4. The same
                    // remembered lambda is kept across recompositions, and its content is replaced
                    // with the new DetailCardLambda.
                    FlowRow(modifier, arrangement.spacedBy(spacing), arrangement.spacedBy(spacing), null, 0, 0,
                        rememberComposableLambda(-1647500966, true, DetailCardLambda(this.state, 4), composer, 54),
                        composer, 1573302, 56)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                val scope = o as FlowRowScope
                val composer = o1 as Composer
                var intValue = o2 as Int
                // If the caller left the scope bits (mask 6) unset, they are filled by comparing
                // the scope: 4 if it changed, 2 if it is the same. For example, flags of 16 with
                // an unchanged scope become 18, and 18 and 0x13 equals 18, so the body may be
                // skipped. A changed scope gives 20, and 20 and 0x13 equals 16, so the body runs.
                if ((intValue and 6) == 0) {
                    intValue = intValue or if (composer.changed(scope)) 4 else 2
                }
                if (composer.shouldExecute((intValue and 0x13) != 18, intValue and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(-1123878761, intValue, -1,
                            "pages.coworking.AttendeesCard.<anonymous>.<anonymous> (CoworkingReservationScreen.kt:394)")
                    }
                    val iterator = this.state.attendees.iterator()
                    while (iterator.hasNext()) {
                        // Each attendee becomes a FormAttributeCell in the row scope, and each
                        // item must be a FormAttribute or the cast throws. Masking with 0xe passes
                        // on only the scope change bits, and an empty list gives an empty row.
                        FormAttributeCell(scope, iterator.next() as FormAttribute, composer, intValue and 0xe)
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            2 -> {
                val composer = o1 as Composer
                val intValue = o2 as Int
                if (composer.shouldExecute((intValue and 0x11) != 16, intValue and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(801320339, intValue, -1,
                            "pages.coworking.InfoCard.<anonymous> (CoworkingReservationScreen.kt:357)")
                    }
                    // The "Ваши данные" header is padded by horizontalPadding, while the row below
                    // it gets no modifier.
                    FormCardHeader(Modifier.padding(horizontal = Dimens.horizontalPadding), "Ваши данные", null, 0,
                        null, null, null, composer, 54, 124)
                    val arrangement = Arrangement
                    val spacing = Dimens.itemSpacing
                    FlowRow(null, arrangement.spacedBy(spacing), arrangement.spacedBy(spacing), null, 0, 0,
                        rememberComposableLambda(1864336184, true, DetailCardLambda(this.state, 6), composer, 54),
                        composer, 1573296, 57)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            3 -> {
                val composer = o1 as Composer
                val intValue = o2 as Int
                if (composer.shouldExecute((intValue and 0x11) != 16, intValue and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(-1654485220, intValue, -1,
                            "pages.coworking.AttendeesCard.<anonymous> (CoworkingReservationScreen.kt:385)")
                    }
                    val modifier = Modifier.padding(horizontal = Dimens.horizontalPadding)
                    val state = this.state
                    val size = state.attendees.size
                    // The attendee count badge on "Участники" appears only for more than one
                    // attendee: 3 attendees show 3, while one or zero pass null.
                    FormCardHeaderWithBadge(modifier, "Участники", null, 0, if (size > 1) size else null, null, null,
                        composer, 54, 492)
                    val arrangement = Arrangement
                    val spacing = Dimens.itemSpacing
                    // The row items come from variant 1, keyed -1123878761 to match that variant's
                    // trace id.
                    FlowRow(null, arrangement.spacedBy(spacing), arrangement.spacedBy(spacing), null, 0, 0,
                        rememberComposableLambda(-1123878761, true, DetailCardLambda(state, 1), composer, 54),
                        composer, 1573296, 57)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            4 -> {
                val scope = o as FlowRowScope
                val composer = o1 as Composer
                var intValue = o2 as Int
                if ((intValue and 6) == 0) {
                    intValue = intValue or if (composer.changed(scope)) 4 else 2
                }
                if (composer.shouldExecute((intValue and 0x13) != 18, intValue and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(-1647500966, intValue, -1,
                            "pages.coworking.DescriptionCard.<anonymous>.<anonymous> (CoworkingReservationScreen.kt:337)")
                    }
                    val iterator = this.state.descriptionAttributes.iterator()
                    while (iterator.hasNext()) {
                        // The description attributes are drawn in list order, one cell each, with
                        // the same scope bits as the attendee row.
                        FormAttributeCell(scope, iterator.next() as FormAttribute, composer, intValue and 0xe)
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            5 -> {
                val composer = o1 as Composer
                val intValue = o2 as Int
                if (composer.shouldExecute((intValue and 0x11) != 16, intValue and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(233630523, intValue, -1,
                            "pages.coworking.HeadingCard.<anonymous>.<anonymous> (CoworkingReservationScreen.kt:235)")
                    }
                    // Each badge model is drawn as a Badge in the heading card's row. The heading
                    // card creates this variant only after checking that badges is non-null and
                    // has items.
                    val iterator = this.state.badges.iterator()
                    while (iterator.hasNext()) {
                        Badge(null, iterator.next() as BadgeModel, null, composer, 0, 5)
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                val scope = o as FlowRowScope
                val composer = o1 as Composer
                var intValue = o2 as Int
                if ((intValue and 6) == 0) {
                    intValue = intValue or if (composer.changed(scope)) 4 else 2
                }
                if (composer.shouldExecute((intValue and 0x13) != 18, intValue and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(1864336184, intValue, -1,
                            "pages.coworking.InfoCard.<anonymous>.<anonymous> (CoworkingReservationScreen.kt:365)")
                    }
                    val iterator = this.state.personalAttributes.iterator()
                    while (iterator.hasNext()) {
                        // The personal attributes fill the info card row the same way the
                        // description and attendee rows are filled.
                        FormAttributeCell(scope, iterator.next() as FormAttribute, composer, intValue and 0xe)
                    }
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
