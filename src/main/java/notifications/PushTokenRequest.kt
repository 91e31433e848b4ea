package notifications

import kotlinx.serialization.Serializable

/** Body of POST /notifications/update-push-token. */
@Serializable
public data class PushTokenRequest(
    public val token: String,
    public val installationId: String? = null,
)
