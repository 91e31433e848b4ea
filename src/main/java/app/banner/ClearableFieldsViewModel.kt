/*
 * Holds LiveData events for clearing text and password fields, plus lateinit buttons that must be
 * assigned before they are read.
 */
package app.banner

import androidx.lifecycle.MutableLiveData
import ru.telvolin.design.Button

open class ClearableFieldsViewModel : ModalDialogFragment() {
    val clearTextEvent = MutableLiveData<String>()
    val clearPasswordEvent = MutableLiveData<String>()
    lateinit var clearButton: Button
    lateinit var eyeButton: Button
}
