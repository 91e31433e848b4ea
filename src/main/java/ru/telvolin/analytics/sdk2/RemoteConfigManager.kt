package ru.telvolin.analytics.sdk2

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import org.json.JSONObject
import ru.telvolin.analytics.sdk2.publicapi.remoteconfig.MARemoteConfig
import ru.telvolin.analytics.sdk2.publicapi.remoteconfig.MARemoteConfigCfg
import ru.telvolin.analytics.sdk2.publicapi.remoteconfig.MARemoteConfigData
import ru.telvolin.analytics.sdk2.publicapi.remoteconfig.MARemoteConfigResult

/**
 * Управление удалённой конфигурацией.
 */
class RemoteConfigManager(
    private val dispatcherProvider: DispatcherProvider,
    internal val remoteConfigRepository: RemoteConfigSource,
    private var remoteConfigCfg: MARemoteConfigCfg,
) : MARemoteConfig {

    /**
     * Значения конфигурационных параметров по умолчанию.
     */
    private val defaultConfigState = remoteConfigRepository.defaultConfig.stateIn(
        CoroutineScope(Job() + dispatcherProvider.defaultDispatcher),
        SharingStarted.Lazily,
        null
    )

    /**
     * Активные конфигурационные параметры.
     */
    private val activeConfigState = remoteConfigRepository.activeConfig.stateIn(
        CoroutineScope(Job() + dispatcherProvider.defaultDispatcher),
        SharingStarted.Lazily,
        null
    )

    /**
     * Сделать активными полученные конфигурационные параметры.
     */
    override suspend fun activate(): MARemoteConfigResult = remoteConfigRepository.activate()

    /**
     * Получить конфигурационные параметры и передать результат в [block].
     */
    override fun fetchRemoteConfigValues(block: (MARemoteConfigResult) -> Unit) {
        // Each call gets a fresh scope with its own Job, so this launch is not tied to the
        // caller's lifecycle or to other launches.
        CoroutineScope(Job() + dispatcherProvider.defaultDispatcher)
            .repeatLaunch(RemoteConfigFetchCoroutine(block, this))
    }

    /**
     * Получить конфигурационные параметры, передать результат в [block] и затем активировать их.
     */
    override fun fetchRemoteConfigValuesAndActivate(block: (MARemoteConfigResult) -> Unit) {
        // This runs in its own new scope like the plain fetch, but the coroutine also activates
        // after handing the result to block.
        CoroutineScope(Job() + dispatcherProvider.defaultDispatcher)
            .repeatLaunch(RemoteConfigFetchAndActivateCoroutine(block, this))
    }

    /**
     * Активные конфигурационные параметры.
     */
    override val activeConfig: StateFlow<MARemoteConfigData?>
        get() = activeConfigState

    /**
     * Значения конфигурационных параметров по умолчанию.
     */
    override val defaultConfig: StateFlow<MARemoteConfigData?>
        get() = defaultConfigState

    /**
     * Параметры получения удалённой конфигурации.
     *
     * См. [MARemoteConfigCfg] для подробностей.
     */
    override var maRemoteConfigCfg: MARemoteConfigCfg
        get() = remoteConfigCfg
        set(value) {
            // The background coroutines read this property when they run, so a value set before
            // that moment is used by a pending fetch.
            remoteConfigCfg = value
        }

    /**
     * Установить собственные значения по умолчанию для удалённой конфигурации.
     *
     * @param mapOf Map со значениями по умолчанию
     * @return результат сохранения или [MARemoteConfigResult.Failure], если значения не прошли проверку
     */
    override suspend fun setDefaults(mapOf: Map<String, String>): MARemoteConfigResult {
        // Validation runs on a toMap copy. Only when it raises no exception are the values handed
        // to the repository; otherwise nothing is stored.
        val error = ConfigValidator.validateConfig(mapOf.toMap()).exceptionOrNull()
        return if (error == null) {
            remoteConfigRepository.applyOverrides(mapOf)
        } else {
            MARemoteConfigResult.Failure(error)
        }
    }

    /**
     * Заполнить значения по умолчанию файлом json из ресурсов приложения.
     *
     * @param id идентификатор ресурса
     * @param context Context приложения
     * @return результат сохранения или [MARemoteConfigResult.Failure] при ошибке
     */
    override suspend fun setDefaults(id: Int, context: Context): MARemoteConfigResult = runCatching {
        // Each top-level JSON value is stored as its toString form: {"n": 5, "f": true} gives "5"
        // and "true", and a nested object becomes its JSON text.
        val mapOf = context.resources.openRawResource(id)
            .bufferedReader(Charsets.UTF_8)
            .use { it.readText() }
            .let { JSONObject(it) }
            .let { json ->
                json.keys().asSequence().associateWith {
                    (if (json.has(it)) json.get(it) else null).toString()
                }
            }

        // A missing resource, a read error or malformed JSON is thrown above and turned into
        // Failure by getOrElse.
        val error = ConfigValidator.validateConfig(mapOf).exceptionOrNull()
        if (error == null) {
            remoteConfigRepository.applyOverrides(mapOf)
        } else {
            MARemoteConfigResult.Failure(error)
        }
    }.getOrElse { throwable ->
        MARemoteConfigResult.Failure(throwable)
    }

    /**
     * Получить конфигурационные параметры.
     */
    override suspend fun fetchRemoteConfigValues(): MARemoteConfigResult {
        // This only fetches; the values stay inactive until activate() is called.
        return remoteConfigRepository.applyConfig(remoteConfigCfg)
    }

    /**
     * Получить конфигурационные параметры и при успехе сразу же активировать их.
     */
    override suspend fun fetchRemoteConfigValuesAndActivate(): MARemoteConfigResult {
        // Activation happens only on Success; any other result is returned unchanged and nothing
        // is activated.
        val result = remoteConfigRepository.applyConfig(remoteConfigCfg)
        if (result !is MARemoteConfigResult.Success) {
            return result
        }
        return remoteConfigRepository.activate()
    }
}
