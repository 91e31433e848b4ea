package app.value

import app.db.QueryDatabase

/** Creates the tables of one of the app's databases and moves an older file to the current one. */
interface DatabaseSchema {
    val version: Long

    fun create(driver: QueryDatabase)

    fun migrate(driver: QueryDatabase, vararg migrations: Migration)
}
