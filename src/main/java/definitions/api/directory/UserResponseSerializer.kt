/*
 * Converts UserResponse to and from a fourteen-element structure. The absence element is delegated
 * to UserAbsenceResponseSerializer and both birthday elements to UserBirthdayResponseSerializer.
 * The descriptor, childSerializers, deserialize and serialize all use the same indices 0 to 13, so
 * adding, removing or reordering an element means editing all four together. Login is the one
 * element declared non-optional and non-nullable: decoding reads it as a plain string and fails if
 * it never appears, and encoding always writes it. Every other element is optional and nullable,
 * and it is left out of the output when null unless the encoder requests defaults.
 */
package definitions.api.directory

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

/**
 * Serializer for [UserResponse] data class.
 * @see [UserResponse]
 */
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object UserResponseSerializer : GeneratedSerializer<UserResponse> {
    /**
     * Element names must match the input keys exactly. isOptional = false marks login as required
     * in the descriptor, while the other thirteen elements may be missing.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        "definitions.api.directory.UserResponse",
    ) {
        element("login", String.serializer().descriptor, isOptional = false)
        element("job", String.serializer().nullable.descriptor, isOptional = true)
        element("email", String.serializer().nullable.descriptor, isOptional = true)
        element("phone", String.serializer().nullable.descriptor, isOptional = true)
        element("tableNumber", String.serializer().nullable.descriptor, isOptional = true)
        element("firstName", String.serializer().nullable.descriptor, isOptional = true)
        element("lastName", String.serializer().nullable.descriptor, isOptional = true)
        element("middleName", String.serializer().nullable.descriptor, isOptional = true)
        element("fullName", String.serializer().nullable.descriptor, isOptional = true)
        element("imageUrl", String.serializer().nullable.descriptor, isOptional = true)
        element("gender", String.serializer().nullable.descriptor, isOptional = true)
        // The nested elements take their descriptors from the same serializers that deserialize
        // and serialize use for indices 11 to 13.
        element("absence", UserAbsenceResponseSerializer.nullable.descriptor, isOptional = true)
        element("birthday", UserBirthdayResponseSerializer.nullable.descriptor, isOptional = true)
        element("nextBirthday", UserBirthdayResponseSerializer.nullable.descriptor, isOptional = true)
    }

    /**
     * Returns the element serializers in descriptor order. Login's serializer is non-nullable,
     * matching its descriptor entry.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val loginSerializer = String.serializer()

        val jobSerializer = String.serializer().nullable

        val emailSerializer = String.serializer().nullable

        val phoneSerializer = String.serializer().nullable

        val tableNumberSerializer = String.serializer().nullable

        val firstNameSerializer = String.serializer().nullable

        val lastNameSerializer = String.serializer().nullable

        val middleNameSerializer = String.serializer().nullable

        val fullNameSerializer = String.serializer().nullable

        val imageUrlSerializer = String.serializer().nullable

        val genderSerializer = String.serializer().nullable

        val absenceSerializer = UserAbsenceResponseSerializer.nullable

        val birthdaySerializer = UserBirthdayResponseSerializer.nullable

        val nextBirthdaySerializer = UserBirthdayResponseSerializer.nullable

        return arrayOf(
            loginSerializer,
            jobSerializer,
            emailSerializer,
            phoneSerializer,
            tableNumberSerializer,
            firstNameSerializer,
            lastNameSerializer,
            middleNameSerializer,
            fullNameSerializer,
            imageUrlSerializer,
            genderSerializer,
            absenceSerializer,
            birthdaySerializer,
            nextBirthdaySerializer,
        )
    }

    override fun deserialize(decoder: Decoder): UserResponse {
        var local = decoder.beginStructure(descriptor)

        // Nullable even though login is required, so the code can tell whether the key was seen. A
        // null here after the loop means login was missing.
        var loginLocal: String? = null

        // Every optional local starts at null, which is also the value a field keeps when its key
        // is absent.
        var jobLocal: String? = null

        var emailLocal: String? = null

        var phoneLocal: String? = null

        var tableNumberLocal: String? = null

        var firstNameLocal: String? = null

        var lastNameLocal: String? = null

        var middleNameLocal: String? = null

        var fullNameLocal: String? = null

        var imageUrlLocal: String? = null

        var genderLocal: String? = null

        var absenceLocal: UserAbsenceResponse? = null

        var birthdayLocal: UserBirthdayResponse? = null

        var nextBirthdayLocal: UserBirthdayResponse? = null

        // Loop flag, cleared on -1 (the end-of-structure signal) instead of breaking out of the
        // when.
        var flag = true

        // Reads keys in input order until decodeElementIndex returns -1. An index outside 0 to 13
        // throws UnknownFieldException.
        while (flag) {
            when (val index = local.decodeElementIndex(descriptor)) {
                -1 -> {
                    flag = false
                }

                0 -> {
                    // Read with decodeStringElement, which yields a non-null String, so loginLocal
                    // is non-null once this branch has run.
                    loginLocal = local.decodeStringElement(descriptor, 0)
                }

                1 -> {
                    jobLocal = local.decodeNullableSerializableElement(descriptor, 1, String.serializer(), jobLocal)
                }

                2 -> {
                    emailLocal = local.decodeNullableSerializableElement(descriptor, 2, String.serializer(), emailLocal)
                }

                3 -> {
                    phoneLocal = local.decodeNullableSerializableElement(descriptor, 3, String.serializer(), phoneLocal)
                }

                4 -> {
                    tableNumberLocal = local.decodeNullableSerializableElement(descriptor, 4, String.serializer(), tableNumberLocal)
                }

                5 -> {
                    firstNameLocal = local.decodeNullableSerializableElement(descriptor, 5, String.serializer(), firstNameLocal)
                }

                6 -> {
                    lastNameLocal = local.decodeNullableSerializableElement(descriptor, 6, String.serializer(), lastNameLocal)
                }

                7 -> {
                    middleNameLocal = local.decodeNullableSerializableElement(descriptor, 7, String.serializer(), middleNameLocal)
                }

                8 -> {
                    fullNameLocal = local.decodeNullableSerializableElement(descriptor, 8, String.serializer(), fullNameLocal)
                }

                9 -> {
                    imageUrlLocal = local.decodeNullableSerializableElement(descriptor, 9, String.serializer(), imageUrlLocal)
                }

                10 -> {
                    genderLocal = local.decodeNullableSerializableElement(descriptor, 10, String.serializer(), genderLocal)
                }

                11 -> {
                    // Delegates the nested object to UserAbsenceResponseSerializer. The previous
                    // value is passed along, and handling of a repeated element is left to that
                    // serializer.
                    absenceLocal = local.decodeNullableSerializableElement(descriptor, 11, UserAbsenceResponseSerializer, absenceLocal)
                }

                12 -> {
                    // Birthday and nextBirthday share one serializer but keep separate locals and
                    // indices, 12 and 13.
                    birthdayLocal = local.decodeNullableSerializableElement(descriptor, 12, UserBirthdayResponseSerializer, birthdayLocal)
                }

                13 -> {
                    nextBirthdayLocal = local.decodeNullableSerializableElement(descriptor, 13, UserBirthdayResponseSerializer, nextBirthdayLocal)
                }

                else -> throw UnknownFieldException(index)
            }
        }

        // The structure is ended before the object is built, so the decoder finishes the structure
        // before any missing-login exception is thrown.
        local.endStructure(descriptor)

        // Example: the input {"login":"u1","phone":null} gives login u1 with phone and every other
        // field null. The input {"job":"x"} ends in MissingFieldException, which names login and
        // the UserResponse serial name.
        return UserResponse(
            // "login" is the only required element
            login = loginLocal ?: throw MissingFieldException("login", descriptor.serialName),
            job = jobLocal,
            email = emailLocal,
            phone = phoneLocal,
            tableNumber = tableNumberLocal,
            firstName = firstNameLocal,
            lastName = lastNameLocal,
            middleName = middleNameLocal,
            fullName = fullNameLocal,
            imageUrl = imageUrlLocal,
            gender = genderLocal,
            absence = absenceLocal,
            birthday = birthdayLocal,
            nextBirthday = nextBirthdayLocal,
        )
    }

    /**
     * Elements are encoded in ascending index order, which sets the key order in the output.
     */
    override fun serialize(encoder: Encoder, value: UserResponse) {
        val nextBirthday = value.nextBirthday

        val birthday = value.birthday

        var local = encoder.beginStructure(descriptor)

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

        val login = value.login

        // Login is written unconditionally, with no default check, because it is required and
        // cannot be null.
        local.encodeStringElement(descriptor, 0, login)

        // Each optional element follows the same rule: a null value is skipped unless
        // shouldEncodeElementDefault reports that defaults are wanted. Example with defaults off:
        // UserResponse(login = "u1", email = "e") yields only login and email. With defaults on,
        // all fourteen keys appear, the unset ones as null.
        if (local.shouldEncodeElementDefault(descriptor, 1) || job != null) {
            local.encodeNullableSerializableElement(descriptor, 1, String.serializer(), job)
        }

        if (local.shouldEncodeElementDefault(descriptor, 2) || email != null) {
            local.encodeNullableSerializableElement(descriptor, 2, String.serializer(), email)
        }

        if (local.shouldEncodeElementDefault(descriptor, 3) || phone != null) {
            local.encodeNullableSerializableElement(descriptor, 3, String.serializer(), phone)
        }

        if (local.shouldEncodeElementDefault(descriptor, 4) || tableNumber != null) {
            local.encodeNullableSerializableElement(descriptor, 4, String.serializer(), tableNumber)
        }

        if (local.shouldEncodeElementDefault(descriptor, 5) || firstName != null) {
            local.encodeNullableSerializableElement(descriptor, 5, String.serializer(), firstName)
        }

        if (local.shouldEncodeElementDefault(descriptor, 6) || lastName != null) {
            local.encodeNullableSerializableElement(descriptor, 6, String.serializer(), lastName)
        }

        if (local.shouldEncodeElementDefault(descriptor, 7) || middleName != null) {
            local.encodeNullableSerializableElement(descriptor, 7, String.serializer(), middleName)
        }

        if (local.shouldEncodeElementDefault(descriptor, 8) || fullName != null) {
            local.encodeNullableSerializableElement(descriptor, 8, String.serializer(), fullName)
        }

        if (local.shouldEncodeElementDefault(descriptor, 9) || imageUrl != null) {
            local.encodeNullableSerializableElement(descriptor, 9, String.serializer(), imageUrl)
        }

        if (local.shouldEncodeElementDefault(descriptor, 10) || gender != null) {
            local.encodeNullableSerializableElement(descriptor, 10, String.serializer(), gender)
        }

        // A non-null absence is handed to UserAbsenceResponseSerializer, which writes it as a
        // nested structure.
        if (local.shouldEncodeElementDefault(descriptor, 11) || absence != null) {
            local.encodeNullableSerializableElement(descriptor, 11, UserAbsenceResponseSerializer, absence)
        }

        // The birthday elements are written with the same nested serializer that decoding uses.
        if (local.shouldEncodeElementDefault(descriptor, 12) || birthday != null) {
            local.encodeNullableSerializableElement(descriptor, 12, UserBirthdayResponseSerializer, birthday)
        }

        if (local.shouldEncodeElementDefault(descriptor, 13) || nextBirthday != null) {
            local.encodeNullableSerializableElement(descriptor, 13, UserBirthdayResponseSerializer, nextBirthday)
        }

        // Pairs with beginStructure and must come after every element is written.
        local.endStructure(descriptor)
    }
}
