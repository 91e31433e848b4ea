package app.data.response

/**
 * Content of a bottom sheet: each kind of sheet the app opens is one implementation.
 */
interface SeparatorWidget
