package dashboard2

/**
 * Which view draws a dashboard widget.
 */
enum class WidgetKind {
    Default,
    VeltaLix,
    DutiesNow,
    Observability,
    ServiceDesk
}
