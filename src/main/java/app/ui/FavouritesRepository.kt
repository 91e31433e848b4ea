package app.ui

import unnamed.ServiceLocator

// ServiceLocator.ppinfoService. Its product-info members (fetchProductInfo, getFavourites,
// searchFavourites) are in FavouritesRepository.2.kt until the ppinfo models and endpoints exist.
class FavouritesRepository(val service: ServiceLocator)
