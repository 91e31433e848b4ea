/*
 * Holds a two-part code entry, made of the first entry and its confirmation, and a step exposed
 * read-only as stepState. enterDigit appends typed digits to the two parts and popDigit removes
 * them. Construction starts two SecureCodeSetupCoroutine blocks on the IO dispatcher. awaitSetup
 * runs a third block as a request through runWithState and hands a fourth to the result's
 * onSuccess.
 */
package viewmodels.auth

import codestate.SecureCodeState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.securecode.SecureCodeSetupCoroutine
import viewmodels.base.BaseViewModel

class SecureCodeSetupViewModel : BaseViewModel() {

    val step: MutableStateFlow<SecureCodeState> =
        createState(SecureCodeState.Default)

    val firstPart: MutableStateFlow<String> =
        createState("")

    val secondPart: MutableStateFlow<String> =
        createState("")

    val stepState: StateFlow<SecureCodeState> =
        step.asStateFlow()

    init {
        launchIo(SecureCodeSetupCoroutine(this, 0))
        launchIo(SecureCodeSetupCoroutine(this, 1))
    }

    companion object {

        @JvmStatic
        suspend fun awaitSetup(
            model: SecureCodeSetupViewModel
        ) {
            // Running the block through runWithState sends its failures to the error handler, and
            // the follow-up block is passed to onSuccess of the returned ErrorResult.
            val result = model
                .runWithState(
                    block = SecureCodeSetupCoroutine(model, 2)
                )

            result.onSuccess(
                SecureCodeSetupCoroutine(model, 3)
            )
        }
    }

    /**
     * Example: with firstPart "123", entering "4" makes it "1234", and the next digit goes to
     * secondPart. The length is checked before appending, so a value is always appended whole.
     */
    fun enterDigit(
        value: String
    ) {
        // The first four digits go to the first entry, the rest to the confirmation
        if (firstPart.value.length < 4) {
            firstPart.value =
                firstPart.value + value
        } else {
            secondPart.value =
                secondPart.value + value
        }
    }

    /**
     * Backspace removes from the confirmation first and touches the first entry only once the
     * confirmation is empty.
     */
    fun popDigit() {
        // Example: with "1234" and "5", one pop leaves "1234" and "", and the next leaves "123".
        // dropLast on an empty string returns an empty string, so popping with both parts empty
        // changes nothing.
        if (secondPart.value.isNotEmpty()) {
            secondPart.value = secondPart.value.dropLast(1)
        } else {
            firstPart.value = firstPart.value.dropLast(1)
        }
    }
}
