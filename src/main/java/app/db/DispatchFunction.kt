/*
 * Each tag casts the single argument to a different type and does one of three things: reads a
 * value from it, configures it in place and returns Unit, or runs a fixed SQL statement. Tags 9 to
 * 12 query or update the notification table through NotificationQueries, and tag 15 deletes a
 * key-value row. Tags 13, 14 and 22 to 28 adjust interceptor, timeout, retry, logging and
 * converter settings, while tags 3 to 8 and 16 read environment, auth and device state. An
 * argument of the wrong type makes the cast throw ClassCastException.
 */
package app.db

import android.os.PowerManager
import app.codes.CodeResult
import app.core.MultiCaseLambda
import app.core2.TypedHolder
import app.db.queries.MessageSearchQueries
import app.db.queries.NotificationQueries
import app.db.queries.NotificationSelectors
import app.db.queries.QueryRowMapper
import app.domain.model.PreferencesHolder
import app.factory.ContentTypeHolder
import app.mapping.MappingResult
import app.net.ConverterAdapter
import app.net.client.RetryConfig
import app.net.client.TimeoutConfig
import app.net.config.HttpTimeoutConfig
import app.net.content.ApprovalsSheetComponents
import app.net.content.ConverterRegistration
import app.net.content.ConverterRegistrationBuilder
import app.net.engine.EngineBuilder
import app.net.hooks.HookHandler
import app.net.hooks.HookSettings
import app.net.hooks.PluginHook
import app.net.logging.BodyMode
import app.net.Builder
import app.net.HttpClientPlugin
import app.net.match.ConverterWrapper
import app.net.plugins.ClientPluginBuilder
import app.params.KeyValue
import app.results.ResultWrapper
import app.coroutine.ProtoInit
import app.serialization.ConverterDefaults
import app.sql.query.QueryFactory
import controls.screen.IndexedLambda
import app.tasks.ActionCoroutine
import app.text.TextChecks
import app.ui.AppContext
import app.ui.AppViewModel
import app.ui.AuthManager
import unnamed.ServiceLocator
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.flow

