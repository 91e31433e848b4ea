package app.ui

class CountFetchCoroutine(
    private val owner: ServiceDeskRepository,
    private val label: Int
) {

    suspend fun run(): Any? = when (label) {
        0 -> {
            val active = owner.app.getApi().serviceDeskApi.getServiceDeskCarousel().active
            // A missing active count comes back as 0, never null.
            active ?: 0
        }
        1 -> owner.app.getApi().serviceDeskApi.getAlarmNews()
        else -> owner.app.getApi().serviceDeskApi.getServiceDeskPopular()
    }
}
