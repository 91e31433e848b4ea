package lists

import app.forms.Identifiable

/** A list as it is shown: each id once, its first occurrence kept. */
fun <T : Identifiable> prepareList(list: List<T>): List<T> = list.distinctBy { it.id }
