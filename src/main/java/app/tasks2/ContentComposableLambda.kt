package app.tasks2

/**
 * Content of a destination under the name ComposeLambdas gives it: ComposableLambda2's cases 0 to 18, called by the
 * graph with (entry, view model, composer, changed); [kind] selects the view model type and the screen shown for it.
 */
internal class ContentComposableLambda(kind: Int) : ComposableLambda2(kind)
