package app.sheets

/**
 * The lifecycle step a view model went through, sent out as a ViewModelLifeCycleEvent.
 */
enum class VisibilityState {
    Appeared,
    Disappeared,
    Paused,
    Resumed,
}
