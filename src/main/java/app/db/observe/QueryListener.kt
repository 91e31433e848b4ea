package app.db.observe

import kotlinx.coroutines.channels.Channel

/** Registered on a query's tables; QueryDatabase.notifyTablesChanged signals [channel]. */
class QueryListener(val channel: Channel<Unit> = Channel(Channel.CONFLATED))
