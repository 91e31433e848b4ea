@file:OptIn(kotlin.time.ExperimentalTime::class)

package app.ui

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import androidx.core.app.NotificationManagerCompat
import form.FormSearchableRequest
import app.common.toNotificationModel
import app.db.queries.NotificationDAO
import mappers.ApprovalMappers
import notifications.NotificationScenarioResponse
import observability.toModel
import observability2.ObservabilityProductResponse
import app.forms.ListQuery
import app.forms.FormState
import app.permission.MutexHolder
import grant.GrantStatus
import grant.AppGrant
import messaging.network.AppHost
import messaging.network.ObservabilityService
import messaging.network.TrackService
import api.track.TrackEntityCommentRequest
import api.track.TrackEntityCommentResponse
import api.track.TrackEntityComplexResponse
import api.track.TrackEntityResponse
import track.coroutines.TrackEntityComplexModel
import track.coroutines.TrackEntityCommentModel
import track.coroutines.TrackEntityModel
import track.coroutines.TrackProjectModel
import notifications.PushTokenRequest
import notifications2.NotificationScenarioGroupModel
import notifications2.NotificationScenarioModel
import notifications2.PushNotificationModel
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PublicKey
import kotlinx.coroutines.sync.Mutex
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.tasks.await
import unnamed.ServiceLocator

/**
 * Serves the notification, tracking and observability repositories from one class (ServiceLocator's
 * metrics; notification, track and observability are cast to it). Which
 * ServiceLocator the calls use depends on variant.
 */
class PushRepository : AppTask, AppHost, TrackService, ObservabilityService {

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
    override fun getApp(): ServiceLocator =
        when (variant) {
            // This cast succeeds only because the first constructor stores the app in dependency.
            0 -> dependency as ServiceLocator
            1 -> dependency as ServiceLocator
            2 -> dependency as ServiceLocator
            else -> super.getApp()
        }

    /** The typed endpoints of the app's HTTP client. */
    private val api get() = getApp().api.apiClient

    /** The app's local repository, where received notifications are kept. */
    val store get() = getApp().repository

    suspend fun getEntityComments(entityId: String): FormState {
        val response = api.getEntityComments(entityId)
        val entities = response.items.map { toCommentModel(it) }
        return FormState().apply {
            items = entities
            primary = response.emptyScreen
        }
    }

    /**
     * Only offset, limit and search are forwarded. category and filters from the query are not
     * sent.
     */
    suspend fun searchItems(query: ListQuery): FormState {
        val request = FormSearchableRequest(offset = query.offset, limit = query.limit, searchQuery = query.search)
        val response = api.fetchSearchableEntity(request)
        val entities =
            response.items.map { it as TrackEntityResponse }.map { TrackEntityModel(it.id, it.title, it.subtitle, it.tapUrl, it.themeImageUrl) }
        return FormState().apply {
            items = entities
            primary = response.emptyScreen
        }
    }

    suspend fun getEntityDetails(id: String): TrackEntityComplexModel {
        // fetchEntity decodes a TrackEntityComplexResponse by the client's kind.
        val response = api.fetchEntity(id) as TrackEntityComplexResponse
        return TrackEntityComplexModel(
            response.id,
            response.title,
            response.subtitle,
            response.tapUrl,
            response.project?.let { project -> TrackProjectModel(project.key, project.name, project.attributes.orEmpty()) },
            response.themeImageUrl,
            response.description,
            response.htmlDescription,
            response.htmlBaseUrl,
            response.shortDescription,
            response.descriptionEmptyScreen,
            response.badges.orEmpty().map { ApprovalMappers.toModel(it) },
            response.attributes.orEmpty().map { ApprovalMappers.toModel(it) },
            response.shareText,
        )
    }

    /** The same entity, as the description reads it. */
    suspend fun getEntityInfo(id: String): TrackEntityComplexModel = getEntityDetails(id)

    suspend fun getIndicatorDetail(
        indicatorId: String,
        productId: String,
        serviceId: String,
        scenarioId: String,
    ) = api.getObservabilityIndicatorDetail(indicatorId, productId, serviceId, scenarioId)

