/*
 * Reads the ktor engine-dispatcher system property once at class load; it defaults to false.
 */
package app.network2;

public abstract class StatementSettings {
   public static final boolean useEngineDispatcher = Boolean.parseBoolean(System.getProperty("io.ktor.client.statement.useEngineDispatcher", "false"));
}
