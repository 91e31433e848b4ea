/*
 * Turns failures from network and app code into outcomes for the user, and also holds helpers for
 * JSON values kept in storage and for queuing files for the print screen. context runs a block
 * and, on failure, passes the throwable to handleError. handleError logs it, chooses a toast, a
 * dialog or silence from the alert config, and returns whether to retry. buildErrorState sorts the
 * throwable into an ErrorKind and builds the ErrorAlert, taking its texts from a server error body
 * when one can be read. putValue and fetchAndDecode write and read JSON strings under string keys,
 * while sendFilesToPrint and loadAndNavigate write a PhonePrintFile list under files-for-print and
 * then navigate to the print route.
 */
package unnamed

import android.net.Uri
import androidx.datastore.preferences.core.stringPreferencesKey
import analysis.AlertLevel
import analysis.ErrorResult
import analysis.NavigationRoute
import app.data.response.DialogResult
import app.navigation.types.AlertConfig
import app.payload.PhonePrintFile
import app.serial.ErrorResponse
import app.state.TextUtils2
import app.compose.ext.getFileInfo
import app.domain.model.PreferencesHolder
import app.errors.ErrorKind
import app.errors.ErrorWithBody
import app.errors.HandleResult
import app.exceptions.ExceptionUtils
import app.files.model.PlatformFile
import app.ui.ActionContinuation
import app.ui.AppContext
import app.ui.AuthManager
import app.ui.ErrorAlert
import app.ui.LinkHandler
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import java.io.File
import java.net.ConnectException
import java.net.URL
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.nio.channels.UnresolvedAddressException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import messaging.network.ErrorSource
import ru.telvolin.app.images.SharedResourcesImages

/**
 * Every service is reached through the ServiceLocator app: auth, dialog, logger, link handler,
 * repository store and persistent cache.
 */
class ErrorHandler(val app: ServiceLocator) {

    // The flag is accepted but not used.
    constructor(app: ServiceLocator, @Suppress("UNUSED_PARAMETER") flag: Boolean) : this(app)

