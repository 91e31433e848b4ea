package pages.ppinfo

import app.data.response.GenericContent
import pages.forms.ComposeFragment

/**
 * A sheet of a GenericContent as CallbackAction reads it: its [content]'s onClose is the content's
 * additional button action, which runs once the sheet has closed.
 */
abstract class GenericContentSheet(type: GenericContent) : ComposeFragment() {

    @JvmField
    val content = Content(type.additionalButtonAction)

    class Content(@JvmField val onClose: () -> Any?)
}
