package annotations

/** Marks a property kept for callers that set the control through its older property names. */
@Retention(AnnotationRetention.SOURCE)
annotation class LegacyProperty
