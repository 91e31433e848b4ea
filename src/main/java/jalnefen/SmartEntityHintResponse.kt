/*
 * Holds an optional hint for a smart entity: enabled and ready flags, a title with its color and
 * image, a themed background, and hint text with a preview.
 */
package jalnefen

import app.files.model.ThemeColor
import app.files.model.ThemePaint
import kotlinx.serialization.Serializable

@Serializable
data class SmartEntityHintResponse(val enabled: Boolean? = null, val ready: Boolean? = null, val title: String? = null,
                                   val titleColor: ThemeColor? = null, val titleImage: String? = null, val titleImageColor: ThemeColor? = null,
                                   val background: ThemePaint? = null, val hint: String? = null, val hintPreview: String? = null) {

    companion object {}
}
