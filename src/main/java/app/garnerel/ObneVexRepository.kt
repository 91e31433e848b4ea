package app.garnerel

import definitions.api.obnevex.ObneVexEntityDetail
import definitions.api.obnevex.ObneVexWorkDetail
import io.ktor.client.call.body
import io.ktor.client.request.get
import unnamed.ObneVexDetailModel
import unnamed.ServiceLocator

/** ServiceLocator.obneVex: a tech block's card, from the server's tech-block endpoints. */
class ObneVexRepository(private val service: ServiceLocator) {

    suspend fun loadEntity(id: String): ObneVexDetailModel {
        val api = service.api.serviceDeskApi
        val dto = api.client.get(api.buildUrl("/tech-block/$id")).body<ObneVexEntityDetail>()
        return ObneVexDetailModel(
            id = dto.id,
            title = dto.title,
            header = dto.header,
            description = dto.description,
            date = dto.date,
            badges = dto.badges.orEmpty(),
            shareLink = dto.shareLink,
            attributes = dto.attributes.orEmpty(),
        )
    }

    /** The works done on a tech block, as the server lists them. */
    suspend fun loadWorks(id: String): List<ObneVexWorkDetail> {
        val api = service.api.serviceDeskApi
        return api.client.get(api.buildUrl("/tech-block/$id/works")).body()
    }

    /** The works done on a tech block, as the works screen lists them. */
    @OptIn(kotlin.time.ExperimentalTime::class)
    suspend fun loadWorkDetails(id: String): List<ObneVexWorkDetailModel> =
        loadWorks(id).map { ObneVexWorkDetailModel(it.author, it.description, it.createDate?.toString()) }
}
