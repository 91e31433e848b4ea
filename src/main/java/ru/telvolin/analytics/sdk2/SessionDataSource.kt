package ru.telvolin.analytics.sdk2

/**
 * Where the session row is kept: in the SDK's Room database ([SessionDaoImpl]) or in memory
 * ([SessionInMemory]).
 */
interface SessionDataSource {
    suspend fun saveSession(session: SessionEntity)

    /** The session with the highest index, null when none was saved. */
    suspend fun getSession(): SessionEntity?
}
