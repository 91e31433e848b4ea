package veltalix.models

/** The entity card's name for the state of its hint (the content file's states). */
typealias SmartEntityState = ContentFileState
