/*
 * Wraps one of ten text-driven composables as a parameterless composable function object selected
 * by kind. The same text string feeds whichever target is chosen, serving as an image URL, an id,
 * a description, a label or a name. Kinds 0 to 8 each map to a fixed composable, and every other
 * value falls through to the job-title view.
 */
package pages.home

import androidx.compose.runtime.Composable
import app.util.CollectionUtils
import pages.home.views.ListItemRenderer
import pages.observability.productImage
import pages.ppinfo.PPInfoSections
import pages.ppinfo.ProductDescription
import pages.ppinfo.ownerLabel
import pages.veltaLix.SmartInfoComposables
import pages.userCard.UserFullName
import pages.userCard.UserJobTitle

@Suppress("UNCHECKED_CAST")
class TextComposableLambda(
    private val text: String,
    private val changed: Int,
    private val kind: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Negative or larger kind values all reach UserJobTitle, so an unknown kind renders a job
        // title instead of failing.
        when (kind) {
            0 -> NewsBannerImage(imageUrl = text)
            1 -> ListItemRenderer.itemDescription(contentDescription = text)
            2 -> productImage(productImageUniversalId = text)
            3 -> ProductDescription(productDescription = text)
            4 -> ownerLabel(ownerName = text)
            5 -> PPInfoSections.sectionHeading(titleText = text)
            6 -> SmartInfoComposables.smartInfoSubHeader(text = text)
            7 -> CollectionUtils.hint(hintText = text)
            8 -> UserFullName(text = text)
            else -> UserJobTitle(text = text)
        }
    }
}
