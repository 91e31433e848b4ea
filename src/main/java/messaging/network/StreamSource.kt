package messaging.network

import functions.SuspendFunction2
import io.ktor.utils.io.t_2
import app.files.model.SerializerProvider

/**
 * Stream data source.
 */
class StreamSource(
    val stream: t_2,
    val name: String? = null,
    val listener: (() -> Any?)? = SerializerProvider(13),
    val errorHandler: SuspendFunction2<*, *, *>? = null
) : ClassRegistry
