/*
 * Pages status-page products through locator.statusPage. The form is configured from a
 * configuration, preferring a copy saved in the plugin's settings store over a network load.
 */
package viewmodels.statusPage

import app.domain.model.PreferencesHolder.preferencesStore
import form.FormSearchableConfiguration
import keys.appendQueryParams
import app.forms.FormState
import app.forms.ListQuery
import status.StatusAction
import unnamed.ServiceLocator
import viewmodels.forms.FormSearchableViewModel

class StatusPageViewModel : FormSearchableViewModel<StatusAction>() {

    override suspend fun fetchPage(locator: ServiceLocator, query: ListQuery): FormState {
        return with(locator.statusPage) {
            searchProducts(query)
        }
    }

    override suspend fun fetchAll(locator: ServiceLocator) {
        val plugin = locator.statusPage
        val store = plugin.settings.getStore()

        // Any failure to read or decode the saved value is printed and treated as no saved
        // configuration.
        val persisted: FormSearchableConfiguration? = runCatching {
            val key = appendQueryParams("status-page-configuration", null, false)
            store.getString(key)?.let { raw ->
                preferencesStore.decodeFromString(FormSearchableConfiguration.serializer(), raw)
            }
        }.onFailure { println(it) }.getOrNull()

        // With a saved copy, it is applied at once while a fresh load runs in the background.
        // Without one, applyConfig waits for the load to finish.
        val config = if (persisted != null) {
            plugin.launchInBackground { plugin.loadStatusPageConfiguration() }
            persisted
        } else {
            plugin.loadStatusPageConfiguration()
        }
        applyConfig(config)
    }
}
