@file:OptIn(kotlin.time.ExperimentalTime::class)

package serialization.internal

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlin.time.Instant

/** A moment as its ISO-8601 text, kotlinx-serialization's own serializer of Instant. */
val BirthDateSerializer: KSerializer<Instant> = Instant.serializer()
