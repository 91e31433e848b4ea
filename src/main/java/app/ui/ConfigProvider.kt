package app.ui

/**
 * The app-wide configuration handle that AppContext builds on first access; it holds no values of its own yet.
 */
class ConfigProvider
