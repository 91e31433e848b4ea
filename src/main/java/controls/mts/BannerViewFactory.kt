/*
 * Builds a BannerView from a Context, or refreshes an existing one, using the text, content
 * description, type, info icon and background state the instance holds. The kind field picks the
 * path. Kind 0 takes the argument as a Context, creates the view and sets default properties, then
 * inflates the banner layout, looks up each child view and binds them, applies the stored values
 * and returns the new view. Any other kind takes the argument as an existing BannerView, applies
 * the same values in the same order and returns Unit.
 */
package controls.mts

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.banner.BannerView
import app.banner.BannerBinding
import app.banner.state.BackgroundState
import app.enummaps.BannerType
import app.enummaps.ButtonsMode
import app.enummaps.InfoIcon
import bindings.ViewBindingHelper
import ru.telvolin.app.R
import ru.telvolin.design.Button
import ru.telvolin.design.IconButton

/**
 * Создаёт или обновляет баннер с текстом
 */
internal class BannerViewFactory(
    private val text: String,
    private val contentDescription: String,
    private val backgroundState: BackgroundState,
    private val infoIcon: InfoIcon,
    private val type: BannerType,
    private val kind: Int
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                // The argument must be a Context on this path; any other type throws
                // ClassCastException before anything is built.
                val bannerView = BannerView(p1 as Context, null)
                // These defaults are assigned before any binding exists; the stored values are
                // applied only after the binding is set below.
                bannerView.currentText = ""
                bannerView.ellipsizeText = ""
                bannerView.currentType = BannerType.PRIMARY
                bannerView.buttonsMode = ButtonsMode.ACTION_ONLY
                bannerView.currentBackgroundState = BackgroundState.WHITE
                bannerView.negativeButtonText = ""
                // The layout is inflated with no parent and is not attached, so it joins the
                // banner only after every required child is found.
                val view: View = LayoutInflater.from(bannerView.context).inflate(R.layout.layout_mts_banner, null, false)
                // id первого обязательного view, которого не оказалось в разметке
                var missingId = R.id.buttonsContainer
                // Each lookup first records its id in missingId, so a null result that leaves this
                // block early leaves missingId naming that view. For example, if mainText is
                // absent, the exception reports the mainText resource name.
                run bind@{
                    val buttonsContainer = ViewBindingHelper.findChildViewById(R.id.buttonsContainer, view) as LinearLayout?
                        ?: return@bind
                    missingId = R.id.cancelButton
                    val cancelButton = ViewBindingHelper.findChildViewById(R.id.cancelButton, view) as IconButton?
                        ?: return@bind
                    // The inflated root must itself be a LinearLayout, and it is passed twice to
                    // BannerBinding.
                    val root = view as LinearLayout
                    missingId = R.id.exitIcon
                    val exitIcon = ViewBindingHelper.findChildViewById(R.id.exitIcon, view) as ImageView?
                        ?: return@bind
                    missingId = R.id.headerContainer
                    val headerContainer = ViewBindingHelper.findChildViewById(R.id.headerContainer, view) as LinearLayout?
                        ?: return@bind
                    missingId = R.id.mainText
                    val mainText = ViewBindingHelper.findChildViewById(R.id.mainText, view) as TextView?
                        ?: return@bind
                    missingId = R.id.negativeButton
                    val negativeButton = ViewBindingHelper.findChildViewById(R.id.negativeButton, view) as Button?
                        ?: return@bind
                    missingId = R.id.positiveButton
                    val positiveButton = ViewBindingHelper.findChildViewById(R.id.positiveButton, view) as Button?
                        ?: return@bind
                    // The title id comes from a different R class than the other ids.
                    missingId = ru.telvolin.app.android.R.id.title
                    val title = ViewBindingHelper.findChildViewById(ru.telvolin.app.android.R.id.title, view) as TextView?
                        ?: return@bind
                    // The binding is assigned before the view is added and before the setters
                    // below run.
                    bannerView.binding = BannerBinding(
                        root, buttonsContainer, cancelButton, root, exitIcon, headerContainer,
                        mainText, negativeButton, positiveButton, title
                    )
                    bannerView.addView(root)
                    bannerView.setContentDescription(contentDescription)
                    bannerView.setTitle("")
                    bannerView.setText(text)
                    bannerView.setType(type)
                    bannerView.setInfoIcon(infoIcon)
                    bannerView.setBackgroundState(backgroundState)
                    bannerView.setCancelClickListener(null)
                    // This returns from invoke with the finished view, so the exception below is
                    // skipped.
                    return bannerView
                }
                // Reached only when one of the lookups returned null.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }

            else -> {
                // For any kind other than 0, the argument must already be a BannerView.
                val bannerView = p1 as BannerView
                bannerView.setContentDescription(contentDescription)
                bannerView.setTitle("")
                bannerView.setText(text)
                bannerView.setType(type)
                bannerView.setInfoIcon(infoIcon)
                bannerView.setBackgroundState(backgroundState)
                bannerView.setCancelClickListener(null)
                // Unit is returned because this path only updates the view and creates nothing.
                Unit
            }
        }
    }
}
