package app.forms

/** A form item, as the form screen and the forms built from a description name it. */
typealias TabItem = BaseFormAttribute
