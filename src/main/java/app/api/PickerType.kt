package app.api

/** Which system picker the file picker opens: any file, documents, or photos from the gallery. */
enum class PickerType {
    FILES,
    DOCUMENTS,
    PHOTOS,
}
