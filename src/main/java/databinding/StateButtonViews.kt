package databinding

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import ru.telvolin.design.IconButton

/**
 * The views of layout_mts_input, looked up once by Input.
 */
class StateButtonViews(
    val root: LinearLayout,
    val actionButton: IconButton,
    val bottomLabelTextView: TextView,
    val disabledInputIcon: ImageView,
    val editButton: IconButton,
    val editText: AppCompatEditText,
    val optionalLabelTextView: TextView,
    val stateButton: IconButton,
    val topLabelContainer: LinearLayout,
    val topLabelTextView: TextView,
)
