package app.fileProvider

import ru.telvolin.app.R
import s2.c_2

/**
 * Hands the provider_paths XML resource to the superclass constructor as its only argument.
 */
class MTSAppFileProvider : c_2(R.xml.provider_paths)
