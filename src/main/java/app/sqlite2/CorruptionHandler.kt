/*
 * Wraps the raw SQLiteDatabase with config through CommonUtils.wrapDatabase and passes the wrapped
 * database to the callback's onCorruption.
 */
package app.sqlite2

import android.database.DatabaseErrorHandler
import android.database.sqlite.SQLiteDatabase
import androidx.core.view.c_2
import app.helpers.CommonUtils
import sqlite.DatabaseCallback

class CorruptionHandler(
    val callback: DatabaseCallback,
    val config: c_2
) : DatabaseErrorHandler {

    override fun onCorruption(dbObj: SQLiteDatabase) {
        val db = CommonUtils.wrapDatabase(config, dbObj)
        callback.onCorruption(db)
    }
}
