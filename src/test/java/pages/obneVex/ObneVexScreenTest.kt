package pages.obneVex

import activities.StartCommand
import android.app.Activity
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.ui.RouteService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The tech blocks from the start (/tb) against the stand-in's blocks: the list by its tabs, and a block's
 * card (/tb/{ID}) with its badges, description, attributes and works, whose title opens the works' screen.
 */
@RunWith(RobolectricTestRunner::class)
class ObneVexScreenTest {

    @Test
    fun theListFollowsItsTabsAndABlockOpensItsCard() {
        val activity = StartCommand.launchMain()
        StartCommand.signIn(activity)
        waitFor {
            if (RouteService.controller.currentDestination?.route != "/tb") StartCommand.perform(activity, "route:/tb")
            count(activity, "TB-1 Замена коммутатора") == 1
        }
        assertEquals(1, count(activity, "TB-2 Обновление СУБД"))
        assertEquals(0, count(activity, "TB-3 Перенос почты"))
        StartCommand.perform(activity, "tap:Завершённые")
        waitFor { count(activity, "TB-3 Перенос почты") == 1 && count(activity, "TB-1 Замена коммутатора") == 0 }

        StartCommand.perform(activity, "tap:Активные")
        waitFor { count(activity, "TB-1 Замена коммутатора") == 1 }
        StartCommand.perform(activity, "tap:TB-1 Замена коммутатора")
        waitFor { RouteService.controller.currentDestination?.route == "/tb/{ID}" && count(activity, "Площадка: ЦОД-1") == 1 }
        assertEquals(1, count(activity, "Плановая замена коммутатора в серверной"))
        assertEquals(1, count(activity, "Плановые"))
        assertEquals(1, count(activity, "Согласовано окно работ"))
        // The works' title opens all the block's works.
        StartCommand.perform(activity, "tap:Ход работ")
        waitFor { RouteService.controller.currentDestination?.route == "/tb/{ID}/works-progress" }
    }

    private fun count(activity: Activity, text: String) =
        StartCommand.nodes(activity).count { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }

    private fun waitFor(condition: () -> Boolean) = StartCommand.waitUntil("the awaited state", condition = condition)
}
