package notifications3

import app.db.QueryDatabase

/** The generated query classes' base: holds the driver and tells listeners of changed tables. */
abstract class SqlQueriesBase(@JvmField val driver: QueryDatabase) {

    /** tableProvider names each table that statement [identifier] changed. */
    fun notifyQueries(identifier: Int, tableProvider: ((String) -> Unit) -> Any?) {
        val tables = LinkedHashSet<String>()
        tableProvider { tables.add(it) }
        driver.notifyTablesChanged(*tables.toTypedArray())
    }
}
