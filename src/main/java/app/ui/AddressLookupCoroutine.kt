/*
 * Loads a service desk section through the repository's cache, either directly or inside
 * runInScope.
 */
package app.ui

suspend fun AddressLookupCoroutine(repository: ServiceDeskRepository, s: String) {
    repository.loadServiceDeskSectionCached(s)
}

suspend fun AddressLookupCoroutineDefault(repository: ServiceDeskRepository, s: String) {
    repository.runInScope(null) { AddressLookupCoroutine(repository, s) }
}
