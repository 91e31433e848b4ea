/*
 * Fetches favorites or birthdays through the container's employee API and returns each result
 * untyped.
 */
package app.ui

class DelayedCallLambda(private val service: ChatApiService) {

    suspend fun fetchFavorites(): Any? {
        return service.container.get().employeeApi.getFavorites()
    }

    suspend fun fetchBirthdays(): Any? {
        return service.container.get().employeeApi.getBirthdays()
    }
}
