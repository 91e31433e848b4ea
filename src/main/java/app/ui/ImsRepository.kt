package app.ui

import analysis.NavigationRoute
import androidx.core.os.bundleOf
import app.forms.FormState
import app.forms.ListQuery
import app.ims.models.ImsEntityModel
import app.ims.models.ImsLocationEquipmentGroupModel
import app.ims.models.ImsLocationEquipmentResponseModel
import app.reflect.calls.SupportUtils
import dashboard2.QrDecodeResult
import definitions.api.ims.ArrowPlacement
import ej.u_2
import form.FormSearchableRequest
import kotlin.time.Duration.Companion.seconds
import mappers.toEntityModel
import messaging.network.Disposable
import network.response.CoroutineUtils
import routing.ScanParam
import scanner.CodeResult
import scanner.CodeStatus
import scanner.CodeType
import unnamed.ServiceLocator
import viewmodels.veltaLix.VeltaLixEntityViewModel

/**
 * Network-backed loaders for IMS lists, locations and equipment, and resolvers that turn scanned
 * codes into IMS entities.
 */
class ImsRepository(
    override val app: ServiceLocator,
) : AppTask(app), Disposable {

    companion object {
        val TIMEOUT = 6.seconds
    }

    /**
     * Sends only the anchor, with no offset or limit. Items are mapped in list form (isList =
     * true).
     */
    suspend fun loadEntityItems(query: ListQuery): FormState {
        val request = FormSearchableRequest(
            anchorId = query.sortKey,
        )
        val response = app.api.apiClient.fetchImsLocations(request)
        val items = response.items.map { it.toEntityModel(isList = true) }
        return FormState().apply {
            this.items = items
            primary = response.emptyScreen
        }
    }

    suspend fun loadItems(query: ListQuery): FormState {
        val request = FormSearchableRequest(
            offset = query.offset,
            limit = query.limit,
            anchorId = query.sortKey,
        )
        val response = app.api.apiClient.fetchImsEntities(request)
        return FormState().apply {
            items = response.items.map { CoroutineUtils.toListItem(it) }
            primary = response.emptyScreen
        }
    }

    /**
     * Cached per location id, so repeat calls with the same id reuse the cached response.
     */
    suspend fun loadEquipment(id: String): ImsLocationEquipmentResponseModel {
        val response = app.memoryCache.getOrFetch(
            key = "ims-location-equipment?id=$id",
            fetch = {
                app.api.apiClient.fetchLocationEquipment(id)
            },
        )
        return ImsLocationEquipmentResponseModel(
            id = response.id,
            equipment = response.equipment?.map {
                ImsLocationEquipmentGroupModel(
                    typeId = it.typeId,
                    typeLabel = it.typeLabel,
                    field = it.field,
                    items = it.equipment?.map { SupportUtils.toLayoutModel(it) }
                )
            },
            unitsHorizontalCount = response.unitsHorizontalCount ?: 0,
            unitsVerticalCount = response.unitsVerticalCount ?: 0,
            unitsDirection = response.unitsDirection ?: ArrowPlacement.Below,
        )
    }

    /**
     * Uses a separate cache key from equipment, and maps in detail form (isList = false).
     */
    suspend fun loadLocation(id: String): ImsEntityModel? {
        val response = app.memoryCache.getOrFetch(
            key = "ims-location?id=$id",
            fetch = {
                app.api.apiClient.fetchLocation(id)
            },
        )
        return response.toEntityModel(isList = false)
    }

    /**
     * Only barcode and text codes are looked up. Any other type yields null.
     */
    suspend fun resolveScan(code: CodeResult): CodeResult? {
        if (code.type != CodeType.BarCode && code.type != CodeType.Text) return null

        val entity = runAndAwait {
            loadEntityRefs(code)
        }
        return if (entity != null) {
            code.copy(
                barcodeData = entity.barcodeLabel?.takeIf { it.isNotEmpty() }?.let { "${code.value} → $it" } ?: code.value,
                iconName = "ic_database_size_24_style_fill",
                status = CodeStatus.Found,
                onClick = {
                    viewModel.goTo(VeltaLixEntityViewModel::class, bundleOf("ims/entity" to entity))
                }
            )
        } else {
            // Keeps the raw value, marks it as not found, and hands the tap to the IMS scan
            // handler.
            code.copy(
                barcodeData = "${code.value} → Не найдено",
                status = CodeStatus.Unknown,
                onClick = { handleImsScanResult(supportFragmentManager, code) }
            )
        }
    }

    suspend fun resolveScanResults(results: List<CodeResult>): QrDecodeResult? {
        val scannableResults = results.filter {
            it.type == CodeType.BarCode || it.type == CodeType.Text
        }
        // Returns null when no barcode or text code is present.
        if (scannableResults.isEmpty()) return null
        val first: CodeResult? = u_2.B1(scannableResults)
        if (first != null) {
            val entity = runAndAwait {
                loadEntityRefs(first)
            }
            // A single match navigates straight to that entity by id. Otherwise every scannable
            // value is passed to the scan-results route.
            if (entity != null) {
                return QrDecodeResult(
                    false,
                    NavigationRoute.imsByIdRoute.withId(entity.id),
                )
            }
        }
        val args = scannableResults.map { result ->
            ScanParam("scanResult", result.value)
        }
        return QrDecodeResult(
            false,
            NavigationRoute.imsScanResultsRoute.copy(
                arguments = args
            ),
        )
    }
}
