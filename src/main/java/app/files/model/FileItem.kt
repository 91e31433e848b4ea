/*
 * Describes a file by its name and optional size, and derives display data from them. The
 * extension is read from the name, and the icon choice is keyed on it. The label joins the
 * uppercased extension with a readable size.
 */
package app.files.model

import app.forms.Identifiable
import ru.telvolin.app.images.SharedResourcesImages
import java.util.Locale

interface FileItem : Identifiable {
    val name: String

    val size: Long?

    val icon: Int

        get() = when (extension) {
            "pdf" -> SharedResourcesImages.pdf_type
            "doc", "docx" -> SharedResourcesImages.document_type
            "xls", "xlsx" -> SharedResourcesImages.table_type
            "ppt", "pptx" -> SharedResourcesImages.presentation_type
            "txt" -> SharedResourcesImages.txt_type
            "jpg", "jpeg", "png", "gif" -> SharedResourcesImages.image_type
            else -> SharedResourcesImages.other_type
        }

    val label: String

        get() {
            val ext = extension
            return if (ext != null) {
                val sizeFormatted = formattedSize
                "${ext.uppercase(Locale.ROOT)} $sizeFormatted"
            } else {
                formattedSize
            }
        }

    val extension: String?

        get() {
            // With no dot, substringAfterLast returns the whole name, so the length check below
            // yields null; "Report.PDF" gives "pdf", while "notes." gives an empty extension.
            val ext = name.substringAfterLast('.', name).lowercase(Locale.ROOT)
            return if (ext.length < name.length) ext else null
        }

    /**
     * Empty when size is null, so label then reads like "PDF " with a trailing space.
     */
    val formattedSize: String

        get() = size?.let { fileSize ->
            when {
                // Binary units, truncated rather than rounded: 1572864 bytes gives "1 Мб" and 2047
                // gives "1 Кб".
                fileSize >= 1048576 -> { // 1024 * 1024
                    val megabytes = (fileSize / 1048576).toInt()
                    "$megabytes Мб"
                }

                fileSize >= 1024 -> {
                    val kilobytes = (fileSize / 1024).toInt()
                    "$kilobytes Кб"
                }

                else -> {
                    val bytes = fileSize.toInt()
                    "$bytes байт"
                }
            }
        } ?: ""
}
