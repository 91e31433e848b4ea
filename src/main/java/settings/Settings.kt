package settings

/** The settings that an app.storage.ConfigSource hands out; no file reads a member of them. */
class Settings
