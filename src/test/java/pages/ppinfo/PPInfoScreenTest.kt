package pages.ppinfo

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
 * The product catalogue from the start (/products) against the stand-in's products: its sections, a search
 * with its nothing-found state, the list's star, and a product's card (/products/{ID}) with its star.
 */
@RunWith(RobolectricTestRunner::class)
class PPInfoScreenTest {

    @Test
    fun theCatalogueShowsItsSectionsAndSearchesThem() {
        val activity = openCatalogue()
        assertEquals(1, count(activity, "Мои"))
        assertEquals(1, count(activity, "Избранные"))
        StartCommand.perform(activity, "type:Поиск=петров")
        waitFor { count(activity, "Старый портал") == 1 && count(activity, "Владелец продукта") == 2 }
        StartCommand.perform(activity, "type:Поиск=нет такого")
        waitFor { count(activity, "Здесь ничего нет") == 1 }
    }

    @Test
    fun theListsStarAddsAndRemovesAFavourite() {
        val activity = openCatalogue()
        // The first star is the one of the user's own product, which isn't a favourite yet.
        StartCommand.perform(activity, "tap:Product in favourites")
        waitFor { count(activity, "Личный кабинет") == 2 }
        StartCommand.perform(activity, "tap:Product in favourites")
        waitFor { count(activity, "Личный кабинет") == 1 }
    }

    @Test
    fun aProductOpensItsCardWhoseStarMarksItFavourite() {
        val activity = openCatalogue()
        StartCommand.perform(activity, "tap:Личный кабинет")
        waitFor { RouteService.controller.currentDestination?.route == "/products/{ID}" && count(activity, "Цифровые каналы") == 1 }
        assertEquals(2, count(activity, "Product in favourites"))
        // The star shows only while the product isn't a favourite: marked, only the share icon stays.
        StartCommand.perform(activity, "tap:Product in favourites")
        waitFor { count(activity, "Product in favourites") == 1 }
        StartCommand.perform(activity, "back")
        waitFor { count(activity, "Личный кабинет") == 2 }
    }

    private fun openCatalogue(): Activity {
        val activity = StartCommand.launchMain()
        StartCommand.signIn(activity)
        waitFor {
            if (RouteService.controller.currentDestination?.route != "/products") StartCommand.perform(activity, "route:/products")
            count(activity, "Биллинг") == 1
        }
        return activity
    }

    private fun count(activity: Activity, text: String) =
        StartCommand.nodes(activity).count { node ->
            node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true ||
                node.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true
        }

    private fun waitFor(condition: () -> Boolean) = StartCommand.waitUntil("the awaited state", condition = condition)
}
