package notifications

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable
public data class NotificationScenarioGroupResponse(
    public val title: String? = null,
    public val scenarios: List<NotificationScenarioResponse>? = null,
) {
  public companion object {
    // Element serializers by field index; only the list field needs one, created lazily
    internal val childSerializers = arrayOfNulls<Lazy<KSerializer<*>>>(2)

    init {
      // With PUBLICATION, racing first reads may each build a ListSerializer, but all threads then
      // use the one stored value.
      childSerializers[1] = lazy(LazyThreadSafetyMode.PUBLICATION) {
          ListSerializer(NotificationScenarioResponse.serializer())
      }
    }
  }
}
