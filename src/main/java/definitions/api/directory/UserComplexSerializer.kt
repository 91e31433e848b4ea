/*
 * Converts UserComplex to and from kotlinx serialization's encoder and decoder form through a
 * descriptor of 27 named elements. The descriptor, the child serializer array and the index
 * branches in deserialize and serialize all share one index order, so an element's position must
 * stay the same in all four. Decoding gathers elements in whatever order the input gives, records
 * each one seen as a bit in a mask, and hands the mask with all values to UserComplex. Encoding
 * always writes login and id, then each optional element in index order.
 */
package definitions.api.directory

import `in`.Decoder
import `in`.Encoder
import androidx.datastore.preferences.protobuf.l1_2
import serialization.descriptors.KSerializer
import serialization.descriptors.UnknownFieldException
import hn.SerialDescriptor
import jn.BooleanSerializer
import jn.GeneratedSerializer
import jn.PluginGeneratedSerialDescriptor
import jn.StringSerializer
import jn.h0_2
import rm.f_2

object UserComplexSerializer : GeneratedSerializer<UserComplex> {

    /**
     * The third argument is the element count and must equal the 27 addElement calls below; the
     * second argument to each addElement marks the element optional, so only login and id are
     * required.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("definitions.api.directory.UserComplex", this, 27).apply {
        // Indices follow the order of these calls: login is 0 and telegram is 26.
        addElement("login", false)
        addElement("id", false)
        addElement("job", true)
        addElement("email", true)
        addElement("phone", true)
        addElement("tableNumber", true)
        addElement("firstName", true)
        addElement("lastName", true)
        addElement("middleName", true)
        addElement("fullName", true)
        addElement("imageUrl", true)
        addElement("gender", true)
        addElement("absence", true)
        addElement("personId", true)
        addElement("positionId", true)
        addElement("main", true)
        addElement("internalPhone", true)
        addElement("fullInternalPhone", true)
        addElement("otherPhones", true)
        addElement("enabled", true)
        addElement("nextBirthday", true)
        addElement("companyId", true)
        addElement("departmentId", true)
        addElement("managerId", true)
        addElement("workAddress", true)
        addElement("shareUrl", true)
        addElement("telegram", true)
    }

    /**
     * One serializer per descriptor index. Indices 0 and 1 use StringSerializer directly and are
     * read with decodeStringElement, while every later index passes its serializer through l1_2.F
     * and is read with decodeNullableSerializableElement.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer,
        StringSerializer,
        l1_2.F(StringSerializer),
        l1_2.F(StringSerializer),
        l1_2.F(StringSerializer),
        l1_2.F(StringSerializer),
        l1_2.F(StringSerializer),
        l1_2.F(StringSerializer),
        l1_2.F(StringSerializer),
        l1_2.F(StringSerializer),
        l1_2.F(StringSerializer),
        l1_2.F(StringSerializer),
        l1_2.F(UserAbsenceResponseSerializer),
        l1_2.F(StringSerializer),
        l1_2.F(StringSerializer),
        l1_2.F(BooleanSerializer),
        l1_2.F(StringSerializer),
        l1_2.F(StringSerializer),
        l1_2.F(StringSerializer),
        l1_2.F(BooleanSerializer),
        l1_2.F(h0_2),
        l1_2.F(StringSerializer),
        l1_2.F(StringSerializer),
        l1_2.F(StringSerializer),
        l1_2.F(StringSerializer),
        l1_2.F(StringSerializer),
        l1_2.F(TelegramSerializer),
    )

    /**
     * Each field starts null and is filled only if its element appears in the input, so absent
     * optional elements reach UserComplex as null.
     */
    override fun deserialize(decoder: Decoder): UserComplex {
        val compositeDecoder = decoder.beginStructure(descriptor)
        var login: String? = null
        var id: String? = null
        var job: String? = null
        var email: String? = null
        var phone: String? = null
        var tableNumber: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var middleName: String? = null
        var fullName: String? = null
        var imageUrl: String? = null
        var gender: String? = null
        var absence: UserAbsenceResponse? = null
        var personId: String? = null
        var positionId: String? = null
        var main: Boolean? = null
        var internalPhone: String? = null
        var fullInternalPhone: String? = null
        var otherPhones: String? = null
        var enabled: Boolean? = null
        var nextBirthday: f_2? = null
        var companyId: String? = null
        var departmentId: String? = null
        var managerId: String? = null
        var workAddress: String? = null
        var shareUrl: String? = null
        var telegram: Telegram? = null
        // Bit n is set when element n is read, e.g. reading login, id and telegram gives 0x1 | 0x2
        // | 0x4000000 = 0x4000003.
        var mask = 0
        // Cleared only when the decoder reports the end of the structure.
        var decoding = 1
        while (decoding != 0) {
            // Each branch stores its value and yields its single bit, which the trailing or merges
            // into the mask; a repeated index overwrites the value and leaves the mask unchanged,
            // since or-ing the same bit again has no effect.
            mask = when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                -1 -> {
                    // The continue skips the mask assignment for this pass, and the loop then
                    // exits because decoding is now 0.
                    decoding = 0
                    continue
                }
                0 -> {
                    // login and id are read as plain strings, matching the plain StringSerializer
                    // entries at indices 0 and 1.
                    login = compositeDecoder.decodeStringElement(descriptor, 0)
                    0x1
                }
                1 -> {
                    id = compositeDecoder.decodeStringElement(descriptor, 1)
                    0x2
                }
                2 -> {
                    // The current value goes in as the previous value, so a later occurrence of
                    // the same element is decoded with the earlier one at hand.
                    job = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, StringSerializer, job)
                    0x4
                }
                3 -> {
                    email = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, StringSerializer, email)
                    0x8
                }
                4 -> {
                    phone = compositeDecoder.decodeNullableSerializableElement(descriptor, 4, StringSerializer, phone)
                    0x10
                }
                5 -> {
                    tableNumber = compositeDecoder.decodeNullableSerializableElement(descriptor, 5, StringSerializer, tableNumber)
                    0x20
                }
                6 -> {
                    firstName = compositeDecoder.decodeNullableSerializableElement(descriptor, 6, StringSerializer, firstName)
                    0x40
                }
                7 -> {
                    lastName = compositeDecoder.decodeNullableSerializableElement(descriptor, 7, StringSerializer, lastName)
                    0x80
                }
                8 -> {
                    middleName = compositeDecoder.decodeNullableSerializableElement(descriptor, 8, StringSerializer, middleName)
                    0x100
                }
                9 -> {
                    fullName = compositeDecoder.decodeNullableSerializableElement(descriptor, 9, StringSerializer, fullName)
                    0x200
                }
                10 -> {
                    imageUrl = compositeDecoder.decodeNullableSerializableElement(descriptor, 10, StringSerializer, imageUrl)
                    0x400
                }
                11 -> {
                    gender = compositeDecoder.decodeNullableSerializableElement(descriptor, 11, StringSerializer, gender)
                    0x800
                }
                12 -> {
                    // Index 12 is the only element decoded with UserAbsenceResponseSerializer.
                    absence = compositeDecoder.decodeNullableSerializableElement(descriptor, 12, UserAbsenceResponseSerializer, absence)
                    0x1000
                }
                13 -> {
                    personId = compositeDecoder.decodeNullableSerializableElement(descriptor, 13, StringSerializer, personId)
                    0x2000
                }
                14 -> {
                    positionId = compositeDecoder.decodeNullableSerializableElement(descriptor, 14, StringSerializer, positionId)
                    0x4000
                }
                15 -> {
                    // main and enabled, at indices 15 and 19, are the only Boolean elements.
                    main = compositeDecoder.decodeNullableSerializableElement(descriptor, 15, BooleanSerializer, main)
                    0x8000
                }
                16 -> {
                    internalPhone = compositeDecoder.decodeNullableSerializableElement(descriptor, 16, StringSerializer, internalPhone)
                    0x10000
                }
                17 -> {
                    fullInternalPhone = compositeDecoder.decodeNullableSerializableElement(descriptor, 17, StringSerializer, fullInternalPhone)
                    0x20000
                }
                18 -> {
                    otherPhones = compositeDecoder.decodeNullableSerializableElement(descriptor, 18, StringSerializer, otherPhones)
                    0x40000
                }
                19 -> {
                    enabled = compositeDecoder.decodeNullableSerializableElement(descriptor, 19, BooleanSerializer, enabled)
                    0x80000
                }
                20 -> {
                    // nextBirthday uses h0_2, matching its childSerializers entry at index 20.
                    nextBirthday = compositeDecoder.decodeNullableSerializableElement(descriptor, 20, h0_2, nextBirthday)
                    0x100000
                }
                21 -> {
                    companyId = compositeDecoder.decodeNullableSerializableElement(descriptor, 21, StringSerializer, companyId)
                    0x200000
                }
                22 -> {
                    departmentId = compositeDecoder.decodeNullableSerializableElement(descriptor, 22, StringSerializer, departmentId)
                    0x400000
                }
                23 -> {
                    managerId = compositeDecoder.decodeNullableSerializableElement(descriptor, 23, StringSerializer, managerId)
                    0x800000
                }
                24 -> {
                    workAddress = compositeDecoder.decodeNullableSerializableElement(descriptor, 24, StringSerializer, workAddress)
                    0x1000000
                }
                25 -> {
                    shareUrl = compositeDecoder.decodeNullableSerializableElement(descriptor, 25, StringSerializer, shareUrl)
                    0x2000000
                }
                26 -> {
                    // telegram is the last element, so its bit 0x4000000 is the highest the mask
                    // can hold.
                    telegram = compositeDecoder.decodeNullableSerializableElement(descriptor, 26, TelegramSerializer, telegram)
                    0x4000000
                }
                else -> throw UnknownFieldException(index)
            } or mask
        }
        // Pairs with the beginStructure call above and runs only once every element has been read.
        compositeDecoder.endStructure(descriptor)
        // The mask goes first, followed by the 27 values in descriptor index order.
        return UserComplex(mask, login, id, job, email, phone, tableNumber, firstName, lastName, middleName, fullName, imageUrl, gender, absence, personId, positionId, main, internalPhone, fullInternalPhone, otherPhones, enabled, nextBirthday, companyId, departmentId, managerId, workAddress, shareUrl, telegram)
    }

    /**
     * All optional values are read into locals before the structure opens; id is read straight
     * from value when it is written.
     */
    override fun serialize(encoder: Encoder, value: UserComplex) {
        val telegram = value.telegram
        val shareUrl = value.shareUrl
        val workAddress = value.workAddress
        val managerId = value.managerId
        val departmentId = value.departmentId
        val companyId = value.companyId
        val nextBirthday = value.nextBirthday
        val enabled = value.enabled
        val otherPhones = value.otherPhones
        val fullInternalPhone = value.fullInternalPhone
        val internalPhone = value.internalPhone
        val main = value.main
        val positionId = value.positionId
        val personId = value.personId
        val login = value.login
        val absence = value.absence
        val gender = value.gender
        val imageUrl = value.imageUrl
        val fullName = value.fullName
        val middleName = value.middleName
        val lastName = value.lastName
        val firstName = value.firstName
        val tableNumber = value.tableNumber
        val phone = value.phone
        val email = value.email
        val job = value.job
        // Every element write must come between this call and endStructure.
        val compositeEncoder = encoder.beginStructure(descriptor)
        // login and id are written unconditionally as plain strings, since the descriptor marks
        // them required.
        compositeEncoder.encodeStringElement(descriptor, 0, login)
        compositeEncoder.encodeStringElement(descriptor, 1, value.id)
        // Each optional element is written when h(descriptor) returns true or its value is
        // non-null; when h returns false, null elements are left out of the output, and
        // deserialize then leaves them null.
        if (compositeEncoder.h(descriptor) || null != job) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 2, StringSerializer, job)
        }
        if (compositeEncoder.h(descriptor) || null != email) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 3, StringSerializer, email)
        }
        if (compositeEncoder.h(descriptor) || null != phone) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 4, StringSerializer, phone)
        }
        if (compositeEncoder.h(descriptor) || null != tableNumber) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 5, StringSerializer, tableNumber)
        }
        if (compositeEncoder.h(descriptor) || null != firstName) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 6, StringSerializer, firstName)
        }
        if (compositeEncoder.h(descriptor) || null != lastName) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 7, StringSerializer, lastName)
        }
        if (compositeEncoder.h(descriptor) || null != middleName) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 8, StringSerializer, middleName)
        }
        if (compositeEncoder.h(descriptor) || null != fullName) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 9, StringSerializer, fullName)
        }
        if (compositeEncoder.h(descriptor) || null != imageUrl) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 10, StringSerializer, imageUrl)
        }
        if (compositeEncoder.h(descriptor) || null != gender) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 11, StringSerializer, gender)
        }
        if (compositeEncoder.h(descriptor) || null != absence) {
            // absence is written with UserAbsenceResponseSerializer, matching index 12 in
            // childSerializers.
            compositeEncoder.encodeNullableSerializableElement(descriptor, 12, UserAbsenceResponseSerializer, absence)
        }
        if (compositeEncoder.h(descriptor) || null != personId) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 13, StringSerializer, personId)
        }
        if (compositeEncoder.h(descriptor) || null != positionId) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 14, StringSerializer, positionId)
        }
        if (compositeEncoder.h(descriptor) || null != main) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 15, BooleanSerializer, main)
        }
        if (compositeEncoder.h(descriptor) || null != internalPhone) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 16, StringSerializer, internalPhone)
        }
        if (compositeEncoder.h(descriptor) || null != fullInternalPhone) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 17, StringSerializer, fullInternalPhone)
        }
        if (compositeEncoder.h(descriptor) || null != otherPhones) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 18, StringSerializer, otherPhones)
        }
        if (compositeEncoder.h(descriptor) || null != enabled) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 19, BooleanSerializer, enabled)
        }
        if (compositeEncoder.h(descriptor) || null != nextBirthday) {
            // nextBirthday is written with h0_2, the same serializer deserialize reads it with.
            compositeEncoder.encodeNullableSerializableElement(descriptor, 20, h0_2, nextBirthday)
        }
        if (compositeEncoder.h(descriptor) || null != companyId) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 21, StringSerializer, companyId)
        }
        if (compositeEncoder.h(descriptor) || null != departmentId) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 22, StringSerializer, departmentId)
        }
        if (compositeEncoder.h(descriptor) || null != managerId) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 23, StringSerializer, managerId)
        }
        if (compositeEncoder.h(descriptor) || null != workAddress) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 24, StringSerializer, workAddress)
        }
        if (compositeEncoder.h(descriptor) || null != shareUrl) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 25, StringSerializer, shareUrl)
        }
        if (compositeEncoder.h(descriptor) || null != telegram) {
            // telegram is written last, keeping ascending index order from 0 to 26.
            compositeEncoder.encodeNullableSerializableElement(descriptor, 26, TelegramSerializer, telegram)
        }
        // Closes the structure opened by beginStructure once all elements have been written.
        compositeEncoder.endStructure(descriptor)
    }
}
