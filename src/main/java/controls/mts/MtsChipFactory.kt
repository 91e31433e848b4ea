/*
 * Creates or rebinds chip views, depending on the variant. Variant 0 builds a new horizontal
 * ChipView, inflates its layout, looks up four required child views and wraps them in a
 * BindingHolder. It then applies default title, state, size and background. Both paths then pass
 * the same stored text, style, flags, icons and click callbacks to setupChip, so a new chip and a
 * reused one end up configured alike.
 */
package controls.mts

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import chips.ChipBackgroundType
import chips.ChipSize
import chips.ChipState
import app.banner.ChipView
import app.binding.BindingHolder
import views.ViewLookup
import ru.telvolin.app.R

class MtsChipFactory(
    private val text: String,
    private val style: Int,
    private val enabled: Boolean,
    private val leftIcon: ChipState?,
    private val rightIcon: ChipSize?,
    private val selected: Boolean,
    private val onClick: () -> Unit,
    private val onLongClick: () -> Unit,
    private val variant: Int
) : (Any) -> Any {
    /**
     * Variant 0 needs a Context and returns a new ChipView. Any other variant needs an existing
     * ChipView, rebinds it and returns Unit. Passing the wrong argument type throws
     * ClassCastException.
     */
    override fun invoke(arg: Any): Any {
        when (variant) {
            0 -> {
                // The chip inherits its context from the argument, and the layout and resources
                // come from that context.
                val chip = ChipView(arg as Context).apply {
                    orientation = LinearLayout.HORIZONTAL
                    gravity = Gravity.CENTER_VERTICAL
                    // Inflating with this as the root attaches the layout's children to the chip,
                    // which the child lookups below depend on.
                    LayoutInflater.from(this.context).inflate(R.layout.mts_chip_layout, this)
                    // The safe cast means that a missing view and a view of the wrong type both
                    // end up in the NullPointerException, whose message names the resource.
                    val counterView: TextView = ViewLookup.findChildViewById(R.id.counter, this) as? TextView
                        ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.counter))
                    val leftIconView: ImageView = ViewLookup.findChildViewById(R.id.leftIcon, this) as? ImageView
                        ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.leftIcon))
                    val rightIconView: ImageView = ViewLookup.findChildViewById(R.id.rightIcon, this) as? ImageView
                        ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.rightIcon))
                    val titleView: TextView = ViewLookup.findChildViewById(R.id.titleView, this) as? TextView
                        ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.titleView))
                    binding = BindingHolder(
                        primary = counterView,
                        secondary = leftIconView,
                        tertiary = titleView,
                        quaternary = rightIconView,
                    )
                    // ChipView's setters write into the binding, so they run once it is set.
                    title = ""
                    // These defaults are written first, and setupChip may then overwrite them with
                    // the caller's values.
                    state = ChipState.INACTIVE
                    size = ChipSize.SMALL
                    backgroundType = ChipBackgroundType.PRIMARY
                }
                // leftIcon and rightIcon must be non-null here, or the !! throws a
                // NullPointerException after the chip has been built.
                setupChip(
                    chip, text, style, enabled,
                    leftIcon!!, rightIcon!!, selected,
                    onClick, onLongClick
                )
                return chip
            }
            else -> {
                // Reuses an existing chip without inflating anything, so its binding must already
                // have been set by the variant 0 path.
                setupChip(
                    arg as ChipView, text, style, enabled,
                    leftIcon!!, rightIcon!!, selected,
                    onClick, onLongClick
                )
                return Unit
            }
        }
    }
}
