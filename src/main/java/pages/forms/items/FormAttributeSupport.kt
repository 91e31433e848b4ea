package pages.forms.items

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.core.content.FileProvider
import app.compose.locals.LocalThemeColors
import app.download.DownloadTask
import app.files.model.FileItem
import app.files.model.PlatformFile
import app.files.model.ThemeFileInfo
import app.state.launchGlobal
import app.ui.AppContext
import app.ui.FilePicker
import io.ktor.client.statement.readRawBytes
import java.io.File
import ru.telvolin.app.R
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import analysis.NavigationRoute
import app.approvals.models.FormEntityFileModel
import app.compose.ext.implicitServiceLocator
import app.data.response.BaseEnumType
import app.forms.FormEntityAttributeModel
import controls.mts.user.AvatarSize
import controls.mts.user.MTSUserView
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

/** One file of a file attribute: the file's cell. */
@Composable
fun FormFileItem(file: FormEntityFileModel) {
    FormAttributeFileCell(file)
}

/** A file cell's leading icon: the picture of the file's type. */
@Composable
fun FileIcon(file: FileItem) {
    Image(painterResource(file.icon), file.extension, Modifier.size(32.dp))
}

/** A file cell's trailing menu: with [content] given, a button that runs it; nothing else. */
@Composable
fun FileMenu(menuState: MutableState<*>, content: (() -> Unit)?) {
    if (content != null) Text("Ещё", Modifier.clickable(onClick = content), color = LocalThemeColors.current.textSecondary)
}

/**
 * A tap on a file cell: the file is loaded from its download address into the cache and opened (a PDF in the app's
 * viewer when the file asks for it, else shared).
 */
fun fileClick(file: FileItem, menuState: MutableState<*>) {
    val info = file as? ThemeFileInfo ?: return
    launchGlobal {
        val locator = implicitServiceLocator()
        val api = locator.api.primaryRequest
        val load = DownloadTask { _ ->
            val target = File(AppContext.context.cacheDir, "files/${info.id}/${info.fileName}").apply { parentFile?.mkdirs() }
            target.writeBytes(api.client.get(api.resolveUrl(info.mimeType)).readRawBytes())
            val context = AppContext.context
            val uri = FileProvider.getUriForFile(context, context.getString(R.string.fileprovider_authority), target)
            PlatformFile(target.length(), info.fileName, uri.toString())
        }
        runCatching { (locator.files as FilePicker).openFile(info, { load }, null) }
    }
}

/** A user attribute's value in the two-column card: the user by login, small. */
@Composable
fun FormUserValue(attribute: FormEntityAttributeModel, userId: String) {
    MTSUserView(userId = userId, avatarSize = AvatarSize.ExtraSmall)
}
