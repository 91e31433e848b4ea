package viewmodels.ppinfo

import activities.StartCommand
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import product.DetailedProduct

// The product catalogue from the started app: the stand-in's products split into the user's own and
// favourite ones, a search finds products by owner, a product's card loads by its code and its star
// marks it favourite.
@RunWith(RobolectricTestRunner::class)
class PPInfoViewModelTest {
    private fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!check() && System.currentTimeMillis() < end) StartCommand.idle(100)
    }

    @Test
    fun splitsSearchesAndOpensProducts() {
        StartCommand.launchMain()
        val catalogue = PPInfoViewModel()
        catalogue.onAppear()
        waitFor { catalogue.accessItems.value.isNotEmpty() && catalogue.favouriteItems.value.isNotEmpty() }
        assertEquals(listOf("101"), catalogue.accessItems.value.map { it.code })
        assertEquals(listOf("102"), catalogue.favouriteItems.value.map { it.code })

        catalogue.setQuery("петров")
        waitFor { catalogue.searchItems.value.isNotEmpty() }
        assertEquals(listOf("102", "103"), catalogue.searchItems.value.map { it.code })

        val product = PPInfoProductViewModel("101")
        product.onAppear()
        waitFor { product.product.value != null }
        assertEquals("Личный кабинет", (product.product.value as DetailedProduct).name)

        // The star marks it favourite on the server; the card comes back with the mark.
        assertEquals(false, (product.product.value as DetailedProduct).isFavourite)
        product.onFavouriteClick()
        waitFor { (product.product.value as DetailedProduct).isFavourite }
        assertEquals(true, (product.product.value as DetailedProduct).isFavourite)
    }
}
