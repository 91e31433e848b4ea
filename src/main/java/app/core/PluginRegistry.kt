/*
 * Keeps plugin entries and their configuration blocks per key, in insertion order through
 * LinkedHashMap. A key may be installed several times: each call chains the new block onto the
 * earlier ones, but the plugin entry is created only once.
 */
package app.core

import androidx.compose.foundation.text.contextmenu.modifier.b_2
import app.tasks.SwitchFunction
import app.tasks2.SwitchFunction1
import handlers.HandlerDefaults
import handlers.PluginKey
import plugins.CompositionKey

class PluginRegistry {
    @JvmField
    var initialized = false

    @JvmField
    val plugins = LinkedHashMap<PluginKey, Any>()

    @JvmField
    val pluginConfigurations = LinkedHashMap<PluginKey, Any>()

    @JvmField
    val configurations = LinkedHashMap<Any?, Any?>()

    @JvmField
    var configureAction: (Any?) -> Any? = SwitchFunction1(8)

    @JvmField
    var autoStart = true

    @JvmField
    var strictMode = true

    init {
        // Reading the value makes sure HandlerDefaults is initialized.
        val defaultValue = HandlerDefaults.defaultValue
    }

    fun installPlugin(plugin: CompositionKey, block: (Any?) -> Any?) {
        val key = plugin.key
        // On the first install for a key, previous is null, and b_2 receives it that way along
        // with the new block.
        val previous = pluginConfigurations[key] as ((Any?) -> Any?)?
        pluginConfigurations[plugin.key] = b_2(3, previous, block)

        val pluginKey = plugin.key
        // A repeat install returns here after its block has already been chained above.
        if (plugins.containsKey(pluginKey)) return

        plugins[plugin.key] = SwitchFunction(plugin, 23)
    }
}
