/*
 * Runs one service desk fetch picked by label: 0 gives the carousel's active value, 1 the alarm
 * news, and any other label the popular list.
 */
package app.ui

class CountFetchCoroutine(
    private val owner: ServiceDeskRepository,
    private val label: Int
) {

    suspend fun run(): Any? = when (label) {
        0 -> {
            val active = owner.app.api.serviceDeskApi.getServiceDeskCarousel().active
            // A null active value becomes 0.
            active ?: 0
        }
        1 -> owner.app.api.serviceDeskApi.getAlarmNews()
        else -> owner.app.api.serviceDeskApi.getServiceDeskPopular()
    }
}
