/*
 * A button widget that builds its look from XML attributes and property setters: height, colour
 * type, spinner loader, title, left and right icons, enabled flag and an optional custom text
 * colour. The public `button*` properties only forward to matching state properties (or, for text
 * colour, to customTextColor), whose setters redraw the background, text style, spinner drawable
 * and icons. `setEnabled` and `customTextColor` rerun the same redraw helpers, and the loader
 * counts as enabled when the background is drawn. `binding` is assigned in `init` before any
 * setter runs, because every setter touches it. The enabled flag and custom colour are saved and
 * restored across state saves.
 */
package ru.telvolin.design

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.VectorDrawable
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

import accessibility.IconUpdate

import animation.startSpinAnimation

import annotations.BannerSwitchMaps

import app.attrs.ResourceIds

import designkit.DateRangeComponents
import banner.ButtonHeight
import designkit.LogSink
import app.banner.PhoneInputSavedState
import app.banner.PressScaleBlurView

import drawables.toBitmapDrawable

import app.layout.LayoutBinding

import ru.telvolin.app.R

import ui.applyBlur
import ui.findActivity

import views.ViewLookup.findChildViewById

/**
 * Requires a non-null AttributeSet, so the view is built from XML or with an explicit attribute
 * set.
 */
class Button(context: Context, attrs: AttributeSet) : PressScaleBlurView(context, attrs)  {

    /**
     * Assigned in `init`; any setter that runs before that throws an
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: LayoutBinding
    fun setAccessibilityText(text: String?) {
        // Each call replaces the root's accessibility delegate with a new IconUpdate for the given
        // text.
        ViewCompat.setAccessibilityDelegate(binding.root, IconUpdate(text, this, 2))
    }

    /**
     * Reading this returns only the last value set through it; `init` sets heightState directly,
     * so after inflation this still reads SMALL whatever the XML said.
     */
    @BannerSwitchMaps
    var buttonHeight: ButtonHeight = ButtonHeight.SMALL
        set(value) {
            field = value
            heightState = value
        }

    var heightState: ButtonHeight = buttonHeight
        set(value) {
            field = value
            with(binding.container) {
                // Minimum height is the base height plus top and bottom padding, e.g. 32px height
                // and 8px padding give 48px.
                minimumHeight = resources.getDimensionPixelOffset(value.heightRes) + 2 * resources.getDimensionPixelOffset(value.verticalPaddingRes)
            }
            val sp4Size = resources.getDimensionPixelOffset(value.horizontalPaddingRes)
            // Only left and right padding change; the panel keeps its current top and bottom
            // padding.
            binding.panel.setPadding(sp4Size, binding.panel.paddingTop, sp4Size, binding.panel.paddingBottom)
            updateBackground(value, typeState)
            setButtonTextStyle(value)
            setLoaderSize(value)
        }

    @BannerSwitchMaps
    var buttonType: DateRangeComponents = DateRangeComponents.PRIMARY
        set(value) {
            field = value
            typeState = value
        }

    var typeState: DateRangeComponents = buttonType
        set(value) {
            // The field is assigned first because shownTextColor and tintDrawable read typeState
            // rather than `value`.
            field = value
            updateBackground(heightState, value)
            binding.title.setTextColor(shownTextColor)
            setLoaderBackground(value)
            updateDrawables(leftDrawable, rightDrawable, heightState)
            // Blur is switched off for every type except BLUR, so leaving BLUR turns it off.
            setBlurEnabled(value == DateRangeComponents.BLUR)
        }


    @BannerSwitchMaps
    var buttonLoader: LogSink = LogSink.DISABLED
        set(value) {
            field = value
            loaderState = value
        }

    var loaderState: LogSink = buttonLoader
        set(value) {
            val previous = field
            // The field is set before showLoader runs, so the `loaderState = ENABLED` inside
            // showLoader finds previous == ENABLED and does nothing more.
            field = value
            if (value == LogSink.ENABLED && previous != LogSink.ENABLED) {
                showLoader()
            } else if (value != LogSink.ENABLED && previous == LogSink.ENABLED) {
                binding.overlay.clearAnimation()
                binding.overlay.visibility = GONE
                binding.panel.visibility = VISIBLE
                // Hiding the loader always re-enables the button, even if it was disabled before
                // the loader started.
                setEnabled(true)
            }
            setAccessibilityText(binding.title.text?.toString())
        }

    private fun setButtonTextStyle(buttonHeight: ButtonHeight) {
        with(binding.title) {
            setTextAppearance(buttonHeight.textAppearanceRes)
            isSingleLine = true
            isAllCaps = true
            // setTextAppearance can reset the text colour, so the enabled or disabled colour is
            // applied again afterwards.
            binding.title.setTextColor(shownTextColor)
        }
    }

