/*
 * Serializable file field settings; none of the eight properties has a default, so decoded input
 * must supply each one.
 */
package form

import kotlinx.serialization.Serializable

@Serializable
data class FormFiles(
    val id: String,
    val title: String,
    val buttonText: String,
    val bottomLabel: String,
    val maxFiles: Int,
    val maxSize: Int,
    val extensions: List<String>,
    val required: Boolean,
)
