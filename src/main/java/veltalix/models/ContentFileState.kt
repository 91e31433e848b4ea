package veltalix.models

/** The state of an entity's content file: loading, its preview, expanded, or an error with a retry. */
sealed interface ContentFileState
