/*
 * Holds the app's optional configuration sections and its domain and feature lists as one
 * serializable record. Every property is nullable and defaults to null, so any subset of sections
 * can be present. The companion's lazily built list serializers are shared with
 * AppConfigurationSerializer, which looks them up by element index.
 */
package definitions.api.configuration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

/**
 * The serialization plugin encodes and decodes this class, and its element order must follow the
 * constructor parameter order below.
 */
@Serializable
data class AppConfiguration(
    val dashboard: DashboardConfiguration? = null,
    @SerialName("caller-id")
    val callerId: CallerIdConfiguration? = null,
    val print: PrintConfiguration? = null,
    val search: DashboardSearchConfiguration? = null,
    val serviceDesk: ServiceDeskConfiguration? = null,
    val authenticator: AuthenticatorConfiguration? = null,
    val observability: ObservabilityConfiguration? = null,
    val track: TrackConfiguration? = null,
    val qrScanner: QrScannerConfiguration? = null,
    val internalDomains: List<String>? = null,
    val trustedDomains: List<String>? = null,
    val enabledFeatures: List<String>? = null,
    val enabledServices: List<AppServiceGroup>? = null
) {
    /**
     * Entries 9 to 11 line up with internalDomains, trustedDomains and enabledFeatures and are
     * looked up by position, so reordering the constructor parameters would misalign them.
     * PUBLICATION mode lets concurrent first calls each build a serializer but publishes only one.
     */
    companion object {
        // Lazily created serializers for the list fields, indexed by element position
        val childSerializers: Array<Lazy<KSerializer<List<String>>>?> = arrayOf(
            null, null, null, null, null, null, null, null, null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(String.serializer()) },
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(String.serializer()) },
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(String.serializer()) },
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(String.serializer()) }
        )
    }
}
