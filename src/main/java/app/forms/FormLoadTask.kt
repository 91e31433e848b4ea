/*
 * Loads a form and stores the result in the view model's errors state. A stored draft with entries
 * on a primary or secondary scheme URL is fetched with a builder over that draft. Otherwise the
 * form comes from the cache, or is null.
 */
package app.forms

import app.builders.AppFormBuilder
import app.factory.LinkSchemeInfo
import app.obnevex.AppTaskLambda
import app.ui.FormRepository
import app.util.parseOrNull
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.FormFetchLambda
import unnamed.ServiceLocator
import viewmodels.forms.FormViewModel

suspend fun FormViewModel.loadFormForLocator(locator: ServiceLocator) {
    val url = formUrl
    // When draftEnabled is false the draft stays null, which sends every URL to the cache branch.
    val draft = if (!draftEnabled) null else withContext(
        Dispatchers.Main.immediate, AppTaskLambda(this, locator, 8)
    ) as FormDraft?

    errors.value = if (listOf(
            LinkSchemeInfo.primary.scheme,
            LinkSchemeInfo.secondary.scheme
        ).contains(url.parseOrNull()?.schemeInfo()?.scheme?.lowercase())
        && draft != null && !draft.entries.isNullOrEmpty()
    ) locator.api.forms.fetchFormWithBuilder(
        url, AppFormBuilder(draft, 29)
    )
    else {
        // Known schemes are fetched through the cache; "multihub" links only read the cached local form.
        val repository = locator.form as FormRepository
        val services = repository.locator
        val linkScheme = url.parseOrNull()?.schemeInfo()?.scheme?.lowercase()
        // Schemes are compared in lowercase, so an upper-case primary scheme still takes the
        // cached fetch below.
        if (linkScheme != LinkSchemeInfo.secondary.scheme && linkScheme != LinkSchemeInfo.primary.scheme) {
            if (linkScheme == "multihub") {
                (services.cache.lookup("local-form?url=$url") as CachedForm?)?.form
            } else {
                // Any other scheme, or a URL that fails to parse, sets errors to null.
                null
            }
        } else {
            services.cache.fetch(url, block = FormFetchLambda(repository, url, 16))
        }
    }
}

suspend fun FormViewModel.loadForm(locator: ServiceLocator) {
    // Unlike loadFormForLocator, this always fetches, using a builder over this view model and no
    // draft or cache.
    errors.value = locator.api.forms.fetchFormWithBuilder(
        formUrl, ModelFormBuilder(this, 0)
    )
}
