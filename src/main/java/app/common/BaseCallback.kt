package app.common

/** Base of the app's callback holders; a subclass holds the callback it is given. */
open class BaseCallback
