/*
 * Runs one of two jobs chosen by kind, casting source, results and id to the types that job needs.
 * Kind 0 submits a ScheduledRunnable to a ParseFlags executor; any other kind runs a transaction
 * on a CacheStore's work database and appends the returned list to results.
 */
package concurrency

import androidx.navigation.internal.i_2
import app.cache.event.Wrapper
import app.tasks.ScheduledRunnable
import app.util3.AppUtils
import java.util.concurrent.Callable
import work.CacheStore

class WorkCallable(val source : Any?, val results : Any?, val id: Any?, val kind : Int) : Callable<Any?> {
    override fun call(): Any? {
        when(kind){
            0 -> {
                // Returns whatever submit returns; a mismatched argument type throws
                // ClassCastException before anything is submitted.
                return (source as ParseFlags).executor.submit(
                    ScheduledRunnable(14,
                        results as Callable<*>, id as Wrapper))
            }
            else ->{
                val store = source as CacheStore
                @Suppress("UNCHECKED_CAST")
                val result = results as ArrayList<Any?>
                val tag = id as String
                val database = store.workDatabase
                @Suppress("UNCHECKED_CAST")
                result.addAll(
                    AppUtils.runInTransaction(
                database.p().a,true, false,  i_2(tag,18))
                        as List<Any?>
                )
                // The transaction's list is already in results before this second query on tag
                // supplies the return value.
                return database.o().c(tag)
            }
        }
    }
}
