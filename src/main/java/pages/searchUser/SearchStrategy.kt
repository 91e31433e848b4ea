package pages.searchUser

/** A view model that loads its content for a search query (null: everything). */
interface SearchStrategy {
    suspend fun search(query: String?)
}
