/*
 * Drives the lifecycle of one schema's database through the schema delegate d and the
 * configuration b. d creates the tables on a fresh database, stamps the identity hash and runs
 * create hooks. f either checks the stored hash against the accepted set or, when the master table
 * is absent, validates the schema and stamps the hash; then it runs open hooks. g applies a
 * migration path when one is found and otherwise throws or drops and recreates everything. f
 * clears b, and from then on g finds no configuration and throws.
 */
package androidx.room

import connection.DatabaseConnection
import migrations.MigrationPaths
import ru.telvolin.analytics.sdk2.persistence.AnalyticsDatabase_Impl
import sqlite.Database
import sqlite.OpenHelperCallback
import steps.MigrationStep
import unnamed.TaggedHolder

/**
 * The superclass receives the version taken from d.
 */
class t0_2(
    b: e_2,
    val d: AnalyticsDatabase_Impl.SchemaDelegate
) : OpenHelperCallback(d.version) {

    /**
     * c is captured once at construction, so it survives b being cleared in f.
     */
    val c: List<f0_2>? = b.e

    /**
     * Nulled at the end of f; after that, g treats every version change as a missing migration.
     */
    var b: e_2? = b

    override fun b(db: Database) {
    }

    override fun d(db: Database) {
        var isEmptyDatabase: Boolean
        // Counts every sqlite_master entry except android_metadata. For example, a file holding
        // only android_metadata gives a count of 0, is treated as empty and skips validation. A
        // query that returns no row is treated as non-empty.
        db.query("SELECT count(*) FROM sqlite_master WHERE name != 'android_metadata'").use { cursor ->
            if (cursor.moveToFirst()) {
                val count = cursor.getInt(0)
                isEmptyDatabase = count == 0
            } else {
                isEmptyDatabase = false
            }
        }

        // The tables are created before validation, so a non-empty file is checked only after
        // createAllTables has run on it.
        d.createAllTables(db)
        if (!isEmptyDatabase) {
            val result = d.onValidateSchema(db)
            if (!result.a) {
                error("Pre-packaged database has an invalid schema: ${result.b}")
            }
        }

        // Mark the database as migrated.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // f later reads this hash back from row 42, and INSERT OR REPLACE overwrites any earlier
        // row with that id.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2a3a23aacc3e9874c7316e0e551361bf')")

        d.onCreate(db)
        // The callbacks take no action on create.
        c?.forEach { }
    }

    override fun e(db: Database, oldVersion: Int, newVersion: Int) {
        g(db, oldVersion, newVersion)
    }

    override fun f(db: Database) {
        var isEmptyDatabase: Boolean
        // Returns a row only when room_master_table exists. No row sets isEmptyDatabase to true
        // and sends the open to the validation branch.
        db.query("SELECT 1 FROM sqlite_master WHERE type = 'table' AND name='room_master_table'").use { cursor ->
            if (cursor.moveToFirst()) {
                val count = cursor.getInt(0)
                isEmptyDatabase = count == 0
            } else {
                isEmptyDatabase = true
            }
        }

        if (!isEmptyDatabase) {
            db.query(TaggedHolder("SELECT identity_hash FROM room_master_table WHERE id = 42 LIMIT 1", 10)).use { cursor ->
                val identityHash: String? =
                    if (cursor.moveToFirst()) {
                        cursor.getString(0)
                    } else {
                        null
                    }

                // Either of the two listed hashes is accepted. A missing row yields null, which is
                // not in the set, so the open fails.
                if (!VALID_IDENTITY_HASHES.contains(identityHash)) {
                    error("Room cannot verify the data integrity. Looks like you've changed schema but forgot to update the version number. You can simply fix this by increasing the version number. Expected identity hash: 2a3a23aacc3e9874c7316e0e551361bf, found: $identityHash")
                }
            }
        } else {
            // Without the master table the schema is validated and the hash is written, so the
            // next open takes the hash-check branch instead.
            val result = d.onValidateSchema(db)
            if (!result.a) {
                error("Pre-packaged database has an invalid schema: ${result.b}")
            }
            d.onPostMigrate(db)
            // Mark the database as migrated.
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2a3a23aacc3e9874c7316e0e551361bf')")
        }
        // onOpen runs before each callback's a, and the callbacks are visited in list order.
        d.onOpen(db)
        // Notify the callbacks that the database is open.
        c?.forEach {
            it.a(db)
        }

        this.b = null
    }

    override fun g(
        db: Database,
        oldVersion: Int,
        newVersion: Int
    ) {
        var migrated = false

        val databaseConfiguration = b
        if (databaseConfiguration != null) {
            val migrationList = databaseConfiguration.d
            // findPath works on the list from the configuration's d; a null result falls through
            // to the unmigrated branch below.
            val migrations: Iterable<MigrationStep>? = MigrationPaths.findPath(migrationList, oldVersion, newVersion)
            if (migrations != null) {
                // The steps run in this order: pre-migrate, each step over a DatabaseConnection
                // that wraps db, validation, post-migrate, then the hash stamp. A failed
                // validation throws before the hash is written.
                d.onPreMigrate(db)
                for (migration in migrations) {
                    migration.execute(DatabaseConnection(db))
                }

                val result = d.onValidateSchema(db)
                if (!result.a) {
                    error("Migration didn't properly handle: ${result.b}")
                }
                d.onPostMigrate(db)
                // Mark the database as migrated.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2a3a23aacc3e9874c7316e0e551361bf')")
                migrated = true
            }
        }

        if (!migrated) {
            val config = this.b
            // migration not found
            if (config == null || MigrationPaths.isMigrationRequired(config, oldVersion, newVersion)) {
                error("A migration from $oldVersion to $newVersion was required but not found. Please provide the necessary Migration path via RoomDatabase.Builder.addMigration(Migration ...) or allow for destructive migrations via one of the RoomDatabase.Builder.fallbackToDestructiveMigration* methods.")
            }
            // config.s chooses between dropping every table and view listed in sqlite_master and
            // calling d.dropAllTables.
            if (config.s) {
                val cursor = db.query("SELECT name, type FROM sqlite_master WHERE type = 'table' OR type = 'view'")
                // The names are collected and the cursor is closed before any DROP runs. Given
                // tables a and sqlite_sequence and a view v, this drops view v and table a and
                // keeps sqlite_sequence.
                val tablesAndViews = buildList {
                    cursor.use {
                        while (it.moveToNext()) {
                            val name = it.getString(0)
                            if (name.startsWith("sqlite_") || name == "android_metadata") {
                                continue
                            }
                            val type = it.getString(1)
                            val isView = type == "view"
                            add(name to isView)
                        }
                    }
                }
                tablesAndViews.forEach { (name, isView) ->
                    if (isView) {
                        db.execSQL("DROP VIEW IF EXISTS $name")
                    } else {
                        db.execSQL("DROP TABLE IF EXISTS $name")
                    }
                }
            } else {
                d.dropAllTables(db)
            }
            // The callbacks take no action on destructive migration.
            c?.forEach { }
            // The tables are recreated, but this branch writes no identity hash.
            d.createAllTables(db)
        }
    }

    companion object {
        private val VALID_IDENTITY_HASHES = setOf(
            "2a3a23aacc3e9874c7316e0e551361bf",
            "b84efd11bceb97a987775948cbafe3de"
        )
    }
}
