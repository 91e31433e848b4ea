package pages.veltaLix

import activities.StartCommand
import android.app.Activity
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import app.ui.RouteService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import viewmodels.veltaLix.VeltaLixWorkDetailsViewModel

/**
 * A Smart ITSM change's approval progress (/smart-itsm/{ID}/approval-progress) and an entity's works
 * (/smart-itsm/{ID}/works-progress) from the start, against the stand-in's stages and works.
 */
@RunWith(RobolectricTestRunner::class)
class VeltaLixProgressScreenTest {

    @Test
    fun theApprovalProgressShowsTheStageInProgressWithItsApproversAndDelegates() {
        // The bar and the stage's own card (open as the server sends it); the completed stage stays folded.
        val activity = open("/smart-itsm/CHG-303/approval-progress") { count(it, "Согласование CAB") == 2 }
        waitFor { count(activity, "ppetrov") == 1 }
        assertEquals(1, count(activity, "Согласование руководителем"))
        assertEquals(1, count(activity, "CAB"))
        assertEquals(1, count(activity, "Архитектор"))
        assertEquals(0, count(activity, "Согласовано, окно работ в субботу"))
        StartCommand.perform(activity, "tap:Согласование руководителем")
        waitFor { count(activity, "Согласовано, окно работ в субботу") == 1 }
        assertEquals(1, count(activity, "28.11.2026 10:30"))
    }

    @Test
    fun theWorksFollowTheSearch() {
        val activity = open("/smart-itsm/CHG-303/works-progress") { count(it, "Детали работ") == 1 }
        val model = ViewModelProvider(RouteService.controller.currentBackStackEntry!!)[VeltaLixWorkDetailsViewModel::class.java]
        waitFor { model.itemsState.value.map { it.id } == listOf("w1", "w2") }
        // Each work's row: its group as the author, its type as a chip, its text.
        waitFor { count(activity, "Проверены диски массива, два требуют замены") == 1 }
        assertEquals(listOf(1, 1), listOf(count(activity, "Группа хранения"), count(activity, "Диагностика")))
        StartCommand.perform(activity, "type:Тип, содержание, группа=ЦОД")
        waitFor { model.itemsState.value.map { it.id } == listOf("w2") }
    }

    private fun open(route: String, shown: (Activity) -> Boolean): Activity {
        val activity = StartCommand.launchMain()
        StartCommand.signIn(activity)
        waitFor {
            if (RouteService.controller.currentDestination?.route != route.replace("CHG-303", "{ID}")) StartCommand.perform(activity, "route:$route")
            shown(activity)
        }
        return activity
    }

    private fun count(activity: Activity, text: String) =
        StartCommand.nodes(activity).count { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }

    private fun waitFor(condition: () -> Boolean) = StartCommand.waitUntil("the awaited state", condition = condition)
}
