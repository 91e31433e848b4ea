/*
 * Converts ServiceDeskSupportInfo to and from kotlinx.serialization formats as a structure of six
 * optional, nullable strings. Several wire keys differ from the properties they fill, and the
 * mapping is fixed by element index alone. deserialize accepts keys in any order and passes null
 * for any that are missing. serialize writes each non-null property in index order and leaves out
 * null ones unless the format requests defaults.
 */
package app.servicedesk2

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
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
internal object ServiceDeskSupportInfoSerializer : GeneratedSerializer<ServiceDeskSupportInfo> {
  /**
   * Key to property by index: feedbackBrief fills feedbackBlueprint, reportErrorBrief fills
   * reportErrorBlueprint, arbitraryTreatmentBrief fills arbitraryTreatmentBlueprintUrl and
   * supportMobilePhoneNumber fills supportMobileNumber. Renaming a property leaves these keys
   * unchanged, while editing a key here changes what is written and accepted.
   */
  public override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("definitions.api.servicedesk.ServiceDeskSupportInfo",
      this, 6).apply {
    addElement("feedbackBrief", true)
    addElement("reportErrorBrief", true)
    addElement("arbitraryTreatmentBrief", true)
    addElement("supportEmail", true)
    addElement("supportMobilePhoneNumber", true)
    addElement("supportPhoneNumber", true)
  }

  public override fun deserialize(decoder: Decoder) :
      ServiceDeskSupportInfo {
    val descriptor: SerialDescriptor = descriptor
    val output: CompositeDecoder = decoder.beginStructure(descriptor)
    var `field`: Int = 0
    // All six start null, and the constructor receives null for each key the input lacks;
    // {"supportEmail":"e"} gives supportEmail "e" and five null properties.
    var feedbackBlueprint: String? = null
    var reportErrorBlueprint: String? = null
    var arbitraryTreatmentBlueprintUrl: String? = null
    var supportEmail: String? = null
    var supportMobileNumber: String? = null
    var supportPhoneNumber: String? = null
    inputLoop@ while (true) {
      // Returns the index of the next key present, or -1 at the end of the structure; the when
      // maps each index to its own variable.
      val index: Int = output.decodeElementIndex(descriptor)
      when (index) {
        0 -> {
          feedbackBlueprint = output.decodeNullableSerializableElement(descriptor, 0,
              String.serializer(), feedbackBlueprint)
          field = field or 0b1
        }
        1 -> {
          reportErrorBlueprint = output.decodeNullableSerializableElement(descriptor, 1,
              String.serializer(), reportErrorBlueprint)
          field = field or 0b10
        }
        2 -> {
          arbitraryTreatmentBlueprintUrl = output.decodeNullableSerializableElement(descriptor, 2,
              String.serializer(), arbitraryTreatmentBlueprintUrl)
          field = field or 0b100
        }
        3 -> {
          supportEmail = output.decodeNullableSerializableElement(descriptor, 3, String.serializer(),
              supportEmail)
          field = field or 0b1000
        }
        4 -> {
          supportMobileNumber = output.decodeNullableSerializableElement(descriptor, 4,
              String.serializer(), supportMobileNumber)
          field = field or 0b10000
        }
        5 -> {
          supportPhoneNumber = output.decodeNullableSerializableElement(descriptor, 5,
              String.serializer(), supportPhoneNumber)
          field = field or 0b100000
        }
        -1 -> break@inputLoop
        else -> throw UnknownFieldException(index)
      }
    }
    // Closing before the constructor runs lets the decoder report a malformed end before a value
    // is built.
    output.endStructure(descriptor)
    // All six arguments are String? and passed positionally, so a constructor whose parameter
    // order differs from elements 0 to 5 would compile and silently swap values.
    return ServiceDeskSupportInfo(feedbackBlueprint, reportErrorBlueprint,
        arbitraryTreatmentBlueprintUrl, supportEmail, supportMobileNumber, supportPhoneNumber)
  }

  public override fun serialize(
    encoder: Encoder,
    value: ServiceDeskSupportInfo,
  ) {
    val feedbackBlueprint: String? = value.feedbackBlueprint
    val reportErrorBlueprint: String? = value.reportErrorBlueprint
    val arbitraryTreatmentBlueprintUrl: String? = value.arbitraryTreatmentBlueprintUrl
    val supportEmail: String? = value.supportEmail
    val supportMobileNumber: String? = value.supportMobileNumber
    val supportPhoneNumber: String? = value.supportPhoneNumber
    val descriptor: SerialDescriptor = descriptor
    val output: CompositeEncoder =
        encoder.beginStructure(descriptor)
    // Written when non-null or when the format encodes defaults; a skipped key decodes back to
    // null, so omitting it does not change the object.
    if (output.shouldEncodeElementDefault(descriptor, 0) || feedbackBlueprint != null) {
      output.encodeNullableSerializableElement(descriptor, 0, String.serializer(),
          feedbackBlueprint)
    }
    if (output.shouldEncodeElementDefault(descriptor, 1) || reportErrorBlueprint != null) {
      output.encodeNullableSerializableElement(descriptor, 1, String.serializer(),
          reportErrorBlueprint)
    }
    if (output.shouldEncodeElementDefault(descriptor, 2) || arbitraryTreatmentBlueprintUrl != null) {
      output.encodeNullableSerializableElement(descriptor, 2, String.serializer(),
          arbitraryTreatmentBlueprintUrl)
    }
    if (output.shouldEncodeElementDefault(descriptor, 3) || supportEmail != null) {
      output.encodeNullableSerializableElement(descriptor, 3, String.serializer(),
          supportEmail)
    }
    if (output.shouldEncodeElementDefault(descriptor, 4) || supportMobileNumber != null) {
      output.encodeNullableSerializableElement(descriptor, 4, String.serializer(),
          supportMobileNumber)
    }
    if (output.shouldEncodeElementDefault(descriptor, 5) || supportPhoneNumber != null) {
      output.encodeNullableSerializableElement(descriptor, 5, String.serializer(),
          supportPhoneNumber)
    }
    output.endStructure(descriptor)
  }

  /**
   * Six nullable string serializers, one per element in index order 0 to 5.
   */
  public override fun childSerializers(): Array<KSerializer<*>> =
      arrayOf<KSerializer<*>>(String.serializer().nullable,
      String.serializer().nullable, String.serializer().nullable, String.serializer().nullable,
      String.serializer().nullable, String.serializer().nullable)}
