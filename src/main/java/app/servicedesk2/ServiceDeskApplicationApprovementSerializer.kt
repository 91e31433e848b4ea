/*
 * Converts ServiceDeskApplicationApprovement to and from any kotlinx.serialization format as a
 * structure of six optional keys, each of which may be absent or null. The descriptor fixes the
 * key names and their indices 0 to 5. deserialize reads keys in whatever order the decoder yields
 * them, holds them in local variables and builds the object once the decoder reports the end.
 * serialize writes each property in index order and skips null ones unless the format asks for
 * defaults. The two lazily built list serializers are shared by deserialize, serialize and
 * childSerializers.
 */
package app.servicedesk2

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
internal object ServiceDeskApplicationApprovementSerializer : GeneratedSerializer<ServiceDeskApplicationApprovement> {
  // List serializers are created on first use
  private val commentsSerializer: KSerializer<List<Comment>> by lazy(LazyThreadSafetyMode.PUBLICATION) {
    ListSerializer(Comment.serializer())
  }

  private val approvementCommentsSerializer: KSerializer<List<ApprovementComment>> by lazy(LazyThreadSafetyMode.PUBLICATION) {
    ListSerializer(ApprovementComment.serializer())
  }

  /**
   * Passing this lets the descriptor take its element serializers from childSerializers. Branch n
   * in deserialize, the n-th write in serialize and the n-th entry of childSerializers must all
   * describe the same property, or values land in the wrong field.
   */
  public override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("definitions.api.servicedesk.ServiceDeskApplicationApprovement",
      this, 6).apply {
    // The key "state" is tied to the status property only through index 0, and the true flag makes
    // every key optional, so a missing key leaves its variable null instead of failing.
    addElement("state", true)
    addElement("login", true)
    addElement("name", true)
    addElement("description", true)
    addElement("comments", true)
    addElement("approvementComments", true)
  }

  public override fun deserialize(decoder: Decoder) :
      ServiceDeskApplicationApprovement {
    val descriptor: SerialDescriptor = descriptor
    val output: CompositeDecoder = decoder.beginStructure(descriptor)
    // Bit n is set once element n has been read. With all six present the mask is 0b111111 (63),
    // and only the values are passed to the constructor.
    var `field`: Int = 0
    // Each variable starts at null, and that null reaches the constructor when its key never
    // appears; input {"login":"a"} yields login "a" and five null properties.
    var status: ServiceDeskApplicationTaskStatus? = null
    var login: String? = null
    var name: String? = null
    var description: String? = null
    var comments: List<Comment>? = null
    var approvementComments: List<ApprovementComment>? = null
    // decodeElementIndex gives the index of the next key present, or -1 when the structure ends,
    // so keys are taken in input order rather than index order.
    inputLoop@ while (true) {
      val index: Int = output.decodeElementIndex(descriptor)
      when (index) {
        0 -> {
          status = output.decodeNullableSerializableElement(descriptor, 0,
              ServiceDeskApplicationTaskStatus.serializer(), status)
          field = field or 0b1
        }
        1 -> {
          login = output.decodeNullableSerializableElement(descriptor, 1, String.serializer(), login)
          field = field or 0b10
        }
        2 -> {
          name = output.decodeNullableSerializableElement(descriptor, 2, String.serializer(), name)
          field = field or 0b100
        }
        3 -> {
          description = output.decodeNullableSerializableElement(descriptor, 3, String.serializer(),
              description)
          field = field or 0b1000
        }
        4 -> {
          comments = output.decodeNullableSerializableElement(descriptor, 4, commentsSerializer,
              comments)
          field = field or 0b10000
        }
        5 -> {
          approvementComments = output.decodeNullableSerializableElement(descriptor, 5,
              approvementCommentsSerializer, approvementComments)
          field = field or 0b100000
        }
        -1 -> break@inputLoop
        else -> throw UnknownFieldException(index)
      }
    }
    // The structure is closed before the constructor runs, so any error the decoder raises while
    // finishing the object surfaces before a value is built.
    output.endStructure(descriptor)
    // Arguments go positionally in index order, so the constructor's parameter order must match
    // elements 0 to 5.
    return ServiceDeskApplicationApprovement(status, login, name, description, comments,
        approvementComments)
  }

  public override fun serialize(
    encoder: Encoder,
    value: ServiceDeskApplicationApprovement,
  ) {
    val status: ServiceDeskApplicationTaskStatus? = value.status
    val login: String? = value.login
    val name: String? = value.name
    val description: String? = value.description
    val comments: List<Comment>? = value.comments
    val approvementComments: List<ApprovementComment>? =
        value.approvementComments
    val descriptor: SerialDescriptor = descriptor
    val output: CompositeEncoder =
        encoder.beginStructure(descriptor)
    // A key is written when its value is non-null or the format wants defaults; an omitted key
    // decodes back to null, so the round trip keeps the same object.
    if (output.shouldEncodeElementDefault(descriptor, 0) || status != null) {
      output.encodeNullableSerializableElement(descriptor, 0,
          ServiceDeskApplicationTaskStatus.serializer(), status)
    }
    if (output.shouldEncodeElementDefault(descriptor, 1) || login != null) {
      output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), login)
    }
    if (output.shouldEncodeElementDefault(descriptor, 2) || name != null) {
      output.encodeNullableSerializableElement(descriptor, 2, String.serializer(), name)
    }
    if (output.shouldEncodeElementDefault(descriptor, 3) || description != null) {
      output.encodeNullableSerializableElement(descriptor, 3, String.serializer(), description)
    }
    if (output.shouldEncodeElementDefault(descriptor, 4) || comments != null) {
      output.encodeNullableSerializableElement(descriptor, 4, commentsSerializer, comments)
    }
    if (output.shouldEncodeElementDefault(descriptor, 5) || approvementComments != null) {
      output.encodeNullableSerializableElement(descriptor, 5, approvementCommentsSerializer,
          approvementComments)
    }
    output.endStructure(descriptor)
  }

  /**
   * Each entry is nullable to match the nullable element calls, in the index order 0 to 5 of
   * descriptor.
   */
  public override fun childSerializers(): Array<KSerializer<*>> =
      arrayOf<KSerializer<*>>(ServiceDeskApplicationTaskStatus.serializer().nullable,
      String.serializer().nullable, String.serializer().nullable, String.serializer().nullable,
      commentsSerializer.nullable,
      approvementCommentsSerializer.nullable)}
