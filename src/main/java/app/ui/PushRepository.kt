package app.ui

import app.api.model.SearchRequest
import app.attributes.mapping.toAttributeModel
import app.common.systemTimeZone
import app.common.toNotificationModel
import app.db.queries.NotificationDao
import app.extensions.requestPermission
import app.extensions.toDateTime
import app.links.mapping.toLinkModel
import app.notifications.mapping.toScenarioModel
import app.observability.model.IndicatorDetailModel
import app.observability.model.IndicatorModel
import app.observability.model.IndicatorValueModel
import app.observability.model.ObservabilityMessageModel
import observability.ObservabilityProductModel
import app.observability.model.RouteStepModel
import app.observability.model.TrackEntityDetailModel
import app.observability.model.TrackEntityRouteModel
import app.paging.SearchQuery
import app.paging.TopicsModel
import app.permission.MutexHolder
import app.permission.model.PermissionStatus
import app.permission.model.Permissions
import app.repository.NotificationsRepository
import app.repository.ObservabilityRepository
import app.repository.TrackingRepository
import api.track.TrackEntityCommentRequest
import app.tracking.mapping.toItemModel
import app.tracking.model.TrackEntityCategoryModel
import track.coroutines.TrackEntityComplexModel
import track.coroutines.TrackEntityModel
import app.util.CommonUtils
import notifications.NotificationResponse
import notifications2.NotificationScenarioGroupModel
import kotlinx.coroutines.sync.Mutex
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.tasks.await

/**
 * Serves the notification, tracking and observability repositories from one class. Which
 * ServiceLocator the calls use depends on variant.
 */
internal class AccountSession : BaseRepository, NotificationsRepository, TrackingRepository, ObservabilityRepository {

    val variant: Int
    val dependency: Any

    /**
     * dependency always holds the given app here. Only variants 0 to 2 read it back; any other
     * variant uses super.app.
     */
    constructor(app: ServiceLocator, variant: Int) : super(app) {
        this.variant = variant
        this.dependency = app
    }

    /**
     * Variant 3 makes the app getter use super.app, so the Mutex in dependency is never cast to
     * ServiceLocator.
     */
    constructor(app: ServiceLocator) : super(app) {
        variant = 3
        dependency = Mutex()
    }

    // Variants 0-2 keep the app in dependency; variant 3 keeps a mutex there instead.
    override val app: ServiceLocator
        get() = when (variant) {
            // This cast succeeds only because the first constructor stores the app in dependency.
            0 -> dependency as ServiceLocator
            1 -> dependency as ServiceLocator
            2 -> dependency as ServiceLocator
            else -> super.app
        }

    override suspend fun getUserTopics(id: String): TopicsModel {
        val api = this.app.getApi().tracking
        val response = api.getSummary(id)
        val entities = response.items.map { CommonUtils.toCommentModel(it) }
        return TopicsModel().apply {
            items = entities
            nextPage = response.nextPage
        }
    }

    /**
     * Only page, pageSize and search are forwarded. categoryId and filters from the query are not
     * sent.
     */
    override suspend fun searchItems(query: SearchQuery): TopicsModel {
        val api = this.app.getApi().tracking
        val request = SearchRequest(page = query.page, pageSize = query.pageSize, search = query.search)
        val response = api.fetchSearchableEntity(request)
        val entities =
            response.items.map { TrackEntityModel(it.id, it.name, it.description, it.imageUrl, it.status) }
        return TopicsModel().apply {
            total = response.total
            items = entities
            nextPage = response.nextPage
        }
    }

    override suspend fun getProductDetails(id: String): TrackEntityComplexModel {
        val api = this.app.getApi().tracking
        val response = api.getEntity(id)
        // A null category stays null, and a category with null items gets an empty list.
        val category = response.category?.let { category ->
            TrackEntityCategoryModel(
                category.id,
                category.title,
                category.items?.map { toItemModel(it) }.orEmpty(),
            )
        }
        return TrackEntityComplexModel(
            response.id,
            response.title,
            response.subtitle,
            response.description,
            category,
            response.status,
            response.imageUrl,
            response.address,
            response.phone,
            response.website,
            response.location,
            response.attributes?.map { toAttributeModel(it) }.orEmpty(),
            response.links?.map { toLinkModel(it, null) }.orEmpty(),
            response.notes,
        )
    }

