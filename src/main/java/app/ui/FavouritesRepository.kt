/*
 * Builds product views for favourites from the product API, caching the favourites list and each
 * product's details in the service's memory cache. fetchProductInfo joins a product's details with
 * its entry in the favourites list to get the favourite and owner flags. getFavourites and
 * searchFavourites map API list items to PPInfoListProduct.
 */
package app.ui

import attributes.toAttributeGroup
import badges.toBadge
import listing.toListProduct
import ppinfo.PpInfoListItem
import ppinfo.details.PpInfoAttributeGroup
import ppinfo.details.PpInfoBadge
import product.DetailedProduct
import product.PPInfoListProduct
import unnamed.ServiceLocator

// ServiceLocator.ppinfoService: the product-info favourites, read through the memory cache.
class FavouritesRepository(val service: ServiceLocator) {
    suspend fun fetchProductInfo(code: String): DetailedProduct {
        // singleOrNull gives null when the code appears zero times or more than once, and both
        // flags then default to false.
        val favourite = getFavourites().singleOrNull { it.code == code }
        val ppinfo =
            service.memoryCache.get(
                key = "ppinfo-favourites-{code}".replace("{code}", code),
                loader = { service.api.productApi.fetch(code) },
            )
        val productName = ppinfo.productName ?: "-"
        val description = ppinfo.description ?: "-"
        val imageUrl = ppinfo.imageUrl ?: ""
        val shareLink = ppinfo.shareLink ?: ""
        val attributes = ppinfo.attributeGroups?.map { it: PpInfoAttributeGroup -> it.toAttributeGroup(null) } ?: emptyList()
        val badges =
            (ppinfo.badges ?: emptyList()).map { it: PpInfoBadge -> it.toBadge() }

        return DetailedProduct(
            code = ppinfo.code,
            description = description,
            imageUrl = imageUrl,
            isFavourite = favourite?.isFavourite ?: false,
            isOwner = favourite?.isOwner ?: false,
            links = ppinfo.links,
            attributeGroups = attributes,
            badges = badges,
            name = productName,
            shareLink = shareLink,
            oracleCode = ppinfo.oracleCode,
            productId = ppinfo.productId,
        )
    }

    suspend fun getFavourites(): List<PPInfoListProduct> {
        val data =
            service.memoryCache.get(
                key = "ppinfo-favourites",
                loader = { service.api.productApi.getFavourites() },
            )
        return data.map { it: PpInfoListItem -> it.toListProduct() }
    }

    suspend fun searchFavourites(query: String): List<PPInfoListProduct> {
        // Unlike getFavourites, search results bypass the memory cache and hit the API on every
        // call.
        val products = service.api.productApi.searchProducts(query)
        return products.map { it: PpInfoListItem -> it.toListProduct() }
    }
}
