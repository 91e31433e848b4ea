/*
 * Holds one track entity for its screen and turns it into tab data, navigation and dialogs.
 * trackState is the single source: trackStateIn derives the attribute groups from it, share reads
 * its share text and onRoute reads its project. onCreate runs the entity's init step in a scope
 * that waits for it. openComments and openDescription start their work on IO coroutines.
 */
package viewmodels.track

import analysis.NavigationRoute
import androidx.lifecycle.viewModelScope
import app.data.response.ItemListState
import app.forms.FormEntityAttributeGroupModel
import app.ui.DeviceActionsManager
import io.ktor.http.decodeURLQueryComponent
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import java.time.Instant
import track.coroutines.TrackEntityCommentModel
import track.coroutines.TrackEntityInitLambda
import track.coroutines.TrackEntityLoadLambda
import track.coroutines.TrackEntityComplexModel
import viewmodels.base.BaseViewModel

class TrackEntityViewModel(
    id: String,
) : BaseViewModel() {

    val entityId: String = id

    val trackState = createState<TrackEntityComplexModel?>(null)
    val lastCommentState = createState<TrackEntityCommentModel?>(null)
    val isVisibleState = createState(true)
    val selectedIndexState = createState(0)

    val track = trackState.asStateFlow()
    val lastComment = lastCommentState.asStateFlow()
    val isVisible = isVisibleState.asStateFlow()

    /**
     * Started eagerly in viewModelScope, so it holds an empty list before the first entity arrives
     * and whenever trackState is null.
     */
    val trackStateIn = track
        .mapSources()
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    override suspend fun onStart() {
        super.onStart()
        coroutineScope {
        }
    }

    /**
     * coroutineScope returns only after everything the init lambda launches in it has finished.
     */
    override suspend fun onCreate() {
        coroutineScope {
            TrackEntityInitLambda(1, this@TrackEntityViewModel).run(this)
        }
    }

    /** Opens the entity's comments. */
    fun openComments() {
        launchIo { TrackEntityLoadLambda(0, this@TrackEntityViewModel).run(null) }
    }

    /** Opens the entity's full description. */
    fun openDescription() {
        launchIo { runWithState { it.navigation.navigate(NavigationRoute.trackDescriptionRoute.withId(entityId)) } }
    }

    /** Hands the entity's share text to the share sheet. */
    fun share() {
        // Returns quietly when no entity is loaded or it has no share text; otherwise the text
        // goes to the device's share action.
        val text = track.value?.shareText ?: return
        (serviceLocator.essentials as DeviceActionsManager).shareText(text)
    }

    override fun onRoute(route: NavigationRoute) {
        // Reads the decoded "action" argument of the route, converted to the requested type.
        val action: String? = try {
            // Takes the first argument keyed "action" and URL-decodes it with plus as space, so
            // "my+project" becomes "my project".
            val value = route.arguments
                .filter { it.key == "action" }
                .drop(0)
                .firstOrNull()
                ?.value
                ?.let { it.decodeURLQueryComponent(plusIsSpace = true) }
            if (value != null) {
                when (String::class) {
                    String::class -> value
                    Boolean::class -> value.toBoolean() as String
                    Int::class -> value.toInt() as String
                    Instant::class -> Instant.parse(value) as String
                    else -> null
                }
            } else {
                null
            }
        } catch (e: Throwable) {
            println(e)
            null
        }
        // Only the "project" action is handled, and only when a loaded entity has a project;
        // otherwise the route changes nothing. A missing project name shows as an empty title.
        if (action == "project") {
            trackState.value?.project?.let {
                // The project's sheet (TrackProjectBottomSheet) under its name and key.
                launchIo { runWithState { locator -> locator.dialog.showTitledDialog(it.name.orEmpty(), it.key, ItemListState(it.attributes)) } }
            }
        }
    }
}

/** The attribute groups of the loaded entity (its tabs), none while it loads. */
private fun Flow<TrackEntityComplexModel?>.mapSources(): Flow<List<FormEntityAttributeGroupModel>> =
    map { it?.attributes.orEmpty() }
