package app.callerid

import app.serial.BaseFormActionSerializer
import app.serialization.CatalogItemSerializer
import app.servicedesk2.ServiceDeskApplicationApprovementCommentSerializer
import app.servicedesk2.ServiceDeskApplicationApprovementSerializer
import app.servicedesk2.ServiceDeskApplicationApprovementStageSerializer
import app.servicedesk2.ServiceDeskApplicationSimpleSerializer
import app.servicedesk2.ServiceDeskApplicationSpecificType
import app.servicedesk2.ServiceDeskApplicationTaskWorklogItemSerializer
import app.servicedesk2.ServiceDeskAttachmentSerializer
import app.servicedesk2.ServiceDeskBlueprintSerializer
import app.servicedesk2.ServiceDeskCatalogCategorySerializer
import app.servicedesk2.ServiceDeskEntityAttributeSerializer
import app.servicedesk2.ServiceDeskSearchEntitySerializer
import app.servicedesk2.ServiceDeskSubscriberSerializer
import app.servicedesk2.TextDirection
import app.ui.AppContext
import app.sheets.ScreenStates
import form.FormEntityAttributeSerializer
import form.FormEntityFileSerializer
import form.FormFilterSerializer
import form.FormFilterValueSerializer
import form.FormTabGroupSerializer
import java.lang.annotation.Annotation
import jn.ElementListSerializer
import jn.EnumSerializers
import jn.KeyValueMapSerializer
import jn.TextSerializer

class ServiceFactory(private val id: Int): () -> Any? {
    /**
     * Each id yields one value, built anew on every call except for the shared objects at 2, 3, 19
     * and 20. Id 0 makes a new overlay and 1 reads a script asset as text. Ids 2 and 3 give
     * ScreenStates.failed, 5 gives null, and the rest give list, map or enum serializers. Some ids
     * repeat another's result: 13 and 14 both build attachment lists, and 24 and 26 both build
     * blueprint lists. Any id that is not listed falls to the search entity list.
     */
    override fun invoke() : Any?= when(id) {
        0 -> CallerIdOverlay()
        1 -> run {
            val context = AppContext.context
            // The whole asset is read on the calling thread at every call, and use closes the
            // reader even when reading fails. A missing asset makes AssetManager.open throw.
            context.assets.open("webview/html-content-observer.js").bufferedReader().use { it.readText() }
        }
        2 -> ScreenStates.failed
        3 -> ScreenStates.failed
        4 -> ElementListSerializer(CatalogItemSerializer, 0)
        5 -> null
        6 -> ElementListSerializer(TextSerializer, 0)
        7 -> ElementListSerializer(ServiceDeskApplicationApprovementCommentSerializer, 0)
        8 -> ElementListSerializer(ServiceDeskApplicationApprovementSerializer, 0)
        9 -> ElementListSerializer(ServiceDeskEntityAttributeSerializer, 0)
        10 -> ElementListSerializer(FormEntityAttributeSerializer, 0)
        11 -> ElementListSerializer(ServiceDeskSubscriberSerializer, 0)
        12 -> ElementListSerializer(ServiceDeskApplicationApprovementStageSerializer, 0)
        13 -> ElementListSerializer(ServiceDeskAttachmentSerializer, 0)
        14 -> ElementListSerializer(ServiceDeskAttachmentSerializer, 0)
        15 -> ElementListSerializer(BaseFormActionSerializer, 0)
        // The names are paired by position with the constants from values(), and each name gets a
        // null annotation array.
        16 ->
            EnumSerializers.create(
                "definitions.api.servicedesk.ServiceDeskApplicationItemDirectionType",
                TextDirection.values(),
                arrayOf<String?>("incoming", "outgoing"),
                arrayOf<Array<Annotation?>?>(null, null))

        // Here three names are paired by position with the constants, again with one null
        // annotation array per name.
        17 ->
            EnumSerializers.create(
                "definitions.api.servicedesk.ServiceDeskApplicationSpecificType",
                ServiceDeskApplicationSpecificType.values(),
                arrayOf<String?>("incident", "service", "access"),
                arrayOf<Array<Annotation?>?>(null, null, null))
        18 -> ElementListSerializer(ServiceDeskApplicationTaskWorklogItemSerializer, 0)
        19 -> TextDirection.serializer()
        20 -> ServiceDeskApplicationSpecificType.serializer()
        21 -> ElementListSerializer(FormFilterValueSerializer, 0)
        22 -> ElementListSerializer(ServiceDeskApplicationSimpleSerializer, 0)
        23 -> ElementListSerializer(FormEntityFileSerializer, 0)
        24 -> ElementListSerializer(ServiceDeskBlueprintSerializer, 0)
        25 -> ElementListSerializer(ServiceDeskCatalogCategorySerializer, 0)
        26 -> ElementListSerializer(ServiceDeskBlueprintSerializer, 0)
        27 -> ElementListSerializer(FormTabGroupSerializer, 0)
        // Builds a map serializer whose keys are text and whose values are lists of form filters.
        28 ->
            KeyValueMapSerializer(TextSerializer, ElementListSerializer(FormFilterSerializer, 0), 1)
        else ->
            ElementListSerializer(ServiceDeskSearchEntitySerializer, 0)
}}
