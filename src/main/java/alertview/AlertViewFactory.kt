package alertview

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.runtime.MutableState
import definitions.api.directory.UserResponse

/**
 * Builds an Android view for a screen's AndroidView, chosen by [kind]. Kinds whose screens are not
 * in the build yet are added with them.
 */
class AlertViewFactory(
    private val kind: Int,
    private val user: UserResponse,
    private val alertText: MutableState<String>,
) : (Context) -> View {
    override fun invoke(context: Context): View = when (kind) {
        // The caller-ID alert's preview: the caller's name, then the alert's text (the job when empty).
        13 -> LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { setText(listOfNotNull(user.firstName, user.lastName).joinToString(" ")) })
            addView(TextView(context).apply { setText(alertText.value.ifEmpty { user.job.orEmpty() }) })
        }
        else -> throw IllegalStateException("AlertViewFactory kind $kind")
    }
}
