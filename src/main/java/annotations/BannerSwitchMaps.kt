package annotations

/** Marks a property that layouts and callers set; it forwards to the control's state setter. */
@Retention(AnnotationRetention.SOURCE)
annotation class BannerSwitchMaps
