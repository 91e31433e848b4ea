package pages.obneVex

import activities.StartCommand
import android.app.Activity
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import app.garnerel.ObneVexWorkDetailModel
import app.ui.RouteService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import viewmodels.obneVex.ObneVexWorkDetailsViewModel

/**
 * A tech block's works (/tb/{ID}/works-progress) from the start, against the stand-in's blocks: the works of
 * a block, each under an id of its own, each drawn by the list's work row (its author and text).
 */
@RunWith(RobolectricTestRunner::class)
class ObneVexWorkDetailsScreenTest {

    @Test
    fun aBlocksWorksComeFromTheServerEachUnderItsOwnId() {
        val activity = StartCommand.launchMain()
        StartCommand.signIn(activity)
        waitFor {
            if (RouteService.controller.currentDestination?.route != "/tb/{ID}/works-progress") StartCommand.perform(activity, "route:/tb/TB-1/works-progress")
            count(activity, "Ход работ") >= 1
        }
        val model = ViewModelProvider(RouteService.controller.currentBackStackEntry!!)[ObneVexWorkDetailsViewModel::class.java]
        waitFor { model.itemsState.value.map { it.author } == listOf("Анна Смирнова", "Иван Петров") }
        assertEquals(2, model.itemsState.value.map(ObneVexWorkDetailModel::id).toSet().size)
        waitFor { count(activity, "Подготовлен план переключения") == 1 }
        assertEquals(1, count(activity, "Иван Петров"))
    }

    private fun count(activity: Activity, text: String) =
        StartCommand.nodes(activity).count { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }

    private fun waitFor(condition: () -> Boolean) = StartCommand.waitUntil("the awaited state", condition = condition)
}
