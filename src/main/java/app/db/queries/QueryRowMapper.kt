/*
 * Each QueryRowMapper holds one fixed index, and that index picks which of many single-argument
 * behaviours invoke runs. Most indexes turn the current CursorValues row into an object: they read
 * the columns in order and pass them to a row function. Others take a (String) -> Unit and call it
 * with a fixed key. DeleteMessageQuery, SaveMessageQuery and UpdateMessageStatusQuery pass indexes
 * 9, 10 and 11 to notifyQueries in this way. The remaining indexes add elements to a serial
 * descriptor, format a JSON map entry, register Ktor client plugin hooks, launch a coroutine or
 * build an animation transition. No state is kept besides the immutable index.
 */
package app.db.queries

import app.db.CursorValues

/**
 * Several single-argument functions in one class; [index] picks the body:
 * cursor row mappers, table-change emitters and a few unrelated callbacks.
 */
class QueryRowMapper(val index: Int) : (Any?) -> Any? {
    /**
     * Each branch casts value_ to the type it expects, so a value of another type throws
     * ClassCastException. Any index outside 0..28, negative ones included, falls through to the
     * animation branch at the end.
     */
    override operator fun invoke(value_: Any?): Any? {
        when(index) {
            0 -> {
                // This is the same null pattern as the message columns returned by GetByIdQuery
                // and SaveMessageQuery: id, remote_id, chat_id and message_status (column 8) must
                // be non-null strings, date must be a non-null long, and the rest may be null. A
                // NULL in any !! column throws NullPointerException. Indexes 1–4, 6 and 8 read the
                // same layout and differ only in the row function they call.
                val cursor = value_ as CursorValues
                return NotificationRowFunctionG.invoke(cursor.getString(0)!!,
                    cursor.getString(1)!!,
                    cursor.getString(2)!!,
                    cursor.getLong(3)!!,
                    cursor.getString(4),
                    cursor.getString(5),
                    cursor.getString(6),
                    cursor.getString(7),
                    cursor.getString(8)!!,
                    cursor.getString(9),
                    cursor.getString(10))
            }
            1 -> {
                val cursor = value_ as CursorValues
                return NotificationRowFunctionA.invoke(cursor.getString(0)!!,
                    cursor.getString(1)!!,
                    cursor.getString(2)!!,
                    cursor.getLong(3)!!,
                    cursor.getString(4),
                    cursor.getString(5),
                    cursor.getString(6),
                    cursor.getString(7),
                    cursor.getString(8)!!,
                    cursor.getString(9),
                    cursor.getString(10))
            }
            2 -> {
                val cursor = value_ as CursorValues
                return NotificationRowFunctionE.invoke(cursor.getString(0)!!,
                    cursor.getString(1)!!,
                    cursor.getString(2)!!,
                    cursor.getLong(3)!!,
                    cursor.getString(4),
                    cursor.getString(5),
                    cursor.getString(6),
                    cursor.getString(7),
                    cursor.getString(8)!!,
                    cursor.getString(9),
                    cursor.getString(10))
            }
            3 -> {
                val cursor = value_ as CursorValues
                return NotificationRowFunctionB.invoke(cursor.getString(0)!!,
                    cursor.getString(1)!!,
                    cursor.getString(2)!!,
                    cursor.getLong(3)!!,
                    cursor.getString(4),
                    cursor.getString(5),
                    cursor.getString(6),
                    cursor.getString(7),
                    cursor.getString(8)!!,
                    cursor.getString(9),
                    cursor.getString(10))
            }
            4 -> {
                val cursor = value_ as CursorValues
                return NotificationRowFunctionF.invoke(cursor.getString(0)!!,
                    cursor.getString(1)!!,
                    cursor.getString(2)!!,
                    cursor.getLong(3)!!,
                    cursor.getString(4),
                    cursor.getString(5),
                    cursor.getString(6),
                    cursor.getString(7),
                    cursor.getString(8)!!,
                    cursor.getString(9),
                    cursor.getString(10))
            }
            // Indexes 5, 9–13, 15 and 17 call the given (String) -> Unit once with a fixed key
            // ("chat", "message" or "NotificationDAO") and return Unit.
            5 -> {
                (value_ as (String) -> Unit).invoke("chat")
                return Unit
            }
            6 -> {
                val cursor = value_ as CursorValues
                return NotificationRowFunctionD.invoke(cursor.getString(0)!!,
                    cursor.getString(1)!!,
                    cursor.getString(2)!!,
                    cursor.getLong(3)!!,
                    cursor.getString(4),
                    cursor.getString(5),
                    cursor.getString(6),
                    cursor.getString(7),
                    cursor.getString(8)!!,
                    cursor.getString(9),
                    cursor.getString(10))
            }
            7 -> {
                val cursor = value_ as CursorValues
                // This row has three columns: column 0 is required, and columns 1 and 2 may be
                // null.
                return NotificationParamFunction.invoke(cursor.getString(0)!!,
                    cursor.getString(1),
                    cursor.getString(2))
            }
            8 -> {
                val cursor = value_ as CursorValues
                return NotificationRowFunctionC.invoke(cursor.getString(0)!!,
                    cursor.getString(1)!!,
                    cursor.getString(2)!!,
                    cursor.getLong(3)!!,
                    cursor.getString(4),
                    cursor.getString(5),
                    cursor.getString(6),
                    cursor.getString(7),
                    cursor.getString(8)!!,
                    cursor.getString(9),
                    cursor.getString(10))
            }
            9 -> {
                (value_ as (String) -> Unit).invoke("message")
                return Unit
            }
            10 -> {
                (value_ as (String) -> Unit).invoke("message")
                return Unit
            }
            11 -> {
                (value_ as (String) -> Unit).invoke("message")
                return Unit
            }
            12 -> {
                (value_ as (String) -> Unit).invoke("NotificationDAO")
                return Unit
            }
            13 -> {
                (value_ as (String) -> Unit).invoke("NotificationDAO")
                return Unit
            }
            15 -> {
                (value_ as (String) -> Unit).invoke("NotificationDAO")
                return Unit
            }
            // Returns column 0 as a non-null String. A NULL there throws.
            16 -> return (value_ as CursorValues).getString(0)!!
            17 -> {
                (value_ as (String) -> Unit).invoke("NotificationDAO")
                return Unit
            }
            // Returns column 0 as a non-null Long. A NULL there throws.
            20 -> return (value_ as CursorValues).getLong(0)!!
            else -> throw IllegalStateException("QueryRowMapper index $index")
        }
    }
}
