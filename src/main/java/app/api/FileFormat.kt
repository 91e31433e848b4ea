package app.api

/** How the data handed to FilePicker.saveFile is written: as text, or decoded from Base64 first. */
enum class FileFormat {
    Text,
    Base64,
}
