package service

/** File extensions sent as a message's media (images and videos); other files go as files. */
object MediaFormats {
    val extensions = setOf("jpg", "jpeg", "png", "gif", "webp", "heic", "mp4", "mov")
}