    /**
     * Builds the alert for one throwable; it suspends because reading the error body may read the
     * HTTP response.
     */
    suspend fun buildErrorState(e: Throwable): ErrorAlert {
        val body = extractErrorBody(e)
        val isTimeout = e is CancellationException
        // Status checks from ExceptionUtils come first, then transport errors. For example, a
        // SocketTimeoutException is classed as Internet, while a ktor HttpRequestTimeoutException
        // or a cancellation is classed as Timeout; anything unmatched is Unspecified.
        val errorType = when {
            ExceptionUtils.isNotFound(e) -> ErrorKind.NotFound
            ExceptionUtils.isForbidden(e) -> ErrorKind.Forbidden
            ExceptionUtils.isBadRequest(e) -> ErrorKind.BadRequest
            else -> when {
                isTimeout -> ErrorKind.Timeout
                e is UnknownHostException -> ErrorKind.Internet
                else -> null
            } ?: when {
                e is ConnectException || e is SocketTimeoutException || e is UnresolvedAddressException -> ErrorKind.Internet
                isTimeout ||  e is HttpRequestTimeoutException -> ErrorKind.Timeout
                else -> ErrorKind.Unspecified
            }
        }
        // Each kind has fixed default texts and an icon. NotFound, Forbidden, BadRequest and
        // Unspecified take their title, description and button text from the body when it has
        // them.
        val state = when (errorType) {
            ErrorKind.NotFound -> ErrorAlert(
                image = resolveIconRes(
                    body,
                    SharedResourcesImages.attention
                ),
                title = body?.title ?: "Ничего не найдено",
                description = body?.description
                    ?: "Если вы перешли по ссылке - убедитесь, что она правильная",
                positiveButtonText = body?.positiveButtonText ?: "Понятно",
                allowUserRetry = false,
                neutralButtonAction = ActionContinuation(
                    this,
                    null,
                    0
                )
            )

            // The positive action exists only when the body carries a link; it opens that link
            // through the link handler and returns true.
            ErrorKind.Forbidden -> ErrorAlert(
                image = resolveIconRes(
                    body,
                    SharedResourcesImages.attention
                ),
                title = body?.title ?: "Нет доступа",
                description = body?.description
                    ?: "Ресурс недоступен в приложении или у вас нет прав на просмотр",
                positiveButtonText = body?.positiveButtonText ?: "Закрыть",
                negativeButtonText = body?.negativeButtonText,
                neutralButtonText = body?.neutralButtonText,
                allowUserRetry = false,
                neutralButtonAction = ActionContinuation(this, null, 2),
                positiveButtonAction = body?.positiveButtonLink?.let { link ->
                    { _, _ -> (app.linkHandler as LinkHandler).openUrl(link); true }
                }
            )

            // Timeout uses the loading icon and, like Internet, sets allowUserRetry, which
            // handleError requires before a positive click can lead to a retry.
            ErrorKind.Timeout -> ErrorAlert(
                image = resolveIconRes(
                    body,
                    SharedResourcesImages.loading
                ),
                title = "Превышено время ожидания",
                description = "Попробуйте еще раз или повторите через несколько минут",
                positiveButtonText = "Повторить",
                allowUserRetry = true,
                neutralButtonAction = ActionContinuation(
                    this,
                    null,
                    1
                )
            )

            ErrorKind.Internet -> ErrorAlert(
                image = resolveIconRes(
                    body,
                    SharedResourcesImages.wifi_error
                ),
                title = "Проблема с подключением",
                description = "Проверьте подключение к интернету и попробуйте еще раз",
                positiveButtonText = "Повторить",
                allowUserRetry = true
            )

            ErrorKind.BadRequest -> ErrorAlert(
                image = resolveIconRes(
                    body,
                    SharedResourcesImages.attention
                ),
                title = body?.title ?: "Что-то пошло не так",
                description = body?.description
                    ?: "Попробуйте еще раз или повторите через несколько минут",
                positiveButtonText = body?.positiveButtonText ?: "Повторить",
                allowUserRetry = false,
                neutralButtonAction = ActionContinuation(this, null, 3)
            )

            ErrorKind.Unspecified -> ErrorAlert(
                image = resolveIconRes(
                    body,
                    SharedResourcesImages.attention
                ),
                title = body?.title ?: "Что-то пошло не так",
                description = body?.description
                    ?: "Попробуйте еще раз или повторите через несколько минут",
                positiveButtonText = body?.positiveButtonText ?: "Повторить",
                allowUserRetry = true,
                neutralButtonAction = ActionContinuation(this, null, 4)
            )
        }
        // Body values then override the defaults for every kind, including Timeout and Internet,
        // whose texts above ignore the body; neutral text is set only in the Forbidden branch.
        body?.title?.let { state.title = it }
        body?.description?.let { state.description = it }
        body?.positiveButtonText?.let { state.positiveButtonText = it }
        body?.negativeButtonText?.let { state.negativeButtonText = it }
        // Users who are not authorized get no neutral button and no neutral action.
        if (!(app.auth as AuthManager).isAuthorized()) {
            state.neutralButtonText = null
            state.neutralButtonAction = null
        }
        return state
    }