    /** The title's colour: its own while enabled, text_tertiary while disabled. */
    private val shownTextColor: Int
        get() = if (enabled) actualTextColor else ContextCompat.getColor(context, R.color.text_tertiary)

    /**
     * -1 means no custom colour, so opaque white (0xFFFFFFFF, which is -1 as an Int) cannot be a
     * custom colour and falls back to the type's colour.
     */
    private val actualTextColor: Int
        get() {
            if (customTextColor != -1) {
                return customTextColor
            }
            return ContextCompat.getColor(context, typeState.text)
        }

    private fun setLoaderBackground(type: DateRangeComponents) {

        // SECONDARY, GHOST and SECONDARY_INVERTED fall through to the default spinner.
        val loaderBackground = when (type) {
            DateRangeComponents.PRIMARY -> R.drawable.ic_mts_spinner_always_white_medium
            DateRangeComponents.PRIMARY_ALTERNATIVE -> R.drawable.ic_mts_spinner_inverted_medium
            DateRangeComponents.SECONDARY_NEGATIVE,
            DateRangeComponents.SECONDARY_NEGATIVE_INVERTED -> R.drawable.ic_mts_spinner_negative_medium

            DateRangeComponents.ALWAYS_WHITE -> R.drawable.ic_mts_spinner_always_black_medium
            DateRangeComponents.BLUR -> R.drawable.ic_mts_spinner_always_white_medium
            else -> R.drawable.ic_mts_spinner_default_medium
        }
        val background = ContextCompat.getDrawable(context, loaderBackground)
        binding.overlay.background = background
    }

    private fun setLoaderSize(buttonHeight: ButtonHeight) {
        val layoutParams = binding.overlay.layoutParams
        // The spinner is square, with both sides taken from the same dimension.
        layoutParams.width = resources.getDimensionPixelOffset(buttonHeight.loaderSizeRes)
        layoutParams.height = resources.getDimensionPixelOffset(buttonHeight.loaderSizeRes)
        binding.overlay.layoutParams = layoutParams
    }

    fun showLoader() {
        // Only the private flag is cleared, so the background is not redrawn; updateBackground
        // still treats the button as enabled while the loader is on.
        enabled = false
        binding.panel.visibility = GONE
        binding.overlay.visibility = VISIBLE
        (binding.overlay).startSpinAnimation()
        // When called directly while the loader is off, this assignment runs the setter, which
        // calls showLoader once more; that nested call finds the state already ENABLED and stops.
        loaderState = LogSink.ENABLED

        // A polite live region lets screen readers announce the change without interrupting.
        binding.root.accessibilityLiveRegion =
            View.ACCESSIBILITY_LIVE_REGION_POLITE
    }

    @BannerSwitchMaps
    var buttonDrawable: Drawable? = null
        set(value) {
            field = value
            // Forwards to leftDrawable, so this and leftDrawable share the left icon slot.
            leftDrawable = value
        }

    var leftDrawable: Drawable? = null
        set(value) {
            field = value
            updateDrawables(value, rightDrawable, heightState)
        }

    var rightDrawable: Drawable? = null
        set(value) {
            field = value
            updateDrawables(leftDrawable, value, heightState)
        }

    fun updateDrawables(
        leftDrawable: Drawable?,
        rightDrawable: Drawable?,
        buttonHeight: ButtonHeight
    ) {
        // Both icons are rasterised to the icon size of the given height before being set on the
        // title.
        val iconSize = resources.getDimensionPixelOffset(buttonHeight.iconSizeRes)
        val leftBitmap = leftDrawable?.toBitmapDrawable(resources, iconSize)
        val rightBitmap = rightDrawable?.toBitmapDrawable(resources, iconSize)
        // Only icons that were vector drawables get tinted
        binding.title.setCompoundDrawablesWithIntrinsicBounds(
            if (leftDrawable is VectorDrawable) if (leftBitmap != null) leftBitmap.tintDrawable(typeState, enabled) else null else leftBitmap, null,
            if (rightDrawable is VectorDrawable) if (rightBitmap != null) rightBitmap.tintDrawable(typeState, enabled) else null else rightBitmap, null
        )
        // Top and bottom compound slots are always cleared; the padding between icon and text
        // comes from the height.
        binding.title.compoundDrawablePadding =
            binding.title.resources.getDimensionPixelOffset(buttonHeight.drawablePaddingRes)
    }

