package controls.mts.user

/** How a user's name is shown when the view derives it from the loaded user. */
enum class NameFormat {
    FirstName,
    FirstNameAndLastName,
    LastNameAndFirstName,
    FullName,
}
