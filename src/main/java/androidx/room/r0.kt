package androidx.room

import sqlite.Database

abstract class r0 {

    val version: Int = 50

    /**
     * Always throws; this validation hook is no longer supported.
     */
    @Deprecated("validateMigration is deprecated")
    open fun validateMigration(db: Database) {
        // Any caller that reaches this base hook fails; only an override avoids it.
        throw UnsupportedOperationException("validateMigration is deprecated")
    }
}
