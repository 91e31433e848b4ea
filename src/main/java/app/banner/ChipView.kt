/*
 * A chip view built on a horizontal LinearLayout, whose look is driven by its state, size and
 * backgroundType properties. Their setters rebuild a GradientDrawable background through
 * createBackground and recompute padding through updatePadding and resolveHorizontalPadding. The
 * title and counter setters write into the bound text views, and a positive counter also switches
 * the state to SELECTED. All these fields round-trip through InputSavedState, and touches animate
 * a small press scale. binding must be assigned before any property other than menuMultiSelect or
 * backgroundType is set.
 */
package app.banner

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.os.Parcelable
import android.view.MotionEvent
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.binding.BindingHolder
import chips.ChipBackgroundType
import chips.ChipSize
import chips.ChipState
import chips.ChipStateSets
import inputstate.InputSavedState
import ru.telvolin.app.R

class ChipView(context: Context) : LinearLayout(context) {

    companion object {

        /**
         * Starts a 200 ms animation of scaleX and scaleY together, from their current values to
         * the given scale. onTouchEvent uses 0.96 on press and 1 on release.
         */
        fun animateScale(chip: ChipView, scale: Float) {
            val anim = ObjectAnimator.ofPropertyValuesHolder(chip,
                    PropertyValuesHolder.ofFloat("scaleX", scale),
                    PropertyValuesHolder.ofFloat("scaleY", scale))
            anim.duration = 200
            anim.start()
        }

        /**
         * Returns a dimension resource id, not pixels, so callers convert it with
         * getDimensionPixelOffset. Form states pick the form variants, and hasIcon picks the
         * with-icon variants, which gives four possible resources.
         */
        fun resolveHorizontalPadding(view: ChipView, hasIcon: Boolean): Int = with(view) {
            if (hasIcon)
                if (state in ChipStateSets.formStates) size.paddingFormWithIcon else size.paddingWithIcon
            else
                if (state in ChipStateSets.formStates) size.paddingForm else size.padding
        }
    }

    /**
     * The tertiary view shows the title, primary shows the counter, secondary is the left icon and
     * quaternary is the state icon. Each setter casts these views to the type it expects.
     */
    lateinit var binding: BindingHolder

    var title: String = ""
        set(value) {
            field = value
            with(binding.tertiary as TextView) {
                text = value
                // An empty title hides the text view instead of leaving an empty gap.
                isVisible = value.isNotEmpty()
            }
        }

    var counter: Int = 0
        set(value) {
            field = value
            with(binding.primary as TextView) {
                text = value.toString()
                isVisible = counter > 0
            }
            // Setting counter always overwrites state, replacing any state set earlier. For
            // example, counter = 3 shows "3" and selects the chip, while counter = 0 hides the
            // number and unchecks it.
            state = if (counter > 0) {
                parent
                ChipState.SELECTED
            } else ChipState.UNCHECKED
        }

    var state: ChipState = ChipState.INACTIVE
        set(value) {
            field = value
            // The background is rebuilt first. The right-icon visibility set below must come
            // before updatePadding, because padding is chosen from icon visibility.
            background = createBackground(context, value)
            if (value in ChipStateSets.disabledStates) {
                alpha = .6f
                // This goes through the leftIconVisible setter, which hides the view and
                // recomputes padding.
                leftIconVisible = false
            } else {
                alpha = 1f
            }
            with(binding.tertiary as TextView) {
                setTextColor(ContextCompat.getColor(this@ChipView.context, value.textColor))
            }
            // A null iconRes becomes 0, which clears the image and hides the icon view.
            val iconRes = value.iconRes ?: 0
            with(binding.quaternary as ImageView) {
                setImageResource(iconRes)
                isVisible = iconRes != 0
                val lp = (layoutParams as LinearLayout.LayoutParams)
                lp.marginStart = resources.getDimensionPixelOffset(if (value in ChipStateSets.formStates)
                    R.dimen.mts_chip_right_icon_margin_start_form
                else
                    R.dimen.mts_chip_right_icon_margin_start_default)
            }
            updatePadding()
            // Disabled states also turn off isEnabled, and onTouchEvent skips the press animation
            // for them.
            isEnabled = state !in ChipStateSets.disabledStates
        }

    var size: ChipSize = ChipSize.SMALL
        set(value) {
            field = value
            // A size change alters padding and corner radius, so both are recomputed.
            updatePadding()
            background = createBackground(context, state)
        }