    /**
     * Returns null when the API returns no last comment.
     */
    suspend fun getLastComment(id: String): TrackEntityCommentModel? {
        val response = api.getLastComment(id)
        return response?.let { toCommentModel(it) }
    }

    override suspend fun getSummary(id: String): FormState {
        // The report client reads the product.
        val response = getApp().api.reportRequest.getProduct(id) as ObservabilityProductResponse?
        val product = response?.toModel()
        // The one product is wrapped as a single-item list. total and nextPage keep their
        // defaults.
        return FormState(items = listOfNotNull(product))
    }

    override suspend fun searchProducts(query: ListQuery): FormState {
        val request = FormSearchableRequest(
            offset = query.offset,
            limit = query.limit,
            searchQuery = query.search.takeIf { it.isNotBlank() },
        )
        val response = api.getObservabilityProducts(request)
        val messages = response.items.map { it.toModel() }
        return FormState().apply {
            label = response.title
            primary = response.emptyScreen
            items = messages
        }
    }

    suspend fun getDetailedInfo(id: String) = api.getObservabilityProductSummary(id)

    suspend fun getCoworkingReservation(id: String): Any? {
        val cacheStore = getApp().memoryCache
        // For id "42" the key is "coworking-reservation-42".
        val key = "coworking-reservation-{ID}".replace("{ID}", id, false)
        return cacheStore.get(key, refresh = false) { api.getCoworkingReservation(id) }
    }

    suspend fun getProductService(productId: String, serviceId: String) = api.getProductService(productId, serviceId)

    // Drops the stored token and makes Firebase issue a new one, kept for registerPushToken.
    suspend fun resetPushToken() {
        app.secureStorage.remove("push-token")
        FirebaseInstallations.getInstance().delete().await()
        FirebaseMessaging.getInstance().deleteToken().await()
        val task = FirebaseMessaging.getInstance().token
        app.secureStorage.setString("push-token", task.await())
    }

    suspend fun postComment(entityId: String, comment: String): TrackEntityCommentModel {
        val request = TrackEntityCommentRequest(comment)
        return toCommentModel(api.postEntityComment(entityId, request))
    }

    suspend fun hasNotificationPermission(): Boolean {
        // Throws ClassCastException if the permissions object or its state is not the expected
        // type. Any status other than GRANTED returns false.
        val permissionsApi = app.permissions as DeviceActionsManager
        val state = (permissionsApi.themeState as Lazy<*>).value as MutexHolder
        val permissionsManager = state.delegate
        val status = permissionsManager.lookupGrant(AppGrant.NOTIFICATIONS)
        return status == GrantStatus.GRANTED
    }

