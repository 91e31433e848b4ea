package app.factory

/** The id that an entry's route and its view model take (SavedStateViewModelFactory). */
object IdFactory {
    /**
     * The entry's own {ID}: the models fetch by it, and the navigation keyed the route's arguments by it
     * (RouteKeys) before the entry's model was created.
     */
    fun generate(prefix: String): String = prefix
}
