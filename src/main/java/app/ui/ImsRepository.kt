/*
 * Loads IMS locations, equipment and entities through the app's IMS API and turns the server
 * responses into UI models. Single locations, equipment and entities pass through the memory cache
 * under keys built from their id; the card and equipment lookups can drop that key first, so the
 * next load goes to the server. Scan handling tries the scanned value as an entity id within a
 * timeout, then points navigation either at the found entity or at a scan-results route carrying
 * the raw values. The private mappers fill absent numbers with 0 and absent flags with false.
 */
package app.ui

import analysis.NavigationRoute
import app.forms.FormState
import app.forms.ListQuery
import app.ims.models.ImsEntityModel
import app.ims.models.ImsLocationEquipmentModel
import app.ims.models.ImsLocationEquipmentResponseModel
import app.ims.models.ImsLocationModel
import dashboard2.QrDecodeResult
import definitions.api.ims.ArrowPlacement
import definitions.api.ims.ImsEntityResponse
import definitions.api.ims.ImsLocationEquipment
import definitions.api.ims.ImsLocationResponse
import form.FormSearchableRequest
import hw.CodeResult
import hw.CodeStatus
import hw.CodeType
import io.ktor.http.encodeURLParameter
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withTimeoutOrNull
import messaging.network.Disposable
import unnamed.ServiceLocator
import xf.QueryParam

