package app.files.model

import app.forms.Identifiable

/**
 * File entry that also carries an identity, plus cache and locality flags.
 */
interface ThemeFileInfo : FileItem, Identifiable {
    val isCached: Boolean

    val isLocal: Boolean

    val fileName: String

    val mimeType: String
}
