package androidx.room

import androidx.sqlite.db.SupportSQLiteDatabase

abstract class DatabaseOpenDelegate {

    val version: Int = 50

    /**
     * Always throws; this validation hook is no longer supported.
     */
    @Deprecated("validateMigration is deprecated")
    open fun validateMigration(db: SupportSQLiteDatabase) {
        // Any caller that reaches this base hook fails; only an override avoids it.
        throw UnsupportedOperationException("validateMigration is deprecated")
    }
}
