/*
 * Holds three fixed database configurations, each pairing a ConfigFunction that returns the file
 * name with a schema and an inMemory flag; only messagesConfig is in memory.
 */
package app.domain.model

import app.value.DatabaseSchema
import database.DatabaseSchemas
import database.DefaultSchema
import database.MessagesSchema
import database.NotificationsSchema

/**
 * As a data class, two configs compare equal only when their function objects are equal, and
 * ConfigFunction does not override equals, so it compares by identity.
 */
data class DatabaseConfig(

    val databaseFileName: (Any?) -> Any?,
    val databaseSchema: DatabaseSchema,
    val inMemory: Boolean
) {
    companion object {
        val defaultConfig: DatabaseConfig

        val notificationsConfig: DatabaseConfig

        val messagesConfig: DatabaseConfig

        /**
         * This block runs once, on first access to the companion, so all three configs are built
         * together.
         */
        init {
            // Each database type's KClass is resolved before its config is built.
            DefaultSchema::class
            defaultConfig = DatabaseConfig(
                ConfigFunction(20),
                DatabaseSchemas.defaultSchema,
                false
            )
            NotificationsSchema::class
            notificationsConfig = DatabaseConfig(
                ConfigFunction(21),
                DatabaseSchemas.notificationsSchema,
                false
            )
            MessagesSchema::class
            messagesConfig = DatabaseConfig(
                ConfigFunction(22),
                DatabaseSchemas.messagesSchema,
                true
            )
        }
    }
}
