/*
 * Wraps one call as a suspend lambda, passing its four constructor values unchanged to
 * RemoteConfigDaoDefaults.clearAndInsertFetchedConfigAll when invoked.
 */
package ru.telvolin.analytics.sdk2

class ClearAndInsertConfigCoroutine(
    private val dao: RemoteConfigDaoImpl,
    private val configSource: FlowParam,
    private val configs: ArrayList<Any>,
    private val transactionRunner: FetchedVariantsEntity,
) : suspend () -> Unit {
    override suspend fun invoke() {
        RemoteConfigDaoDefaults.clearAndInsertFetchedConfigAll(dao, configSource, configs, transactionRunner)
    }
}
