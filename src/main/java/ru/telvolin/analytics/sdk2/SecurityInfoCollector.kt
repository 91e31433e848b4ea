/*
 * Collects the storage encryption status and the list of installed security providers. Each is
 * computed once, at construction, inside measureTimedValue, so the caller gets both the value and
 * how long it took. A key listed in AnalyticsConstants.reservedKeys skips its lookup and yields
 * null, and any exception thrown during a lookup also yields null.
 */
package ru.telvolin.analytics.sdk2

import android.app.admin.DevicePolicyManager
import android.content.Context
import java.security.Security
import kotlin.time.measureTimedValue

/**
 * Класс-коллектор информации о шифровании и провайдерах безопасности устройства:
 */
class SecurityInfoCollector(systemManagerWrapper: SystemManagerWrapper) {

    /** Статус шифрования хранилища*/
    val encryptionStatus = measureTimedValue {
        if (AnalyticsConstants.reservedKeys.contains("encryption")) {
            null
        } else {
            Result.runCatching {
                val devicePolicyManager: DevicePolicyManager? = Result.runCatching {
                    systemManagerWrapper.context.getSystemService(Context.DEVICE_POLICY_SERVICE) as? DevicePolicyManager
                }.getOrNull()
                // A missing DevicePolicyManager gives "-2" and an unrecognised status code gives
                // "-1", so these two cases stay distinct from the named states.
                when (devicePolicyManager?.storageEncryptionStatus) {
                    null -> "-2"
                    DevicePolicyManager.ENCRYPTION_STATUS_UNSUPPORTED -> "unsupported"
                    DevicePolicyManager.ENCRYPTION_STATUS_INACTIVE -> "inactive"
                    DevicePolicyManager.ENCRYPTION_STATUS_ACTIVATING -> "activating"
                    DevicePolicyManager.ENCRYPTION_STATUS_ACTIVE -> "active"
                    DevicePolicyManager.ENCRYPTION_STATUS_ACTIVE_PER_USER -> "active_per_user"
                    else -> "-1"
                }
            }.getOrDefault(null)
        }
    }


    /** Список провайдеров безопасности*/
    val securityProviders = measureTimedValue {
        if (AnalyticsConstants.reservedKeys.contains("securities")) {
            null
        } else {
            Result.runCatching {
                // Each provider becomes a SecurityProvidersModel in the order getProviders returns
                // them, and a null info is stored as an empty string.
                Security.getProviders()?.asList()?.map {
                    SecurityProvidersModel(
                        name = it.name,
                        info = it.info ?: ""
                    )
                }
            }.getOrDefault(null)
        }
    }

}
