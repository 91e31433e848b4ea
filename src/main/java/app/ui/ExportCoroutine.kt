/*
 * Runs one contact request for the entry labelArg, picked by label. Labels 0 and 1 return the
 * entry or its details. Label 2 downloads an image, label 3 a vCard, and any other label a vCard
 * QR code, then opens the download through the file manager.
 */
package app.ui

class ExportCoroutine(
    private val owner: ContactRepository,
    private val labelArg: String,
    private val label: Int
) {

    suspend fun run(): Any? {
        return when (label) {
            0 -> owner.app.getApi().contactApi.getEntry(labelArg)
            1 -> owner.app.getApi().contactApi.getEntryDetails(labelArg)
            2 -> {
                // Each download case wraps the channel in a StreamSource and opens it under a name
                // and file name built from labelArg. For example, entry 7 gives image-7 and
                // image-7.jpg.
                val channel = owner.app.getApi().contactApi.downloadImage(labelArg)
                val files = owner.app.getFiles()
                (files as FileManager).openFile("image-$labelArg", "image-$labelArg.jpg", StreamSource(channel))
            }
            3 -> {
                val channel = owner.app.getApi().contactApi.downloadVcard(labelArg)
                val files = owner.app.getFiles()
                (files as FileManager).openFile("vcard-$labelArg", "vcard-$labelArg.vcf", StreamSource(channel))
            }
            else -> {
                val channel = owner.app.getApi().contactApi.downloadVcardQr(labelArg)
                val files = owner.app.getFiles()
                (files as FileManager).openFile("vcard-qr-$labelArg", "vcard-qr-$labelArg.png", StreamSource(channel))
            }
        }
    }
}
