package model

/**
 * The server environment the app talks to; developer mode may switch away from Production.
 */
enum class Environment {
    Production,
    Test,
}