    override suspend fun getVenueDetails(
        entityId: String,
        indicatorId: String,
        startDate: String,
        endDate: String,
    ): IndicatorDetailModel {
        val api = this.app.getApi().observability
        val response = api.fetchObservabilityIndicatorDetail(entityId, indicatorId, startDate, endDate)
        // Missing bounds default to min 0, max 100 and target 100, and a missing amount becomes 0.
        // An indicator sending only minValue 20 gets range 20..100 and target 100. Timestamps use
        // the device time zone, so one response can show different times on different devices. A
        // null indicator stays null.
        val indicator = response.indicator?.let { indicator ->
            IndicatorModel(
                indicator.name.orEmpty(),
                indicator.unit.orEmpty(),
                indicator.maxValue ?: 100.0,
                indicator.minValue ?: 0.0,
                indicator.targetValue ?: 100.0,
                indicator.thresholds.orEmpty(),
                indicator.labels.orEmpty(),
                indicator.values?.map { value ->
                    IndicatorValueModel(
                        value.label,
                        value.amount ?: 0.0,
                        value.color,
                        value.timestamp?.let { toDateTime(it, systemTimeZone()) },
                    )
                }.orEmpty(),
                indicator.primaryColor,
                indicator.secondaryColor,
                indicator.backgroundColor,
            )
        }
        return IndicatorDetailModel(
            response.id,
            response.title.orEmpty(),
            response.description.orEmpty(),
            response.tags.orEmpty(),
            indicator,
        )
    }

    /**
     * Returns null when the API returns no last comment.
     */
    override suspend fun getItemByCode(id: String): TrackEntityCommentModel? {
        val api = this.app.getApi().tracking
        val response = api.fetchLastComment(id)
        return response?.let { CommonUtils.toCommentModel(it) }
    }

    override suspend fun getSummary(id: String): TopicsModel {
        val api = this.app.getApi().observability
        val response = api.getObservabilityProducts(id)
        val product = ObservabilityProductModel(
            response.id,
            response.name,
            response.description,
            response.category,
            response.imageUrl,
            response.score,
            response.updatedAt,
            response.status,
        )
        // The one product is wrapped as a single-item list. total and nextPage keep their
        // defaults.
        return TopicsModel(items = listOf(product))
    }

    override suspend fun searchProducts(query: SearchQuery): TopicsModel {
        val request = SearchRequest(
            page = query.page,
            pageSize = query.pageSize,
            categoryId = query.categoryId,
            search = query.search,
            filters = query.filters,
        )
        val api = this.app.getApi().observability
        val response = api.fetchMessages(request)
        val messages = response.items.map {
            ObservabilityMessageModel(
                it.id,
                it.title.orEmpty(),
                it.body,
                it.attribute?.let { attribute -> toAttributeModel(attribute) },
                it.createdAt,
                it.isRead,
            )
        }
        return TopicsModel().apply {
            title = response.title.orEmpty()
            total = response.total
            items = messages
            nextPage = response.nextPage
        }
    }

    override suspend fun getDetailedInfo(id: String): TrackEntityDetailModel {
        val api = this.app.getApi().observability
        val response = api.getObservabilityProductSummary(id)
        return TrackEntityDetailModel(response.id, response.subtitle, response.title.orEmpty(), response.details)
    }

    override suspend fun observeCoworkingReservation(id: String): Reservation? {
        val cacheStore = this.app.getCacheStore()
        // For id "42" the key is "coworking-reservation-42".
        val key = "coworking-reservation-{ID}".replace("{ID}", id, false)
        return cacheStore.load(key, refresh = false) { app.getApi().tracking.fetchReservation(id) }
    }

    override suspend fun getRouteInfo(productId: String, serviceId: String): TrackEntityRouteModel {
        val api = this.app.getApi().observability
        val response = api.getProductService(productId, serviceId)
        // Unlike the other list fields, missing steps stay null rather than becoming an empty
        // list.
        val steps = response.steps?.map { RouteStepModel(it.id, it.name, it.description, it.startTime, it.endTime) }
        return TrackEntityRouteModel(response.id, response.name, steps)
    }

    // Drops the stored token and makes Firebase issue a new one.
    override suspend fun resetPushToken() {
        app.getSecureStorage().remove("push-token")
        PushRegistry.installation.delete()
        FirebaseMessaging.getInstance().deleteToken().await()
        val task = FirebaseMessaging.getInstance().token
        task.await()
    }

    override suspend fun getOrderStatus(entityId: String, comment: String): TrackEntityCommentModel {
        val request = TrackEntityCommentRequest(comment)
        return CommonUtils.toCommentModel(app.getApi().tracking.postEntityComment(entityId, request))
    }

