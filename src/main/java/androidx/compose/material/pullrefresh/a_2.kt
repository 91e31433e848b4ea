/*
 * Adapts a three-argument composable callback into one of four bodies chosen by caseIndex. Each
 * body casts target to its own type and uses offset as a packed Long value. Case 0 passes the
 * pull-refresh state, the Boolean first argument, the composer and the flags to
 * PullRefreshIndicatorKt.f. The other cases ignore the first argument. They run their content only
 * when the composer says the group must execute, wrap it in trace events while tracing is on, and
 * otherwise skip to the group end. All three fields are fixed at construction, so an instance
 * always runs the same body.
 */
package androidx.compose.material.pullrefresh

import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import app.theme3.AppThemeKt
import attachments.FileCells
import controls.mts.MtsSpinner
import controls.SpinnerConfig
import app.ui.text.DesignSystemTypography
import controls.screen.Dimens
import dj.c0_2
import functions.ComposableFunction3
import app.chat.MessageAttachmentFileModel

/** Merged lambda bodies; [caseIndex] picks the one to run. */
class a_2 : ComposableFunction3 {

    /**
     * 0, 1 and 2 pick the indicator, spinner and error-text bodies; any other value runs the
     * file-cell body.
     */
    @JvmField
    val caseIndex: Int

    /**
     * Passed unchanged to the indicator, spinner and Text calls; in the last case its bits are
     * rebuilt into a Color with Color(offset.toULong()).
     */
    @JvmField
    val offset: Long

    /**
     * Cast in invoke to the type its case expects; if the object does not match caseIndex, the
     * cast throws ClassCastException.
     */
    @JvmField
    val target: Any?

    constructor(offset: Long, target: PullRefreshState?) {
        // This constructor always builds case 0, so target is always a PullRefreshState or null.
        caseIndex = 0
        this.offset = offset
        this.target = target
    }

    /**
     * The caller chooses caseIndex here, so target must have the type that case casts to.
     */
    constructor(target: Any?, offset: Long, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.target = target
        this.offset = offset
    }

    /**
     * p1 is read only in case 0; in every case p2 must be a Composer and p3 an Int of changed
     * flags, or the casts throw.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val state = target as PullRefreshState
                val refreshing = p1 as Boolean
                val composer = p2 as Composer
                val flags = p3 as Int
                PullRefreshIndicatorKt.f(offset, state, refreshing, composer, flags)
            }
            1 -> {
                val config = target as SpinnerConfig
                val composer = p2 as Composer
                val flags = p3 as Int
                // The body runs only when the flags show changed input or the composer cannot
                // skip; otherwise the else branch skips the whole group.
                if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    // Trace start and end are guarded by the same check, so they stay paired.
                    if (isTraceInProgress()) {
                        traceEventStart(-1356056153, flags, -1,
                            "controls.mts.MTSSpinner.<anonymous> (MTSSpinner.kt:29)")
                    }
                    MtsSpinner.spinnerContent(config, offset, composer, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                c0_2.a
            }
            2 -> {
                val text = target as String
                val composer = p2 as Composer
                val flags = p3 as Int
                if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(-2101166430, flags, -1,
                            "controls.mts.input.Error.<anonymous> (MTSInput.kt:430)")
                    }
                    // The theme typography is read from a composition local inside its own replace
                    // group; the start and end calls must stay balanced.
                    composer.startReplaceGroup(-1007903712)
                    val typography: DesignSystemTypography = composer.consume(AppThemeKt.LocalTypography)
                    composer.endReplaceGroup()
                    // Only the caption style is applied; the other Text arguments are nulls, zeros
                    // and false.
                    val style = typography.caption.style
                    TextKt.Text_Nvy7gAk(text, null, offset, null, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, style, composer, 0, 0, 131066)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                c0_2.a
            }
            else -> {
                val item = target as MessageAttachmentFileModel
                val composer = p2 as Composer
                val flags = p3 as Int
                if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(-1400371716, flags, -1,
                            "pages.messaging.TextMessage.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ChatScreen.kt:780)")
                    }
                    // Zero spacing and the shared fileCellSize are passed, so every attachment
                    // cell drawn here has the same size.
                    val spacing = Dp(0f)
                    val cellSize = Dimens.fileCellSize
                    FileCells.renderFileCell(item, Color(offset.toULong()), null, cellSize, spacing, false, null,
                        composer, 224256, 68)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                c0_2.a
            }
        }
    }
}
