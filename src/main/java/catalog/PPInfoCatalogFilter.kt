package catalog

/** Which of the product catalogue's lists is shown: the user's favourites or the products they own. */
enum class PPInfoCatalogFilter {
    Favourite,
    Owner,
}
