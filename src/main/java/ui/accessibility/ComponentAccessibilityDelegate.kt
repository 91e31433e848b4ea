package ui.accessibility

import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

/**
 * Speaks a control's inner views as the one [component]: its content description, where it has one, names the node.
 */
class ComponentAccessibilityDelegate(private val component: View) : AccessibilityDelegateCompat() {

    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        component.contentDescription?.let { info.contentDescription = it }
    }
}
