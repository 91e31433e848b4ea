/*
 * Builds an icon button from an inflated layout holding an image, a label, a spinner and a frame,
 * and redraws it whenever a setter changes type, size, shape, tint, label or loader state. Most
 * setters write one field and then call setButtonBackground, which rebuilds the frame's
 * GradientDrawable from the current type, size, shape and enabled flag. These fields are the
 * shared state read on every redraw. The constructor must inflate the layout before it parses XML
 * attributes, because every setter reads the binding. State changes also reinstall the
 * accessibility delegate on the root through setupInsetsListener.
 */
package ru.telvolin.design

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import animation.startSpinAnimation
import annotations.LegacyProperty
import app.attrs.ResourceIds
import accessibility.IconUpdate
import designkit.ButtonSize
import designkit.DateRangeComponents
import designkit.LogSink
import app.banner.PressScaleBlurView
import designkit.SeparatorWidget
import databinding.LayoutMtsIconButtonBinding
import ru.telvolin.app.R
import androidx.core.content.ContextCompat
import ui.applyBlur
import ui.findActivity
import views.ViewLookup

/**
 * IconButton class for UI-kit.
 *
 * @property type Button style
 * @property size Button size
 * @property label Text for label
 * @property drawable Drawable for the button.
 * @property drawableTint Custom icon color tint.
 * @property iconShape Shape of the button background
 * @property loaderState Toggle loader
 * */


open class IconButton : PressScaleBlurView {

    private var type: DateRangeComponents = DateRangeComponents.PRIMARY
    private var size: ButtonSize = ButtonSize.SMALL
    /**
     * Zero means no tint: updateDrawable skips tinting at zero and setDrawableTint ignores zero,
     * so once a tint is stored it cannot be cleared through that setter.
     */
    private var drawableTint: Int = 0
    internal var drawable: Drawable? = null
    private var label: String = ""
    private var iconShape: SeparatorWidget = SeparatorWidget.SQUARE
    private var loaderState: LogSink = LogSink.DISABLED
    /**
     * Shadows the View's own enabled flag. Loading sets it to false while the View's flag stays as
     * it was, and isEnabled reports this field.
     */
    private var enabled: Boolean = true
    /**
     * Written only by setContentDescription.
     */
    var iconDescription: CharSequence? = null
        private set
    /**
     * Assigned in initializeComponents; any setter that runs before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: LayoutMtsIconButtonBinding

    /**
     * Returns the shadow field, so during loading the button reads as disabled even though
     * super.isEnabled() is unchanged.
     */
    final override fun isEnabled(): Boolean = enabled

    /**
     * Stores the value both here and in drawable, so getDrawable reflects it; setDrawable does not
     * write back to this property.
     */
    @LegacyProperty
    var buttonDrawable: Drawable? = null
        set(value) {
            field = value
            drawable = value
            updateDrawable()
        }

    @LegacyProperty
    var buttonSize: ButtonSize = ButtonSize.SMALL
        set(value) {
            field = value
            setSize(value)
        }

    @LegacyProperty
    var buttonType: DateRangeComponents = DateRangeComponents.PRIMARY
        set(value) {
            field = value
            setType(value)
        }

    /**
     * Stores the text only in iconDescription and does not call super, so this call leaves the
     * View's own content description unset.
     */
    override fun setContentDescription(value: CharSequence?) {
        iconDescription = value
    }

    fun setDrawable(value: Drawable?) {
        drawable = value
        updateDrawable()
    }

    fun setDrawableTint(value: Int) {
        if (value != 0) {
            drawableTint = value
            updateDrawable()
        }
    }

    /**
     * Updates both the View flag and the shadow field, then repaints so the inactive colour and
     * the 0.6 alpha apply or clear.
     */
    override fun setEnabled(value: Boolean) {
        super.setEnabled(value)
        enabled = value
        setButtonBackground()
    }

    /**
     * The explicit colour lasts only until the next argument-less setButtonBackground call, which
     * falls back to the type's colour. setEnabled, setSize, setType, setIconShape and leaving the
     * loader all make that call.
     */
    open fun setIconButtonColor(value: Int) {
        setButtonBackground(value)
    }

    /**
     * Resolves the colour resource id first, then paints as setIconButtonColor does.
     */
    open fun setIconButtonColorId(value: Int) {
        setButtonBackground(ContextCompat.getColor(context, value))
    }

    fun setIconShape(value: SeparatorWidget) {
        iconShape = value
        setButtonBackground()
    }

    fun setLabel(value: String) {
        (binding.label).apply {
            text = value
            // Visibility depends on the size at call time: the label shows only for non-empty text
            // on a size other than SMALL, and setSize does not recompute it. For example, setting
            // a label and then switching from SMALL to a larger size leaves the label hidden until
            // setLabel runs again.
            visibility = if (value.isNotEmpty() && size != ButtonSize.SMALL) View.VISIBLE else View.GONE
        }
        label = value
    }

