/*
 * Runs a prepared Room query on the error-event DAO's database and returns the first column of the
 * first row as an Integer.
 */
package ru.telvolin.analytics.sdk2;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

import app.util3.AppUtils;

public final class AutoDataCountQuery implements Callable {

    public final ErrorEventDaoImpl dao$delegate;
    public final RoomSQLiteQuery query$delegate;

    public AutoDataCountQuery(ErrorEventDaoImpl dao, RoomSQLiteQuery query) {
        this.dao$delegate = dao;
        this.query$delegate = query;
    }

    @Override
    public final Object call() {
        Cursor cursor = AppUtils.rawQuery(this.dao$delegate.database, this.query$delegate);
        {
            int result;
            try {
                // An empty result gives 0 instead of an error; only column 0 of the first row is
                // read.
                if (cursor.moveToFirst()) {
                    result = cursor.getInt(0);
                } else {
                    result = 0;
                }
            } finally {
                // Closing the cursor and releasing the query sit in finally, so both happen even
                // if reading the value throws.
                cursor.close();
                this.query$delegate.release();
            }
            return Integer.valueOf(result);
        }
    }
}
