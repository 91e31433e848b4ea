/*
 * A click posts an empty string to an owner LiveData picked by mode: 0 clears the text, 1 clears
 * liveData2, and any other value clears the password event.
 */
package app.banner

import android.view.View

class ClearValueClickListener(
    val owner: SimpleModalCardFragment,
    val mode: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> owner.clearTextEvent.postValue("")
            1 -> owner.liveData2.postValue("")
            else -> owner.clearPasswordEvent.postValue("")
        }
    }
}
