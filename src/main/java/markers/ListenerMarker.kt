package markers

/** Marks a listener setter that is overridden only to be visible to the view's users. */
@Retention(AnnotationRetention.SOURCE)
annotation class ListenerMarker
