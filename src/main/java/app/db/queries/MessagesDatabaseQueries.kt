package app.db.queries

/** The message database's queries (MessagesDatabase.sq) are the built [MessageQueries]. */
typealias MessagesDatabaseQueries = MessageQueries
