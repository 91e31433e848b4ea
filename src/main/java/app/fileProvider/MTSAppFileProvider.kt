/*
 * Registers a FileProvider configured by the provider_paths XML resource.
 */
package app.fileProvider

import ru.telvolin.app.R
import androidx.core.content.FileProvider

class MTSAppFileProvider : FileProvider(R.xml.provider_paths)
