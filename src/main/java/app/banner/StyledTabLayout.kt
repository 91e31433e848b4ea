/*
 * A TabLayout whose indicator, text style, colors and side padding come from a TabType. setTabType
 * restyles the indicator and existing tabs, newTab styles each new tab's custom view, and the
 * padding is reapplied on attach and on each mode change. setTabType must come before newTab, and
 * before attaching in scrollable mode, because those paths dereference the type with !!.
 */
package app.banner

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.enummaps.TabType
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayout.Tab
import ru.telvolin.app.R

/**
 * A styled variant of [TabLayout] that applies design system styling.
 *
 * This class applies styling based on the selected [TabType]. It handles text appearance,
 * colors, indicators, and layout properties.
 *
 * @see TabType
 */
class StyledTabLayout(context: Context) : TabLayout(context) {
    /**
     * Null until setTabType is called; every !! use below throws NullPointerException while it is
     * unset.
     */
    private var tabTypeValue: TabType? = null

    fun getTabType(): TabType? = tabTypeValue

    fun setTabType(value: TabType) {
        // Setting the same type again skips all restyling.
        if (tabTypeValue != value) {
            tabTypeValue = value
            applyTabTypeStyle()

            val tabCount: Int = getTabCount()
            // Restyles the text1 view of tabs already added; the method returns at the first tab
            // without a custom view.
            for (y in 0 until tabCount) {
                val tab: Tab? = getTabAt(y)
                if (tab == null) return
                val view: View? = tab.customView
                if (view == null) return
                val textView: TextView? = view.findViewById<TextView?>(android.R.id.text1)
                if (textView != null) {
                    textView.setTextAppearance(tabTypeValue!!.textAppearance)
                    textView.setTextColor(ContextCompat.getColorStateList(textView.context, tabTypeValue!!.textColor))
                }
            }
        }
    }

    private fun setPaddingForContainer(mode: Int) {
        // Side padding applies only in scrollable mode; fixed mode gets 0.
        val padding: Int = if (mode == TabLayout.MODE_SCROLLABLE) resources.getDimensionPixelOffset(
            tabTypeValue!!.horizontalPadding
        )
        else 0
        setPadding(padding, 0, padding, 0)
    }

    override fun newTab(): Tab {
        val tab = super.newTab()
        val customView = View.inflate(context, R.layout.mts_tab_layout_tab_item, null)
        val textView = customView.findViewById<TextView>(android.R.id.text1)

        if (textView != null) {
            textView.setTextAppearance(tabTypeValue!!.textAppearance)
            textView.setTextColor(ContextCompat.getColorStateList(textView.context, tabTypeValue!!.textColor))
        }

        // Lets each tab be as narrow as its custom view.
        tab.view.setMinimumWidth(0)
        tab.customView = customView
        return tab
    }

    /**
    * Applies styling based on the current [TabType].
    * This includes setting indicator properties, colors, and layout properties.
    *
    * @see TabType
    */
    fun applyTabTypeStyle() {
        setSelectedTabIndicatorGravity(tabTypeValue!!.indicatorGravity)
        setSelectedTabIndicator(tabTypeValue!!.indicatorDrawable)
        setSelectedTabIndicatorColor(ContextCompat.getColor(context, tabTypeValue!!.indicatorColor))
        setSelectedTabIndicatorHeight(resources.getDimensionPixelOffset(tabTypeValue!!.indicatorHeight))
        setTabRippleColor(null)
        setClipToPadding(false)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setPaddingForContainer(getTabMode())
    }

    override fun setTabMode(mode: Int) {
        super.setTabMode(mode)
        setPaddingForContainer(mode)
    }

}