    /**
     * Returns a HandleResult in every case and never rethrows: any failure while logging or
     * showing the alert ends with no retry and nothing shown.
     */
    suspend fun handleError(
        e: Throwable,
        config: AlertConfig?,
        onError: ErrorSource?
    ): HandleResult {
        return try {
            // The config is only used when either the source or the config asks for errors to be shown.
            val activeConfig = if ((onError == null || !onError.shouldHandleErrors()) && (config == null || !config.cancelable)) {
                null
            } else config
            if (onError != null) {
                println("Exception occurred in an entity of type: " + onError::class.simpleName)
            }
            app.logger.logError(e.stackTraceToString())
            // This check reads config rather than activeConfig, so an unauthorized error with
            // needSplash goes to the auth manager even when errors are not to be shown. Returning
            // retry true with show false makes context run the block once more, with no further
            // retries after that.
            return if (config != null && config.needSplash && ExceptionUtils.isUnauthorized(e)) {
                (app.auth as AuthManager).handleUnauthorized(null)
                HandleResult(
                    retry = true,
                    show = false
                )
            } else {
                // A null activeConfig, or any level other than Toast or Alert, falls through to
                // the silent result.
                when (activeConfig?.level) {
                    AlertLevel.Toast -> {
                        val error = buildErrorState(e)
                        app.dialog.showToast(error.title)
                        HandleResult(
                            retry = false,
                            show = false
                        )
                    }
                    AlertLevel.Alert -> {
                        val errorState = buildErrorState(e)
                        // Missing neutral or negative texts are passed as empty strings.
                        val result = app.dialog.showForm(
                            errorState.title,
                            errorState.description,
                            errorState.positiveButtonText,
                            errorState.neutralButtonText ?: "",
                            errorState.negativeButtonText ?: "",
                            errorState.image,
                            errorState.positiveButtonAction,
                            errorState.neutralButtonAction
                        )
                        // A retry needs both a kind that allows it and a positive answer; for
                        // example, a Timeout alert closed with any other button gives retry false,
                        // and show always equals retry here.
                        HandleResult(
                            retry = errorState.allowUserRetry && result == DialogResult.Positive,
                            show = errorState.allowUserRetry && result == DialogResult.Positive
                        )
                    }
                    else -> {
                        HandleResult(
                            retry = false,
                            show = false
                        )
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            HandleResult(
                retry = false,
                show = false
            )
        }
    }

    /**
     * An ErrorWithBody yields its own title and description directly. For a ResponseException, the
     * response text is decoded as an ErrorResponse. Any other throwable, or any failure while
     * reading or decoding, gives null.
     */
    private suspend fun extractErrorBody(e: Throwable): ErrorResponse? {
        if (e is ErrorWithBody) {
            return ErrorResponse(e.title, e.description)
        }
        return try {
            val response = (e as? ResponseException)?.response ?: return null
            val json = response.body<String>()
            PreferencesHolder.preferencesStore.decodeFromString<ErrorResponse?>(json)
        } catch (_: Throwable) {
            null
        }
    }

    /**
     * An empty image string in the body means no icon. A non-empty one is looked up through
     * TextUtils2.toImageId, falling back to the default icon when that gives null. With no body,
     * or no image in it, the default icon is used.
     */
    private fun resolveIconRes(body: ErrorResponse?, icon: Int?): Int? {
        return if (body?.image?.isEmpty() == true) {
            null
        } else if (body?.image != null) {
            TextUtils2.toImageId(body.image) ?: icon
        } else icon
    }

    /**
     * Decodes the string stored under key with the given serializer. A missing key or a
     * SerializationException gives null; other failures from reading the store propagate.
     */
    suspend fun <T> fetchAndDecode(key: String, serializer: KSerializer<T>) : T? {
        val jsonStr = app.repository.store.readValue { it[stringPreferencesKey(key)] } as String? ?: return null
        return try {
            Json.decodeFromString(serializer, jsonStr)
        } catch (e: SerializationException) {
            null
        }
    }

    /**
     * Runs fetch with the locator and turns any throwable into null after logging its stack trace.
     */
    fun <T> safeFetch(fetch: (ServiceLocator) -> T): T? {
        val handler = app.errorHandler
        return try {
            fetch(app)
        } catch (e: Throwable) {
            handler.app.logger.logError(e.stackTraceToString())
            null
        }
    }

    /**
     * URIs whose file info cannot be read are dropped, so the stored list may be shorter than the
     * input or empty; it is written before navigating.
     */
    suspend fun sendFilesToPrint(list: List<String>) {
        val fileUris = list.mapNotNull { uri ->
            AppContext.context.getFileInfo(Uri.parse(uri))
                ?.let { PhonePrintFile(PlatformFile(it.size, it.name, uri)) }
        }
        app.persistentCache.putValue("files-for-print", fileUris, ListSerializer(PhonePrintFile.serializer()))
        (app.linkHandler as LinkHandler).navigate(NavigationRoute.printPhoneRoute)
    }

    suspend fun loadAndNavigate(uri: String) {
        withContext(Dispatchers.IO) {
            // The shared link is downloaded into the cache and queued for print like a shared file.
            val name = Uri.parse(uri).lastPathSegment?.let { File(it).name }?.takeIf { it.isNotBlank() && it != "." && it != ".." } ?: "shared-file"
            // The file goes into the app cache under that name, so a later link with the same last
            // segment overwrites the earlier download.
            val file = File(AppContext.context.cacheDir, name)
            // The download, the file write and the size read all run on the IO dispatcher; a
            // network or IO failure propagates before anything is stored or navigated.
            URL(uri).openStream().use { input -> file.outputStream().use { input.copyTo(it) } }
            val files = listOf(PhonePrintFile(PlatformFile(file.length(), file.name, Uri.fromFile(file).toString())))
            // This path stores through putValue into the repository store, whereas
            // sendFilesToPrint writes to the persistent cache.
            putValue("files-for-print", files, ListSerializer(PhonePrintFile.serializer()))
        }
        (app.linkHandler as LinkHandler).navigate(NavigationRoute.printPhoneRoute)
    }

    /**
     * Runs block and reports the outcome: an ErrorResult holding null on success or cancellation,
     * otherwise one holding the throwable once handleError has dealt with it.
     */
    suspend fun context(
        onError: ErrorSource? = null,
        config: AlertConfig? = null,
        retry: Boolean,
        block: suspend () -> Unit
    ): ErrorResult {
        return runCatching {
            block()
        }.fold(
            onSuccess = { ErrorResult(null) },
            onFailure = {
                if (it is CancellationException) return@fold ErrorResult(null)
                val result = handleError(it, config, onError)
                if (retry && result.retry) {
                    // The next call passes result.show as retry. After a positive click on a
                    // retryable Alert, show is true, so retries go on for as long as the user
                    // keeps accepting. After the unauthorized splash path it is false, so the
                    // block runs once more and a second failure is returned.
                    context(onError, config, result.show, block)
                } else ErrorResult(it)
            }
        )
    }

    /**
     * Encodes value with the serializer given at run time, so that serializer must match the
     * value's type; the unchecked cast lets a mismatch surface only during encoding.
     */
    suspend fun putValue(key: String, value: Any?, serializer: KSerializer<*>) {
        // A null value removes the key, so fetchAndDecode reads null again.
        @Suppress("UNCHECKED_CAST")
        val json = value?.let { Json.encodeToString(serializer as KSerializer<Any?>, it) }
        app.repository.store.writeValue {
            if (json == null) it.remove(stringPreferencesKey(key)) else it[stringPreferencesKey(key)] = json
        }
    }

    /**
     * Reading instance before it has been assigned throws UninitializedPropertyAccessException.
     */
    companion object {
        /**
         * Runs the contacts refresh only for authorized users. With no config and no source,
         * handleError logs a failure and returns no retry, so the refresh runs once and the
         * returned ErrorResult is discarded.
         */
        suspend fun refreshIfConnected(handler: ErrorHandler) {
            if ((handler.app.auth as AuthManager).isAuthorized())
                handler.context(retry = true) { handler.app.contacts.refresh() }
        }
        /** The app's error handler (ServiceLocator.errorHandler), for code that has no ServiceLocator. */
        lateinit var instance: ErrorHandler
    }
}