class ImsRepository(
    app: ServiceLocator,
) : AppTask(app), Disposable {

    companion object {
        val TIMEOUT = 6.seconds
    }

    /**
     * Sends the search text as the anchor id, with no offset or limit, to the locations endpoint;
     * each location becomes a collapsed list row, and the response's empty-screen content becomes
     * the state's primary content.
     */
    suspend fun loadEntityItems(query: ListQuery): FormState {
        val request = FormSearchableRequest(
            anchorId = query.search,
        )
        val response = app.api.imsApi.getImsLocations(request)
        val items = response.items.map { it.toEntityModel(isList = true) }
        return FormState().apply {
            this.items = items
            primary = response.emptyScreen
        }
    }

    /**
     * A paged search: offset, limit and search text go to the searchable-entity endpoint. Null
     * items are dropped and the rest stay raw responses, which loadItemsByPage later maps to
     * models.
     */
    suspend fun loadItems(query: ListQuery): FormState {
        val request = FormSearchableRequest(
            offset = query.offset,
            limit = query.limit,
            anchorId = query.search,
        )
        val response = app.api.imsApi.fetchSearchableEntity(request)
        return FormState().apply {
            items = response.items.filterNotNull()
            primary = response.emptyScreen
        }
    }

    /**
     * Cached under the key that the three-argument loadEquipment drops when caching is not
     * allowed. Missing unit counts become 0 and a missing direction becomes Below; equipment stays
     * null when the response has none.
     */
    suspend fun loadEquipment(id: String): ImsLocationEquipmentResponseModel {
        val response = app.memoryCache.get(
            key = "ims-location-equipment?id=$id",
            loader = {
                app.api.imsApi.getImsLocationEquipment(id)
            },
        )
        return ImsLocationEquipmentResponseModel(
            id = response.id,
            equipment = response.equipment?.map { it.toEquipmentModel() },
            unitsHorizontalCount = response.unitsHorizontalCount ?: 0,
            unitsVerticalCount = response.unitsVerticalCount ?: 0,
            unitsDirection = response.unitsDirection ?: ArrowPlacement.Below,
        )
    }

    /**
     * Cached under the key the card loaders drop; the location is mapped unfolded, its child items
     * collapsed.
     */
    suspend fun loadLocation(id: String): ImsLocationModel {
        val response = app.memoryCache.get(
            key = "ims-location?id=$id",
            loader = {
                app.api.imsApi.getImsLocation(id)
            },
        )
        return response.toEntityModel(isList = false)
    }

    /**
     * Only bar codes and text are looked up; any other code type gives null. A lookup that times
     * out counts as not found.
     */
    suspend fun resolveScan(code: CodeResult): CodeResult? {
        if (code.type != CodeType.BarCode && code.type != CodeType.Text) return null

        val entity = runAndAwait {
            loadEntityRefs(code)
        } as ImsEntityResponse?
        return if (entity != null) {
            // The label is appended after an arrow: value A17 with label Rack 3 shows "A17 → Rack
            // 3"; a null or empty label leaves just A17.
            code.copy(
                barcodeData = entity.barcodeLabel?.takeIf { it.isNotEmpty() }?.let { "${code.value} → $it" } ?: code.value,
                iconName = "ic_database_size_24_style_fill",
                status = CodeStatus.Found,
                onClick = {
                    app.navigation.navigate(NavigationRoute.imsByIdRoute.withId(entity.id))
                }
            )
        } else {
            // Not found: the value is shown with a fixed not-found text, and a click opens the
            // scan-results route with the raw value as its scanResult argument.
            code.copy(
                barcodeData = "${code.value} → Не найдено",
                status = CodeStatus.Unknown,
                onClick = {
                    app.navigation.navigate(NavigationRoute.imsScanResultsRoute.withArgument(code.value, "scanResult"))
                }
            )
        }
    }

    /**
     * Codes other than bar codes and text are dropped; null is returned when none remain.
     */
    suspend fun resolveScanResults(results: List<CodeResult>): QrDecodeResult? {
        val scannableResults = results.filter {
            it.type == CodeType.BarCode || it.type == CodeType.Text
        }
        if (scannableResults.isEmpty()) return null
        // singleOrNull gives a value only when exactly one code remains, so only then does a
        // direct lookup run; two or more codes, or one code not found, lead to the scan-results
        // route.
        val first: CodeResult? = scannableResults.singleOrNull()
        if (first != null) {
            val entity = runAndAwait {
                loadEntityRefs(first)
            } as ImsEntityResponse?
            if (entity != null) {
                return QrDecodeResult(
                    false,
                    NavigationRoute.imsByIdRoute.withId(entity.id),
                )
            }
        }
        // One URL-encoded scanResult parameter per code, in scan order: codes "A 1" and "B2" give
        // scanResult=A%201 and scanResult=B2.
        val args = scannableResults.map { result ->
            QueryParam("scanResult", result.value.encodeURLParameter())
        }
        return QrDecodeResult(
            false,
            NavigationRoute.imsScanResultsRoute.copy(
                arguments = args
            ),
        )
    }

    /**
     * Loads an IMS entity by id: kept for a short while in the memory cache, so a repeated scan of
     * the same code does not ask the server again.
     */
    suspend fun loadEntity(id: String): ImsEntityResponse =
        app.memoryCache.get(key = "ims-entity-$id#nullable", level = CacheLevel.Short) {
            app.api.imsApi.fetchEntity(id) as ImsEntityResponse
        }

    /**
     * The scanned value is taken as the entity id. A lookup that takes longer than [TIMEOUT]
     * gives null, as if nothing was found.
     */
    suspend fun loadEntityRefs(code: CodeResult): ImsEntityResponse? =
        withTimeoutOrNull(TIMEOUT) { loadEntity(code.value) }

    /** The cache and the navigation that the IMS view models reach through the repository. */
    val serviceLocator = ImsServices(app)

    /** A page of the IMS search, as list models. */
    suspend fun loadItemsByPage(query: ListQuery): FormState =
        loadItems(query).apply { items = items.map { (it as ImsEntityResponse).toModel() } }

    /** The root of the location tree (no id): its items are the top-level locations. */
    @JvmName("loadRootLocation")
    suspend fun loadLocation(query: ListQuery?): ImsLocationModel = loadLocation(id = query?.search.orEmpty())

    /**
     * Goes through loadEntity, so a recent lookup of the same id is served from the short cache.
     */
    suspend fun fetchEntity(id: String): ImsEntityModel = loadEntity(id).toModel()

    /** The entity whose code is [code], or null when none has it. */
    suspend fun locateBarcode(code: String): ImsEntityModel? = loadEntityRefs(CodeResult(code, CodeType.BarCode))?.toModel()

    /** A location card's title: the location's name, else its attributes' title. */
    suspend fun loadLocationCardTitle(locationId: String, allowCaching: Boolean): ImsLocationCardText? {
        // Dropping the cache entry first makes loadLocation ask the server and cache the new
        // response; with caching allowed a cached location is reused.
        if (!allowCaching) app.memoryCache.removeFromAll("ims-location?id=$locationId")
        val location = loadLocation(id = locationId)
        return ImsLocationCardText(location.name, location.attributesTitle)
    }

    /** A location card's detail: the location's attributes, else their title (empty when it has none). */
    suspend fun loadLocationCardDetail(locationId: String, allowCaching: Boolean): ImsLocationCardText? {
        if (!allowCaching) app.memoryCache.removeFromAll("ims-location?id=$locationId")
        val location = loadLocation(id = locationId)
        // Attributes are joined with a comma and a space, as ["Floor 2", "Wing A"] → "Floor 2,
        // Wing A"; an empty list gives a null name, and a null title becomes an empty string.
        return ImsLocationCardText(location.attributes?.joinToString(", ")?.takeIf { it.isNotEmpty() }, location.attributesTitle.orEmpty())
    }

    /** The equipment [equipmentId] of a location, found among the location's equipment and their children. */
    fun loadEquipment(locationId: String, equipmentId: String, allowCaching: Boolean): Flow<ImsLocationEquipmentModel?> = flow {
        if (!allowCaching) app.memoryCache.removeFromAll("ims-location-equipment?id=$locationId")
        val all = loadEquipment(locationId).equipment.orEmpty()
        // Searches level by level: the sequence yields the top-level list, then all children of
        // that list, and so on, ending at the first empty level. The levels are flattened in order
        // and the first item with a matching id is emitted, or null; top item A with children B
        // and C is checked as A, B, C.
        emit(generateSequence(all) { level -> level.flatMap { it.children.orEmpty() }.ifEmpty { null } }.flatten().firstOrNull { it.id == equipmentId })
    }

    /**
     * Maps by position into the model's constructor; attribute groups and badges are copied into
     * new ArrayLists, and null stays null.
     */
    private fun ImsEntityResponse.toModel() = ImsEntityModel(id, title, imageUrl, barcodeLabel, subtitle,
        attributeGroups?.let { ArrayList(it) }, badges?.let { ArrayList(it) }, shareLink, tapLink, qrLink)

    // isList: a list row (and a location's child) starts collapsed; the location itself is shown unfolded.
    private fun ImsLocationResponse.toEntityModel(isList: Boolean): ImsLocationModel = ImsLocationModel(
        id = id,
        name = name,
        attributesTitle = attributesTitle,
        attributes = attributes?.mapNotNull { it.stringValue ?: it.name },
        parentId = parentId,
        tapLink = tapLink,
        isExpanded = !isList,
        isLoading = false,
        nestingLevel = nestingLevel ?: 0,
        items = items?.map { it.toEntityModel(isList = true) },
        hasItems = hasItems ?: !items.isNullOrEmpty(),
        isSearchMatch = isSearchMatch ?: false,
    )

    /**
     * Maps children recursively; missing unit sizes and positions become 0 and a missing hasSlots
     * becomes false.
     */
    private fun ImsLocationEquipment.toEquipmentModel(): ImsLocationEquipmentModel = ImsLocationEquipmentModel(
        id = id,
        title = title,
        subtitles = subtitles,
        unitHeight = unitHeight ?: 0,
        unitWidth = unitWidth ?: 0,
        unitVertical = unitVertical ?: 0,
        unitHorizontal = unitHorizontal ?: 0,
        unitLabel = unitLabel,
        parentSlotNumber = parentSlotNumber,
        children = children?.map { it.toEquipmentModel() },
        bladesLabel = bladesLabel,
        slots = slots,
        hasSlots = hasSlots ?: false,
        tapLink = tapLink,
    )
}

/** A line of a location's card: its [name], else its [title]. */
data class ImsLocationCardText(val name: String?, val title: String?)
