package app.ui

import activities.MainActivity
import activities.StartCommand
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

// The product-info favourites: a product's card carries its favourite mark from the favourites list,
// and a search finds products by name.
@RunWith(RobolectricTestRunner::class)
class FavouritesRepositoryTest {
    @Test
    fun productCardCarriesTheFavouriteMarkAndSearchFindsByName() = runBlocking {
        StartCommand.launchMain()
        StartCommand.idle()
        val repository = MainActivity.services.ppinfoService

        val card = repository.fetchProductInfo("102")
        assertEquals(102, card.code)
        assertEquals("Биллинг", card.name)
        assertTrue(card.isFavourite)
        assertFalse(card.isOwner)

        assertEquals(listOf("103"), repository.searchFavourites("портал").map { it.code })
    }
}