    /**
     * Acts only on transitions. Entering loading hides the icon, shows and spins the loader and
     * marks the frame as a polite live region; leaving restores the icon and repaints. A repeated
     * value takes neither branch but still reinstalls the accessibility delegate.
     */
    fun setLoaderState(value: LogSink) {
        val previous = loaderState
        loaderState = value
        if (value == LogSink.ENABLED && previous != LogSink.ENABLED) {
            // Only the shadow flag changes, so isEnabled reads false while loading; the background
            // is not repainted on this path.
            enabled = false
            val loader = binding.progressBarIconButton
            (binding.imageView).visibility = View.GONE
            loader.visibility = View.VISIBLE
            loader.startSpinAnimation()
            // This nested call sees previous already ENABLED, so it runs neither branch and only
            // reinstalls the delegate.
            setLoaderState(LogSink.ENABLED)
            (binding.rootLayout).accessibilityLiveRegion = View.ACCESSIBILITY_LIVE_REGION_POLITE
        } else if (value != LogSink.ENABLED && previous == LogSink.ENABLED) {
            // Restores from the View's own flag, which loading never changes, so a setEnabled call
            // made during loading takes effect here.
            enabled = super.isEnabled()
            val loader = binding.progressBarIconButton
            loader.clearAnimation()
            loader.visibility = View.GONE
            (binding.imageView).visibility = View.VISIBLE
            (binding.rootLayout).accessibilityLiveRegion = View.ACCESSIBILITY_LIVE_REGION_NONE
            setButtonBackground()
        }
        setupInsetsListener()
    }

    fun setSize(value: ButtonSize) {
        // Size is stored before the repaint because setButtonBackground reads it for the corner
        // radius.
        size = value
        setIconButtonSize(value)
        setButtonBackground()
        setLoaderSize(value)
    }
    fun setType(value: DateRangeComponents) {
        type = value
        setButtonBackground()
        setLoaderBackground(value)
        // Only the BLUR type turns blur on; every other type turns it off.
        setBlurEnabled(type == DateRangeComponents.BLUR)
    }

    /**
     * The binding must exist before parseAttributes, because each setter it calls touches binding
     * views. For BLUR, the outline comes from the background so the clip follows the rounded
     * corners, and blur is applied only when the context leads to an activity.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initializeComponents()
        parseAttributes(attrs)
        if (type == DateRangeComponents.BLUR) {
            outlineProvider = ViewOutlineProvider.BACKGROUND
            clipToOutline = true

            context.findActivity()?.let { activity ->
                applyBlur(activity, 25f)
                setBlurEnabled(true)
            }
        }
    }

    private fun initializeComponents() {
        val inflater = LayoutInflater.from(context)
        // Inflated with no parent and attachToRoot false, then added as this view's child by
        // addView below.
        val root = inflater.inflate(R.layout.layout_mts_icon_button, null, false) as View
        
        // Each required child is looked up by id; a missing one throws NullPointerException naming
        // that id's resource.
        binding = LayoutMtsIconButtonBinding(
            root as LinearLayout,
            ViewLookup.findChildViewById(
                R.id.imageView, root
            ) as ImageView? ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.imageView))),
            ViewLookup.findChildViewById(
                R.id.label, root
            ) as TextView? ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.label))),
            ViewLookup.findChildViewById(
                R.id.progressBarIconButton, root
            ) ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.progressBarIconButton))),
            ViewLookup.findChildViewById(
                R.id.rootLayout, root
            ) as FrameLayout? ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.rootLayout))),
        )
        addView(binding.root)
        
        setupInsetsListener()
    }

    /**
     * Reads each enum attribute as an integer and maps it by ordinal, falling back to the default
     * when no constant has that ordinal; for example, a size value of 9 with fewer constants gives
     * SMALL. Type is applied first so the later size and shape repaints use it.
     */
    private fun parseAttributes(attrs: AttributeSet) {
        context.obtainStyledAttributes(attrs, ResourceIds.iconButton).apply {
            try {
                var typeId = getInteger(R.styleable.IconButton_mtsIconButtonG_type, 0)
                setType(DateRangeComponents.values().firstOrNull { it.ordinal == typeId } ?: DateRangeComponents.PRIMARY)
                typeId = getInteger(R.styleable.IconButton_mtsIconButtonF_size, 0)
                setSize(ButtonSize.entries.firstOrNull { it.ordinal == typeId } ?: ButtonSize.SMALL)
                typeId = getInteger(R.styleable.IconButton_mtsIconButtonE_iconShape, 0)
                setIconShape(SeparatorWidget.values().firstOrNull { it.ordinal == typeId } ?: SeparatorWidget.SQUARE)
                val loaderInit = getInteger(R.styleable.IconButton_mtsIconButtonD_loader, 0)
                // Only 1 enables the loader; 0 and any other value keep it disabled.
                setLoaderState(if (loaderInit == 0) LogSink.DISABLED else if (loaderInit == 1) LogSink.ENABLED else LogSink.DISABLED)
                val drawableInit = getDrawable(R.styleable.IconButton_mtsIconButtonA_drawable)
                setDrawable(drawableInit)
                // Read after the drawable so updateDrawable tints the parsed drawable; a missing
                // tint reads as 0, which setDrawableTint ignores.
                val drawableTintInit = getColor(R.styleable.IconButton_mtsIconButtonB_drawableTint, 0)
                setDrawableTint(drawableTintInit)
                val labelInit = getString(R.styleable.IconButton_mtsIconButtonC_label)
                // A missing label keeps the current empty label, which hides the label view.
                setLabel(labelInit ?: label)
            } finally {
                // Recycled in finally so the TypedArray is released even when a setter throws.
                recycle()
            }
        }
    }

