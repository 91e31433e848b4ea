package app.data.response

/** Where the app was installed from; requests send [source] as the AppInstallationSource header. */
class InstallationSource(val source: String)
