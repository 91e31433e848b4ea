package messaging2

/**
 * Options of an action, read from string values.
 */

public class ActionOptions (

	/** Raw option values by key. */
	public val source: Map<String, Any?>,

) {

	/** True only when `withCancel` is "true" in any letter case. */
	public val withCancel: Boolean = ((source["withCancel"] ?: "") as String).lowercase().toBooleanStrictOrNull() ?: false

	/** False only when `withAttachments` is "false" in any letter case. */
	public val withAttachments: Boolean = ((source["withAttachments"] ?: "") as String).lowercase().toBooleanStrictOrNull() ?: true

	/** False only when `withRequiredReply` is "false" in any letter case. */
	public val withRequiredReply: Boolean = ((source["withRequiredReply"] ?: "") as String).lowercase().toBooleanStrictOrNull() ?: true

}
