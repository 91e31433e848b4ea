package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import kotlin.reflect.KClass

// The compiled forms (an explicit composer and changed flags) of the view-model composables that the
// merged dispatchers call from their plain invoke: each runs the composable through its compiled lambda.

/** Runs [content] with an explicit composer and changed flags, through its compiled lambda. */
@Suppress("UNCHECKED_CAST")
fun <T> callComposable(composer: Composer, changed: Int, content: @Composable () -> T): T =
    (content as (Composer, Int) -> T)(composer, changed)

@Suppress("UNUSED_PARAMETER")
fun <VM : ViewModel> viewModel(
    modelClass: KClass<VM>,
    viewModelStoreOwner: ViewModelStoreOwner,
    key: String?,
    factory: ViewModelProvider.Factory?,
    extras: CreationExtras,
    composer: Composer,
    changed: Int,
    default: Int,
): VM {
    return callComposable(composer, 0) {
        androidx.lifecycle.viewmodel.compose.viewModel(modelClass, viewModelStoreOwner, key, factory, extras)
    }
}

@Suppress("UNUSED_PARAMETER", "UnusedReceiverParameter")
fun LocalViewModelStoreOwner.getCurrent(composer: Composer, changed: Int): ViewModelStoreOwner? =
    callComposable(composer, 0) { LocalViewModelStoreOwner.current }