    private fun setIconButtonSize(buttonHeight: ButtonSize) {
        val imageView = binding.imageView
        val button = binding.rootLayout
        // One pixel size is applied to the frame, the image and the label width; for example, a
        // 48dp dimension at density 2 gives 96 px for all three.
        val dimensionPixelSize = resources.getDimensionPixelSize(buttonHeight.height)
        button.layoutParams = button.layoutParams.apply {
            width = dimensionPixelSize
            height = dimensionPixelSize
        }
        imageView.layoutParams = imageView.layoutParams.apply {
            width = dimensionPixelSize
            height = dimensionPixelSize
        }
        (binding.label).setWidth(dimensionPixelSize)
    }

    /**
     * When given, color replaces only the type's colour; the disabled state still overrides it
     * with control_inactive.
     */
    private fun setButtonBackground(color: Int? = null) {
        val button = binding.rootLayout
        val context = context

        val background = GradientDrawable()
        val backColorId = color ?: ContextCompat.getColor(context, type.button)
        background.setColor(ColorStateList.valueOf(backColorId))

        // SQUARE uses the size's corner radius; any other shape uses the full height as the
        // radius, which rounds the corners as far as the frame allows.
        val radiusId = if (iconShape == SeparatorWidget.SQUARE) {
            size.cornerRadius
        } else {
            size.height
        }

        val cornerRadius = context.resources.getDimension(radiusId)
        background.cornerRadius = cornerRadius

        if (!enabled) {
            background.setColor(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.control_inactive)))
        }
        button.background = background

        val textId = if (enabled) type.text else R.color.text_tertiary
        (binding.label).setTextColor(ContextCompat.getColor(context, textId))

        // Dimmed to 0.6 only when disabled outside loading; while loading, the shadow flag is
        // false but alpha stays at 1.
        alpha = if (!enabled && loaderState != LogSink.ENABLED) 0.6f else 1f
    }

    private fun setLoaderSize(buttonSize: ButtonSize) {
        val loader = binding.progressBarIconButton
        val layoutParams = loader.layoutParams
        layoutParams.apply {
            // getDimensionPixelOffset truncates the dimension to whole pixels rather than rounding
            // it.
            width = resources.getDimensionPixelOffset(buttonSize.loaderSize)
            height = resources.getDimensionPixelOffset(buttonSize.loaderSize)
        }
        (binding.progressBarIconButton).layoutParams = layoutParams
    }

    /**
     * Ordinals 0 and 7 get the always-white spinner, 1 gets the inverted one, and every other
     * ordinal gets the default. Reordering the type constants changes this mapping.
     */
    private fun setLoaderBackground(buttonType: DateRangeComponents) {
        val loaderView = binding.progressBarIconButton
        val ctx = context

        // Spinner drawable is chosen by the position of the button type
        loaderView.background = when (buttonType.ordinal) {
            0 -> {
                ContextCompat.getDrawable(
                    ctx,
                    R.drawable.ic_mts_spinner_always_white_medium
                )
            }
            1 -> {
                ContextCompat.getDrawable(ctx, R.drawable.ic_mts_spinner_inverted_medium)
            }
            7 -> {
                ContextCompat.getDrawable(ctx, R.drawable.ic_mts_spinner_always_white_medium)
            }
            else -> {
                ContextCompat.getDrawable(ctx, R.drawable.ic_mts_spinner_default_medium)
            }
        }
    }

    /**
     * The tint is applied to the drawable object itself, not to the image view, and is skipped
     * while drawableTint is zero.
     */
    fun updateDrawable() {
        if (drawableTint != 0) {
            drawable?.setTint(drawableTint)
        }
        (binding.imageView).setImageDrawable(drawable)
        setupInsetsListener()
    }

    /**
     * Passes a new IconUpdate to the inflated root on each call, so setters that change what is
     * announced call this afterwards.
     */
    fun setupInsetsListener() {
        ViewCompat.setAccessibilityDelegate(binding.root, IconUpdate(this, this, 3))
    }

    fun getDrawable(): Drawable? = drawable

    fun getDrawableTint(): Int = drawableTint

    fun getIconShape(): SeparatorWidget = iconShape

    open fun getImageView(): ImageView = binding.imageView

    fun getLabel(): String = label

    open fun getLabelView(): TextView = binding.label

    fun getLoaderState(): LogSink = loaderState

    fun getSize(): ButtonSize = size

    fun getType(): DateRangeComponents = type
}
