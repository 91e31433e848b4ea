package accessibility

import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import ru.telvolin.design.IconButton

/**
 * How the design system's buttons read to accessibility services: as a button, with the spoken
 * text picked by [kind]: 2 = [value] itself (a Button's text), 3 = the icon button's description,
 * else its label.
 */
class IconUpdate(private val value: Any?, private val host: View, private val kind: Int) : AccessibilityDelegateCompat() {

    override fun onInitializeAccessibilityNodeInfo(view: View, info: AccessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(view, info)
        info.className = android.widget.Button::class.java.name
        info.isEnabled = host.isEnabled
        info.contentDescription = when (kind) {
            2 -> value as CharSequence?
            3 -> (value as IconButton).let { it.iconDescription ?: it.getLabel() }
            else -> (value as IconButton).getLabel()
        }
    }
}
