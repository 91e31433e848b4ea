/*
 * Connects an open helper to a DatabaseSchema. The helper's version is the schema version, and on
 * create or upgrade the raw database is wrapped in a QueryDatabase with a cache of one before
 * schema.create or schema.migrate runs.
 */
package app.db

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.value.DatabaseSchema
import app.value.Migration

class SchemaCallback(
    private val schema: DatabaseSchema,
    vararg migrations: Migration
) : SupportSQLiteOpenHelper.Callback(schema.version.toInt()) {

    private val migrations: Array<out Migration> = migrations

    override fun onCreate(db: SupportSQLiteDatabase) {
        schema.create(QueryDatabase(db))
    }

    override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // oldVersion and newVersion are not passed on; schema.migrate receives every migration
        // given to the constructor.
        schema.migrate(QueryDatabase(db), *migrations)
    }
}
