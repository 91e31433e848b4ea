package pages.obneVex

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.SnapshotStateKt
import androidx.compose.runtime.internal.ComposableLambdaKt
import controls.screen.ScreenScaffoldKt
import viewmodels.obneVex.ObneVexDescriptionViewModel

/**
 * Screen that shows the description text of a tech block entity.
 *
 * @param viewModel of screen that supplies the description text.
 *
 * @see ObneVexDescriptionViewModel
 */
fun DescriptionScreen(
    viewModel: ObneVexDescriptionViewModel,
    composer: Composer,
    changed: Int
) {
    val composer = composer.startRestartGroup(1731755632)
    // If the caller gave no flags for viewModel, it is compared with the last composition: 4 marks
    // it changed, 2 unchanged.
    val changedVar = if ((changed and 6) == 0) {
        changed or (if (composer.changed(viewModel)) 4 else 2)
    } else {
        changed
    }

    if (composer.shouldExecute((changedVar and 3) != 2, changedVar and 1)) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                1731755632,
                changedVar,
                -1,
                "pages.obneVex.ObneVexEntityDescriptionScreen (ObneVexEntityDescriptionScreen.kt:13)"
            )
        }

        // The state is collected here but read only inside the content lambda, so text updates
        // recompose that lambda, not this screen.
        val collect = SnapshotStateKt.collectAsState(
            viewModel.descriptionText,
            null,
            composer,
            0,
            1
        )

        // Content is kind 0 of ScaffoldContentLambda, remembered under the same key it traces
        // with. viewModel's flags (bits 1 to 3) are forwarded to the scaffold.
        ScreenScaffoldKt.ScreenScaffold(
            viewModel,
            null,
            false,
            0L,
            DescriptionScreenSingletons.scaffoldSlot,
            null,
            ComposableLambdaKt.rememberComposableLambda(
                166052193,
                true,
                ScaffoldContentLambda(collect, 0),
                composer,
                54
            ),
            composer,
            changedVar and 14 or 0x186000,
            46
        )

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    } else {
        composer.skipToGroupEnd()
    }

    val scopeUpdateScope = composer.endRestartGroup()
    if (scopeUpdateScope != null) {
        // A restart reuses the caller's original flags with bit 0 set, so the restarted body
        // always runs.
        scopeUpdateScope.updateScope { nextComposer, _ ->
            DescriptionScreen(viewModel, nextComposer, changed or 1)
        }
    }
}