    fun BitmapDrawable.tintDrawable(type: DateRangeComponents, enabled: Boolean): Drawable {
        // mutate() keeps the tint from spreading to other users of the same drawable state.
        val drawable = mutate()
        val color = when {
            // A custom text colour also tints icons; otherwise the colour follows the type, and a
            // disabled button always gets icon_secondary.
            enabled -> if (customTextColor != -1) {
                customTextColor
            } else {
                ContextCompat.getColor(
                    context, when (type) {
                        DateRangeComponents.PRIMARY -> R.color.greyscale_0
                        DateRangeComponents.PRIMARY_ALTERNATIVE -> R.color.text_inverted
                        DateRangeComponents.SECONDARY_NEGATIVE,
                        DateRangeComponents.SECONDARY_NEGATIVE_INVERTED -> R.color.accent_negative

                        DateRangeComponents.ALWAYS_WHITE -> R.color.greyscale_900
                        DateRangeComponents.BLUR -> R.color.greyscale_0
                        else -> R.color.icon_primary
                    }
                )
            }

            else -> ContextCompat.getColor(context, R.color.icon_secondary)
        }
        drawable.setTint(color)
        return drawable
    }

    @BannerSwitchMaps
    var buttonText: String? = ""
        set(value) {
            field = value
            // Writes the title just like `text`, but each property keeps its own backing field, so
            // reading one does not show a value set through the other.
            binding.title.text = value
            setAccessibilityText(value)
        }

    var text: String? = ""
        set(value) {
            field = value
            binding.title.text = value
            setAccessibilityText(value)
        }

    /**
     * Shadows View's enabled state; showLoader clears it without calling super.setEnabled, and
     * isEnabled reports this flag.
     */
    private var enabled = true

    override fun isEnabled(): Boolean {
        return enabled
    }

    @BannerSwitchMaps
    var buttonTextColor: Int = -1
        set(value) {
            // -1 is ignored, so the custom colour cannot be reset to the type colour through this
            // property.
            if (value != -1) {
                field = value
                customTextColor = value
            }
        }

    var customTextColor: Int = -1
        set(value) {
            if (value != -1) {
                field = value
                // While disabled only the field and icons change; the title keeps text_tertiary
                // until setEnabled reapplies shownTextColor.
                if (enabled) {
                    binding.title.setTextColor(value)
                }
                updateDrawables(leftDrawable, rightDrawable, heightState)
            }
        }

