package pages.forms.items

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import analysis.NavigationRoute
import app.approvals.models.FormEntityFileModel
import app.compose.ext.implicitServiceLocator
import app.data.response.BaseEnumType
import app.forms.FormEntityAttributeModel
import controls.mts.MtsCell
import controls.mts.MtsCellStyle
import controls.mts.user.AvatarSize
import controls.mts.user.MTSUserView
import controls.screen.Dimens
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.serialization.json.Json

/** A user attribute cell's settings: the layout and the avatar's size, and what a tap on the user does. */
typealias CellStyle = FormAttributeCellUserParam

/** The attribute clicks of the cards' attribute cells, for whoever listens. */
object FormAttributeEvents {
    private val clicks = MutableSharedFlow<FormEntityAttributeModel>(extraBufferCapacity = 16)
    val attributeClicks: SharedFlow<FormEntityAttributeModel> = clicks

    suspend fun onAttributeClick(attribute: FormEntityAttributeModel) = clicks.emit(attribute)
}

/** The attributes' JSON: the server's fields beyond the model's are skipped. */
val attributeJson = Json { ignoreUnknownKeys = true }

inline fun <reified T> parseJsonFromString(data: String): T = attributeJson.decodeFromString(data)

/**
 * Fetches [url] (the app's server's, or a whole address) as text: [onSuccess] gets the text, [onError] what went
 * wrong, and [onFinally] runs either way. A failure stays in here.
 */
suspend fun isolateLoaders(
    url: String,
    onSuccess: suspend (String) -> Unit,
    onError: suspend (Throwable) -> Unit,
    onFinally: suspend () -> Unit,
) {
    try {
        val api = implicitServiceLocator().api.primaryRequest
        onSuccess(api.client.get(api.resolveUrl(url)).bodyAsText())
    } catch (error: Exception) {
        onError(error)
    } finally {
        onFinally()
    }
}

/** The attribute group kept in the memory cache under its fetch URL, if one is. */
fun fetchFromInstance(url: String): app.forms.FormEntityAttributeGroupModel? =
    implicitServiceLocator().memoryCache.get(url) as? app.forms.FormEntityAttributeGroupModel

/** Keeps a loaded group in the memory cache under its fetch URL ([prefix] before it). */
fun cacheIntoInstance(group: app.forms.FormEntityAttributeGroupModel, url: String, prefix: String) =
    implicitServiceLocator().memoryCache.put(prefix + url, group)

/** A lazy attribute with its value loaded from its fetch URL; the attribute as it was when the load fails. */
suspend fun loadLazyAttribute(attribute: FormEntityAttributeModel): FormEntityAttributeModel {
    var loaded = attribute
    val url = attribute.lazyValue?.fetchUrl ?: return attribute
    isolateLoaders(url, onSuccess = { loaded = parseJsonFromString<FormEntityAttributeModel>(it) }, onError = {}, onFinally = {})
    return loaded
}

/** A tap on a user attribute: the cell's own action, else the user's card. */
fun onUserClick(user: String?, style: CellStyle, attribute: FormEntityAttributeModel) {
    style.tapAction?.let { return it() }
    val login = user ?: attribute.userId ?: return
    implicitServiceLocator().navigation.navigate(NavigationRoute.userByIdRoute.withId(login))
}

/** A tap on one of an enumeration's values: a value carries no action of its own, so nothing follows. */
fun onEnumValueClick(item: BaseEnumType) {
}

/** One file of a file attribute: its name over its file name. */
@Composable
fun FormFileItem(file: FormEntityFileModel) {
    MtsCell(
        title = file.name,
        modifier = Modifier.padding(horizontal = Dimens.paddingHorizontal),
        subtitle = file.fileName,
        style = MtsCellStyle.LargeTitleSmallValue,
        maxLines = 1,
    )
}

/** A user attribute's value in the two-column card: the user by login, small. */
@Composable
fun FormUserValue(attribute: FormEntityAttributeModel, userId: String) {
    MTSUserView(userId = userId, avatarSize = AvatarSize.ExtraSmall)
}
