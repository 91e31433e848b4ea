/*
 * Converts internal events to and from protobuf MessageRequest bytes through MessageMapper,
 * logging each converted value at verbose level.
 */
package ru.telvolin.analytics.sdk2

import ru.telvolin.analytics.sdk2.logger.Logger
import ru.telvolin.analytics.sdk2.proto.MessageRequest

object EventSerializer {

    fun toBytes(event: InternalEvent): ByteArray = (MessageMapper.toMessageRequestBuilder(event).build() as MessageRequest).also {
        Logger.v(TAG, "to entity:$it")
    }.toByteArray()

    fun fromBytes(byteArray: ByteArray): InternalEvent = MessageMapper.fromProtoBytes(byteArray).also {
        Logger.v(TAG, "to event:$it")
    }

    private const val TAG = "n7"
}
