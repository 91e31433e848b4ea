package viewmodels.track

import analysis.NavigationRoute
import app.factory.TextCodec
import k0.ContextChecker
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import rm.BirthDate
import rm.InstantFactory
import track.coroutines.TrackEntityComplexModel
import viewmodels.base.BaseViewModel

class TrackEntityViewModel(
    id: String,
) : BaseViewModel() {

    val entityId: String = id

    val trackState = createState<TrackEntityComplexModel?>(null)
    val trackErrorState = createState<Any?>(null)
    val isVisibleState = createState(true)
    val selectedIndexState = createState(0)

    val track = trackState.asStateFlow()
    val trackError = trackErrorState.asStateFlow()
    val isVisible = isVisibleState.asStateFlow()

    /**
     * Eagerly starts collecting at once in viewModelScope, and the value is emptyList until the
     * first mapped value arrives.
     */
    val trackStateIn = track
        .mapSources()
        .stateIn(ContextChecker.scopeOf(viewModelScope), SharingStarted.Eagerly, emptyList())

    override suspend fun onStart() {
        super.onStart()
        coroutineScope {
        }
    }

    override suspend fun onCreate() {
        coroutineScope {
        }
    }

    override fun onRoute(route: NavigationRoute) {
        // Reads the decoded "action" argument of the route, converted to the requested type.
        val action: String? = try {
            // Only the first argument named "action" is used, and its value is decoded by
            // TextCodec before any conversion.
            val value = route.arguments
                .filter { it.name == "action" }
                .drop(0)
                .firstOrNull()
                ?.value
                ?.let { TextCodec.decode(it) }
            if (value != null) {
                when (String::class) {
                    String::class -> value
                    Boolean::class -> value.toBoolean() as String
                    Int::class -> value.toInt() as String
                    BirthDate::class -> InstantFactory.parse(value) as String
                    else -> null
                }
            } else {
                null
            }
        } catch (e: Throwable) {
            println(e)
            null
        }
        // "project" has an effect only when a track is already loaded and its project is non-null;
        // otherwise the route is ignored.
        if (action == "project") {
            trackState.value?.project?.let {
                launchIo { }
            }
        }
    }
}
