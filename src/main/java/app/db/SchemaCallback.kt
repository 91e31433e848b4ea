package app.db

import app.sqldriver.Database
import app.sqldriver.DriverSchemaCallback
import app.value.DatabaseSchema
import app.value.Migration

class SchemaCallback(
    private val schema: DatabaseSchema,
    vararg migrations: Migration
) : DriverSchemaCallback(1) {

    private val migrations: Array<out Migration> = migrations

    override fun onCreate(db: Database) {
        schema.create(QueryDatabase(db))
    }

    override fun onUpgrade(db: Database, oldVersion: Int, newVersion: Int) {
        // oldVersion and newVersion are not passed on; every migration given to the constructor
        // goes to schema.migrate.
        schema.migrate(QueryDatabase(db), *migrations)
    }
}
