/*
 * Builds an MTSModalPageViewModel from the stored arguments Bundle for every request, casting it
 * to the requested type regardless of modelClass.
 */
package app.banner

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.telvolin.design.MTSModalPageViewModel

class ModalPageViewModelFactory(val arguments: Bundle?) : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return MTSModalPageViewModel(arguments) as T
    }
}
