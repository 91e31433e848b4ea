/*
 * Holds one shared ModuleSet built from fixed constructor arguments.
 */
package app.config

object AppModules {

    val modules: ModuleSet = ModuleSet(
        CoroutineBuilders(),
        BaseFormAttribute(),
        ClassRegistry(null, null, null, null),
        null,
    )
}
