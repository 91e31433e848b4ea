/*
 * Gathers installation info from one loader and three lifecycle calls into a list, and returns
 * null instead of an empty list.
 */
package ru.telvolin.analytics.sdk2

internal class InstallDataCollector(
    private val installDataSource: SuspendLoader,
    private val commonInstallDataSource: LifecycleOperations,
) : SuspendingVariantSource {

    @Suppress("VariableNaming")
    override suspend fun fetch(): List<InstallationInfo>? {
        val packs = mutableListOf<InstallationInfo>()
        // The calls run in this fixed order on every fetch, and each null result is skipped.
        installDataSource.load()?.let { packs.add(it) }
        commonInstallDataSource.flush()?.let { packs.add(it) }
        commonInstallDataSource.stop()?.let { packs.add(it) }
        commonInstallDataSource.start()?.let { packs.add(it) }
        return when {
            packs.isNotEmpty() -> packs
            else -> null
        }
    }
}