    override suspend fun hasNotificationPermission(): Boolean {
        // Throws ClassCastException if the permissions object or its state is not the expected
        // type. Any status other than GRANTED returns false.
        val permissionsApi = app.getPermissions() as DeviceActionsManager
        val state = permissionsApi.themeState.value as MutexHolder
        val permissionsManager = state.delegate
        val status = permissionsManager.check(Permissions.NOTIFICATION)
        return status == PermissionStatus.GRANTED
    }

    suspend fun fetchAllItems(): List<NotificationScenarioGroupModel> {
        val response = app.getApi().notifications.getNotificationScenarios()
        // Permission is checked again for each group, so groups in one result can differ if the
        // status changes during the loop.
        return response.map { model ->
            val hasPermission = hasNotificationPermission()
            val scenarios = model.scenarios.orEmpty().map {
                toScenarioModel(it, hasPermission)
            }
            // The title is passed twice, once as received (possibly null) and once with null
            // turned into an empty string.
            NotificationScenarioGroupModel(
                model.title,
                model.title.orEmpty(),
                scenarios,
            )
        }
    }

    suspend fun fetchSubscriptions(): List<NotificationModel> {
        val database = app.getRepository().getDatabase()
        return database.runOnIoForResult { it.getAllNotifications() }.map { toNotificationModel(it) }
    }

    suspend fun fetchSubscriptionsFor(topic: String): List<NotificationModel> {
        val database = app.getRepository().getDatabase()
        return database.runOnIoForResult { it.getNotificationsByTopic(topic) }.map { toNotificationModel(it) }
    }

    suspend fun subscribeTopic(id: String): NotificationModel? {
        // Reading the app property once keeps the variant lookup in the getter from running on
        // every use below.
        val app = app
        val database = app.getRepository().getDatabase()
        val existing = database.runOnIoForResult { it.getNotification(id) }
        // Only rows marked expandable are refetched from the API and written back. Other rows are
        // returned as stored. The result is null when no row exists or the update returns null.
        if (existing?.expandable == true) {
            val fresh = app.getApi().notifications.getNotification(existing.id)
            val updated = app.getRepository().getDatabase().runOnIoForResult { it.updateNotification(fresh, existing) }
            return updated?.let { toNotificationModel(it) }
        }
        return existing?.let { toNotificationModel(it) }
    }

    /**
     * Does nothing when not authorized. Permission is requested before the token is handled. A
     * missing or empty stored token triggers a reset, while a non-empty one is sent to the
     * backend.
     */
    suspend fun syncPushState() {
        val app = app
        val authApi = app.getAuth() as AuthManager
        if (!authApi.isAuthorized()) return
        val permissionsApi = app.getPermissions()
        requestPermission(permissionsApi, Permissions.NOTIFICATION)
        val token = app.getSecureStorage().getString("push-token")
        if (token.orEmpty().isNotEmpty()) {
            registerPushToken()
        } else {
            resetPushToken()
        }
    }

    /**
     * Returns without a network call when unauthorized or when the stored token is missing or
     * empty. Otherwise it sends the token together with the installation id.
     */
    suspend fun registerPushToken() {
        val app = app
        val authApi = app.getAuth() as AuthManager
        if (!authApi.isAuthorized()) return
        val storage = app.getSecureStorage()
        val token = storage.getString("push-token") ?: return
        if (token.isEmpty()) return
        val api = app.getApi().notifications
        val installationId = PushRegistry.installation.getId()
        val request = NotificationResponse(token, installationId)
        api.updatePushToken(request)
    }

    suspend fun updateSettings(id: String, enabled: Boolean): NotificationScenarioModel {
        // Push state is synced only when enabling. Disabling goes straight to the API.
        if (enabled) {
            syncPushState()
        }
        val api = app.getApi().notifications
        val scenario = api.subscribeNotificationScenario(id, enabled)
        // Permission is read after subscribing, so the returned model reflects any answer given to
        // the request made while syncing.
        val hasPermission = hasNotificationPermission()
        return toScenarioModel(scenario, hasPermission)
    }

    /**
     * The caller stays suspended while collecting. action runs once for each emitted list, in
     * emission order.
     */
    suspend fun collectAndRun(action: suspend (List<NotificationDao>) -> Unit) {
        val database = app.getRepository().getDatabase()
        val items = database.runOnIoForResult { it.observeAll() }
        items.collect { action(it) }
    }
}
