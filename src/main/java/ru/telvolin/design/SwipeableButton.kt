/*
 * Wraps an inflated layout of a swipe area, icon, progress bar and text, keeping checked, loading
 * and text state in fields that each setter mirrors onto those views. Touch handling is attached
 * to the swipe container while the button is enabled. setLoading drives the enabled state, so
 * loading always disables the button. The checked state is handed to a runnable posted on the root
 * view, each state change rebuilds the accessibility delegate, and state survives recreation
 * through SavedState.
 */
package ru.telvolin.design

import android.annotation.SuppressLint
import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.a1_2
import app.attrs.ResourceIds
import bindings.AppSettings
import ui.accessibility.ComponentAccessibilityDelegate
import app.banner.SavedState
import app.banner.SwipeableUnlockRunnable
import ru.telvolin.app.R
import touch.ContentLambda
import app.util.CollectionUtils

/**
 * SwipeableButton class for UI-kit:
 * a button with checked and loading states and listeners for swiping to the start or to the end.
 */


@SuppressLint("ClickableViewAccessibility")
open class SwipeableButton(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs) {

    private var checked: Boolean = false
    private var loading: Boolean = false
    private var buttonText: String = ""

    private lateinit var binding: AppSettings

    private var onSwipeListener: ((Any?) -> Any?)? = null
    private var onSwipeToEndListener: (() -> Any?)? = null
    private var onSwipeToStartListener: (() -> Any?)? = null

    /**
     * A single instance per button, reattached each time the button is enabled.
     */
    private val touchListener = ContentLambda(this, 2)

    /**
     * Checked is restored before loading because setLoading reads checked to set the text alpha.
     */
    final override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is SavedState) {
            super.onRestoreInstanceState(state.superState)
            setChecked(state.isVisible)
            setLoading(state.isExpanded)
            return
        }
        super.onRestoreInstanceState(state)
    }

    /**
     * Stores checked in SavedState's isVisible and loading in isExpanded; selectedIndex is written
     * as -1.
     */
    final override fun onSaveInstanceState(): Parcelable? {
        return SavedState(super.onSaveInstanceState()).apply {
            selectedIndex = -1
            isVisible = checked
            isExpanded = loading
        }
    }
    
    init {
        val inflater = LayoutInflater.from(context)
        val root = inflater.inflate(R.layout.layout_mts_swipeable_button, null, false) as View
        
        // Each required child is looked up by id, and missingView throws NullPointerException
        // naming the id when one is absent.
        val swipeableButtonContainer = (CollectionUtils.findChildView<View>(
            R.id.swipeableButton, root
        ) as FrameLayout?) ?: missingView(root, R.id.swipeableButton)
        
        binding = AppSettings().apply {
            this.first = root as FrameLayout
            
            this.second = swipeableButtonContainer
            // third holds the inflated root itself, the same view as first.
            this.third = root
            this.fourth = CollectionUtils.findChildView<View>(
                R.id.swipeableButtonIcon, root
            ) as ImageView? ?: missingView(root, R.id.swipeableButtonIcon)
            this.progress = CollectionUtils.findChildView<View>(
                R.id.swipeableButtonProgressBar, root
            ) as ProgressBar? ?: missingView(root, R.id.swipeableButtonProgressBar)
            this.fifth = CollectionUtils.findChildView<View>(
                R.id.swipeableButtonText, root
            ) as TextView? ?: missingView(root, R.id.swipeableButtonText)
        }
        
        addView(binding.first as FrameLayout)
        // Enabling here attaches the touch listener; a loading attribute read below can disable
        // the button again.
        isEnabled = true
        setupInsetsListener()
        
        // Attribute indices 0, 1 and 2 are read as checked, loading and label, with checked first
        // for the same reason as in onRestoreInstanceState.
        context.obtainStyledAttributes(attrs, ResourceIds.swipeableButton).apply {
            try {
                setChecked(getBoolean(0, false))
                setLoading(getBoolean(1, false))
                
                val attrLabel = getString(2)
                
                // When no label string is given, getResourceId falls back to the default resource,
                // so the default swipe text is used.
                setButtonText(attrLabel
                                  ?: context.getString(getResourceId(2, R.string.swipeable_button_text_default)))
            } finally {
                recycle()
            }
        }
    }

    fun getButtonText(): String = buttonText

    fun getOnSwipeListener(): ((Any?) -> Any?)? = onSwipeListener

    fun getOnSwipeToEndListener() = onSwipeToEndListener

    fun getOnSwipeToStartListener() = onSwipeToStartListener

    fun setOnSwipeListener(value: ((Any?) -> Any?)?) { onSwipeListener = value }

    fun setOnSwipeToEndListener(value: (() -> Any?)?) { onSwipeToEndListener = value }

    fun setOnSwipeToStartListener(value: (() -> Any?)?) { onSwipeToStartListener = value }

    fun setButtonText(value: String) {
        buttonText = value
        (binding.fifth as TextView).text = buttonText
        setupInsetsListener()
    }

    fun setChecked(value: Boolean) {
        checked = value
        // Posted to the view's message queue rather than run directly; the runnable carries the
        // value captured at this call.
        this.rootView.post(SwipeableUnlockRunnable(checked,this))
        setupInsetsListener()
    }

    /**
     * The touch listener is attached only when enabling; the enabled flags of the three views
     * follow the value either way.
     */
    override fun setEnabled(value: Boolean) {
        super.setEnabled(value)
        if (value) {
            (binding.second as FrameLayout).setOnTouchListener(touchListener)
        } else {
            (binding.second as FrameLayout).setOnClickListener(null)
        }

        (binding.third as FrameLayout).setEnabled(value)
        (binding.fifth as TextView).setEnabled(value)
        (binding.second as FrameLayout).setEnabled(value)
        setupInsetsListener()
    }

    /**
     * Example: loading true with checked false shows the progress bar, hides the icon, keeps the
     * text at alpha 1 and disables the button. The text is hidden whenever checked is true,
     * whether or not the button is loading.
     */
    fun setLoading(value: Boolean) {
        loading = value
        (binding.progress as ProgressBar).visibility = if (loading) View.VISIBLE else View.GONE
        (binding.fourth as ImageView).visibility = if (loading) View.GONE else View.VISIBLE
        (binding.fifth as TextView).alpha = if (checked) 0f else 1f
        setEnabled(!loading)
    }
    
    /**
     * Returns Nothing so callers can use it on the right of ?: while keeping the non-null view
     * type.
     */
    private fun missingView(root: View, id: Int): Nothing {
        val resId = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resId))
    }
    
    /**
     * Called after every state change so a fresh ComponentAccessibilityDelegate built from this
     * button is passed on.
     */
    fun setupInsetsListener() {
        a1_2.k(binding.first as FrameLayout, ComponentAccessibilityDelegate(this, 8))
    }

    companion object {
        const val defaultValue = 0
    }
}
