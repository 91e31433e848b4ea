/*
 * Runs one composable content lambda inside an animated visibility block, with kind choosing only
 * which of four trace labels is recorded. invoke casts its three arguments to the scope, the
 * Composer and the changed mask, asks the composer whether to run, and then either hands content
 * to s0_2.w inside an optional trace section or skips to the end of the group.
 */
package pages.approvals

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.s0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import functions.ComposableFunction3
import dj.c0_2
import sj.n_2

/**
 * Kinds 0 and 1 use the approvals-sheet labels, kind 2 the add-files-sheet label, and any other
 * value, negatives included, takes the else branch.
 */
class AnimatedVisibilityContent(val kind: Int, val content: n_2): ComposableFunction3 {
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?
    ): Any? {
        // The scope is only type-checked; a wrong argument throws ClassCastException before
        // anything is composed.
        p1 as AnimatedVisibilityScope
        val composer = p2 as Composer
        val changed = p3 as Int
        // Runs the content unless the composer can skip this group
        return when (kind) {
            0 -> {
                // (changed and 0x11) != 16 is false only when bit 4 is set and bit 0 is clear: 16
                // gives 16, so false, while 17 gives 17 and 0 gives 0, both true.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(1468352998, changed, -1,
                            "pages.approvals.SwitchPage.<anonymous>.<anonymous> (ApprovalsBottomSheet.kt:243)")
                    }
                    // The matching traceEventEnd runs only when s0_2.w returns true.
                    if (s0_2.w(composer, 0, content)) {
                        traceEventEnd()
                    }
                } else {
                    // Skipping keeps the composer's position in step with the group it would have
                    // run.
                    composer.skipToGroupEnd()
                }
                c0_2.a
            }
            // Kinds 1, 2 and the else branch repeat this logic and differ only in trace key and
            // label.
            1 -> {
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(165536143, changed, -1,
                            "pages.approvals.SwitchPage.<anonymous>.<anonymous> (ApprovalsBottomSheet.kt:250)")
                    }
                    if (s0_2.w(composer, 0, content)) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                c0_2.a
            }
            2 -> {
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(1366818478, changed, -1,
                            "pages.bottomSheet.SwitchPage.<anonymous>.<anonymous> (BottomSheetAddFilesFragment.kt:207)")
                    }
                    if (s0_2.w(composer, 0, content)) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                c0_2.a
            }
            else -> {
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(1481962789, changed, -1,
                            "pages.bottomSheet.SwitchPage.<anonymous>.<anonymous> (BottomSheetAddFilesFragment.kt:214)")
                    }
                    if (s0_2.w(composer, 0, content)) {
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
