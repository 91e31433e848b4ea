package ids

import java.util.UUID

/**
 * A fresh random id, different on every call.
 */
fun generateId(): UUID = UUID.randomUUID()