    var leftIcon: Int = 0
        set(value) {
            field = value
            // Zero leaves the previous image in place. Whether the icon shows is controlled only
            // by leftIconVisible.
            if (value != 0) (binding.secondary as ImageView).setImageResource(value)
        }

    /**
     * Kept and saved with the instance state; no shown code here reads it otherwise.
     */
    var menuMultiSelect: Boolean = false

    var backgroundType: ChipBackgroundType = ChipBackgroundType.PRIMARY
        set(value) {
            field = value
            background = createBackground(context, state)
        }

    var leftIconVisible: Boolean = false
        set(value) {
            field = value
            (binding.secondary as ImageView).isVisible = value
            updatePadding()
        }

    /**
     * Builds a new drawable on each call. PRIMARY uses the state's own color, and other background
     * types swap in control_alternative for alternativeStates. A stroke is added only when the
     * state asks for one, and form states get the form corner radius.
     */
    fun createBackground(context: Context, currentState: ChipState) = GradientDrawable().apply {
        val color = when(backgroundType) {
            ChipBackgroundType.PRIMARY -> currentState.backgroundColor
            else -> if (currentState in ChipStateSets.alternativeStates) R.color.control_alternative else currentState.backgroundColor
        }
        setColor(ColorStateList.valueOf(ContextCompat.getColor(context, color)))
        if (currentState.stroke) {
            setStroke(context.resources.getDimension(R.dimen.mts_chip_stroke_width).toInt(), ContextCompat.getColor(this@ChipView.context, R.color.control_secondary_active))
        }
        cornerRadius = context.resources.getDimension(if (currentState in ChipStateSets.formStates)
            this@ChipView.size.cornerRadiusForm
        else
            this@ChipView.size.cornerRadius)
        // This is applied last, so disabled states get the inactive fill whatever color was chosen
        // above.
        if (currentState in ChipStateSets.disabledStates) {
            setColor(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.control_inactive)))
        }
    }

    fun updatePadding() {
        val verticalPadding = resources.getDimensionPixelOffset(if (state in ChipStateSets.formStates)
            size.paddingVerticalForm
        else
            size.paddingVertical)
        // Start and end use the same resolver but depend on different icons. With only the right
        // icon visible, the start gets plain padding and the end gets with-icon padding.
        val startPadding = resources.getDimensionPixelOffset(resolveHorizontalPadding(this , (binding.secondary as ImageView).isVisible))
        val endPadding = resources.getDimensionPixelOffset(resolveHorizontalPadding(this , (binding.quaternary as ImageView).isVisible))
        setPadding(startPadding, verticalPadding, endPadding, verticalPadding)
    }

    /**
     * Each chip field goes into an InputSavedState field of a different name, for example counter
     * into offset and leftIconVisible into expanded. onRestoreInstanceState must read them back
     * with the same mapping.
     */
    override fun onSaveInstanceState(): Parcelable? = InputSavedState(super.onSaveInstanceState()).apply {
        text = title
        offset = counter
        status = state
        size = this@ChipView.size
        position = leftIcon
        expanded = leftIconVisible
        enabled = menuMultiSelect
        priority = backgroundType
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state !is InputSavedState) {
            super.onRestoreInstanceState(state)
            return
        }
        super.onRestoreInstanceState(state.superState)
        // counter is restored before state, so the saved state wins over the SELECTED or UNCHECKED
        // that counter derives. leftIconVisible comes after state, so a disabled state does not
        // override the saved visibility.
        title = state.text
        counter = state.offset
        this.state = state.status
        size = state.size
        leftIcon = state.position
        leftIconVisible = state.expanded
        menuMultiSelect = state.enabled
        backgroundType = state.priority
    }

    /**
     * CHECKED and UNCHECKED map to UNCHECKED, DISABLED_SELECTED maps to DISABLED, and every other
     * state maps to INACTIVE.
     */
    fun getUncheckedState() = when (state) {
        ChipState.CHECKED,
        ChipState.UNCHECKED -> ChipState.UNCHECKED
        ChipState.DISABLED_SELECTED -> ChipState.DISABLED
        else -> ChipState.INACTIVE
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The base handling runs first, so click dispatch is kept. The method always returns true,
        // so the chip keeps receiving the rest of the gesture, even when disabled.
        super.onTouchEvent(event)
        if (state in ChipStateSets.disabledStates) return true
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                animateScale(this, .96f)
            }
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> {
                animateScale(this, 1f)
            }
            else -> return true
        }
        return true
    }
}