// Holds several small functions; the tag picks which one runs.
class DispatchFunction(private val tag: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (tag) {
            0 -> {
                // Runs the binder as an update and returns its row count; a BoundQuery argument
                // throws UnsupportedOperationException here.
                return (p1 as SqlBinder).execute()
            }
            1 -> {
                val item = (p1 as KeyValue)
                // Formats an entry as key=value; for example key "a" and value 1 give a=1.
                return "${item.key}=${item.value}"
            }
            2 -> {
                val builder = p1 as ClientPluginBuilder
                val settings = builder.config as HookSettings
                val handler = settings.handler
                val mapper = settings.mapper
                // The registered hook receives the mapper, the builder and the handler from the
                // plugin's HookSettings, and the handler must be a two-argument function or the
                // cast throws.
                builder.on(PluginHook, HookHandler(mapper, builder, handler as Function2<*, *, *>, null))
                return Unit
            }
            3 -> {
                // Tags 3 to 5 each read one field of the AppViewModel returned by getEnvironment,
                // and tag 8 returns environment and demoMode together as a pair, in that order.
                val appViewModel = p1 as ServiceLocator
                return (appViewModel.getEnvironment() as AppViewModel).developerMode
            }
            4 -> {
                val preset = p1 as ServiceLocator
                return (preset.getEnvironment() as AppViewModel).demoMode
            }
            5 -> {
                val options = p1 as ServiceLocator
                return (options.getEnvironment() as AppViewModel).environment
            }
            6 -> {
                val dataRangeUiState = p1 as ServiceLocator
                return (dataRangeUiState.getAuth() as AuthManager).appId
            }
            7 -> {
                val newValue = p1 as ServiceLocator
                // Returns the stored version override only when TextChecks.accepts approves it,
                // and null otherwise, including when nothing is stored under that key.
                return (newValue.getSecureStorage().getStringPref("app-version-override")?.takeIf { TextChecks.accepts(it) })
            }
            8 -> {
                val DEFAULT = p1 as ServiceLocator
                val environment = (DEFAULT.getEnvironment() as AppViewModel).environment
                val demoMode = (DEFAULT.getEnvironment() as AppViewModel).demoMode
                return Pair(environment, demoMode)
            }
            9 -> {
                val fraction = p1 as NotificationQueries
                val onSurface = QueryFactory.create(
                    -385614764, arrayOf("NotificationDAO"), fraction.driver, "selectAllTopics",
                    "SELECT UniqueTopicsView.topic\nFROM UniqueTopicsView", QueryRowMapper(16)
                )
                // Runs the topic query once and returns every row as a list.
                return onSurface.executeAsList()
            }
            10 -> {
                val accessibilityHelp = p1 as NotificationQueries
                val maybe1 = QueryFactory.create(
                    -1196493845, arrayOf("NotificationDAO"), accessibilityHelp.driver, "unreadCount",
                    "SELECT COUNT(*)\nFROM NotificationDAO\nWHERE hasBeenRead = 0", QueryRowMapper(20)
                )
                // Returns a cold flow rather than a value; the unread-count query is handed to
                // ActionCoroutine, which is the flow's block and runs only when the flow is
                // collected.
                return flow(ActionCoroutine(maybe1, null, 21))
            }
            11 -> {
                val options = p1 as NotificationQueries
                val promotion = NotificationSelectors
                val onTertiary = QueryFactory.create(
                    -951026760, arrayOf("NotificationDAO"), options.driver, "selectAllNotifications",
                    "SELECT NotificationDAO.id, NotificationDAO.title, NotificationDAO.expandedTitle, NotificationDAO.body, NotificationDAO.expandedBody, NotificationDAO.actionUrl, NotificationDAO.actionButtonText, NotificationDAO.topic, NotificationDAO.expandable, NotificationDAO.timeReceived, NotificationDAO.hasBeenRead\nFROM NotificationDAO\nORDER BY timeReceived DESC", QueryRowMapper(18)
                )
                // Rows come back newest first because of ORDER BY timeReceived DESC.
                return onTertiary.executeAsList()
            }
            12 -> {
                val queryId = p1 as NotificationQueries
                // The update has no placeholders, so no binder is passed, and notifyChanged is
                // then called with the same identifier the update ran under.
                queryId.driver.execute(185578535, "UPDATE NotificationDAO\nSET hasBeenRead = 1\nWHERE hasBeenRead = 0", null)
                queryId.notifyChanged(185578535, QueryRowMapper(12))
                return Unit
            }
            13 -> {
                val interceptor = p1 as EngineBuilder
                val method = DispatchFunction(14)
                val previousInterceptor = interceptor.interceptor
                // Tag 14 is combined with the existing interceptor, which is passed into
                // MultiCaseLambda alongside it rather than replaced outright.
                interceptor.interceptor = MultiCaseLambda(21, previousInterceptor, method)
                return Unit
            }
            14 -> {
                val id = p1 as HttpTimeoutConfig
                id.enabled = true
                // Turns the timeout on with a length of 10 seconds.
                id.timeout = TypedHolder(10L, TimeUnit.SECONDS)
                return Unit
            }
            15 -> {
                val queryId = p1 as MessageSearchQueries
                // Deletes the KeyValueStorage row for one key; IndexedLambda(27) fills the ?
                // placeholder, and the same identifier is used for the change notification.
                queryId.driver.execute(-255114129, "DELETE\nFROM KeyValueStorage\nWHERE key = ?", IndexedLambda(27))
                queryId.notifyChanged(-255114129, IndexedLambda(28))
                return Unit
            }
            16 -> {
                val preset = p1 as ServiceLocator
                // Ignores the locator and asks the system PowerManager whether this app's own
                // package is exempt from battery optimizations.
                return (AppContext.getContext().getSystemService("power") as PowerManager).isIgnoringBatteryOptimizations(
                    AppContext.getContext().packageName
                )
            }
            17 -> {
                return (p1 as CodeResult).code
            }
            18 -> {
                val result = p1 as ResultWrapper
                // Tags 18 and 20 return the argument unchanged, but 18 first checks that it is a
                // ResultWrapper.
                return result
            }
            19 -> {
                val repository = p1 as MappingResult
                return repository.iterator()
            }
            20 -> {
                return p1
            }
            21 -> {
                // Returns true only for a null argument.
                return p1 == null
            }
            22 -> {
                val config = p1 as TimeoutConfig
                val timeout = 30000L
                // Request, connect and socket timeouts all get the same value, 30000, and
                // checkTimeout validates it before it is stored as connectTimeout.
                config.setRequestTimeout(timeout)
                TimeoutConfig.checkTimeout(timeout)
                config.connectTimeout = timeout
                config.setSocketTimeout(timeout)
                return Unit
            }
            23 -> {
                val input = p1 as RetryConfig
                input.maxRetries = 3
                input.retryIf = ProtoInit(25)
                input.retryOnExceptionIf = ProtoInit(26)
                // applyDefaults runs after the count and both predicates are set, so it receives
                // the already configured object.
                RetryConfig.applyDefaults(input)
                return Unit
            }
            24 -> {
                val handler = p1 as Builder
                handler.timeouts = HttpClientPlugin.FINISH
                // Assigns HttpClientPlugin.FINISH to timeouts and sets body handling to headers
                // only.
                handler.options = BodyMode.HEADERS
                return Unit
            }
            25 -> {
                val storedValue = p1 as ConverterRegistrationBuilder
                val json = PreferencesHolder.preferencesStore
                val defaultsFlag = ConverterDefaults.flag
                val contentType = ContentTypeHolder.value
                val converter = ConverterAdapter(json)
                val matcher = if (contentType.matches(contentType)) ApprovalsSheetComponents else ConverterWrapper(contentType, 22)
                // Appends one registration that pairs a converter built on the preferences store
                // with the shared content type and the chosen matcher; earlier registrations stay
                // in the list.
                storedValue.registrations.add(ConverterRegistration(converter, contentType, matcher))
                return Unit
            }
            26 -> {
                val promotion = p1 as RetryConfig
                // Tags 26 and 28 turn retries off by setting the count to 0, and tag 27 allows
                // five.
                promotion.maxRetries = 0
                return Unit
            }
            27 -> {
                val id = p1 as RetryConfig
                id.maxRetries = 5
                return Unit
            }
            28 -> {
                val position = p1 as RetryConfig
                position.maxRetries = 0
                return Unit
            }
        }
        // Any other tag falls through to here, where the argument must be an Int; for example, 5
        // returns -5.
        return -(p1 as Int)
    }
}
