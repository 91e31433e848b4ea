package texts

import app.state.TextUtils2

fun isNotNullOrEmpty(value: CharSequence?): Boolean = !value.isNullOrEmpty()

/** The word form for [number]: [one] (1, 21), [few] (2 to 4, 22) or [many] (0, 5 to 20, 25). */
fun pluralize(number: Int, one: String, few: String, many: String): String = TextUtils2.pluralize(number, one, few, many)
