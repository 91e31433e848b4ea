package viewmodels.forms

import kotlinx.datetime.LocalDate
import app.navigation.types.AlertConfig
import app.forms.FormDraft
import app.forms.FormFileItem
import app.forms.TabItem
import app.forms.FormDraftTask
import app.forms.FormItemsTask
import app.forms.isFormDraftEnabled
import app.forms.StaticTextTab
import form.Form
import form.FormSubmitResponse
import io.ktor.client.call.body
import io.ktor.client.request.forms.submitFormWithBinaryData
import io.ktor.client.request.get
import unnamed.ServiceLocator
import androidx.lifecycle.viewModelScope
import io.ktor.client.request.forms.formData
import io.ktor.http.content.PartData
import io.ktor.http.decodeURLQueryComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import analysis.AlertLevel
import analysis.NavigationRoute
import app.sheets.ScreenStates
import viewmodels.base.BaseViewModel

/**
 * Loads the form at route.routeId on create. When drafts are enabled, it also keeps a draft in the
 * memory cache, keyed by the form URL.
 */
open class FormViewModel(
    private val route: NavigationRoute
) : BaseViewModel(ScreenStates.failedState) {

    var draft: FormDraft? = null

    val formUrl: String = route.routeId
    private val draftEnabled: Boolean = fetchValue { it.isFormDraftEnabled } == true
    private val errors = createState<Any?>(null)
    private val loading4 = createState(false)
    val fields = createState<List<TabItem>>(emptyList())

    private val canSubmit = createState(true)
    private val isBusy = createState(false)

    val isBottomSheet: Boolean = route.argument<Boolean>("isBottomSheet") == true

    val loadingFlow = loading4.asStateFlow()

    val fieldsFlow = fields.asStateFlow()

    val canSubmitFlow = canSubmit.asStateFlow()

    val isBusyFlow = isBusy.asStateFlow()

    init {
        launchIo {
            // Any new field list clears the previous error.
            fieldsFlow.collect { errors.value = null }
        }
        launchIo {
            // Turning submission off always clears the busy flag too.
            canSubmitFlow.collect { if (!it) isBusy.value = false }
        }
        if (draftEnabled) {
            // saveDraft returns early until this lookup has set draft.
            launchOn(Dispatchers.Main.immediate) {
                val cache = fetchValue { it.memoryCache }
                draft = cache?.getFromAnyLevel<FormDraft>("form-draft?url=$formUrl")
            }
        }
    }

    fun saveDraft(localValues: List<TabItem>) {
        if (!draftEnabled || localValues.isEmpty()) return
        val cache = fetchValue { it.memoryCache }
        cache ?: return
        val key = "form-draft?url=$formUrl"
        // Writes only when a draft was loaded and the cached copy still has the same session id,
        // so a draft from another session is left as it is.
        val existing = draft ?: return
        val existingSessionId = existing.sessionId
        val cachedDraft = cache.getFromAnyLevel<FormDraft>(key)
        if (cachedDraft?.sessionId != existingSessionId) return

        // Starts from the stored values so fields not passed in keep their saved value. A later
        // holder with the same id overwrites an earlier one.
        val values = existing.values.toMutableMap()
        localValues.forEach { holder ->
            val field = holder.content ?: return@forEach
            // The second element is a getter, invoked here to snapshot the current value.
            values[holder.id] = field.second.invoke()
        }

        // File fields are not stored in the draft
        val localParts = localValues.filter { it !is FormFileItem }
        // Multipart data is built only to read each plain form item back as a name and value pair.
        // Parts without a name are dropped.
        val parts = formData {
            localParts.forEach { it.configure(this) }
        }
        val sortedParts = parts
            .filterIsInstance<PartData.FormItem>()
            .mapNotNull { part ->
                val name = part.contentDisposition?.parameter("name") ?: return@mapNotNull null
                Pair(name, part.value)
            }

        draft = FormDraft(existingSessionId, values, sortedParts).also {
            cache.put(key, it)
        }
    }

    fun toggleIfCanSubmit(flow: MutableStateFlow<Boolean>) {
        // Does nothing while submission is off or the flag is already true, so it only ever
        // switches false to true.
        if (canSubmitFlow.value != true || flow.value)
            return
        launchIo {
            flow.value = !flow.value
        }
    }

    suspend fun submit() {
        isBusy.value = false
        canSubmit.value = false
        // Submission stays off while the form loads and is turned back on only on success.
        executeWithState(
            ScreenStates.failedState,
            AlertConfig().apply {
                level = AlertLevel.Alert
                cancelable = false
            }
        ) {
            fields.value = loadForm(it, formUrl)
        }.onSuccess { loaded ->
            errors.value = null
            canSubmit.value = true
        }.onFailure {
            errors.value = it
            isBusy.value = false
        }
    }

    /** The form as the server describes it, once it has loaded. */
    val formFlow = createState<Form?>(null)

    /** The form's title, as its description names it. */
    val formTitle = createState<String?>(null)

    /** Reads the form's description from [url] and builds its items, with its draft's values where drafts are kept. */
    private suspend fun loadForm(locator: ServiceLocator, url: String): List<TabItem> {
        loading4.value = true
        val form = try {
            locator.api.httpClient.get(url).body<Form>()
        } finally {
            loading4.value = false
        }
        formFlow.value = form
        withContext(Dispatchers.Main.immediate) {
            if (draftEnabled) FormDraftTask(this@FormViewModel, locator)()
            FormItemsTask(locator, this@FormViewModel)()
        }
        return fields.value
    }

    /** An item that updates the form on change (updateOnChange): the form is read again and its items rebuilt, keeping their values. */
    suspend fun updateForm() {
        runWithState { fields.value = loadForm(it, formUrl) }
    }

    /** A form's page that failed to load is loaded again. */
    fun handleWebViewLoadFailure(retry: () -> Unit) = retry()

    /**
     * The submit button's action: sends the items' values to the form's submitUrl as multipart
     * data, [loading] on while it runs. The server's answer replaces the items with its message; a
     * refusal shows as an alert and keeps what was filled.
     */
    fun send(loading: MutableStateFlow<Boolean>) {
        val submitUrl = formFlow.value?.submitUrl ?: return
        if (canSubmitFlow.value != true || loading.value) return
        launchIo {
            runLoading(loading, AlertConfig()) { locator ->
                val parts = formData { fields.value.forEach { it.configure(this) } }
                val answer = locator.api.httpClient.submitFormWithBinaryData(submitUrl, parts).body<FormSubmitResponse>()
                fields.value = listOf(StaticTextTab("after-submit", locator, viewModelScope, null, answer.afterSubmitMessage.orEmpty()))
            }
        }
    }

    final override fun onDisappear() {
        if (draftEnabled) saveDraft(fields.value)
        super.onDisappear()
    }

    final override suspend fun onCreate() {
        super.onCreate()
        submit()
    }
}

/**
 * Reads the route argument named [key], URL-decoded and converted to [T].
 * Returns null when the argument is missing, the type is not supported or conversion fails.
 */
internal inline fun <reified T> NavigationRoute.argument(key: String, index: Int = 0): T? =
    try {
        // index picks among repeated keys, so index 1 with two "tag" arguments returns the second.
        // With plusIsSpace, "a+b" decodes to "a b".
        val value = arguments.filter { it.key == key }.drop(index).firstOrNull()?.value
            ?.decodeURLQueryComponent(plusIsSpace = true)
        if (value != null) {
            when (T::class) {
                String::class -> value as T
                // Any text other than "true" (ignoring case) gives false, not null.
                Boolean::class -> value.toBoolean() as T
                Int::class -> value.toInt() as T
                LocalDate::class -> LocalDate.parse(value) as T
                else -> null
            }
        } else {
            null
        }
    } catch (e: Throwable) {
        // A failed conversion, such as "abc" read as Int, is printed and yields null.
        println(e)
        null
    }