    /**
     * Posts a notification that opens actionUrl in the app when tapped (notifications.buildNotification).
     * A critical one starts the critical-notification service (CriticalNotificationJob), which shows
     * it in the foreground on its own channel; a failed start throws, and the caller posts it plainly.
     */
    suspend fun buildNotification(
        notifyId: String?,
        title: String,
        text: String,
        actionUrl: String,
        iconId: Int,
        iconColor: Int?,
        backgroundColor: Int?,
        critical: Boolean = false,
    ) {
        if (critical) {
            @Suppress("UNCHECKED_CAST")
            (CriticalNotificationJob(notifyId, actionUrl, title, text, iconId, iconColor, backgroundColor, null, 0) as suspend (ServiceLocator) -> Any?)(app)
            return
        }
        val context = AppContext.context
        if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) return
        val notification = notifications.buildNotification(notifyId, actionUrl, title, text, iconId, iconColor, backgroundColor, critical = false)
        try {
            NotificationManagerCompat.from(context).notify(notifyId, (notifyId ?: actionUrl).hashCode(), notification)
        } catch (e: SecurityException) {
            // POST_NOTIFICATIONS was taken back between the check and the post.
            app.logger.logError(e.stackTraceToString())
        }
    }

    suspend fun fetchNotificationScenarios(): List<NotificationScenarioGroupModel> {
        val response = api.getNotificationScenarios()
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

    // The received-notification list, kept in the local notification database.
    suspend fun fetchNotifications(): List<PushNotificationModel> {
        val database = app.repository.getDatabase()
        return database.runOnIoForResult { it.getAllNotifications() }.map { toNotificationModel(it) }
    }

    suspend fun fetchNotificationsFor(topic: String): List<PushNotificationModel> {
        val database = app.repository.getDatabase()
        return database.runOnIoForResult { it.getNotificationsByTopic(topic) }.map { toNotificationModel(it) }
    }

    suspend fun fetchNotification(id: String): PushNotificationModel? {
        // Reading the app property once keeps the variant lookup in the getter from running on
        // every use below.
        val app = app
        val database = app.repository.getDatabase()
        val existing = database.runOnIoForResult { it.getNotification(id) }
        // Only rows marked expandable are refetched from the API and written back. Other rows are
        // returned as stored. The result is null when no row exists or the update returns null.
        if (existing?.expandable == true) {
            val fresh = app.api.apiClient.getNotification(existing.id)
            val updated = app.repository.getDatabase().runOnIoForResult { it.updateNotification(fresh, existing) }
            return updated?.let { toNotificationModel(it) }
        }
        return existing?.let { toNotificationModel(it) }
    }

    /**
     * Does nothing when not authorized. Permission is requested before the token is handled (no
     * settings dialog is opened). A
     * missing or empty stored token triggers a reset, while a non-empty one is sent to the
     * backend.
     */
    suspend fun syncPushState() {
        val app = app
        val authApi = app.auth as AuthManager
        if (!authApi.isAuthorized()) return
        PermissionRequestCoroutine(this)
        val token = app.secureStorage.getString("push-token")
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
        val authApi = app.auth as AuthManager
        if (!authApi.isAuthorized()) return
        val storage = app.secureStorage
        val token = storage.getString("push-token") ?: return
        if (token.isEmpty()) return
        pushKey()
        // The installation id is optional: it is sent when Firebase's installations service gives one.
        val installationId = runCatching { FirebaseInstallations.getInstance().id.await() }.getOrNull()
        val request = PushTokenRequest(token, installationId)
        api.updatePushToken(request)
    }

    /**
     * The device key that a push's envelope is encrypted to ("push-notification-key" in the device
     * key store, which the received push is opened with): made once, on the first registration.
     */
    fun pushKey(): PublicKey {
        val keyStore = SharedDefaults.keyStore.value as KeyStore
        keyStore.getCertificate(PUSH_KEY)?.let { return it.publicKey }
        val generator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, "AndroidKeyStore")
        generator.initialize(
            KeyGenParameterSpec.Builder(PUSH_KEY, KeyProperties.PURPOSE_DECRYPT)
                .setKeySize(2048)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                .build()
        )
        return generator.generateKeyPair().public
    }

    suspend fun updateSettings(id: String, enabled: Boolean): NotificationScenarioModel {
        // Push state is synced only when enabling. Disabling goes straight to the API.
        if (enabled) {
            syncPushState()
        }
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
    suspend fun collectAndRun(action: suspend (List<NotificationDAO>) -> Unit) {
        val database = app.repository.getDatabase()
        val items = database.runOnIoForResult { it.observeAll() }
        items.collect { action(it) }
    }

    private fun toCommentModel(it: TrackEntityCommentResponse) = TrackEntityCommentModel(
        it.id,
        it.authorLogin,
        it.text,
        it.htmlText,
        it.htmlBaseUrl,
        it.createdAt?.toString(),
        it.updatedAt?.toString(),
    )

    private fun toScenarioModel(it: NotificationScenarioResponse, hasPermission: Boolean) = NotificationScenarioModel(
        it.id,
        // A scenario shows as enabled only while notifications may be posted at all.
        it.isEnabled && hasPermission,
        it.title,
        it.description,
        it.infoText,
    )

    private companion object {
        const val PUSH_KEY = "push-notification-key"
    }
}
