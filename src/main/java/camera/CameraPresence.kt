package camera

import androidx.fragment.app.Fragment
import utils.dismissSheet

/** The sheets' close that CallbackAction calls. */
object CameraPresence {

    /** Closes the sheet that shows [fragment]: the modal page it stands on. */
    @JvmStatic
    fun dismiss(fragment: Fragment) = dismissSheet(fragment)
}