    init {
        // Inflated without a parent, so the layout root's XML layout params are not applied until
        // addView below.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_mts_button, null, false)
        // Throws with the resource name of the missing id so the failing view can be identified.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // additionalContent is only checked for presence and is not kept in the binding.
        if (findChildViewById(R.id.additionalContent, view) as LinearLayout? == null) {
            missingView(R.id.additionalContent)
        }
        val progressBarButton = findChildViewById(R.id.progressBarButton, view) ?: missingView(R.id.progressBarButton)
        // Throws ClassCastException if the layout root is not a FrameLayout.
        val rootLayout = view as FrameLayout
        val textContainer = findChildViewById(R.id.textContainer, view) as LinearLayout? ?: missingView(R.id.textContainer)
        val textView = findChildViewById(R.id.textView, view) as TextView? ?: missingView(R.id.textView)
        binding = LayoutBinding(rootLayout, progressBarButton, rootLayout, textContainer, textView)
        addView(binding.root)
        // `text` still holds its initial "" here, so the accessibility text is empty until the
        // text attribute is applied below.
        setAccessibilityText(text)
        val array = context.obtainStyledAttributes(attrs, ResourceIds.buttonAttrs)
        try {
            // Enum attributes are stored as ordinals
            val heightValue = array.getInteger(R.styleable.MtsButton_mtsButtonC_height, 0)
            // Matches by ordinal, so 0 picks the first ButtonHeight entry; an out-of-range value
            // falls back to SMALL.
            heightState = ButtonHeight.entries.firstOrNull { it.ordinal == heightValue } ?: ButtonHeight.SMALL
            // Height is set first because this setter redraws the background and icons using
            // heightState; 0 or any unknown value gives PRIMARY.
            typeState = when (array.getInteger(R.styleable.MtsButton_mtsButtonI_type, 0)) {
                1 -> DateRangeComponents.PRIMARY_ALTERNATIVE
                2 -> DateRangeComponents.SECONDARY
                3 -> DateRangeComponents.GHOST
                4 -> DateRangeComponents.SECONDARY_INVERTED
                5 -> DateRangeComponents.SECONDARY_NEGATIVE
                6 -> DateRangeComponents.SECONDARY_NEGATIVE_INVERTED
                7 -> DateRangeComponents.ALWAYS_WHITE
                8 -> DateRangeComponents.BLUR
                else -> DateRangeComponents.PRIMARY
            }

            // Only the value 1 turns the loader on; any other value leaves it off.
            loaderState = if (array.getInteger(R.styleable.MtsButton_mtsButtonE_loader, 0) == 1) LogSink.ENABLED else LogSink.DISABLED

            text = array.getString(R.styleable.MtsButton_mtsButtonG_text)
            buttonDrawable = array.getDrawable(R.styleable.MtsButton_mtsButtonA_drawable)
            // Applied after buttonDrawable, so it replaces the left icon, even when it is null.
            leftDrawable = array.getDrawable(R.styleable.MtsButton_mtsButtonD_leftDrawable)
            rightDrawable = array.getDrawable(R.styleable.MtsButton_mtsButtonF_rightDrawable)
            // Runs after the icons are set, so they are re-tinted for the final enabled state.
            setEnabled(array.getBoolean(R.styleable.MtsButton_mtsButtonB_enabled, true))
            // A missing attribute yields -1, which the setter ignores.
            customTextColor = array.getInteger(R.styleable.MtsButton_mtsButtonH_textColor, -1)
            if (typeState == DateRangeComponents.BLUR) {
                outlineProvider = ViewOutlineProvider.BACKGROUND
                clipToOutline = true
                val currentActivity: Activity? = context.findActivity()
                if (currentActivity != null) {
                    // Blur is only applied when an Activity can be found; the clip to the
                    // background outline is set either way.
                    applyBlur(currentActivity, 25f)
                    setBlurEnabled(true)
                }
            }
        } finally {
            // Runs in finally, so the typed array is recycled even if a setter above throws.
            array.recycle()
        }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is PhoneInputSavedState) {
            super.onRestoreInstanceState(state.superState)
            // A saved -1 colour is ignored by the customTextColor setter, so the current colour
            // stays.
            setEnabled(state.checked)
            customTextColor = state.counter
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        val bundle = PhoneInputSavedState(super.onSaveInstanceState())
        bundle.checked = true
        bundle.counter = -1
        // A button disabled only by the loader is saved as enabled, and the loader state itself is
        // not saved, so after restore it shows as a plain enabled button.
        bundle.checked = enabled || loaderState == LogSink.ENABLED
        bundle.counter = customTextColor
        return bundle
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (enabled) {
            // Every event is consumed, even while disabled, so touches on a disabled button never
            // reach its parents.
            super.onTouchEvent(event)
        }
        return true
    }

    override fun setEnabled(isEnabled: Boolean) {
        // super runs first, then the private flag, then the background, icons and title colour are
        // redrawn from it.
        super.setEnabled(isEnabled)
        this.enabled = isEnabled
        updateBackground(heightState, typeState)
        updateDrawables(leftDrawable, rightDrawable, heightState)
        binding.title.setTextColor(shownTextColor)
    }

    fun updateBackground(height: ButtonHeight, type: DateRangeComponents) {
        val isEnabledState = enabled || loaderState == LogSink.ENABLED
        // A new drawable is built on every call and replaces the previous background.
        val background = GradientDrawable()
        // No else branch, so every DateRangeComponents entry needs a colour here.
        val color = when (type) {
            DateRangeComponents.PRIMARY -> R.color.control_primary_active
            DateRangeComponents.PRIMARY_ALTERNATIVE -> R.color.control_secondary_active
            DateRangeComponents.SECONDARY, DateRangeComponents.SECONDARY_NEGATIVE -> R.color.control_tertiary_active
            DateRangeComponents.GHOST -> android.R.color.transparent
            DateRangeComponents.SECONDARY_INVERTED, DateRangeComponents.SECONDARY_NEGATIVE_INVERTED -> R.color.control_alternative
            DateRangeComponents.ALWAYS_WHITE -> R.color.greyscale_0
            DateRangeComponents.BLUR -> R.color.control_blur
        }
        background.color = ColorStateList.valueOf(ContextCompat.getColor(context, color))
        // Corner radius follows the height, not the type.
        background.cornerRadius = context.resources.getDimension(height.cornerRadiusRes)
        // When neither enabled nor loading, control_inactive replaces the type colour and the view
        // is drawn at 0.6 alpha.
        if (!isEnabledState) background.setColor(
            ColorStateList.valueOf(
                ContextCompat.getColor(context, R.color.control_inactive)
            )
        )
        this.background = background
        alpha = if (enabled || loaderState == LogSink.ENABLED) {
            1.0f
        } else {
            0.6f
        }
    }

}
